package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;

/**
 * Plain stand-in for the Baidu map SDK's MapView (the Baidu SDK is not served). No map renderer is
 * rebuilt: it is a FrameLayout with one child view (where the map surface would be, and where
 * callers attach their touch listener): a TextView on which its BaiduMap names the point the map
 * is centred on. The lifecycle calls do nothing.
 */
public class MapView extends FrameLayout {

    private final BaiduMap baiduMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BMapManager.setContext(context);
        TextView surface = new TextView(context);
        surface.setGravity(Gravity.CENTER);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        baiduMap = new BaiduMap(surface);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /**
     * The Baidu SDK's MapView resumes, pauses and releases its map rendering on these three calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
