/*
 * Slider page showing an image with a caption, built from the library's render_type_text layout.
 */
package com.gartedor.maozhang.view.slider.slidertypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartedor.maozhang.R;

/**
 * 图片加底部文字的单页，同daimajia slider库的TextSliderView（使用库里的render_type_text布局）
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // A fresh view is inflated on every call with no parent, so layout attributes on the XML
        // root are not applied; the caption comes from getDescription, and the view and its image
        // view go to bindEventAndShow.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_text, null);
        ImageView target = (ImageView) v.findViewById(R.id.daimajia_slider_image);
        TextView description = (TextView) v.findViewById(R.id.description);
        description.setText(getDescription());
        bindEventAndShow(v, target);
        return v;
    }
}
