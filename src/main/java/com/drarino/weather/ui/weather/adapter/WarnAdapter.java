/*
 * Binds weather warnings into list rows. Each row shows the publication date, a headline built
 * from type, level and signal, the body text, a type icon on a randomly colored circle, and a
 * native ad slot. Each ad container remembers its current ad in a view tag. A rebind destroys the
 * old ad, and late callbacks from an ad that is no longer current are ignored.
 */
package com.drarino.weather.ui.weather.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.utils.IconUtils;

import java.util.List;
import java.util.Random;

public class WarnAdapter extends BaseQuickAdapter<WarningBean.Warning, BaseViewHolder> {

    /**
     * This is the Activity passed to the ad for display; string and color resources come from the
     * adapter's own context.
     */
    private Activity mActivity;

    public WarnAdapter(Activity activity, int layoutResId, List<WarningBean.Warning> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningBean.Warning item) {

        if (item != null) {

            // Keeps only the part of pubTime before the first T, the date portion of a date-time
            // string. If that part is empty, the recycled view keeps its previous text.
            String time = RegexUtils.getSplits(item.getPubTime(), "T")[0];
            if (!TextUtils.isEmpty(time)) {
                helper.setText(R.id.item_time, time);
            }

            // The headline is typeName, level and the warn_signal string joined with no
            // separators.
            String info = item.getTypeName() + item.getLevel() + mContext.getString(R.string.warn_signal);
            helper.setText(R.id.item_info, info);

            // Falls back to the title when the text is empty.
            String content = !TextUtils.isEmpty(item.getText()) ? item.getText() : item.getTitle();
            helper.setText(R.id.item_content, content);

            FrameLayout container = helper.getView(R.id.ad_container);
            // Rows alternate placement keys by layout position: even positions use warnNative1,
            // odd positions use warnNative2.
            if (helper.getLayoutPosition() % 2 == 0) {
                loadNativeAd(container, "warnNative1");
            } else {
                loadNativeAd(container, "warnNative2");
            }

            ImageView logoView = helper.getView(R.id.item_logo);
            logoView.setImageResource(dealIcon(item.getType()));

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(dealBackgroundColor());
            gradientDrawable.setShape(GradientDrawable.OVAL);
            logoView.setBackground(gradientDrawable);
        }


    }

    /**
     * Picks a random entry of R.array.warn_colors with a fresh Random on every bind, so an icon's
     * circle color can change each time the row is rebound. The array must not be empty, because
     * nextInt(0) throws.
     */
    private int dealBackgroundColor() {

        Random random = new Random();
        int[] array = mContext.getResources().getIntArray(R.array.warn_colors);
        int position = random.nextInt(array.length);
        return array[position];
    }

    private int dealIcon(String type) {
        return IconUtils.getWarnIcon(type);
    }


    /**
     * Tears down whatever ad the container held. Then, if a placement ID exists, it creates a new
     * ad, records it in the container tag and starts loading it.
     */
    private void loadNativeAd(final FrameLayout container, String key) {

        Object previous = container.getTag(R.id.ad_container);
        if (previous instanceof OpNativeAd) {
            ((OpNativeAd) previous).destroy();
        }
        container.setTag(R.id.ad_container, null);
        container.removeAllViews();

        String placement = AdsSDKInfo.getPlacementID(key);
        // An empty placement ID skips the ad and leaves the container empty.
        if (!TextUtils.isEmpty(placement)) {

            final OpNativeAd nativeAd = new OpNativeAd(mContext, placement);
            container.setTag(R.id.ad_container, nativeAd);
            nativeAd.setListener(new OpNativeAd.NativeAdListener() {
                @Override
                public void adLoad() {
                    // The identity check drops a load that finishes after the container was
                    // rebound to another ad. This way an old ad never draws into a recycled row.
                    if (container.getTag(R.id.ad_container) == nativeAd) {
                        nativeAd.showAd(mActivity, container);
                    }
                }

                @Override
                public void adLoadClose() {
                    if (container.getTag(R.id.ad_container) == nativeAd) {
                        container.setTag(R.id.ad_container, null);
                    }
                    // On close the ad is destroyed in every case, but the tag is cleared only if
                    // it still points to this ad.
                    nativeAd.destroy();
                }
            });

            nativeAd.loadAd();
        }
    }

}
