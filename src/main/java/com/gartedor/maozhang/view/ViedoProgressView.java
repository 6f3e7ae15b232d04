/*
 * Plain view whose width is read and changed through its layout params.
 */
package com.gartedor.maozhang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViedoProgressView extends View {
	public ViedoProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViedoProgressView(Context context) {
		super(context);
	}
	
	public void setLayoutWidth(int width){		
		// Layout params must already be assigned, as after inflation or addView.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = width;
		this.setLayoutParams(params);
	}

	public int getLayoutWidth(){		
		ViewGroup.LayoutParams params = getLayoutParams();
		// May return MATCH_PARENT or WRAP_CONTENT rather than a pixel width.
		return params.width;
	}

}
