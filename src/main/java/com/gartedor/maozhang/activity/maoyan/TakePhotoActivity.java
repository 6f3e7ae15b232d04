/*
 * Lets the user pick photos, enter text and send them with the stored location shown. imagePaths
 * holds the picked paths, and while fewer than nine are picked it also holds a trailing "last"
 * marker that the grid shows as an add tile. onItemClick opens the multi-image selector for the
 * marker or the preview for a photo. onActivityResult then merges or replaces the list and updates
 * the send button. onDestroy clears the temporary photo directory.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.maoyan.ImageshowAdapter;
import com.gartedor.maozhang.net.QiniuUploader;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.choosepicture.ActMultiImageSelector;

import java.util.ArrayList;

/**
 * Collects up to 9 image paths plus text. Sending uploads them through QiniuUploader together with
 * caseId and taskId.
 */
public class TakePhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.videotext_et)
    EditText videotextEt;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.gridview_gv)
    GridView gridviewGv;

    //选择照片的请求码
    private final int requestSelectCode = 1;
    // 预览图片返回请求码
    private final int requestPreviewCode = 2;
    //图片选择适配器
    private ImageshowAdapter imageAdapter;
    //照片集合
    private ArrayList<String> imagePaths;
    /**
     * Read from the "long_extra" extra, and 0 when the extra is absent; taskId likewise defaults
     * to 0.
     */
    private long caseId;
    private long taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.takephoto_activity);
        ButterKnife.bind(this);
        caseId = getIntent().getLongExtra("long_extra",0);
        taskId= getIntent().getLongExtra(UserPrefs.taskIdKey,0);
        initView();
    }

    @Override
    @OnClick({R.id.lefttext_tv, R.id.rightText_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.lefttext_tv) {
            this.finish();
        }else if (view.getId() == R.id.rightText_tv) {
            uploadPhotos();
        }
    }
    private void initView() {
        // Uses the location stored in UserPrefs, or a fallback message asking the user to check
        // permissions when it is empty.
        if(!TextUtils.isEmpty(UserPrefs.location.get())){
            locationTv.setText(UserPrefs.location.get());
        }else{
            locationTv.setText("地理位置获取失败，请检查是否开启权限。");
        }
        //设置标题栏内容
        titleBarLayout.setLeftText(ResourceUtils.getString(R.string.str_cancel));
        titleBarLayout.setTitleText("");
        titleBarLayout.setRightText("发送");
        // The send text starts disabled; updateSendButtonState enables it once a result brings in
        // at least one photo.
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColor(R.color.photo_save_selector));
        titleBarLayout.rightText_tv.setEnabled(false);
        imagePaths = new ArrayList<>();
        // The list starts with only the marker, so the grid first shows a single add tile.
        imagePaths.add("last");
        imageAdapter = new ImageshowAdapter(imagePaths, this);
        gridviewGv.setAdapter(imageAdapter);
        // Four columns share the screen width minus twice the 2dp spacing. For example, if the
        // width is 1080px and dpToPx(2) gives 6, the size is (1080 - 12) / 4 = 267 with integer
        // division.
        imageAdapter.setItemSize((NetworkUtils.getScreenWidth(this) - NetworkUtils.dpToPx(2) * 2) / 4);
        gridviewGv.setOnItemClickListener(this);
    }

    /**
     * 图片的上传
     */
    private void uploadPhotos() {
        // The dialog's message is updated by onProgress, and the dialog is closed on success or
        // failure.
        progressDialog = showProgress("outbound/uploadOutBoundFile", "图片处理中...");
        // A copy without the marker is uploaded, so only real paths go up and the grid keeps its
        // add tile if the upload fails.
        ArrayList<String> photos = new ArrayList<>(imagePaths);
        photos.remove("last");
        QiniuUploader.getInstance().uploadImages(photos, new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                closeProgress();
                MToast.show("上传成功");
                // RESULT_OK tells the calling screen that the upload finished before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(String msg) {
                closeProgress();
                // On failure the screen stays open with the selection and text intact, so the user
                // can send again.
                MToast.show(msg);
            }
            @Override
            public void onProgress(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    // Empty progress messages are ignored, so the dialog keeps its last text.
                    progressDialog.setContentMessage(msg);
                }
            }
        },videotextEt.getText().toString(),caseId,taskId);
    }

    /**
     * 回传图片的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or preview leaves the list and the send button unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestSelectCode) {
                //选取张照片返回
                ArrayList<String> photoPaths = data.getStringArrayListExtra("select_result");
                // A null or empty selection is ignored, which also keeps the marker in place.
                if (photoPaths != null && photoPaths.size() > 0) {
                    // The marker is removed before appending so that it ends up last again. It is
                    // re-added only below nine: for example, 2 photos plus 7 picked makes 9 with
                    // no add tile.
                    imagePaths.remove("last");
                    imagePaths.addAll(photoPaths);
                    if (imagePaths.size() < 9) {
                        imagePaths.add("last");
                    }
                    // Setting the adapter again makes the grid redraw with the grown list.
                    gridviewGv.setAdapter(imageAdapter);
                }
            } else if (requestCode == requestPreviewCode) {
                //经过删减的图片数组返回
                ArrayList<String> paths = data.getStringArrayListExtra("list_extra");
                // The preview receives a copy without the marker and returns it with the marker
                // appended below 9 paths; its result replaces the list as returned.
                imagePaths.clear();
                // The returned list replaces the current one, marker included, so the grid shows
                // exactly what the preview left.
                imagePaths.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            }
            updateSendButtonState();
        }
    }

    /**
     * 图片项的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The marker is found by string equality at the clicked position.
        if (imagePaths.get(position).equals("last")) {
            //最后一项选择添加的时候
            Intent intent = new Intent(TakePhotoActivity.this, ActMultiImageSelector.class);
            // 设置最大选择的图片数目
            intent.putExtra("select_count_mode", ActMultiImageSelector.MODE_MULTI);
            intent.putExtra("show_camera", true);
            // The marker counts toward the list size, so 10 minus the size equals 9 minus the
            // photos already picked. For example, 3 photos plus the marker give a size of 4, which
            // allows 6 more.
            intent.putExtra("max_select_count", 10 - imagePaths.size());
            startActivityForResult(intent, requestSelectCode);
        } else {
            //预览已经选择的图片项
            Intent intent = new Intent(TakePhotoActivity.this, PhotoPreviewActivity.class);
            // The preview gets a copy without the marker, so the grid keeps its add tile until a
            // result replaces the list. The marker is always last, so the clicked position stays
            // valid for the preview.
            ArrayList<String> photos = new ArrayList<>(imagePaths);
            photos.remove("last");
            Bundle bundle = new Bundle();
            // The marker is always last, so this position indexes the same photo in the copy
            // without it.
            bundle.putInt("current_position", position);
            bundle.putBoolean("is_candelete", true);
            bundle.putInt("image_loadway", 2);
            bundle.putStringArrayList("image_list", photos);
            bundle.putInt("max_count", 9);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestPreviewCode);
        }
    }
    /**
     * 判断“发送”是否可用，至少选一张图片才可用
     */
    private void updateSendButtonState() {
        // A list holding only the marker means no photos, so send is disabled. With nine photos
        // there is no marker, and send is enabled.
        if (imagePaths.contains("last") && imagePaths.size() == 1) {
            titleBarLayout.rightText_tv.setEnabled(false);
        } else {
            titleBarLayout.rightText_tv.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the temporary photo directory whenever the activity is destroyed, whether or not
        // an upload completed.
        FileUtils.clearDirectory(FileUtils.getPhotoTempDir());
    }
}
