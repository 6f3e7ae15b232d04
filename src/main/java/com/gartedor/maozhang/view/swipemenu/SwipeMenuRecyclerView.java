/*
 * A RecyclerView that remembers the swipe row opened most recently. Rows report themselves through
 * setOpenedMenu when they open, and a new press outside that row closes it. The list never
 * consumes the press itself, so the same touch still reaches whatever it landed on.
 */
package com.gartedor.maozhang.view.swipemenu;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放SwipeHorizontalMenuLayout行的列表：同时只开一行菜单，按到别处时收起已打开的菜单。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private static final int CLOSE_DURATION = 250;

    private SwipeHorizontalMenuLayout openedMenu;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void setOpenedMenu(SwipeHorizontalMenuLayout menu) {
        // Opening a different row closes the previous one if it is still open, so only one menu
        // shows at a time.
        if (openedMenu != null && openedMenu != menu && openedMenu.isMenuOpen()) {
            openedMenu.smoothCloseMenu(CLOSE_DURATION);
        }
        openedMenu = menu;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && openedMenu != null) {
            Rect rect = new Rect();
            // The press position from getRawX and getRawY is tested against the row's global
            // visible rect. A row already closed some other way is just forgotten.
            if (openedMenu.isMenuOpen() && openedMenu.getGlobalVisibleRect(rect)
                    && !rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                openedMenu.smoothCloseMenu(CLOSE_DURATION);
                openedMenu = null;
            } else if (!openedMenu.isMenuOpen()) {
                openedMenu = null;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
