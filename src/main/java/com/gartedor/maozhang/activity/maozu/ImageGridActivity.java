/*
 * Hosts the image-picking grid fragment full-screen in the activity's content view.
 */
package com.gartedor.maozhang.activity.maozu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.gartedor.maozhang.fragment.ImageGridFragment;

public class ImageGridActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 展示选择图片的Fragment
        if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(android.R.id.content, new ImageGridFragment(), "ImageGridActivity");
            t.commit();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Passing the result to the superclass lets the support FragmentActivity forward it to the
    	// fragment that asked for it.
    	super.onActivityResult(requestCode, resultCode, data);
    }
}
