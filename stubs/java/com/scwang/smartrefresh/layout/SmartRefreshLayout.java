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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view (its first child). A vertical drag that the content cannot scroll moves
 * it by the spinner offset (positive: pulled down, negative: pulled up), at half the finger's
 * speed; released past the trigger height (100 dp down, 60 dp up) it refreshes or loads more,
 * otherwise it springs back. Reaching the end of the content loads more while auto load-more is on.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int REBOUND_DURATION = 300;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ValueAnimator mAnimator;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private boolean mEnableRefresh = true, mEnableLoadMore, mEnableAutoLoadMore = true;
    private float mDownY;
    /** 1 while the finger pulls down, -1 while it pulls up, 0 otherwise. */
    private int mDragDirection;
    private int mSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density + 0.5f);
        mFooterHeight = (int) (60 * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        // Only the first child is measured and laid out here, while the library takes up to three
        // children as header, content and footer.
        mContent = getChildAt(0);
        mContent.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (mEnableAutoLoadMore && mEnableLoadMore && mState == RefreshState.None && y > oldY && !v.canScrollVertically(1)) {
                begin(false);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mContent.getMeasuredWidth(),
                    getPaddingTop() + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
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
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mContent.canScrollVertically(1)) {
            mDragDirection = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDrag(ev.getY() - mDownY);
                } else {
                    int spinner = (int) ((ev.getY() - mDownY) / 2);
                    spinner = mDragDirection > 0 ? Math.max(0, Math.min(spinner, 2 * mHeaderHeight))
                            : Math.min(0, Math.max(spinner, -2 * mFooterHeight));
                    moveSpinner(spinner);
                    if (spinner > 0) {
                        mState = spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                    } else if (spinner < 0) {
                        mState = -spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                    } else {
                        mState = RefreshState.None;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    if (mState == RefreshState.ReleaseToRefresh || mState == RefreshState.ReleaseToLoad) {
                        begin(mState == RefreshState.ReleaseToRefresh);
                    } else {
                        close();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
    }

    private void animateSpinner(int to, Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(REBOUND_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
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
        animateSpinner(0, () -> mState = RefreshState.None);
    }

    /** Opens the pulled gap to its trigger height, then refreshes (or loads) and tells the listener. */
    private void begin(boolean refresh) {
        mState = refresh ? RefreshState.RefreshReleased : RefreshState.LoadReleased;
        animateSpinner(refresh ? mHeaderHeight : -mFooterHeight, () -> {
            // Nothing in this stub moves the state from Refreshing back to None, so the gap stays
            // open and startDrag refuses later drags. The library offers finishRefresh for this,
            // and this stub has none.
            mState = refresh ? RefreshState.Refreshing : RefreshState.Loading;
            if (refresh && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else if (!refresh && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
    }

    /** After delayed ms, if still loading, closes the gap. */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (mState == RefreshState.Loading) {
                close();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enable) {
        mEnableAutoLoadMore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }
}
