/*
 * Connects HomePageFragment's view fields to the views with matching ids under the given source,
 * and clears them again. bind looks up each id with findRequiredView, casts it to the field's type
 * and stores it; the description string names the field in the error raised when a view is absent.
 * unbind nulls the same seven fields, so any fragment code that may run later must check them for
 * null, as setData does.
 */
package com.gartedor.maozhang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.slider.SliderLayout;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.catchtodayTv = finder.castView(finder.findRequiredView(source, R.id.catchtoday_tv, "field 'catchtodayTv'"), R.id.catchtoday_tv, "field 'catchtodayTv'");
        target.catchsuccessTv = finder.castView(finder.findRequiredView(source, R.id.catchsuccess_tv, "field 'catchsuccessTv'"), R.id.catchsuccess_tv, "field 'catchsuccessTv'");
        target.catchrateTv = finder.castView(finder.findRequiredView(source, R.id.catchrate_tv, "field 'catchrateTv'"), R.id.catchrate_tv, "field 'catchrateTv'");
        target.slider = finder.castView(finder.findRequiredView(source, R.id.slider, "field 'slider'"),R.id.slider, "field 'slider'");
        // search_iv is looked up once and serves both as the searchIv field and as the click
        // source, so its description names both uses.
        View view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double
        // tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.functionRv = finder.castView(finder.findRequiredView(source, R.id.function_rv, "field 'functionRv'"), R.id.function_rv, "field 'functionRv'");
        target.serachEt = finder.castView(finder.findRequiredView(source, R.id.serach_et, "field 'serachEt'"), R.id.serach_et, "field 'serachEt'");
    }

    @Override
    public void unbind(T target) {
        target.catchtodayTv = null;
        target.catchsuccessTv = null;
        target.catchrateTv = null;
        target.slider = null;
        target.searchIv = null;
        target.functionRv = null;
        target.serachEt = null;
    }
}
