/*
 * Shows the device's images in a grid, optionally preceded by a camera cell, and lets the user
 * filter them by folder. A CursorLoader queries MediaStore, groups rows into folders by parent
 * directory, and selectFolder feeds the chosen list to the grid adapter. Taps update resultList
 * and report each change through the host's Callback. Camera shots are written to a temp file kept
 * on the host ActMultiImageSelector and handed back from onActivityResult. Permissions for reading
 * and the camera are requested on demand, and each grant resumes the action that needed it.
 */
package com.gartedor.maozhang.view.choosepicture;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.picker.FolderAdapter;
import com.gartedor.maozhang.adapter.picker.ImageGridAdapter;
import com.gartedor.maozhang.fragment.BaseFragment;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.view.MToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择网格：读取相册图片，可按文件夹筛选，首格可拍照；单选时点一张即返回，多选时最多选max_select_count张。
 * 结果经宿主Activity实现的Callback交出。
 */
public class FraMultiImageSelector extends BaseFragment {

    /**
     * Distinct codes let onActivityResult and onRequestPermissionsResult tell the camera shot and
     * the two permission prompts apart.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_READ_PERMISSION = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 102;
    private static final int LOADER_ALL = 0;

    private Callback callback;
    /**
     * Read with getInt, which gives 0 when the extra is missing; in multi mode that makes every
     * selection and camera shot hit the limit.
     */
    private int maxCount;
    private int mode;
    private boolean showCamera;
    /**
     * 已选图片路径，初值为宿主传入的default_result
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private List<Image> allImages = new ArrayList<>();
    private List<Folder> folders = new ArrayList<>();

    private GridView gridView;
    private TextView categoryBtn;
    private View footer;
    private ImageGridAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private ListPopupWindow folderPopup;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callback, otherwise this cast throws ClassCastException
        // when the fragment is attached.
        callback = (Callback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_image_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment requires arguments; a null bundle throws here.
        Bundle args = getArguments();
        maxCount = args.getInt(ActMultiImageSelector.EXTRA_SELECT_COUNT);
        mode = args.getInt(ActMultiImageSelector.EXTRA_SELECT_MODE);
        showCamera = args.getBoolean(ActMultiImageSelector.EXTRA_SHOW_CAMERA, true);
        ArrayList<String> defaultList = args.getStringArrayList("default_result");
        // Preselected paths only apply in multi mode; single mode ignores them because a tap
        // returns right away.
        if (mode == ActMultiImageSelector.MODE_MULTI && defaultList != null) {
            resultList = new ArrayList<>(defaultList);
        }

        gridView = (GridView) view.findViewById(R.id.grid);
        categoryBtn = (TextView) view.findViewById(R.id.category_btn);
        footer = view.findViewById(R.id.footer);

        imageAdapter = new ImageGridAdapter(getActivity(), showCamera);
        imageAdapter.setShowCheckbox(mode == ActMultiImageSelector.MODE_MULTI);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // When the camera cell is shown it takes position 0, so image positions are
                // shifted by one and resolved through getImageAt.
                if (imageAdapter.isShowCamera() && position == 0) {
                    openCamera();
                } else {
                    onImageClick(imageAdapter.getImageAt(position));
                }
            }
        });
        // 网格排好后以列宽作方形缩略图边长
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Column width is 0 before the first layout pass. The listener waits for a real
                // width, applies it once and then removes itself.
                if (gridView.getColumnWidth() > 0) {
                    imageAdapter.setThumbSize(gridView.getColumnWidth());
                    imageAdapter.notifyDataSetChanged();
                    gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        folderAdapter = new FolderAdapter(getActivity());
        categoryBtn.setText("所有图片");
        categoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderPopup();
            }
        });

        // Loading starts only with the read permission; if it is missing, loading is deferred to
        // the permission result.
        if (hasPermission(readPermission())) {
            getLoaderManager().initLoader(LOADER_ALL, null, loaderCallbacks);
        } else {
            requestPermissions(new String[]{readPermission()}, REQUEST_READ_PERMISSION);
        }
    }

    private static String readPermission() {
        // Android 13 (TIRAMISU) and later use the image-specific media permission; older versions
        // use external storage read.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for exactly one permission, so only the first result is checked; an
        // empty array from a cancelled prompt counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_READ_PERMISSION) {
            if (granted) {
                getLoaderManager().initLoader(LOADER_ALL, null, loaderCallbacks);
            } else {
                MToast.show("没有读取相册的权限");
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (granted) {
                // A granted camera permission reruns openCamera, which repeats the limit and
                // camera checks.
                openCamera();
            } else {
                MToast.show("没有使用相机的权限");
            }
        }
    }

    private void onImageClick(Image image) {
        if (image == null) {
            return;
        }
        // Single mode passes the path straight to the host and does not touch resultList or the
        // grid's checks.
        if (mode == ActMultiImageSelector.MODE_SINGLE) {
            callback.onSingleImageSelected(image.path);
            return;
        }
        if (resultList.contains(image.path)) {
            resultList.remove(image.path);
            callback.onImageUnselected(image.path);
        } else {
            // With maxCount 9 and nine paths already chosen, a tenth tap only shows the toast;
            // removing a selected image is always allowed.
            if (resultList.size() >= maxCount) {
                MToast.show("最多只能选择" + maxCount + "张图片");
                return;
            }
            resultList.add(image.path);
            callback.onImageSelected(image.path);
        }
        // The grid's check mark is toggled only after resultList has changed, so the two stay in
        // step.
        imageAdapter.toggleSelection(image);
    }

    private void openCamera() {
        // A camera shot also counts toward the multi-mode limit, so it is refused once the limit
        // is reached.
        if (mode == ActMultiImageSelector.MODE_MULTI && resultList.size() >= maxCount) {
            MToast.show("最多只能选择" + maxCount + "张图片");
            return;
        }
        // 清单里声明了相机权限时，未授权就调系统相机会抛SecurityException
        if (!hasPermission(Manifest.permission.CAMERA)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            MToast.show("没有找到相机");
            return;
        }
        // The host has to be ActMultiImageSelector, which keeps the temp file so it is still
        // available when the camera result arrives.
        File file = FileUtils.createTempImageFile();
        ((ActMultiImageSelector) getActivity()).setTmpFile(file);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the superclass call above.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        File file = ((ActMultiImageSelector) getActivity()).getTmpFile();
        // On success the host receives the file; a cancelled or failed shot leaves an empty temp
        // file, which is deleted.
        if (resultCode == Activity.RESULT_OK) {
            callback.onCameraShot(file);
        } else if (file != null && file.exists()) {
            file.delete();
        }
    }

    private void showFolderPopup() {
        // Built once and reused, so later folder loads only change the adapter's data.
        if (folderPopup == null) {
            folderPopup = new ListPopupWindow(getActivity());
            folderPopup.setAdapter(folderAdapter);
            folderPopup.setAnchorView(footer);
            folderPopup.setWidth(ListPopupWindow.MATCH_PARENT);
            // For example, a 1920 px tall screen gives a 1200 px popup.
            folderPopup.setHeight(getResources().getDisplayMetrics().heightPixels * 5 / 8);
            folderPopup.setModal(true);
            folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectFolder(position);
                    gridView.setSelection(0);
                    folderPopup.dismiss();
                }
            });
        }
        folderPopup.show();
        // The popup's list exists only after show, so the highlighted folder can only be scrolled
        // into view here.
        folderPopup.getListView().setSelection(folderAdapter.getSelectedIndex());
    }

    /**
     * 0为所有图片（可带拍照格），其余为对应文件夹
     */
    private void selectFolder(int position) {
        folderAdapter.setSelectedIndex(position);
        Folder folder = folderAdapter.getFolder(position);
        // A null folder means the all-images entry, and only that view can show the camera cell,
        // depending on the extra.
        if (folder == null) {
            categoryBtn.setText("所有图片");
            imageAdapter.setShowCamera(showCamera);
            // Hands the adapter a copy so its changes never alter allImages or a folder's list.
            imageAdapter.setImages(new ArrayList<>(allImages));
        } else {
            categoryBtn.setText(folder.name);
            imageAdapter.setShowCamera(false);
            imageAdapter.setImages(new ArrayList<>(folder.images));
        }
        // Checks are restored by path because a reload creates new Image objects that older
        // selections cannot match by identity.
        imageAdapter.selectByPaths(resultList);
    }

