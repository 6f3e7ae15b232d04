/*
 * Adapts the list of VideoRecordBean to item_casedetails_videorecord rows, each owned by a
 * ViewHolderVideoPlayer that is built with the whole list and its position. Rows are bound once,
 * when they are inflated. A recycled view keeps the holder, the texts and the player of the row it
 * was made for.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.viewholder.ViewHolderVideoPlayer;
import com.gartedor.maozhang.model.caselist.VideoRecordBean;

import java.util.ArrayList;

/**
 * List adapter for a case's video records; each row plays its video through
 * ViewHolderVideoPlayer.
 */
public class VideoInfoAdapter extends BaseAdapter {
    /**
     * Kept as passed and shared with every holder; getCount reads its size on each call.
     */
    private final ArrayList<VideoRecordBean> videos;
    private final Context context;

    public VideoInfoAdapter(ArrayList<VideoRecordBean> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are filled in only when a new view is inflated; a recycled convertView is returned as
     * it is, because its holder owns that row's player.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View v;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's XML layout parameters are not
            // applied.
            v = LayoutInflater.from(context).inflate(R.layout.item_casedetails_videorecord, null);
            // The holder gets the whole list and this position, so it can tell whether another
            // video of the list is playing.
            ViewHolderVideoPlayer holder = new ViewHolderVideoPlayer(v, context, videos, i);
            v.setTag(holder);
            // Time, other info and location are set only here, from the item at position i when
            // the row is inflated.
            holder.tvVideorecordTime.setText(videos.get(i).getVideoRecordTime());
            holder.tvVideorecordOther.setText(videos.get(i).getVideoRecordOther());
            holder.tvVideorecordLocation.setText(videos.get(i).getVideoRecordLocation());
        } else {
            v = convertView;
        }
        return v;
    }
}
