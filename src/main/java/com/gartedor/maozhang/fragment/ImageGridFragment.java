/*
 * Lets the user pick a video stored on the device, or record a new one, and hands it back to the
 * hosting activity. onCreate reads every external video row from MediaStore into videos and sets
 * up an ImageLoader with a cache configured by setMemCacheSizePercent(0.25f). The grid adapter
 * shows a camera tile at position 0 and videos.get(n - 1) at position n. Picking a video of at
 * most 10 MiB, or finishing a recording started with request code 100, puts its path and duration
 * as path and dur on the activity's own intent, sets RESULT_OK and finishes the activity.
 * Thumbnail loading is paused during flings when CameraUtils.hasHoneycomb() is false and while
 * another screen is being opened.
 */
package com.gartedor.maozhang.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.DateUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.TextFormater;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.maozu.RecorderVideoActivity;
import com.gartedor.maozhang.groupchat.CameraUtils;
import com.gartedor.maozhang.groupchat.ImageCache;
import com.gartedor.maozhang.groupchat.ImageLoader;
import com.gartedor.maozhang.groupchat.RecyclingImageView;
import com.gartedor.maozhang.groupchat.VideoItem;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择页面
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    private int thumbnailSize; // 图片略缩图的边长
    private int thumbnailSpacing; // 略缩图的间距
    /**
     * Created in onCreate, before the view exists; the GridView in onCreateView and the layout
     * listener that sets its item height both use this one instance.
     */
    private VideoGridAdapter adapter;
    /**
     * Loads thumbnails by video path into grid cells; its image size starts at thumbnailSize and
     * follows the item height whenever setItemHeight changes it.
     */
    private ImageLoader imageLoader;
    /**
     * Filled once in onCreate and never reloaded; a video recorded later is returned through
     * onActivityResult instead of being added here.
     */
    List<VideoItem> videos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        thumbnailSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

        videos = new ArrayList<VideoItem>();
        // The videos are read before the adapter is created, and the query runs on the calling
        // thread during onCreate.
        loadVideos();
        adapter = new VideoGridAdapter(getActivity());
        ImageCache.CacheParams cacheParams = new ImageCache.CacheParams();

        cacheParams.setMemCacheSizePercent(0.25f);

        imageLoader = new ImageLoader(getActivity(), thumbnailSize);
        imageLoader.setLoadingImage(R.mipmap.default_picture);
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_image_grid_fragment, container, false);
        final GridView gridView = (GridView) view.findViewById(R.id.gridView);
        TitleBarLayout titleLayout = (TitleBarLayout) view.findViewById(R.id.title_bar_layout);


        // The title bar's left button finishes the activity without setting a result.
        titleLayout.titleLeft_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        titleLayout.setTitleText("视频选择");

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (!CameraUtils.hasHoneycomb()) {
                        // Pause fetcher to ensure smoother scrolling when
                        // flinging
                        imageLoader.setPauseWork(true);
                    }
                } else {
                    // Every state other than a fling, such as idle or touch scrolling, lets
                    // loading resume.
                    imageLoader.setPauseWork(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Once the GridView has its width, compute the column width and use it
        // as the item height so the thumbnails are square.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // For a 1080 px wide grid with 200 px thumbnails and 10 px spacing, integer
                // division gives 1080 / 210 = 5 columns.
                final int numColumns = (int) Math.floor(gridView.getWidth() / (thumbnailSize + thumbnailSpacing));
                // Before the grid is measured its width is 0, so numColumns is 0 and the listener
                // stays attached for the next layout pass.
                if (numColumns > 0) {
                    // Continuing the example, 1080 / 5 - 10 = 206 px becomes the item height,
                    // which keeps the cells square.
                    final int columnWidth = (gridView.getWidth() / numColumns) - thumbnailSpacing;
                    adapter.setItemHeight(columnWidth);
                    // The listener removes itself after the first usable measurement;
                    // removeGlobalOnLayoutListener is the older method used before Jelly Bean.
                    if (CameraUtils.hasJellyBean()) {
                        gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.setExitTasksEarly(false);
        // Loading was paused by the tap that opened the recorder.
        imageLoader.setPauseWork(false);
        // Redrawing calls getView again for the visible cells, which asks the loader once more for
        // each visible video's thumbnail.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is flushed first and only then closed, when the fragment is destroyed.
        imageLoader.flushCache();
        imageLoader.closeCache();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Loading is paused because each branch either leaves this screen or, for a video that is
        // too large, resumes it below; onResume undoes the pause after the recorder returns.
        imageLoader.setPauseWork(true);
        if (position == 0) {
            Intent cameraIntent = new Intent();
            // 调用自己封装的视频录制功能
            cameraIntent.setClass(getActivity(), RecorderVideoActivity.class);

            // start the Video Capture Intent
            startActivityForResult(cameraIntent, 100);
        } else {
            // position - 1 skips the camera tile at position 0.
            VideoItem videoItem = videos.get(position - 1);
            // 10 * 1024 * 1024 is 10485760 bytes; a video of exactly that size is still accepted.
            if (videoItem.size > 10 * 1024 * 1024) {
                // The screen stays open, so the thumbnails go on loading.
                imageLoader.setPauseWork(false);
                MToast.show(getResources().getString(R.string.temporary_does_not));
            } else {

                // The result is placed on the activity's own launching intent, so any extras it
                // was started with are returned too, next to path and dur, the MediaStore duration
                // in milliseconds.
                Intent intent = getActivity().getIntent().putExtra("path", videoItem.path)
                        .putExtra("dur", videoItem.duration);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Queries every column of external video media, sorted by display name, and copies each row's
     * id, title, path, duration and size into a VideoItem. A null cursor or an empty result leaves
     * videos empty, and the grid then shows only the camera tile.
     */
    private void loadVideos() {
        final String orderBy = MediaStore.Video.Media.DISPLAY_NAME;

        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                null, orderBy);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                VideoItem videoItem = new VideoItem();
                videoItem.id = id;
                videoItem.title = title;
                videoItem.path = path;
                videoItem.duration = duration;
                videoItem.size = size;
                videos.add(videoItem);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Shows videos.size() + 1 cells, the camera tile first and then one per video. All thumbnails
     * share one layoutParams object, which is replaced whenever setItemHeight gets a new height.
     */
    private class VideoGridAdapter extends BaseAdapter {
        private final Context context;

        private RelativeLayout.LayoutParams layoutParams;
        /**
         * Stays 0 until the grid has measured its columns and called setItemHeight.
         */
        private int itemHeight = 0;

        public VideoGridAdapter(Context context) {
            super();
            this.context = context;
            // Until setItemHeight runs, thumbnails fill their cell in both directions.
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount() {
            return videos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for the camera tile, which has no VideoItem.
            return position == 0 ? null : videos.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.em_choose_griditem, container, false);
                holder.thumbnail = (RecyclingImageView) convertView.findViewById(R.id.imageView);
                holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
                holder.durationView = (TextView) convertView.findViewById(R.id.chatting_length_iv);
                holder.sizeView = (TextView) convertView.findViewById(R.id.chatting_size_iv);
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.thumbnail.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A recycled cell may still carry layout params from an earlier height, so it is given
            // the current shared params; cells whose height already matches are left alone.
            if (holder.thumbnail.getLayoutParams().height != itemHeight) {
                holder.thumbnail.setLayoutParams(layoutParams);
            }
            String footage = getResources().getString(R.string.Video_footage);
            // A recycled cell may have shown either kind of tile, so the icon and duration
            // visibility is set on both branches.
            if (position == 0) {
                holder.videoIcon.setVisibility(View.GONE);
                holder.durationView.setVisibility(View.GONE);
                holder.sizeView.setText(footage);
                holder.thumbnail.setImageResource(R.drawable.em_actionbar_camera_icon);
            } else {
                holder.videoIcon.setVisibility(View.VISIBLE);
                VideoItem videoItem = videos.get(position - 1);
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setText(DateUtils.toTime(videoItem.duration));
                holder.sizeView.setText(TextFormater.getDataSize(videoItem.size));
                // The placeholder stays until the loader delivers this path's thumbnail, so a
                // recycled cell does not show another video's image in the meantime.
                holder.thumbnail.setImageResource(R.mipmap.default_picture);
                imageLoader.loadImage(videoItem.path, holder.thumbnail);
            }
            return convertView;
        }

        class ViewHolder {
            RecyclingImageView thumbnail;
            ImageView videoIcon;
            TextView durationView;
            TextView sizeView;
        }

        /**
         * An unchanged height returns at once, so repeated layout passes cause no redraw.
         * Otherwise new shared params with that height are built, the loader's image size is
         * updated to match, and every cell is redrawn.
         */
        public void setItemHeight(int height) {
            if (height == itemHeight) {
                return;
            }
            itemHeight = height;
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);
            imageLoader.setImageSize(height);
            notifyDataSetChanged();
        }
    }

    /**
     * Handles only a successful return from the recorder started with request code 100. The
     * recorder's intent carries a content uri as the uri extra, and that row's DATA and DURATION
     * columns give the path and length.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK&&requestCode==100) {
                int duration = 0;
                String path = null;
                Uri uri = data.getParcelableExtra("uri");
                final  String[] filePathColumn = { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                // 查询记录
                Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn,null, null, null);
                // With no cursor or no row, the path stays null and the duration stays 0, and both
                // are still returned.
                if (cursor != null && cursor.moveToFirst()) {
                    int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    path = cursor.getString(pathIndex);
                    int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    duration = cursor.getInt(durationIndex);
                    EMLog.d("ImageGridFragment", "duration:" + duration);
                }

            if (cursor != null){
                cursor.close();
            }

            // Returned under the same path and dur keys as a picked video in onItemClick, so the
            // caller receives both kinds of result the same way.
            getActivity().setResult(Activity.RESULT_OK,getActivity().getIntent().putExtra("path",path).putExtra(
                    "dur", duration));
            getActivity().finish();
        }
    }
}
