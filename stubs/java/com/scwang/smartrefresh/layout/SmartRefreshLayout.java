// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Hosts one content view (the first child that is neither header nor footer), with the header laid
 * out above it and the footer below. A vertical drag that the content cannot scroll moves all three
 * by the spinner offset (positive: header shown, negative: footer shown); released past the
 * trigger height it refreshes or loads, otherwise it springs back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiListener;
    private ScrollBoundaryDecider mBoundary;
    private ValueAnimator mAnimator;
    private Interpolator mReboundInterpolator = new DecelerateInterpolator();
    private int mReboundDuration = 300;
    private int mHeaderHeight = SmartUtil.dp2px(100);
    private int mFooterHeight = SmartUtil.dp2px(60);
    private float mHeaderMaxDragRate = 2f, mFooterMaxDragRate = 2f, mHeaderTriggerRate = 1f, mFooterTriggerRate = 1f;
    private float mDragRate = 0.5f;
    private boolean mEnableRefresh = true, mEnableLoadMore, mEnableAutoLoadMore = true, mNoMoreData;
    private boolean mEnableLoadMoreWhenContentNotFull = true, mHeaderTranslationContent = true, mFooterTranslationContent = true;
    private boolean mDisableContentWhenRefresh, mDisableContentWhenLoading;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while the finger pulls the header, -1 while it pulls the footer, 0 otherwise. */
    private int mDragDirection;
    private int mSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
                mHeader.onInitialized(this, mHeaderHeight, maxDrag(true));
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
                mFooter.onInitialized(this, mFooterHeight, maxDrag(false));
            } else if (mContent == null) {
                useContent(child);
            }
        }
    }

    private void useContent(View content) {
        mContent = content;
        // Auto load-more: reaching the end of the content while scrolling down starts loading.
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (mEnableAutoLoadMore && y > oldY && !v.canScrollVertically(1)) {
                autoLoadMore();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(width, MeasureSpec.makeMeasureSpec(contentHeight(), MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            mHeader.getView().measure(width, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(width, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    private int contentHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = getMeasuredWidth() - getPaddingRight();
        int bottom = top + contentHeight();
        if (mContent != null) {
            mContent.layout(left, top, right, bottom);
        }
        if (mHeader != null) {
            mHeader.getView().layout(left, top - mHeaderHeight, right, top);
        }
        if (mFooter != null) {
            mFooter.getView().layout(left, bottom, right, bottom + mFooterHeight);
        }
    }

    private boolean contentBlocked() {
        return (mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            startDrag(ev.getY() - mDownY);
        }
        return mDragDirection != 0;
    }

    /** Takes the drag once it passes the touch slop in a direction the content cannot scroll. */
    private void startDrag(float dy) {
        if (mState != RefreshState.None || mContent == null) {
            return;
        }
        if (dy > mTouchSlop && canRefresh()) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore()) {
            mDragDirection = -1;
        }
    }

    private boolean canRefresh() {
        return mEnableRefresh && (mBoundary != null ? mBoundary.canRefresh(mContent) : !mContent.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        if (!mEnableLoadMore || mNoMoreData) {
            return false;
        }
        if (mBoundary != null) {
            return mBoundary.canLoadMore(mContent);
        }
        return !mContent.canScrollVertically(1) && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentBlocked()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDrag(ev.getY() - mDownY);
                } else {
                    int spinner = (int) ((ev.getY() - mDownY) * mDragRate);
                    spinner = mDragDirection > 0 ? Math.max(0, Math.min(spinner, maxDrag(true)))
                            : Math.min(0, Math.max(spinner, -maxDrag(false)));
                    moveSpinner(spinner, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int maxDrag(boolean header) {
        return (int) (header ? mHeaderHeight * mHeaderMaxDragRate : mFooterHeight * mFooterMaxDragRate);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            begin(true, true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            begin(false, true);
        } else {
            close();
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY((spinner > 0 ? mHeaderTranslationContent : mFooterTranslationContent) ? spinner : 0);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(spinner);
            if (spinner >= 0) {
                mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDrag(true));
                if (mMultiListener != null) {
                    mMultiListener.onHeaderMoving(mHeader, dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDrag(true));
                }
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(spinner);
            if (spinner <= 0) {
                mFooter.onMoving(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, maxDrag(false));
            }
        }
        if (dragging) {
            if (spinner > 0) {
                setState(spinner >= mHeaderHeight * mHeaderTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0) {
                setState(-spinner >= mFooterHeight * mFooterTriggerRate ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                setState(RefreshState.None);
            }
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void animateSpinner(int to, int duration, Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(mReboundInterpolator);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        mAnimator.start();
    }

    /** Springs back to the content and returns to None. */
    private void close() {
        animateSpinner(0, mReboundDuration, () -> setState(RefreshState.None));
    }

    /** From a released pull: opens the header (or footer) to its height, then refreshes (or loads). */
    private void begin(boolean refresh, boolean notify) {
        RefreshInternal part = refresh ? mHeader : mFooter;
        int height = refresh ? mHeaderHeight : mFooterHeight;
        setState(refresh ? RefreshState.RefreshReleased : RefreshState.LoadReleased);
        if (part != null) {
            part.onReleased(this, height, maxDrag(refresh));
        }
        animateSpinner(refresh ? height : -height, mReboundDuration, () -> {
            setState(refresh ? RefreshState.Refreshing : RefreshState.Loading);
            if (part != null) {
                part.onStartAnimator(this, height, maxDrag(refresh));
            }
            if (!notify) {
                return;
            }
            if (refresh && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else if (!refresh && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
            if (mMultiListener != null) {
                if (refresh) {
                    mMultiListener.onRefresh(this);
                } else {
                    mMultiListener.onLoadMore(this);
                }
            }
        });
    }

    /** Pulls the part open by itself after delayed ms, as if dragged to dragRate x its height and released. */
    private boolean auto(boolean refresh, int delayed, int duration, float dragRate, boolean animationOnly) {
        if (mState != RefreshState.None || !(refresh ? mEnableRefresh : mEnableLoadMore && !mNoMoreData)) {
            return false;
        }
        postDelayed(() -> {
            if (mState != RefreshState.None) {
                return;
            }
            setState(refresh ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
            int to = (int) ((refresh ? mHeaderHeight : -mFooterHeight) * dragRate);
            animateSpinner(to, duration, () -> {
                setState(refresh ? RefreshState.ReleaseToRefresh : RefreshState.ReleaseToLoad);
                begin(refresh, !animationOnly);
            });
        }, delayed);
        return true;
    }

    /** After delayed ms, if still refreshing (loading): lets the part show its result, then closes. */
    private void finish(boolean refresh, int delayed, boolean success, Boolean noMoreData) {
        postDelayed(() -> {
            if (mState != (refresh ? RefreshState.Refreshing : RefreshState.Loading)) {
                return;
            }
            setState(refresh ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
            RefreshInternal part = refresh ? mHeader : mFooter;
            int hold = part != null ? part.onFinish(this, success) : 0;
            if (noMoreData != null) {
                setNoMoreData(noMoreData);
            }
            postDelayed(this::close, hold);
        }, delayed);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        finish(true, delayed, success, noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        finish(false, delayed, success, noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState != RefreshState.None) {
            close();
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, mReboundDuration, 1f, false);
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        return autoRefresh(0, mReboundDuration, 1f, true);
    }

    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        return auto(true, delayed, duration, dragRate, animationOnly);
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0, mReboundDuration, 1f, false);
    }

    @Override
    public boolean autoLoadMore(int delayed, int duration, float dragRate, boolean animationOnly) {
        return auto(false, delayed, duration, dragRate, animationOnly);
    }

    @Override
    public boolean autoLoadMoreAnimationOnly() {
        return autoLoadMore(0, mReboundDuration, 1f, true);
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mFooter;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enable) {
        mEnableAutoLoadMore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enable) {
        mEnableLoadMoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    // This stand-in keeps only Translate parts, touch dragging without nested scrolling or fling,
    // and leaves the content where it is after a finish: the options below have nothing to change.

    @Override
    public RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setFooterInsetStart(float dp) {
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float dp) {
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        mFooterHeight = SmartUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = SmartUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        if (mHeader != null) {
            mHeader.setPrimaryColors(primaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setReboundInterpolator(Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        return setRefreshContent(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The content always fills the layout; width and height only go into its layout params. */
    @Override
    public RefreshLayout setRefreshContent(View content, int width, int height) {
        if (mContent != null) {
            removeView(mContent);
        }
        addView(content, new LayoutParams(width, height));
        useContent(content);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        return setRefreshFooter(refreshFooter, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** A height above 0 (px) becomes the footer height. */
    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter, int width, int height) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = refreshFooter;
        if (height > 0) {
            mFooterHeight = height;
        }
        addView(refreshFooter.getView(), new LayoutParams(width, height));
        refreshFooter.onInitialized(this, mFooterHeight, maxDrag(false));
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        return setRefreshHeader(refreshHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** A height above 0 (px) becomes the header height. */
    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader, int width, int height) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = refreshHeader;
        if (height > 0) {
            mHeaderHeight = height;
        }
        addView(refreshHeader.getView(), new LayoutParams(width, height));
        refreshHeader.onInitialized(this, mHeaderHeight, maxDrag(true));
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mBoundary = boundary;
        return this;
    }
}