    /**
     * Returning true tells the caller that the back press was used to close the folder popup.
     */
    @Override
    public boolean onBackKeyPressed() {
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
            return true;
        }
        return false;
    }

    private final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Skips zero-byte rows and sorts newest first.
            return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Images.Media.SIZE + ">?", new String[]{"0"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor == null) {
                return;
            }
            List<Image> images = new ArrayList<>();
            List<Folder> folderList = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                    long time = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                    // Rows without a file path are dropped; inside do-while, continue goes
                    // straight to moveToNext.
                    if (path == null) {
                        continue;
                    }
                    Image image = new Image(path, name, time);
                    images.add(image);
                    // 按所在目录归入文件夹
                    File dir = new File(path).getParentFile();
                    if (dir == null) {
                        continue;
                    }
                    Folder folder = new Folder();
                    folder.path = dir.getAbsolutePath();
                    // Finds an existing folder with equals against a probe that has only the path
                    // set. The search is linear, so grouping takes images times folders
                    // comparisons.
                    int index = folderList.indexOf(folder);
                    if (index >= 0) {
                        folderList.get(index).images.add(image);
                    } else {
                        folder.name = dir.getName();
                        // Rows come newest first, so each folder's cover is its most recent image.
                        folder.cover = image;
                        folder.images = new ArrayList<>();
                        folder.images.add(image);
                        folderList.add(folder);
                    }
                } while (cursor.moveToNext());
            }
            allImages = images;
            folders = folderList;
            folderAdapter.setFolders(folders);
            // 重新加载后尽量停在原来的文件夹
            int index = folderAdapter.getSelectedIndex();
            // Keeps the old selection after a reload when its index is still below the adapter's
            // count; otherwise it falls back to entry 0, all images.
            selectFolder(index < folderAdapter.getCount() ? index : 0);
        }

        // Nothing here holds the cursor after onLoadFinished returns, so there is nothing to
        // release.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * 宿主Activity实现的选择结果回调
     */
    public interface Callback {
        /**
         * Called in single mode with the tapped image's path.
         */
        void onSingleImageSelected(String path);

        /**
         * Multi mode: called after a path is added to the selection.
         */
        void onImageSelected(String path);

        /**
         * Multi mode: called after a path is removed from the selection.
         */
        void onImageUnselected(String path);

        /**
         * Called when the camera returns a successful result, with the temp file the shot was
         * written to.
         */
        void onCameraShot(File imageFile);
    }
}
