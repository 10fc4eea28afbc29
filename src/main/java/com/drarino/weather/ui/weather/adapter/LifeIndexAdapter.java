/*
 * Binds life-index entries into list cells. Each entry's type picks a logo, two text colors and a
 * rounded background color, and each of the four text fields is hidden when its value is empty. In
 * landscape the cell width is computed so all entries share the screen width; in portrait each
 * cell fills its parent. The list given to the constructor is also kept in a field.
 */
package com.drarino.weather.ui.weather.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.GlideApp;
import com.drarino.weather.R;
import com.drarino.weather.model.heweather.LifeTypeBean;

import java.util.List;

public class LifeIndexAdapter extends BaseQuickAdapter<LifeTypeBean, BaseViewHolder> {


    private List<LifeTypeBean> mList;

    /**
     * mList keeps the list given here. The landscape width is computed from the adapter's current data.
     */
    public LifeIndexAdapter(int layoutResId, @Nullable List<LifeTypeBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    /**
     * Runs for each bound row. Every visual property is set again here because a recycled cell
     * keeps whatever the previous entry left on it.
     */
    @Override
    protected void convert(BaseViewHolder helper, LifeTypeBean item) {

        // The cast assumes the item view's params are RecyclerView.LayoutParams, so the item must
        // sit directly in a RecyclerView. The width is then changed on this same params object.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView
                .getLayoutParams();

        if (ScreenUtils.isLandscape()) {
            // The screen width is split evenly among all entries, minus one left margin for each
            // gap between them. Example: width 1920, 4 entries and leftMargin 16 give 1920/4 -
            // 3*16 = 432. Integer division is used. This only runs while a row exists, so size is
            // at least 1.
            layoutParams.width = ScreenUtils.getScreenWidth() / getData().size() - (getData().size() - 1) * layoutParams.leftMargin;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // A null item leaves the cell showing what it was last bound with.
        if (item != null) {

            int resId = 0;
            int colorResId1 = 0;
            int colorResId2 = 0;
            int bgColorResId = 0;


            // Types 1, 2 and 5 have their own logo and color set. Any other value falls back to
            // the dress set, so every non-null entry ends up with real resource ids.
            if (item.getType().equals("1")) {  // 运动
                resId = R.drawable.logo_sport;
                colorResId1 = R.color.color_sport_1;
                colorResId2 = R.color.color_sport_2;
                bgColorResId = R.color.bg_sport;
            } else if (item.getType().equals("2")) {
                resId = R.drawable.logo_wash_car;
                colorResId1 = R.color.color_car_1;
                colorResId2 = R.color.color_car_2;
                bgColorResId = R.color.bg_wash_car;
            } else if (item.getType().equals("5")) {
                resId = R.drawable.logo_ultraviolet;
                colorResId1 = R.color.color_ultraviolet_1;
                colorResId2 = R.color.color_ultraviolet_2;
                bgColorResId = R.color.bg_ultraviolet;
            } else {
                resId = R.drawable.logo_dress;  // 穿衣
                colorResId1 = R.color.color_dress_1;
                colorResId2 = R.color.color_dress_2;
                bgColorResId = R.color.bg_dress;
            }

            ImageView logoImage = helper.getView(R.id.life_logo);
            // Glide loads the drawable resource id into the logo view.
            GlideApp.with(mContext).load(resId).into(logoImage);

            // The four text views all follow the same rule. Each is GONE when its value is empty;
            // otherwise it is shown with its text and a color. Name and level take the first
            // color, category and text the second. Both branches set visibility, so a recycled
            // cell never keeps a stale hidden or shown state.
            if (TextUtils.isEmpty(item.getName())) {
                helper.setGone(R.id.life_name, false);
            } else {
                helper.setGone(R.id.life_name, true);
                helper.setText(R.id.life_name, item.getName());
                helper.setTextColor(R.id.life_name, ContextCompat.getColor(mContext, colorResId1));
            }

            if (TextUtils.isEmpty(item.getCategory())) {
                helper.setGone(R.id.life_category, false);
            } else {
                helper.setGone(R.id.life_category, true);
                helper.setText(R.id.life_category, item.getCategory());
                helper.setTextColor(R.id.life_category, ContextCompat.getColor(mContext, colorResId2));
            }

            if (TextUtils.isEmpty(item.getLevel())) {
                helper.setGone(R.id.life_level, false);
            } else {
                helper.setGone(R.id.life_level, true);
                // R.string.life_level is a format string that takes the level as its argument.
                String lifeLevel = mContext.getString(R.string.life_level, item.getLevel());

                helper.setText(R.id.life_level, lifeLevel);
                helper.setTextColor(R.id.life_level, ContextCompat.getColor(mContext, colorResId1));
            }

            if (TextUtils.isEmpty(item.getText())) {
                helper.setGone(R.id.life_text, false);
            } else {
                helper.setGone(R.id.life_text, true);
                helper.setText(R.id.life_text, item.getText());
                helper.setTextColor(R.id.life_text, ContextCompat.getColor(mContext, colorResId2));
            }

            ViewGroup layout = helper.getView(R.id.layout);

            // A new rounded drawable is built on each bind and filled with the type's background
            // color. The radius 24 is in pixels, so it does not scale with screen density.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(ContextCompat.getColor(mContext, bgColorResId));
            gradientDrawable.setCornerRadius(24);
            layout.setBackground(gradientDrawable);
        }
    }

}
