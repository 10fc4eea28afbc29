/*
 * Binds a constellation list in a RecyclerView: an optional header with horoscope text and three
 * lucky cards, fortune rows, and native-ad slots. getItemViewType maps each position to header, ad
 * or row, and onCreateViewHolder inflates the matching layout. onBindViewHolder shifts the
 * position past the header before convert dispatches to the show methods. Header content comes
 * from the HeaderData passed to setHeaderData, not from the list. The header bind keeps the third
 * lucky card in view3 and records in isSetImage whether it was filled, which updateImageView later
 * relies on.
 */
package com.drarino.weather.ui.constellation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.model.constellation.Content;
import com.drarino.weather.model.constellation.HeaderData;
import com.drarino.weather.ui.constellation.data.ItemLuckyViewObserver;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.utils.DisplayUtil;
import com.drarino.weather.views.ItemFortuneView;
import com.drarino.weather.views.ItemLuckyView;
import com.drarino.weather.views.JustifyTextView;

import java.util.List;

public class ConstellationAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {
    /**
     * Set by showHeaderUI. While it is false, updateImageView leaves view3 untouched, which also
     * covers view3 still being null before any header bind.
     */
    private boolean isSetImage = false;
    /**
     * The pairing-sign card from the most recently bound header holder, so updateImageView can
     * change it outside a bind.
     */
    private ItemLuckyView view3;
    /**
     * Receives taps on the pairing-sign card while that card is in its locked state; when it is
     * null, taps do nothing.
     */
    private OnItemListener mOnItemListener;
    private HeaderData mHeaderData;
    private ItemLuckyViewObserver mItemLuckyViewObserver;

    private SparseBooleanArray adShownStates = new SparseBooleanArray(20);

    /**
     * Callback for a tap on the locked pairing-sign card.
     */
    public interface OnItemListener {
        void onItemLuckyClicked();
    }

    @Override
    protected void convert(BaseViewHolder helper, Content item) {
        // The header is bound through getItem(0), so it depends on that first item being non-null
        // to get past this check.
        if (item == null) return;

        if (helper.getItemViewType() == VIEW_TYPE_HEADER) {
            showHeaderUI(helper);
        } else if (helper.getItemViewType() == VIEW_TYPE_AD) {
            showNativeAd(helper, item);
        } else {
            showDefaultUI(helper, item);
        }

    }

