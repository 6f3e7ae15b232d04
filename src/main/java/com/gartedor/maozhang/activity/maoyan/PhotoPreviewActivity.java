/*
 * Pages through image paths passed in the intent, can delete the one on screen, and returns the
 * remaining paths as its result. initData reads the extras, builds a PreviewAdapter over imageList
 * and sets the "n/total" title. onPageSelected then keeps that title and currentPosition in step
 * as the user swipes. A delete removes the current entry, makes the pager rebuild its pages, and
 * either moves to a neighbouring image or closes the screen when none remain. The title's back
 * button calls onBackKeyPressed, which sets the result list, padded with a placeholder while below
 * maxCount.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.ImageUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.util.ArrayList;

/**
 * 功能模块：图片预览界面，查看，删除
 */
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.photo_vp)
    ViewPager photoVp;

    private ArrayList<String> imageList;//传递过来的预览图片数据
    /**
     * A maxCount of 0 turns off the placeholder in onBackKeyPressed. loadWay is passed unchanged
     * to ImageUtils.loadImage.
     */
    private int loadWay, currentPosition, maxCount = 0; //图片加载途径，当前位置，最大个数
    private PreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopreview_activity);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 功能：获取传递数据，设置适配器，设置默认位置及刷新
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();
        // Callers must supply image_list, because getCount and the title read its size directly.
        imageList = extras.getStringArrayList("image_list");
        // Defaults to the first image when absent. The title is the 1-based position, e.g. index 0
        // of 5 images shows "1/5".
        currentPosition = extras.getInt("current_position", 0);
        // When max_count is absent it reads as 0, so no placeholder is added on return.
        maxCount = extras.getInt("max_count");
        boolean canDelete = extras.getBoolean("is_candelete", false);
        loadWay = extras.getInt("image_loadway");

        if (canDelete) {
            titleBarLayout.setRightBtnResouse(R.mipmap.photograph_icon_delete);
        }
        adapter = new PreviewAdapter();
        photoVp.setAdapter(adapter);
        // The page listener is added only after this call, so onPageSelected does not run for the
        // first position. That is why the title is set by hand below.
        photoVp.setCurrentItem(currentPosition);
        photoVp.addOnPageChangeListener(this);
        // Keeps one page on each side of the current one instantiated. This bounds how many live
        // pages getItemPosition has to discard after a delete.
        photoVp.setOffscreenPageLimit(1);
        titleBarLayout.setTitleText(StringUtils.concat(currentPosition + 1, "/", imageList.size()));
    }

    /**
     * @param view 返回和删除 当前选择图片
     */
    @OnClick({R.id.title_left_btn, R.id.title_right_bt})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_btn) {
            onBackKeyPressed();
        } else if (view.getId() == R.id.title_right_bt) {
            // Removed by position, so with duplicate paths the shown copy is the one removed.
            imageList.remove(currentPosition);
            // The adapter records the new count in lastCount before the pager rebuilds, so the
            // existing pages are dropped and reloaded from the shortened list.
            adapter.notifyDataSetChanged();
            if (imageList.size() == 0) {
                onBackKeyPressed();
            } else if (imageList.size() == 1) {
                // Index 0 may already be current, in which case onPageSelected does not fire. The
                // title is therefore written directly.
                photoVp.setCurrentItem(0);
                titleBarLayout.setTitleText("1/1");
            } else {
                // The pager moves to the previous index, or to index 1 when the first image was
                // deleted. For example, deleting index 2 of 4 selects index 1 of the 3 that
                // remain.
                if (currentPosition != 0)
                    photoVp.setCurrentItem(currentPosition - 1);
                else
                    photoVp.setCurrentItem(currentPosition + 1);
            }
        }
    }

    /**
     * 功能：点击返回键返回当前选择的图片列表
     */
    @Override
    public void onBackKeyPressed() {
        Intent intent = getIntent();
        // E.g. maxCount 9 with 4 images left returns 5 entries. Deleting every image returns just
        // the placeholder. A copy is returned, so the pager's list keeps the count it was notified
        // of.
        ArrayList<String> paths = new ArrayList<>(imageList);
        if (maxCount != 0 && paths.size() < maxCount)
            paths.add("last");//未达最大个数时在末尾添加占位项
        intent.putStringArrayListExtra("list_extra", paths);
        setResult(RESULT_OK, intent);
        super.onBackKeyPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tracking the selected page means a delete removes the image that is on screen.
        currentPosition = position;
        titleBarLayout.setTitleText(StringUtils.concat(currentPosition + 1, "/", imageList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class PreviewAdapter extends PagerAdapter {
        private int lastCount = 0;

        @Override
        public int getCount() {
            // The count is read live from imageList, so a removal shows once the adapter is
            // notified.
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the ImageView itself, because instantiateItem returns the view it
            // adds to the container.
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            // lastCount must be set before the super call, because the pager calls getItemPosition
            // while handling that notification.
            lastCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and then added to the container explicitly.
            // destroyItem removes it the same way.
            ImageView itemPhoto = (ImageView) LayoutInflater.from(PhotoPreviewActivity.this).inflate(R.layout.item_photopreview, null);
            ImageUtils.loadImage(imageList.get(position), itemPhoto, loadWay, PhotoPreviewActivity.this);
            container.addView(itemPhoto);
            return itemPhoto;
        }

        /*解决删除图片显示不及时问题*/
        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for as many pages as the new count, which forces the pager to
            // recreate them. For example, going from 5 images to 4 gives lastCount 4, which covers
            // the at most three live pages.
            if (lastCount > 0) {
                lastCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

}
