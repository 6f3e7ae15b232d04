/*
 * Lets a row be dragged left to reveal a menu placed just past its right edge. The row scrolls its
 * own content: scrollX runs from 0 (closed) to the menu's measured width (fully open). Touch
 * handling decides when a drag counts as a swipe and follows the finger while it lasts. On
 * release, a Scroller driven by computeScroll animates the row open or closed. Opening registers
 * the row with the nearest SwipeMenuRecyclerView ancestor, which closes any other open row.
 */
package com.gartedor.maozhang.view.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 左滑出菜单的行布局：第一个子View是内容，第二个子View是菜单，排在内容右边，
 * 向左滑动把菜单拉出来。菜单打开时点击内容区收起菜单。
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 250;

    private boolean swipeEnable = true;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The touch slop is the distance a drag must cover before it counts as a swipe; above the
        // minimum fling speed, release direction wins over position.
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * 关闭时同时收起已打开的菜单
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scroller.forceFinished(true);
            scrollTo(0, 0);
        }
    }

    public void smoothCloseMenu(int duration) {
        smoothScrollTo(0, duration);
    }

    boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    private void smoothOpenMenu(int duration) {
        smoothScrollTo(getMenuWidth(), duration);
        ViewParent parent = getParent();
        // Rows can sit inside item containers, so the walk climbs any number of parents; with no
        // such ancestor, the row simply opens on its own.
        while (parent != null && !(parent instanceof SwipeMenuRecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((SwipeMenuRecyclerView) parent).setOpenedMenu(this);
        }
    }

    private void smoothScrollTo(int x, int duration) {
        scroller.forceFinished(true);
        // The scroll starts from the current offset and covers only the remainder, so closing from
        // 180 px scrolls -180 over the duration; forcing finish first drops any animation still
        // running.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        invalidate();
    }

    private int getMenuWidth() {
        // Without a second child the width is 0, so a swipe can never open anything.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu is placed flush after the right edge, hidden until the row scrolls;
            // FrameLayout by itself would stack it over the content.
            int menuLeft = getWidth() - getPaddingRight();
            menu.layout(menuLeft, menu.getTop(), menuLeft + menu.getMeasuredWidth(), menu.getTop() + menu.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A press resets state and stops any animation. It is intercepted only when the menu
            // is open and the press lands on the still-visible content: with width 1080 and
            // scrollX 300, presses at x below 780 are intercepted, while presses on the menu reach
            // its buttons.
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                scroller.forceFinished(true);
                // 菜单打开时按在内容区：拦下来，抬起时收起菜单
                return isMenuOpen() && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                if (startSwipeIfNeeded(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipeIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A swipe needs more than the slop horizontally and more horizontal than vertical travel,
        // so vertical list scrolling is left alone; with swiping disabled it never starts.
        if (swipeEnable && !swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            // Restarting lastX here keeps the slop distance from being applied as a sudden jump.
            lastX = ev.getX();
            if (getParent() != null) {
                // Stops the parent list from taking the rest of the gesture for vertical
                // scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                super.onTouchEvent(ev);
                // Consuming the down after super records the press makes this view receive the
                // rest of the gesture even when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the swipe starts here, a cancel clears the press state super set on down,
                // so the row is not also clicked.
                if (!swiping && startSwipeIfNeeded(ev)) {
                    // 开始滑动，取消自身的按下/点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A leftward move opens further: scrollX 100 and a 20 px move left give 120,
                    // clamped to the range 0 to menu width.
                    int x = getScrollX() - (int) (ev.getX() - lastX);
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                    lastX = ev.getX();
                } else {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (swiping) {
                    swiping = false;
                    // The menu opens on a leftward fling, or when the release is not a rightward
                    // fling and the row is more than half open. With a 300 px menu, a slow release
                    // at 160 opens and one at 140 closes.
                    if (velocity < -minFlingVelocity
                            || (velocity <= minFlingVelocity && getScrollX() > getMenuWidth() / 2)) {
                        smoothOpenMenu(DEFAULT_DURATION);
                    } else {
                        smoothCloseMenu(DEFAULT_DURATION);
                    }
                } else if (isMenuOpen()) {
                    // A tap on the content while the menu is open only closes the menu; the cancel
                    // keeps super from treating it as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    smoothCloseMenu(DEFAULT_DURATION);
                } else {
                    // Otherwise the up goes to super, so ordinary clicks on the row still fire.
                    super.onTouchEvent(ev);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 被列表回收的行重新使用时不带着打开的菜单
        scroller.forceFinished(true);
        // Stopping the Scroller first means no later computeScroll moves the row away from 0
        // again.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
