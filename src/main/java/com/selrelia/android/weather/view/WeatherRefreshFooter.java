/*
 * Supplies a SmartRefreshLayout load-more footer whose look follows the layout's state callbacks.
 * A layout with an icon and a title is inflated and centred inside this RelativeLayout.
 * onStateChanged sets the title and visibility as the user pulls, releases and loads;
 * onStartAnimator spins the icon; onFinish stops it, hides the footer and, on failure, shows an
 * alternate title.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class WeatherRefreshFooter extends RelativeLayout implements RefreshFooter {

    protected ImageView mIcon;
    protected ImageView mRotateImg;
    protected TextView mTitleText;

    protected RefreshKernel mRefreshKernel;
    private String mCityId;
    /**
     * Translate style lets the layout move the footer along with the content as it is dragged.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    protected Animation mRotateAnim;

    public WeatherRefreshFooter(Context context) {
        super(context);
        initView(context);
    }

    public WeatherRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null parent drops the layout params from the XML root, so explicit
        // wrap-content params centred in the parent are set before the view is added.
        LinearLayout header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.weather_refresh_footer, null);

        mRotateAnim = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.anim_rotate);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mIcon = (ImageView) header.findViewById(R.id.pull_to_refresh_image_center);
        mRotateImg = (ImageView) header.findViewById(R.id.pull_to_refresh_rotate);
        mTitleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(header, lp);
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        // The same Animation instance is reused each time and stopped by clearAnimation in
        // onFinish.
        mIcon.startAnimation(mRotateAnim);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The footer is hidden at once, and onStateChanged makes it visible again when a later
        // pull begins.
        mIcon.clearAnimation();
        setVisibility(INVISIBLE);
        if (!success) {
            mTitleText.setText("没有更多...");
            mIcon.setImageResource(R.drawable.simple_ic_loading);
        }
        // The layout waits this many milliseconds, 500, before it ends the finish phase.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // There is no break here, so None logs and then gets the same text, icon and
            // visibility as PullUpToLoad.
            case None:
                LogUtils.d("WeatherRefreshHeader", "onStateChanged newState=None");
            case PullUpToLoad:
                this.setVisibility(VISIBLE);
                mTitleText.setText("释放加载");
                mIcon.setImageResource(R.drawable.simple_ic_loading);
                break;
            // Both the released and the loading state show the loading text without changing the
            // icon, which onStartAnimator sets spinning.
            case Loading:
            case LoadReleased:
                this.setVisibility(VISIBLE);
                LogUtils.d("WeatherRefreshHeader", "onStateChanged newState=Refreshing");
                mTitleText.setText(getContext().getString(R.string.widget_loading_tips));
                break;
            // Visibility is not changed here, since the pull states before it have already made
            // the footer visible.
            case ReleaseToLoad:
                mTitleText.setText(getContext().getString(R.string.cm_finish));
                LogUtils.d("WeatherRefreshHeader", "onStateChanged newState=ReleaseToRefresh");
                break;
            default:
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
