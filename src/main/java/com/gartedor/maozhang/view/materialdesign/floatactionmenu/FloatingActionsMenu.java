/*
 * Extends the library's floating action menu with an optional mask view whose visibility follows
 * the menu: expand shows it, collapse hides it, and a click on the mask calls collapse.
 * setViewGroup attaches the mask at any time; until then the overrides run only the library
 * behaviour.
 */
package com.gartedor.maozhang.view.materialdesign.floatactionmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 悬浮按钮菜单，即getbase floatingactionbutton库的FloatingActionsMenu；
 * 另可设置一个遮罩层：菜单展开时显示，收起时隐藏，点击遮罩收起菜单。
 */
public class FloatingActionsMenu extends com.getbase.floatingactionbutton.FloatingActionsMenu {

    private LinearLayout maskLayout;

    public FloatingActionsMenu(Context context) {
        super(context);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewGroup(LinearLayout viewGroup) {
        this.maskLayout = viewGroup;
        // The mask takes the current state at once, so attaching it while the menu is already
        // expanded shows it immediately.
        viewGroup.setVisibility(isExpanded() ? View.VISIBLE : View.GONE);
        viewGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
    }

    @Override
    public void expand() {
        super.expand();
        // The mask is optional, so this check keeps expand and collapse working before
        // setViewGroup has been called.
        if (maskLayout != null) {
            maskLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void collapse() {
        super.collapse();
        if (maskLayout != null) {
            maskLayout.setVisibility(View.GONE);
        }
    }
}
