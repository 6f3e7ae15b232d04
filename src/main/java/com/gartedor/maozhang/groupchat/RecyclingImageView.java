/*
 * A plain ImageView subclass with the two constructors needed to create it from code and from
 * layout XML; it adds no behavior of its own.
 */
package com.gartedor.maozhang.groupchat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The thumbnail view of the video picker's grid cells.
 */
public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
