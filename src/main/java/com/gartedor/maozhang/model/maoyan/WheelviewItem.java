/*
 * Immutable wrapper that gives a wheel picker one line of display text.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 滚轮控件的一项，text 为显示的文字
 */
public class WheelviewItem {
    private String text;

    public WheelviewItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
