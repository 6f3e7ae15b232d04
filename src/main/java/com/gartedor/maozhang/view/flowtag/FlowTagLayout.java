/*
 * Lays out adapter-built tag views left to right, starting a new line when the next tag does not
 * fit, and tracks which tags are selected. setAdapter registers an observer so every data change
 * runs reloadData, which rebuilds all children and wires their tap and long-press handlers. Taps
 * go to onTagTapped, which either forwards the click or updates selectedList and the selected
 * state of the views, then reports the list. onMeasure and onLayout apply the same wrap rule, so
 * the lines measured are the lines drawn.
 */
package com.gartedor.maozhang.view.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：子View来自adapter，一行放不下就换行。
 * 选择模式 0 不可选（点击回调OnTagClickListener），1 单选，2 多选；选中状态用子View的selected表示。
 */
public class FlowTagLayout extends ViewGroup {

    private static final int CHECKED_NONE = 0;
    private static final int CHECKED_SINGLE = 1;
    private static final int CHECKED_MULTI = 2;

    /**
     * Modes other than 0 and 1 behave as multi-select, since only CHECKED_SINGLE clears earlier
     * choices.
     */
    private int tagCheckMode = CHECKED_NONE;
    private ListAdapter adapter;
    private DataSetObserver dataSetObserver;
    /**
     * 当前选中的位置，按选中先后排列；回调时直接传出这个列表
     */
    private final List<Integer> selectedList = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;
    private OnTagClickListener onTagClickListener;
    private OnTagLongClickListener onTagLongClickListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int tagMode) {
        this.tagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setmOnTagLongClickListener(OnTagLongClickListener onTagLongClickListener) {
        this.onTagLongClickListener = onTagLongClickListener;
    }

    /**
     * 设置数据源；adapter每次notifyDataSetChanged都会重建全部标签并清空选中
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null) {
            // The old adapter's observer is removed first, or its later changes would still
            // rebuild this layout.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // This is called even for a null adapter, which clears all tags and selections.
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        // Selection is cleared without calling onTagSelectListener.
        selectedList.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is recycled: every tag is inflated anew by getView with a null convertView.
            final View child = adapter.getView(i, null, this);
            addView(child);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(child, position);
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagLongClickListener == null) {
                        return false;
                    }
                    onTagLongClickListener.onItemLongClick(FlowTagLayout.this, child, position);
                    return true;
                }
            });
        }
    }

    private void onTagTapped(View child, int position) {
        // In mode 0 a tap only reaches onTagClickListener; selection is never touched.
        if (tagCheckMode == CHECKED_NONE) {
            if (onTagClickListener != null) {
                onTagClickListener.onItemClick(this, child, position);
            }
            return;
        }
        // Boxing makes remove pick remove(Object), deleting the value rather than the element at
        // that index: with [3, 0], tapping tag 0 removes the value 0, not 3.
        Integer pos = position;
        // A second tap on a selected tag deselects it, so in single mode the list can become
        // empty.
        if (selectedList.contains(pos)) {
            selectedList.remove(pos);
            child.setSelected(false);
        } else {
            if (tagCheckMode == CHECKED_SINGLE) {
                // Single mode clears the selected state of every child, not just the last one,
                // before the new tag is marked.
                selectedList.clear();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(false);
                }
            }
            selectedList.add(pos);
            child.setSelected(true);
        }
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the line never wraps, and all tags share one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a tag wider than the line on the current line instead of leaving
            // an empty line before it. Example: with 300 px available and tags 120, 120 and 100
            // wide, the first two make a 240 px line, and the third, reaching 340, starts a second
            // line.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line never triggers a wrap inside the loop, so its width and height are added
        // here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize keeps the result within the limits the parent allows.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is in this view's own coordinates; left already includes the left
        // padding.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure: only a line that already holds a tag can wrap.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * XML attributes of children, including layout_margin, become MarginLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without parameters get wrap-content size and zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts other parameters, keeping width and height but with zero margins; ViewGroup
        // uses this when checkLayoutParams fails, for example for a view inflated with plain
        // LayoutParams.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
