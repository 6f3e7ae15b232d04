package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;

/**
 * Plain stand-in for the Baidu map SDK's MapView (the Baidu SDK is not served). No map renderer is
 * rebuilt: it is a FrameLayout with one empty child view (where the map surface would be, and
 * where callers attach their touch listener) holding a BaiduMap that records what is set on it.
 * The lifecycle calls do nothing.
 */
public class MapView extends FrameLayout {

    private final BaiduMap baiduMap = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BMapManager.setContext(context);
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