    /**
     * Replaces the library's binding so the position maps straight to the data list. The header
     * gets the first item only to pass the null check, and other rows are shifted by the header
     * count; with one header, position 3 binds data index 2.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == ConstellationAdapter.VIEW_TYPE_HEADER) {
            convert(holder, getItem(0));
        } else {
            Content content = getItem(position - getHeaderLayoutCount());
            convert(holder, content);
        }
    }

    /**
     * Header and ad rows use layouts inflated here; every other type falls back to the library
     * with the layout id given to the constructor.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return createBaseViewHolder(getHeaderView(parent));
        } else if (viewType == VIEW_TYPE_AD) {
            return createBaseViewHolder(getAdView(parent));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public ConstellationAdapter(int layoutResId, @Nullable List<Content> data) {
        super(layoutResId, data);
    }

    /**
     * Also sets mContext from the parent, which showNativeAd later casts to Activity.
     */
    private View getAdView(ViewGroup parent) {
        mContext = parent.getContext();
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad, parent,
                false);
    }

    private View getHeaderView(ViewGroup parent) {
        mContext = parent.getContext();
        return LayoutInflater.from(mContext).inflate(R.layout.header_layout, parent,
                false);
    }

    /**
     * Every resource name is built from the content type derived from the item name: for type t it
     * looks up drawable icon_fortune_t and colors t_text_color, t_1 and t_2 in the app package, so
     * each must exist for every type the fetcher returns.
     */
    private void showDefaultUI(BaseViewHolder holder, Content item) {
        String text;
        String contentType = StarChartFetcher.getContentType(item.getName());

        // Fortune View - Shape
        int shapeId = mContext.getResources().getIdentifier("icon_fortune_" + contentType,
                "drawable", AppUtils.getAppPackageName());

        ItemFortuneView fortuneView = holder.getView(R.id.fortune_view);
        fortuneView.setFortuneName(item.getLabel());
        // Blank text still sets an empty string with the type's color, so a recycled view shows no
        // stale text.
        if (!TextUtils.isEmpty(item.getText())) {
            text = item.getText().trim();
            int textColorId = mContext.getResources().getIdentifier(contentType + "_text_color",
                    "color", AppUtils.getAppPackageName());
            fortuneView.setFortuneText(text, textColorId);
        } else {
            fortuneView.setFortuneText("", mContext.getResources().getIdentifier(contentType + "_text_color",
                    "color", AppUtils.getAppPackageName()));
        }

        // -1 is passed for a missing name or the overall row, matched in any case (a row named
        // Overall gets -1); every other row passes its own rating.
        int ratingValue = -1;
        if (!TextUtils.isEmpty(item.getName()) && !item.getName().equalsIgnoreCase("overall")) {
            ratingValue = item.getRating();
        }
        fortuneView.setRatingValue(ratingValue);
        fortuneView.setShapeView(shapeId);

        // Fortune View - Background color
        int[] colors = {ContextCompat.getColor(mContext, mContext.getResources().getIdentifier(contentType + "_1", "color", AppUtils.getAppPackageName())),
                ContextCompat.getColor(mContext, mContext.getResources().getIdentifier(contentType + "_2", "color", AppUtils.getAppPackageName()))};

        GradientDrawable gradientDrawable = DisplayUtil.setGradientDrawable(colors, 40f);
        fortuneView.setViewBackground(gradientDrawable);
    }

    /**
     * Fills the header from mHeaderData: the text becomes one justified paragraph per non-blank
     * line, then the three lucky cards are shown when the group key allows them.
     */
    private void showHeaderUI(BaseViewHolder holder) {
        if (mHeaderData != null) {
            if (!TextUtils.isEmpty(mHeaderData.getText())) {
                String text = mHeaderData.getText();
                String[] content = text.split("\n");
                if (content != null && content.length > 0) {
                    ViewGroup rootLayout = holder.getView(R.id.justify_layout);
                    // Clears paragraphs left from an earlier bind of this recycled holder before
                    // adding new ones.
                    rootLayout.removeAllViews();
                    LinearLayout.LayoutParams pahLayoutParams =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each line is trimmed and blank ones are skipped, so the text "A\n\n B "
                    // yields two paragraphs, A and B.
                    for (int i = 0; i < content.length; i++) {
                        String tempContent = content[i].trim();
                        if (TextUtils.isEmpty(tempContent)) {
                            continue;
                        }
                        JustifyTextView justifyTextView = new JustifyTextView(mContext);
                        justifyTextView.setText(tempContent);
                        justifyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                mContext.getResources().getDimension(R.dimen.test_size_1));
                        justifyTextView.setCustomPadding(ConvertUtils.dp2px(20f));
                        // The line-spacing dimension is read in pixels and rounded to a whole
                        // pixel count for setCustomLineSpacing.
                        float lineSpace = mContext.getResources().getDimension(R.dimen.justify_line_space_dp);
                        justifyTextView.setCustomLineSpacing(Math.round(lineSpace));
                        justifyTextView.setLayoutParams(pahLayoutParams);
                        rootLayout.addView(justifyTextView);
                    }
                } else {
                    // Reached when the text holds only line breaks, which split returns as an
                    // empty array; the trimmed text is then set on R.id.view.
                    holder.setText(R.id.view, mHeaderData.getText().trim());
                }
            }
        }

        ItemLuckyView view1 = holder.getView(R.id.view1);
        ItemLuckyView view2 = holder.getView(R.id.view2);
        // Kept in the field so updateImageView can reach this card after the bind.
        view3 = holder.getView(R.id.view3);

        // All three cards are made visible together; each is then filled only if its own header
        // value is non-empty.
        if (mHeaderData != null && StarChartFetcher.getIsShowLuckyView(mHeaderData.getGroupKey())) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);

            // view1-luckyNumber
            if (mHeaderData != null && !TextUtils.isEmpty(mHeaderData.getLuckyNumber())) {
                view1.setLuckyName(mContext.getString(R.string.lucky_number));
                view1.setLuckyText(mHeaderData.getLuckyNumber());
                int[] view1Colors = {ContextCompat.getColor(mContext, R.color.view1_color_1), ContextCompat.getColor(mContext, R.color.view1_color_2)};
                GradientDrawable view1GradientDrawable = DisplayUtil.setGradientDrawable(view1Colors, 40f);
                view1.setViewBackground(view1GradientDrawable);

                int circleBackgroundColors[] = {ContextCompat.getColor(mContext, R.color.view1_color_3), ContextCompat.getColor(mContext, R.color.view1_color_4)};
                GradientDrawable circleLuckyGradientDrawable = DisplayUtil.setGradientDrawable(circleBackgroundColors, GradientDrawable.Orientation.TOP_BOTTOM, 0f, 1);
                view1.setCircleBackground(circleLuckyGradientDrawable);
            }

            // view2-luckyColor
            if (mHeaderData != null && !TextUtils.isEmpty(mHeaderData.getLuckyColor())) {
                view2.setLuckyName(mContext.getString(R.string.lucky_color));
                // The lucky color is parsed with Color.parseColor, so it must be a form that
                // method accepts, such as #RRGGBB; any other string throws
                // IllegalArgumentException.
                Drawable circleLuckyColorDrawable = DisplayUtil.createDrawableShape(mContext, 1, -1, Color.parseColor(mHeaderData.getLuckyColor()), -1, 20);
                view2.setShapeView(circleLuckyColorDrawable);

                int[] view2Colors = {ContextCompat.getColor(mContext, R.color.view2_color_1), ContextCompat.getColor(mContext, R.color.view2_color_2)};
                GradientDrawable view2GradientDrawable = DisplayUtil.setGradientDrawable(view2Colors, 40f);
                view2.setViewBackground(view2GradientDrawable);

                int circleBackgroundColors[] = {ContextCompat.getColor(mContext, R.color.view2_color_3), ContextCompat.getColor(mContext, R.color.view2_color_4)};
                GradientDrawable circleLuckyGradientDrawable = DisplayUtil.setGradientDrawable(circleBackgroundColors, GradientDrawable.Orientation.TOP_BOTTOM, 0f, 1);
                view2.setCircleBackground(circleLuckyGradientDrawable);
            }

            // view3-pairing_sign
            if (mHeaderData != null && !TextUtils.isEmpty(mHeaderData.getGoodCompatibility())) {
                // When the lock check for the current constellation tag is false, the card
                // switches to its updated image and becomes non-clickable; otherwise a tap is
                // forwarded to mOnItemListener.
                if (!StarChartFetcher.getIsShowLockView(StarChartFetcher.getConstellationTag())) {
                    view3.setUpdateImage();
                    view3.setOnClickListener(null);
                } else {
                    view3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemListener != null) {
                                mOnItemListener.onItemLuckyClicked();
                            }
                        }
                    });
                }

                view3.setLuckyName(mContext.getString(R.string.pairing_sign));

                // StarChartFetcher maps the compatibility value to a drawable id.
                Drawable drawable = ContextCompat.getDrawable(mContext, StarChartFetcher.getImageResId(mHeaderData.getGoodCompatibility()));
                view3.setStarGiftView(drawable);

                int[] view3Colors = {ContextCompat.getColor(mContext, R.color.view3_color_1), ContextCompat.getColor(mContext, R.color.view3_color_2)};
                GradientDrawable view3GradientDrawable = DisplayUtil.setGradientDrawable(view3Colors, 40f);
                view3.setViewBackground(view3GradientDrawable);

                int circleBackgroundColors[] = {ContextCompat.getColor(mContext, R.color.view3_color_3), ContextCompat.getColor(mContext, R.color.view3_color_4)};
                GradientDrawable circleLuckyGradientDrawable = DisplayUtil.setGradientDrawable(circleBackgroundColors, GradientDrawable.Orientation.TOP_BOTTOM, 0f, 1);
                view3.setCircleBackground(circleLuckyGradientDrawable);

                // A header without a compatibility value clears this flag so updateImageView does
                // nothing; if the lucky cards are not shown at all, the flag keeps its previous
                // value.
                isSetImage = true;
            } else {
                isSetImage = false;
            }
        }
    }

    /**
     * Shows the ad held by a placeholder item in the ad container with 20dp top, left and right
     * margins. The container is emptied first, so a recycled holder never keeps a previous ad, and
     * an item without an ad leaves the container empty.
     */
    private void showNativeAd(BaseViewHolder holder, Content item) {
        FrameLayout adContainer = holder.getView(R.id.ad_container);

        OpNativeAd ad = (OpNativeAd) item.getAd();

        if (ad == null) {
            adContainer.removeAllViews();
            return;
        }

        adContainer.removeAllViews();
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.topMargin = ConvertUtils.dp2px(20f);
        adParams.leftMargin = ConvertUtils.dp2px(20f);
        adParams.rightMargin = ConvertUtils.dp2px(20f);
        adContainer.setLayoutParams(adParams);
        // The ad is shown through an Activity cast, so mContext must be an Activity here.
        ad.showAd((Activity) mContext, adContainer);
    }


    /**
     * The header is 0, regular fortune rows are 1 and ad placeholders are 2; getItemViewType picks
     * among them.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_AD = 2;


    /**
     * Counts the data items plus the header slot; five items with a header give six rows.
     */
    @Override
    public int getItemCount() {
        return getData().size() + getHeaderLayoutCount();
    }

    /**
     * Position 0 is the header only when the library reports a header; placeholder items become ad
     * rows, and all other items become fortune rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && getHeaderLayoutCount() > 0) {
            return VIEW_TYPE_HEADER;
        }
        Content item = mData.get(position - getHeaderLayoutCount());
        if (item.isPlaceholder()) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_ITEM;
    }

    public void setHeaderData(HeaderData headerData) {
        this.mHeaderData = headerData;
    }

    public void setItemLuckyViewObserver(ItemLuckyViewObserver observer) {
        this.mItemLuckyViewObserver = observer;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Switches the pairing-sign card to its updated image and removes its click listener without a
     * rebind. It does nothing unless the last header bind filled that card.
     */
    public void updateImageView() {
        if (isSetImage) {
            view3.setUpdateImage();
            view3.setOnClickListener(null);
        }
    }
}
