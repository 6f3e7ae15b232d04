/*
 * A ListView that draws a copy of the current section header over its top edge and pushes that
 * copy up when the next header arrives. On each scroll callback it finds the section, rebinds the
 * copy through the adapter, measures it and works out a negative offset. dispatchDraw then paints
 * the copy after the real rows, and dispatchTouchEvent sends touches that land on the copy to it.
 * State is shared by pinnedPosition, pinnedView and pinnedOffset, and any adapter change resets
 * all three.
 */
package com.gartedor.maozhang.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 吸顶分组列表：当前分组的头部（adapter中isItemViewTypePinned为true的类型）滑出顶部后，
 * 它的副本固定在列表顶部，下一个头部上来时把它顶出去。固定的分组变化时回调onPinSelected(头部的位置)。
 */
public class PinnedSectionListView extends ListView {

    /**
     * Null when the adapter does not implement the pinned interface, and then nothing is ever
     * pinned.
     */
    private PinnedSectionListAdapter pinnedAdapter;
    private DataSetObserver dataSetObserver;
    private onPinSelectedListener onPinSelectedListener;
    /**
     * 当前固定的头部位置，没有时为-1
     */
    private int pinnedPosition = -1;
    /**
     * 固定头部的副本，头部本身完整显示在顶部时为null
     */
    private View pinnedView;
    /**
     * 固定头部的绘制偏移，下一个头部顶上来时为负
     */
    private int pinnedOffset;
    private boolean shadowVisible = true;
    /**
     * A vertical gradient from the first color at its top to the second at its bottom, drawn just
     * under the pinned copy.
     */
    private final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x40000000, 0x00000000});
    /**
     * Eight density-independent pixels converted once, e.g. 24 px at density 3.
     */
    private final int shadowHeight;
    /**
     * 按下时落在固定头部上，后续事件交给它
     */
    private boolean touchOnPinned;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowHeight = (int) (8 * getResources().getDisplayMetrics().density);
        // Goes to super so this view's own scroll listener is installed; a later
        // setOnScrollListener call on this view would replace it and the header would stop
        // updating.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinned(firstVisibleItem, visibleItemCount);
            }
        });
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
        invalidate();
    }

    public void setOnPinSelectedListener(onPinSelectedListener listener) {
        this.onPinSelectedListener = listener;
    }

    /**
     * @return 当前固定在顶部的头部位置，没有时为-1
     */
    public int getSelectedPosition() {
        return pinnedPosition;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer has to leave the old adapter, or that adapter's changes would keep clearing
        // this list's pin.
        ListAdapter old = getAdapter();
        if (old != null && dataSetObserver != null) {
            old.unregisterDataSetObserver(dataSetObserver);
        }
        // Clearing before the switch drops a copy that was built from the old adapter's views.
        pinnedAdapter = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
        clearPinned();
        if (adapter != null) {
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The pin is rebuilt on the next scroll callback after the relayout, because
                    // positions may have moved.
                    clearPinned();
                    requestLayout();
                }

                @Override
                public void onInvalidated() {
                    clearPinned();
                }
            };
            adapter.registerDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
    }

    private void clearPinned() {
        pinnedPosition = -1;
        setPinnedView(null);
    }

    /**
     * 副本像列表回收的行一样挂在窗口上（加入后再从列表分离），它post的点击才会执行
     */
    private void setPinnedView(View view) {
        // Returns early when the adapter gave back the same convertView, so an unchanged copy is
        // not removed and re-added on every scroll.
        if (view == pinnedView) {
            return;
        }
        if (pinnedView != null) {
            removeDetachedView(pinnedView, false);
        }
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addViewInLayout(view, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            detachViewFromParent(view);
        }
        pinnedView = view;
    }

    /**
     * Releases the copy when the list leaves the window so the view is not kept attached to a
     * detached list.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPinnedView(null);
    }

    /**
     * Only called after pinnedAdapter is checked for null in updatePinned.
     */
    private boolean isPinnedType(ListAdapter adapter, int position) {
        return pinnedAdapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinned(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        // A list with no visible rows has no child at index 0, so nothing can be measured against
        // it.
        if (pinnedAdapter == null || adapter == null || visibleItemCount == 0) {
            return;
        }
        // 第一项可见项所属分组的头部
        int sectionPosition = -1;
        // Walks back from the first visible row to the nearest header. With headers at 0, 5 and 12
        // and row 7 first, the result is 5. Math.min keeps the index inside the adapter.
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedType(adapter, i)) {
                sectionPosition = i;
                break;
            }
        }
        // Rows above the first header belong to no section, so any pin is dropped.
        if (sectionPosition == -1) {
            clearPinned();
            invalidate();
            return;
        }
        // 头部本身完整显示在顶部时不画副本；否则每次重新绑定副本，让它显示头部现在的样子
        if (sectionPosition == firstVisibleItem && getChildAt(0).getTop() >= getPaddingTop()) {
            setPinnedView(null);
        } else {
            createPinnedView(adapter, sectionPosition);
        }
        // 下一个头部进入固定区域时把固定头部往上顶
        pinnedOffset = 0;
        for (int i = 1; pinnedView != null && i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (position < adapter.getCount() && isPinnedType(adapter, position)) {
                View next = getChildAt(i);
                int top = next.getTop() - getPaddingTop();
                if (top < pinnedView.getHeight()) {
                    pinnedOffset = top - pinnedView.getHeight();
                }
                break;
            }
        }
        invalidate();
        // The listener fires only when the section changes, not on every scroll frame.
        boolean changed = sectionPosition != pinnedPosition;
        pinnedPosition = sectionPosition;
        if (changed && onPinSelectedListener != null) {
            onPinSelectedListener.onPinSelected(sectionPosition);
        }
    }

    private void createPinnedView(ListAdapter adapter, int position) {
        // Passes the current copy as convertView so the adapter can rebind it instead of inflating
        // a new view each time.
        View view = adapter.getView(position, pinnedView, this);
        setPinnedView(view);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSpec;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed positive height is measured exactly. Wrap and match values, which are not
        // positive, are measured unspecified so the copy takes its natural height.
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin; dispatchDraw and dispatchToPinned apply the padding and offset
        // translation themselves.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the copy and its shadow on top of the real rows.
        super.dispatchDraw(canvas);
        if (pinnedView == null) {
            return;
        }
        int top = getPaddingTop() + pinnedOffset;
        canvas.save();
        // Clips to the padded area so a copy pushed upward by a negative offset never draws over
        // the top padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        drawChild(canvas, pinnedView, getDrawingTime());
        if (shadowVisible) {
            shadowDrawable.setBounds(0, pinnedView.getHeight(), pinnedView.getWidth(), pinnedView.getHeight() + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hit testing uses the same rectangle that dispatchDraw paints, including the push offset.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // 按在固定头部上且它处理了按下，这一串事件都交给它
            touchOnPinned = pinnedView != null && ev.getX() >= getPaddingLeft()
                    && ev.getX() < getPaddingLeft() + pinnedView.getWidth()
                    && ev.getY() >= getPaddingTop() + pinnedOffset
                    && ev.getY() < getPaddingTop() + pinnedOffset + pinnedView.getHeight()
                    && dispatchToPinned(ev);
            if (touchOnPinned) {
                return true;
            }
        } else if (touchOnPinned) {
            // Once a gesture has started on the copy, its moves and its up or cancel go only to
            // the copy, and the list does not scroll.
            dispatchToPinned(ev);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchOnPinned = false;
            }
            return true;
        }
        // A down outside the copy, or one the copy did not handle, goes to the list, so the row
        // underneath receives it.
        return super.dispatchTouchEvent(ev);
    }

    private boolean dispatchToPinned(MotionEvent ev) {
        if (pinnedView == null) {
            return false;
        }
        // Works on a copy so the caller's event is not shifted, and recycles the copy after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(ev);
        event.offsetLocation(-getPaddingLeft(), -(getPaddingTop() + pinnedOffset));
        boolean handled = pinnedView.dispatchTouchEvent(event);
        event.recycle();
        // Redraws so pressed-state changes on the copy become visible, since the copy is not a
        // laid-out child that would invalidate the list itself.
        invalidate();
        return handled;
    }

    /**
     * 分组列表的adapter：指明哪种itemViewType是要固定的头部
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Every position whose view type returns true counts as a section header.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * 固定的分组变化时回调，position为该分组头部在列表中的位置
     */
    public interface onPinSelectedListener {
        /**
         * Gets the header position, the same value getSelectedPosition then returns.
         */
        void onPinSelected(int position);
    }
}
