/*
 * TextView whose measured height is replaced by an estimate. The text's single-line width divided
 * by the space left beside the parent's paddings gives a line count. That count times the font
 * height, plus compound paddings, becomes the height.
 */
package com.gartedor.maozhang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewHeightPlus extends TextView {

	private Context context;

	public TextViewHeightPlus(Context context) {
		super(context);
		this.context=context;
	}

	public TextViewHeightPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public TextViewHeightPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Before a text layout exists, the height from super.onMeasure is kept.
		if (getLayout() != null) {
			int height = (int) Math.ceil(getMaxLineHeight(getText().toString()))
					+ getCompoundPaddingTop() + getCompoundPaddingBottom();
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	/**
	 * This method will measure the height. Each line of text takes the
	 * height of the font (descent - ascent).
	 */
	private float getMaxLineHeight(String text) {
		// Needs an Activity context and a LinearLayout parent, since both are cast. The width used
		// is the screen's, not this view's. For example, text 500 pixels long with 200 available
		// gives ceil(2.5) = 3 lines, and empty text gives 0 lines, leaving only the paddings.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		float screenWidth = display.getWidth(); 
		float layoutPaddingLeft=((LinearLayout)getParent()).getPaddingLeft();
		float layoutPaddingRight=((LinearLayout)getParent()).getPaddingRight();
		
		float maxWidth = screenWidth - layoutPaddingLeft
				- layoutPaddingRight-getCompoundDrawablePadding();
		int maxLine = (int) Math.ceil(getPaint().measureText(text) / maxWidth);
		FontMetrics fontMetrics=getPaint().getFontMetrics();
		return (fontMetrics.descent-fontMetrics.ascent) * maxLine;
	}
}
