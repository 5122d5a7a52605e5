/*
 * A RecyclerView that handles D-pad up and down itself and reports each focus change to a single
 * OnItemFocusChangeListener; it also swallows touch drags. dispatchKeyEvent uses FocusFinder to
 * move focus to the item above or below. When no such item exists, it scrolls by the first child's
 * height, and onScrolled then shifts focus in the scroll direction once the focused item starts to
 * leave the view. The position helpers read first and last completely visible positions from a
 * LinearLayoutManager or StaggeredGridLayoutManager and give -1 for any other layout manager.
 */
package com.baijiayun.liveuibase.widgets.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FocusRecyclerView extends RecyclerView {
    /**
     * The listener may be null; every callback below is guarded.
     */
    private OnItemFocusChangeListener onItemFocusChangeListener;

    public FocusRecyclerView(Context context) {
        super(context);
    }

    public FocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every move event is consumed here, so finger drags never reach the list and do not
        // scroll it; down and up still pass through.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first child's height is the scroll step for one item; with no children, the listener
        // is told nothing holds focus (null, false, 0) and default handling runs.
        View view = getChildAt(0);
        if (view == null) {
            if (onItemFocusChangeListener != null) {
                onItemFocusChangeListener.onItemFocusChange(null, false, 0);
            }
            return super.dispatchKeyEvent(event);
        }
        int offset = view.getHeight();
        // When no child holds focus, the switch is skipped and every key goes to the default
        // handling at the end.
        View focusView = getFocusedChild();
        if (focusView != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    final View preFocusView = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_UP);
                    // On key release it only re-reports the focused item and consumes the
                    // event; the move happens on key press.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(focusView, true, getChildLayoutPosition(focusView));
                        }
                        return true;
                    }
                    if (preFocusView != null) {
                        preFocusView.requestFocus();
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(preFocusView, true, getChildLayoutPosition(preFocusView));
                        }
                        return true;
                    } else {
                        // No focusable item above among the laid-out children, so the list scrolls
                        // up one item height. The first completely visible position is read while
                        // the smooth scroll is only starting, so it reflects the layout before the
                        // move. At 0 the list is at its top: the listener is told focus is
                        // leaving, and default dispatch may move focus out of the list.
                        smoothScrollBy(0, -offset);
                        if (getFirstPosition() == 0) {
                            if (onItemFocusChangeListener != null) {
                                onItemFocusChangeListener.onItemFocusChange(null, false, 0);
                            }
                            return super.dispatchKeyEvent(event);
                        }
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(preFocusView, true, getChildLayoutPosition(preFocusView));
                        }
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    final View nextFocusView = FocusFinder.getInstance().findNextFocus(this, focusView, View.FOCUS_DOWN);
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(focusView, true, getChildLayoutPosition(focusView));
                        }
                        return true;
                    }
                    if (nextFocusView != null) {

                        nextFocusView.requestFocus();
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(nextFocusView, true, getChildLayoutPosition(nextFocusView));
                        }
                        return true;
                    } else {
                        // Without an adapter, count is 0 and is compared with -1, the value
                        // returned when no item is fully visible. With 20 items, a last fully
                        // visible position of 19 counts as the bottom.
                        smoothScrollBy(0, offset);
                        int count = getAdapter() != null ? getAdapter().getItemCount() : 0;

                        if (count - 1 == getLastPosition()) {
                            if (onItemFocusChangeListener != null) {
                                onItemFocusChangeListener.onItemFocusChange(null, false, 0);
                            }
                            return super.dispatchKeyEvent(event);
                        }
                        if (onItemFocusChangeListener != null) {
                            onItemFocusChangeListener.onItemFocusChange(nextFocusView, true, getChildLayoutPosition(nextFocusView));
                        }
                        return true;
                    }
                // Left and right only notify and then break, so execution reaches the end, where
                // the listener also receives (null, false, 0) before default dispatch moves focus.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (onItemFocusChangeListener != null) {
                        onItemFocusChangeListener.onItemFocusLeft();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (onItemFocusChangeListener != null) {
                        onItemFocusChangeListener.onItemFocusRight();
                    }
                    break;
            }
        }
        // This point is reached for keys the switch does not handle, for left and right, and when
        // no child is focused.
        if (onItemFocusChangeListener != null) {
            onItemFocusChangeListener.onItemFocusChange(null, false, 0);
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        View focusedView = getFocusedChild();
        if (focusedView != null) {
            View targetView = null;
            // Once the focused item starts to leave the screen, focus moves one item in the scroll
            // direction so it stays on screen.
            if (dy != 0) {
                if (dy > 0) {
                    // With a downward scroll (dy above 0), a focused item whose top is above the
                    // view, for example at -12 px, hands focus to the item below. With an upward
                    // scroll, an item whose bottom passes the view's height hands focus to the
                    // item above.
                    if (focusedView.getTop() < 0) {
                        targetView = FocusFinder.getInstance().findNextFocus(this, focusedView, View.FOCUS_DOWN);
                    }
                } else if (focusedView.getBottom() > getHeight()) {
                    targetView = FocusFinder.getInstance().findNextFocus(this, focusedView, View.FOCUS_UP);
                }
            }
            if (targetView != null) {
                targetView.requestFocus();
            }
        }
    }

    /**
     * 当前第一个可见项
     *
     * @return 位置
     */
    public int getFirstVisiblePosition() {
        // Returns 0 for an empty list, the same as for the first item. Child 0 is the first
        // laid-out child, which may be only partly visible, unlike in getFirstPosition.
        // getChildAdapterPosition can give -1 for a child that has no adapter position.
        int position = 0;
        if (this.getChildCount() == 0) {
            return position;
        }
        View firstVisibleChild = this.getChildAt(0);
        if (firstVisibleChild != null) {
            position = this.getChildAdapterPosition(firstVisibleChild);
        }
        return position;
    }

    /**
     * 是否到达列表顶部
     *
     * @return true到达顶部
     */
    public boolean isFirstItemVisible() {
        // Only true when item 0 is completely visible; the -1 given when no item is fully shown,
        // or for other layout managers, yields false.
        int firstPosition = getFirstPosition();

        return firstPosition == 0;
    }

    /**
     * 当前第一个完整可见项
     *
     * @return 位置
     */
    public int getFirstPosition() {
        int firstPosition = -1;
        LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the layout manager allocate one entry per span; only the first
            // span's entry is used.
            int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            firstPosition = firstVisibleItemPositions[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            int i = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            firstPosition = i;
        }
        return firstPosition;
    }

    /**
     * 是否到达列表底部
     *
     * @param spanCount 列数
     * @param count     item数量
     * @return true到达底部
     */
    public boolean isLastItemVisible(int spanCount, int count) {
        int lastPosition = getLastPosition();
        LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // In a staggered grid the list counts as at the bottom once the first span's last
            // fully visible position lies among the final spanCount positions. With count 10 and
            // spanCount 3, this is true from position 7 on.
            return lastPosition >= count - spanCount;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return count - 1 == lastPosition;
        } else {
            return false;
        }
    }

    /**
     * 当前最后一个完整可见项
     *
     * @return 位置
     */
    public int getLastPosition() {
        LayoutManager layoutManager = this.getLayoutManager();
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            lastVisibleItemPosition = into[0];
        } else if (layoutManager instanceof LinearLayoutManager) {
            int i = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            lastVisibleItemPosition = i;
        }
        return lastVisibleItemPosition;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
        this.onItemFocusChangeListener = listener;
    }

    /**
     * onItemFocusChange receives (null, false, 0) when focus leaves or no item holds it; otherwise
     * it receives the focused item and its layout position.
     */
    public interface OnItemFocusChangeListener {

        void onItemFocusChange(View view, boolean hasFocus, int position);

        void onItemFocusLeft();

        void onItemFocusRight();
    }
}
