/*
 * Hosts an image-picking grid fragment and gathers the chosen file paths in resultList, which is
 * handed back to the caller under EXTRA_RESULT. The settings (pick limit, single or multi mode,
 * camera toggle and preselected paths) come from the launching intent on a fresh start and from
 * the saved state after recreation. They are then passed on to FraMultiImageSelector in a bundle.
 * The fragment reports picks, unpicks and camera shots through the Callback methods. In multi mode
 * each report updates the title bar's right text as a done counter, which is disabled while
 * nothing is picked.
 */
package com.gartedor.maozhang.view.choosepicture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.fragment.BaseFragment;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.io.File;
import java.util.ArrayList;

public class ActMultiImageSelector extends BaseActivity implements FraMultiImageSelector.Callback {

    public final static String EXTRA_SELECT_COUNT = "max_select_count";
    public final static String EXTRA_SELECT_MODE = "select_count_mode";
    public final static String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    /**
     * Pick limit shown in the done counter and forwarded to the fragment; defaults to 9 when the
     * intent does not carry it.
     */
    private int maxCount;
    // 结果数据
    private ArrayList<String> resultList = new ArrayList<String>();
    // 图片Grid
    private BaseFragment fragment;
    // 选择模式
    private int mode;
    // 是否显示相机
    private boolean showCamera;
    // 临时图片
    private File mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_activity);
        ButterKnife.bind(this);

        // A null bundle means a fresh start, so the settings come from the intent; otherwise they
        // are read back under the keys that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
            mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
            showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);

            // Preselected paths are honoured only in multi mode; in single mode resultList starts
            // empty, so the one picked path is the whole result.
            if (mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_SELECTED_LIST)) {
                resultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
            }
        } else {
            maxCount = savedInstanceState.getInt("mDefaultCount");
            mode = savedInstanceState.getInt("mode");
            showCamera = savedInstanceState.getBoolean("isShow");
            resultList = savedInstanceState.getStringArrayList("resultList");

            // mTmpFile is saved only when it is set, so its key is checked before the stored path
            // is turned back into a File.
            if (savedInstanceState.containsKey("mTmpFile")) {
                mTmpFile = new File(savedInstanceState.getString("mTmpFile"));
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, maxCount);
        bundle.putInt(EXTRA_SELECT_MODE, mode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        // The preselected paths go under the key default_result, not under
        // EXTRA_DEFAULT_SELECTED_LIST.
        bundle.putStringArrayList("default_result", resultList);

        // After a recreation the fragment manager has already restored the grid.
        fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.image_grid);
        // Adding the fragment only when none was found keeps a second grid from being stacked over
        // the restored one.
        if (fragment == null) {
            fragment = (BaseFragment) Fragment.instantiate(this, FraMultiImageSelector.class.getName(), bundle);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.image_grid, fragment)
                    .commit();
        }

        titleBarLayout.setTitleText("选择图片");

        // In single mode the done button is not made visible here, because picking an image
        // finishes the activity at once. Example: two restored paths with maxCount 9 give the
        // label 完成(2/9) and an enabled button.
        if (mode == MODE_MULTI) {
            titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);

            if (resultList != null && resultList.size() > 0) {
                titleBarLayout.rightText_tv.setText("完成(" + resultList.size() + "/"
                        + maxCount + ")");
                titleBarLayout.rightText_tv.setEnabled(true);
            } else {
                titleBarLayout.rightText_tv.setText("完成");
                titleBarLayout.rightText_tv.setEnabled(false);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList("resultList", resultList);
        outState.putInt("mode", mode);
        outState.putInt("mDefaultCount", maxCount);
        outState.putBoolean("isShow", showCamera);
        if (mTmpFile != null) {
            outState.putString("mTmpFile", mTmpFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    @OnClick({R.id.title_left_btn, R.id.rightText_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                // Back in the title bar cancels: the result is RESULT_CANCELED with no data
                // intent.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.rightText_tv:
                // With nothing picked, the tap does nothing and the activity stays open.
                if (resultList != null && resultList.size()>0){
                    // 返回已选图片数据
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_RESULT, resultList);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }

    }

    /**
     * Accessors for the temporary camera file, which survives recreation through
     * onSaveInstanceState.
     */
    public File getTmpFile() {
        return mTmpFile;
    }

    public void setTmpFile(File file) {
        mTmpFile = file;
    }

    @Override
    public void onSingleImageSelected(String path) {
        // Appends the path and finishes at once; since single mode starts with an empty list, the
        // result holds just this path.
        Intent data = new Intent();
        resultList.add(path);
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onImageSelected(String path) {
        // A path already in the list is not added again, so a repeated report does not raise the
        // count. Example: with maxCount 9, picking a third image sets the label to 完成(3/9).
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        if (resultList.size() > 0) {
            titleBarLayout.rightText_tv.setText("完成("+resultList.size()+"/"+maxCount+")");
            if (!titleBarLayout.rightText_tv.isEnabled()) {
                titleBarLayout.rightText_tv.setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        // The label is rewritten whether or not the path was in the list. Once the list is empty,
        // the counter is dropped and the button disabled, so an empty result cannot be returned.
        if (resultList.contains(path)) {
            resultList.remove(path);
            titleBarLayout.rightText_tv.setText("完成(" + resultList.size() + "/" + maxCount + ")");
        } else {
            titleBarLayout.rightText_tv.setText("完成(" + resultList.size() + "/" + maxCount + ")");
        }
        if (resultList.size() == 0) {
            titleBarLayout.rightText_tv.setText("完成");
            titleBarLayout.rightText_tv.setEnabled(false);
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A null file leaves the activity open. Otherwise the photo's absolute path is appended
        // and returned at once, even in multi mode, together with any paths picked earlier.
        if (imageFile != null) {
            Intent data = new Intent();
            resultList.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(EXTRA_RESULT, resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackKeyPressed() {
        // The fragment gets the back key first; the base class's back handling runs only when
        // there is no fragment or the fragment reports that it did not handle the key.
        if (fragment == null || !fragment.onBackKeyPressed()) {
            super.onBackKeyPressed();
        }
    }
}
