/*
 * Shows a list of images full screen in a swipeable pager, one page per path. The list comes from
 * the "list_extra" intent extra, and the page to open comes from "int_extra". Each page builds its
 * own ImageView, loads the image into it through ImageUtils and removes it again when the pager
 * discards it. Tapping any image closes the screen.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.ImageUtils;

import java.util.ArrayList;

public class ImageScreenActivity extends BaseActivity {

    @Bind(R.id.vp_imagescreen)
    ViewPager vpImagescreen;
    private ArrayList<String> imagePaths;
    private int startPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_screen_activity);
        ButterKnife.bind(this);

        // The caller must supply this extra, since getCount and instantiateItem read the list
        // directly.
        imagePaths = getIntent().getStringArrayListExtra("list_extra");
        // With no extra, the pager opens on the first image.
        startPosition = getIntent().getIntExtra("int_extra", 0);


        vpImagescreen.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by identity because instantiateItem returns the ImageView
                // itself as the page key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImageUtils.loadImage(imagePaths.get(position), imageView, 1, ImageScreenActivity.this);
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem added, which keeps the container
                // in step with the pager.
                container.removeView((View) object);
            }
        });
        // Runs after the adapter is set, so the pager already knows how many pages there are when
        // it moves to the start page.
        vpImagescreen.setCurrentItem(startPosition);
    }
}
