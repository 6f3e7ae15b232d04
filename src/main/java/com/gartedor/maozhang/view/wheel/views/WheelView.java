/*
 * Draws the adapter's texts as a vertical list around a fixed centre row and turns drags and
 * flings into changes of the current item. The position is currentItem plus scrollingOffset:
 * doScroll adds pixel deltas to the offset and steps currentItem each time the offset passes half
 * a row, firing the listeners on every step. After release, a Scroller either flings, feeding
 * deltas through computeScroll into doScroll, or snaps the leftover offset back to zero. A
 * finished fling always ends with a snap.
 */
package com.gartedor.maozhang.view.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.gartedor.maozhang.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：中间一行是当前项，上下拖动或甩动切换，停下后对齐到最近的一项。
 * 当前项每变化一次回调一次OnWheelChangedListener。
 */
public class WheelView extends View {

    /**
     * This row count only sets the preferred height; drawing uses the real height.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;
    private static final int COLOR_CURRENT = 0xFF333333;
    private static final int COLOR_OTHER = 0xFF999999;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private boolean drawShadows = true;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});

    /**
     * 内容相对当前项的偏移（像素），向下为正
     */
    private int scrollingOffset;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private float lastTouchY;
    /**
     * Holds the Scroller Y already applied, so computeScroll passes only the new difference to
     * doScroll; it is reset to 0 whenever a fling or snap starts from 0.
     */
    private int lastScrollY;
    /**
     * scroller正在做的是停下后的对齐，而不是甩动
     */
    private boolean snapping;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(1);
        // Row height follows the text size: 40 px text gives rows of 88 px, so half a row is 44.
        itemHeight = (int) (textPaint.getTextSize() * 2.2f);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；超出范围时循环滚轮取模，非循环滚轮忽略
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps either way: with 10 items, -3 becomes 7 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        // Dropping the offset centres the item exactly; listeners fire only if the index really
        // changes.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            float textWidth = 0;
            for (int i = 0; i < getItemsCount(); i++) {
                textWidth = Math.max(textWidth, textPaint.measureText(String.valueOf(viewAdapter.getText(i))));
            }
            // The width is the widest text plus one row height of extra room plus padding.
            width = resolveSize((int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        }
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // ascent is negative, so this shift puts the text's visual middle on itemCenter.
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            // One extra row on each side covers rows partly scrolled into view: a 440 px height
            // with 88 px rows gives 3, drawing seven rows.
            int half = getHeight() / itemHeight / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float itemCenter = centerY + i * itemHeight + scrollingOffset;
                // An item is drawn in the current colour while its centre is within half a row of
                // the middle, the same threshold at which doScroll switches items.
                textPaint.setColor(Math.abs(itemCenter - centerY) < itemHeight / 2f ? COLOR_CURRENT : COLOR_OTHER);
                canvas.drawText(String.valueOf(viewAdapter.getText(index)), centerX, itemCenter + baselineShift, textPaint);
            }
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (drawShadows) {
            // The shadows cover everything outside the two lines around the centre row.
            topShadow.setBounds(0, 0, getWidth(), centerY - itemHeight / 2);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, centerY + itemHeight / 2, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to parents when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps parents from taking over vertical drags meant for the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    // Only the whole pixels used are added, so fractions carry over: lastTouchY
                    // 100.0 and y 103.7 give delta 3 and leave lastTouchY at 103.0.
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    snapping = false;
                    lastScrollY = 0;
                    // The fling starts at y 0 with bounds of about plus or minus Integer.MAX_VALUE
                    // / 2, leaving the ends of a non-cyclic wheel to doScroll's clamping.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    /**
     * 内容移动delta像素，越过半项就换当前项；非循环滚轮到头后不再移动
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        scrollingOffset += delta;
        // With 88 px rows, offset 0 plus a delta of 60 gives 60, above 44, so the offset becomes
        // -28 and the item before the current one moves to the centre.
        while (scrollingOffset > itemHeight / 2) {
            if (!isCyclic && currentItem <= 0) {
                break;
            }
            scrollingOffset -= itemHeight;
            // A cyclic wheel at item 0 wraps to the last item.
            changeCurrentItem(currentItem <= 0 ? count - 1 : currentItem - 1);
        }
        while (scrollingOffset < -itemHeight / 2) {
            if (!isCyclic && currentItem >= count - 1) {
                break;
            }
            scrollingOffset += itemHeight;
            changeCurrentItem(currentItem >= count - 1 ? 0 : currentItem + 1);
        }
        boolean clamped = false;
        if (!isCyclic) {
            // At either end of a non-cyclic wheel, the offset stops at half a row, and true tells
            // a fling to stop.
            if (currentItem <= 0 && scrollingOffset > itemHeight / 2) {
                scrollingOffset = itemHeight / 2;
                clamped = true;
            } else if (currentItem >= count - 1 && scrollingOffset < -itemHeight / 2) {
                scrollingOffset = -itemHeight / 2;
                clamped = true;
            }
        }
        invalidate();
        return clamped;
    }

    private void snap() {
        if (scrollingOffset == 0) {
            return;
        }
        snapping = true;
        lastScrollY = 0;
        // The scroll covers the opposite of the leftover offset: an offset of 30 scrolls -30 over
        // the snap duration, back to the centred item.
        scroller.startScroll(0, 0, 0, -scrollingOffset, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // An idle Scroller means nothing to animate, so no extra redraws are scheduled.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            boolean clamped = doScroll(y - lastScrollY);
            lastScrollY = y;
            // A fling stops as soon as it hits an end; a snap runs to completion.
            if (clamped && !snapping) {
                scroller.forceFinished(true);
            }
        }
        // A finished snap forces the offset to exactly 0; a finished fling starts a snap, which
        // returns at once if the offset is already 0.
        if (scroller.isFinished()) {
            if (snapping) {
                snapping = false;
                scrollingOffset = 0;
                invalidate();
            } else {
                snap();
            }
        } else {
            invalidate();
        }
    }
}
