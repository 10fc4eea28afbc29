/*
 * ListView that handles touches before its children and runs three gestures. Tapping away closes
 * an open menu, a horizontal swipe slides one row to reveal its buttons, and after startDrag
 * vertical moves drag a row. dispatchTouchEvent checks these in that order, using mSwallow,
 * mDragView and mSlideItem as per-gesture state, and passes every other event to the normal
 * ListView. WrapperAdapter wraps each caller view in an ItemLayout whose content sits over two
 * button strips; shifting the content sideways uncovers one strip.
 */
package com.selrelia.android.weather.view.slideanddraglistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrelia.android.weather.R;

import java.util.List;

/**
 * 支持侧滑菜单与拖动排序的 ListView。
 * 每个条目包在 ItemLayout 中，菜单按钮在条目内容后面，左右滑动内容即露出对应一侧的菜单；
 * 条目内容可用 R.id.menu_state 标记一个与菜单按钮一一对应的 int[]，为 0 的按钮不显示。
 * startDrag 之后手指的移动用来拖动该条目，松开时回调 onDragViewDown，数据顺序由调用方调整。
 */
public class SlideAndDragListView<T> extends ListView {

    /**
     * Positions are list positions: start gets the grabbed row, moving fires each time the
     * position under the finger changes, and down gets the last position reported.
     */
    public interface OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }

    /**
     * direction is the uncovered side: DIRECTION_LEFT after a swipe to the right, DIRECTION_RIGHT
     * after a swipe to the left.
     */
    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        /**
         * @param menuIndex 按钮加入菜单的序号
         * @param direction 按钮所在的一侧，见 MenuItem
         * @return 0 保持打开，1 关闭菜单，2 删除条目
         */
        int onMenuItemClick(View view, int position, int menuIndex, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    /**
     * These match the return codes of onMenuItemClick; any other value, 0 included, leaves the
     * menu open.
     */
    private static final int MENU_ACTION_CLOSE = 1;
    private static final int MENU_ACTION_DELETE = 2;

    private Menu mMenu;
    private OnDragListener mOnDragListener;
    /**
     * Only its size is read, to map a drag below the last row to the last index.
     */
    private List<T> mDataList;
    private OnSlideListener mOnSlideListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    /**
     * Minimum finger travel, in pixels, before a horizontal move counts as a slide.
     */
    private final int mTouchSlop;
    /**
     * Down point of the current gesture; both slide and drag distances are measured from it.
     */
    private float mDownX;
    private float mDownY;
    /** 本次手势只用来关闭已打开的菜单 */
    private boolean mSwallow;
    /**
     * Row being slid in the current gesture, or null; it is set once a move passes the slop test.
     */
    private ItemLayout mSlideItem;
    /**
     * Row offset at the start of the slide, so that an open row can be pushed back from where it
     * currently sits.
     */
    private float mSlideStart;
    /**
     * The single row left open, or null; when that row is rebound through the adapter, this is
     * cleared.
     */
    private ItemLayout mOpenItem;
    /**
     * Non-null from startDrag until the finger lifts; while it is set, every event goes to the
     * drag.
     */
    private View mDragView;
    /**
     * Last position reported to the drag listener, and the one passed to onDragViewDown on
     * release.
     */
    private int mDragPosition;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
        // The open row is closed first because its buttons came from the old menu; invalidateViews
        // then redraws the rows so they show the new buttons.
        closeOpenItem();
        invalidateViews();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every non-null adapter is wrapped, so each row view the list shows is an ItemLayout.
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    /**
     * @param dataList 列表的数据，拖到最后一条以下时落在它的最后一个位置
     */
    public void setOnDragListener(OnDragListener listener, List<T> dataList) {
        mOnDragListener = listener;
        mDataList = dataList;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        mOnSlideListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    /**
     * 开始拖动 position 处的条目，通常在条目拖动把手的按下事件中调用
     */
    public void startDrag(int position) {
        // The child index is the position minus the first visible position; a position that is not
        // on screen gives null and the call is ignored.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (mDragView != null || mOnDragListener == null || child == null) {
            return;
        }
        closeOpenItem();
        mDragView = child;
        mDragPosition = position;
        mOnDragListener.onDragViewStart(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            ItemLayout item = itemAt(mDownX, mDownY);
            // A down while a row is open is swallowed unless it lands on that row's uncovered
            // buttons. Tapping another row, for example, only closes the menu and consumes the
            // whole gesture.
            mSwallow = mOpenItem != null && (item != mOpenItem || !item.isOnMenu(mDownX - item.getLeft()));
            if (mSwallow) {
                closeOpenItem();
            }
        }
        // Every later event of a swallowed gesture is consumed too, until the next down resets
        // mSwallow.
        if (mSwallow) {
            return true;
        }
        // Dragging is checked before sliding, so a drag started in the middle of a gesture takes
        // every later move.
        if (mDragView != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                // 拖动的条目跟着手指，先放回原处再找手指下的条目，否则总是找到它自己
                mDragView.setTranslationY(0);
                int position = dragPositionAt(ev.getY());
                // The shift is measured from the down point, so the row moves by the finger's
                // travel since the gesture began.
                mDragView.setTranslationY(ev.getY() - mDownY);
                if (position != mDragPosition) {
                    mDragPosition = position;
                    mOnDragListener.onDragViewMoving(position);
                }
            } else if (end) {
                // Children receive a cancel so the release does not also reach the pressed row as
                // an up.
                cancelChildren(ev);
                mDragView.setTranslationY(0);
                mDragView = null;
                // mDragView is cleared before the callback, so the listener can call startDrag
                // again from inside it.
                mOnDragListener.onDragViewDown(mDragPosition);
            }
            return true;
        }
        // The row under the down point is used, not the row under the current point, so a diagonal
        // drift stays on the same row.
        if (action == MotionEvent.ACTION_MOVE && mSlideItem == null) {
            float dx = ev.getX() - mDownX;
            ItemLayout item = itemAt(mDownX, mDownY);
            // A slide needs horizontal travel beyond the slop and larger than the vertical travel,
            // on either the open row or a row with buttons on the side being uncovered. Example:
            // dx -30, dy 10 and slop 16 on a row with right buttons starts a slide.
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && item != null
                    && (item == mOpenItem || item.hasMenu(dx > 0 ? MenuItem.DIRECTION_LEFT : MenuItem.DIRECTION_RIGHT))) {
                mSlideItem = item;
                mSlideStart = item.getOffset();
                // The cancel ends the ListView's own touch handling and any child's pressed state
                // before the slide takes over.
                cancelChildren(ev);
            }
        }
        if (mSlideItem != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                // slideTo clamps the offset, so moving past the menu width just holds the row at
                // its limit.
                mSlideItem.slideTo(mSlideStart + ev.getX() - mDownX);
            } else if (end) {
                settle(mSlideItem);
                mSlideItem = null;
            }
            return true;
        }
        // Gestures not claimed above, including moves still inside the slop, go through normal
        // ListView handling.
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChildren(MotionEvent ev) {
        // A copy carries the cancel, so the caller's event is left unchanged; the copy is recycled
        // after dispatch.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private ItemLayout itemAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        // Header rows, footer rows and any other child that is not an ItemLayout give null and
        // cannot slide.
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        return child instanceof ItemLayout ? (ItemLayout) child : null;
    }

    private int dragPositionAt(float y) {
        // The down x is reused because only the vertical position matters while dragging.
        int position = pointToPosition((int) mDownX, (int) y);
        if (position != INVALID_POSITION) {
            return position;
        }
        // 条目之间的分隔处保持原位置，列表之上为第一个可见条目，之下为最后一条
        if (y < getChildAt(0).getTop()) {
            return getFirstVisiblePosition();
        }
        // mDataList comes from setOnDragListener; with 20 items, a finger below the last visible
        // row gives 19.
        return y >= getChildAt(getChildCount() - 1).getBottom() ? mDataList.size() - 1 : mDragPosition;
    }

    /**
     * 松手后滑过一半菜单宽度即打开，否则关闭
     */
    private void settle(ItemLayout item) {
        // The sign of the offset picks the side: a positive offset shows the left strip.
        int direction = item.getOffset() > 0 ? MenuItem.DIRECTION_LEFT : MenuItem.DIRECTION_RIGHT;
        int width = item.menuWidth(direction);
        // Example: right buttons of 120 and 80 px give a width of 200. Released at -110, the row
        // opens to -200; released at -90, it goes back to 0.
        if (width > 0 && Math.abs(item.getOffset()) > width / 2f) {
            item.slideTo(direction * width);
            // Opening a different row closes the previous one, so at most one row is open.
            if (mOpenItem != item) {
                closeOpenItem();
            }
            mOpenItem = item;
            if (mOnSlideListener != null) {
                mOnSlideListener.onSlideOpen(item, this, getPositionForView(item), direction);
            }
        } else if (mOpenItem == item) {
            closeOpenItem();
        } else {
            // A row that was not open just snaps back, with no callbacks.
            item.slideTo(0);
        }
    }

    private void closeOpenItem() {
        ItemLayout item = mOpenItem;
        if (item == null) {
            return;
        }
        // Cleared before sliding and calling back, so a listener that triggers another close finds
        // nothing left to close.
        mOpenItem = null;
        // The side is read before slideTo(0) resets the offset to zero.
        int direction = item.getOffset() > 0 ? MenuItem.DIRECTION_LEFT : MenuItem.DIRECTION_RIGHT;
        item.slideTo(0);
        if (mOnSlideListener != null) {
            mOnSlideListener.onSlideClose(item, this, getPositionForView(item), direction);
        }
    }

    private void onMenuClick(ItemLayout item, int menuIndex, int direction) {
        if (mOnMenuItemClickListener == null) {
            return;
        }
        // The position is read once and reused for both the click callback and the delete
        // callback.
        int position = getPositionForView(item);
        int action = mOnMenuItemClickListener.onMenuItemClick(item, position, menuIndex, direction);
        // A delete also closes the menu, and the delete callback only runs after the row has slid
        // back.
        if (action == MENU_ACTION_CLOSE || action == MENU_ACTION_DELETE) {
            closeOpenItem();
        }
        if (action == MENU_ACTION_DELETE && mOnItemDeleteListener != null) {
            mOnItemDeleteListener.onItemDelete(item, position);
        }
    }

    private static Drawable copy(Drawable drawable) {
        // Each button gets its own Drawable from the constant state, so bounds or state set on one
        // button do not carry over to another; a drawable without a constant state is shared as it
        // is.
        return drawable == null || drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable();
    }

    /**
     * 把调用方 Adapter 的条目包进 ItemLayout，数据与观察者都交给原 Adapter
     */
    private class WrapperAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        WrapperAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered with the wrapped adapter, so its notifyDataSetChanged
            // refreshes this list.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is an ItemLayout, and its current content is
            // passed as convertView so the caller's adapter can recycle it.
            ItemLayout item = convertView instanceof ItemLayout ? (ItemLayout) convertView : new ItemLayout(SlideAndDragListView.this);
            // mMenu is read at bind time, so a newly set menu appears on a row only once that row
            // is bound again.
            item.bind(mAdapter.getView(position, item.mContent, parent), mMenu);
            return item;
        }
    }

    private static class ItemLayout extends FrameLayout {
        private final SlideAndDragListView<?> mList;
        private final LinearLayout mLeft;
        private final LinearLayout mRight;
        private View mContent;
        /**
         * Copied from the menu at bind time; on a side that has buttons, it lets the row slide its
         * full width.
         */
        private boolean mWannaOver;

        ItemLayout(SlideAndDragListView<?> list) {
            super(list.getContext());
            mList = list;
            Context context = list.getContext();
            mLeft = new LinearLayout(context);
            mRight = new LinearLayout(context);
            // The strips are added first, so the content, added after them, draws on top and hides
            // them until it is shifted.
            addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
            addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(View content, Menu menu) {
            // A different content view replaces the old one; if the same view comes back, it stays
            // in place.
            if (content != mContent) {
                removeView(mContent);
                mContent = content;
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // A rebound row shows new data, so it stops being the open row; the slideTo(0) call at
            // the end resets its position.
            if (mList.mOpenItem == this) {
                mList.mOpenItem = null;
            }
            mLeft.removeAllViews();
            mRight.removeAllViews();
            mWannaOver = menu != null && menu.wannaOver;
            // Optional int[] tag on the content: entry i equal to 0 hides button i, and buttons
            // beyond the array's length are shown. Example: {1,0} with three buttons hides only
            // the second.
            Object state = content.getTag(R.id.menu_state);
            for (int i = 0; menu != null && i < menu.items.size(); i++) {
                if (state instanceof int[] && ((int[]) state).length > i && ((int[]) state)[i] == 0) {
                    continue;
                }
                final MenuItem menuItem = menu.items.get(i);
                // The index counts position in the menu, not among the visible buttons, so a
                // hidden button does not shift the indexes after it.
                final int index = i;
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(copy(menuItem.background));
                button.setCompoundDrawablesWithIntrinsicBounds(null, copy(menuItem.icon), null, null);
                button.setText(menuItem.text);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuItem.textSize);
                button.setTextColor(menuItem.textColor);
                button.setOnClickListener(v -> mList.onMenuClick(this, index, menuItem.direction));
                LinearLayout side = menuItem.direction == MenuItem.DIRECTION_LEFT ? mLeft : mRight;
                side.addView(button, new LinearLayout.LayoutParams(menuItem.width, LayoutParams.MATCH_PARENT));
            }
            slideTo(0);
        }

        /**
         * A positive offset uncovers the left strip and a negative one uncovers the right strip.
         */
        float getOffset() {
            return mContent.getTranslationX();
        }

        boolean hasMenu(int direction) {
            return (direction == MenuItem.DIRECTION_LEFT ? mLeft : mRight).getChildCount() > 0;
        }

        /**
         * Sums the layout widths rather than measured widths, so the value is known before layout;
         * hidden buttons are not counted.
         */
        int menuWidth(int direction) {
            LinearLayout side = direction == MenuItem.DIRECTION_LEFT ? mLeft : mRight;
            int width = 0;
            for (int i = 0; i < side.getChildCount(); i++) {
                width += side.getChildAt(i).getLayoutParams().width;
            }
            return width;
        }

        /**
         * 内容左移露出右侧菜单，右移露出左侧菜单，最多滑到菜单宽度（wannaOver 时为整行宽度）
         */
        void slideTo(float offset) {
            // Each side has its own limit: the full row width with wannaOver and buttons on that
            // side, otherwise the total button width, which is 0 for a side without buttons.
            // Example: 200 px of right buttons without wannaOver clamps an offset of -300 to -200.
            float left = mWannaOver && hasMenu(MenuItem.DIRECTION_LEFT) ? getWidth() : menuWidth(MenuItem.DIRECTION_LEFT);
            float right = mWannaOver && hasMenu(MenuItem.DIRECTION_RIGHT) ? getWidth() : menuWidth(MenuItem.DIRECTION_RIGHT);
            offset = Math.max(-right, Math.min(left, offset));
            mContent.setTranslationX(offset);
            // Only the uncovered strip stays visible; the other strip is INVISIBLE and does not
            // receive touches.
            mLeft.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mRight.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }

        boolean isOnMenu(float x) {
            float offset = getOffset();
            // x is relative to the row. An offset of -200 on a 1000 px row puts the menu at x >=
            // 800, an offset of 150 puts it at x < 150, and an offset of 0 never counts as on the
            // menu.
            return offset < 0 ? x >= getWidth() + offset : offset > 0 && x < offset;
        }
    }
}
