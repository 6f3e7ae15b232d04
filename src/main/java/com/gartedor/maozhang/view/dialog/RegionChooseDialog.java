/*
 * Lets the user pick a province, city and area from three linked wheels filled from a JSON asset.
 * A change on the province wheel refills the cities, which in turn refills the areas, so the three
 * wheels always describe one path through the province list. Each refill moves the lower wheels
 * back to their first item. On confirm, the current selection is read back through
 * currentProvince, currentCity and currentArea and passed to the listener.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.maoyan.WheelItemTextAdapter;
import com.gartedor.maozhang.model.maoyan.WheelviewItem;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.view.wheel.views.OnWheelChangedListener;
import com.gartedor.maozhang.view.wheel.views.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区dialog，数据来自 assets/region.json
 */
public class RegionChooseDialog extends Dialog implements View.OnClickListener {

    private static final String REGION_FILE = "region.json";

    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;
    /**
     * Starts empty, not null, so lookups that run before or without data find nothing instead of
     * failing.
     */
    private List<Province> provinces = new ArrayList<>();
    private OnRegionChooseListener onRegionChooseListener;

    public RegionChooseDialog(Context context) {
        super(context, R.style.dialog_adddata_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_region);
        provinceWheel = (WheelView) findViewById(R.id.province_wheel);
        cityWheel = (WheelView) findViewById(R.id.city_wheel);
        areaWheel = (WheelView) findViewById(R.id.area_wheel);
        findViewById(R.id.region_cancel_tv).setOnClickListener(this);
        findViewById(R.id.region_sure_tv).setOnClickListener(this);
        init();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    private void init() {
        initWindow();
        // Data is loaded before the wheels are filled, since every adapter below is built from it.
        provinces = loadProvinces();

        List<WheelviewItem> provinceItems = new ArrayList<>();
        for (Province province : provinces) {
            provinceItems.add(new WheelviewItem(province.name));
        }
        provinceWheel.setViewAdapter(new WheelItemTextAdapter(getContext(), provinceItems));
        provinceWheel.setCyclic(false);
        provinceWheel.setDrawShadows(false);
        // Each province change rebuilds the city list, and through updateCities also the area
        // list.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });

        cityWheel.setCyclic(false);
        cityWheel.setDrawShadows(false);
        // A city change only rebuilds the areas; the province wheel is left alone.
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateAreas();
            }
        });

        areaWheel.setCyclic(false);
        areaWheel.setDrawShadows(false);

        // updateCities is called directly, so the city and area wheels are filled on open even if
        // moving to item 0 fires no change.
        provinceWheel.setCurrentItem(0);
        updateCities();
    }

    /**
     * Returns an empty list when the asset cannot be read, so the wheels stay empty.
     */
    private List<Province> loadProvinces() {
        Reader reader = null;
        try {
            // The asset is read as UTF-8 so non-ASCII names decode correctly.
            reader = new InputStreamReader(getContext().getAssets().open(REGION_FILE), "UTF-8");
            List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            // Gson may give null for empty input; returning an empty list keeps the rule that
            // provinces is never null.
            return list == null ? new ArrayList<Province>() : list;
        } catch (IOException e) {
            LogUtils.logException(e);
            return new ArrayList<>();
        } finally {
            // The reader is closed on every path; a failure to close is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
        }
    }

    /**
     * Refills the city wheel for the current province and moves it to the first city.
     */
    private void updateCities() {
        List<WheelviewItem> cityItems = new ArrayList<>();
        Province province = currentProvince();
        // A province without a cities entry in the JSON gets an empty city wheel.
        if (province != null && province.cities != null) {
            for (City city : province.cities) {
                cityItems.add(new WheelviewItem(city.name));
            }
        }
        cityWheel.setViewAdapter(new WheelItemTextAdapter(getContext(), cityItems));
        // Moving to 0 after the refill keeps the index valid: at city 5 of one province, switching
        // to a province with 3 cities would otherwise point past the end.
        cityWheel.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Refills the area wheel for the current city and moves it to the first area.
     */
    private void updateAreas() {
        List<WheelviewItem> areaItems = new ArrayList<>();
        City city = currentCity();
        if (city != null && city.areas != null) {
            for (String area : city.areas) {
                areaItems.add(new WheelviewItem(area));
            }
        }
        areaWheel.setViewAdapter(new WheelItemTextAdapter(getContext(), areaItems));
        areaWheel.setCurrentItem(0);
    }

    private Province currentProvince() {
        int index = provinceWheel.getCurrentItem();
        // The bounds check returns null for an empty wheel, for example when the asset failed to
        // load.
        return index >= 0 && index < provinces.size() ? provinces.get(index) : null;
    }

    private City currentCity() {
        Province province = currentProvince();
        if (province == null || province.cities == null) {
            return null;
        }
        int index = cityWheel.getCurrentItem();
        return index >= 0 && index < province.cities.size() ? province.cities.get(index) : null;
    }

    private String currentArea() {
        City city = currentCity();
        if (city == null || city.areas == null) {
            // The area is optional: a city with no areas yields an empty string rather than null.
            return "";
        }
        int index = areaWheel.getCurrentItem();
        return index >= 0 && index < city.areas.size() ? city.areas.get(index) : "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.region_cancel_tv:
                dismiss();
                break;
            case R.id.region_sure_tv:
                // The dialog closes first; the listener is called only when both a province and a
                // city exist, while the area may be empty.
                dismiss();
                Province province = currentProvince();
                City city = currentCity();
                if (onRegionChooseListener != null && province != null && city != null) {
                    onRegionChooseListener.onRegionChoosed(province.name, city.name, currentArea());
                }
                break;
        }
    }

    public void setOnRegionChooseListener(OnRegionChooseListener onRegionChooseListener) {
        this.onRegionChooseListener = onRegionChooseListener;
    }

    public interface OnRegionChooseListener {
        void onRegionChoosed(String province, String city, String area);
    }

    /**
     * One entry of region.json: {"name": "...", "cities": [{"name": "...", "areas": ["..."]}]}.
     */
    static class Province {
        /**
         * Field names must match the JSON keys, since Gson fills these classes by reflection.
         */
        String name;
        List<City> cities;
    }

    /**
     * A city's areas are plain strings, not objects.
     */
    static class City {
        String name;
        List<String> areas;
    }
}
