/*
 * Shows outbound visit records in a list. Each row gets a name, time, record text, optional
 * location and a grid of pictures, and tapping a picture opens a preview. getView inflates a row
 * only when no recycled view is given and caches a ViewHolder in the view's tag. Each bind builds
 * a fresh PictureAdapter from that row's picture URLs and a cell size computed from the screen
 * width. The context must be an Activity, because it is cast both for the screen width and for
 * starting the preview.
 */
package com.gartedor.maozhang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.maoyan.PhotoPreviewActivity;
import com.gartedor.maozhang.model.caselist.OutboundBean;
import com.gartedor.maozhang.utils.ImageUtils;
import com.gartedor.maozhang.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外访记录的适配器
 */
public class OutBoundAdapter extends BaseAdapter {
    /**
     * Kept as passed in, so the caller and the adapter share one list; getCount and getView read
     * its current contents.
     */
    private final List<OutboundBean> outboundList;
    private final Context context;

    public OutBoundAdapter(List<OutboundBean> outboundList, Context context) {
        this.outboundList = outboundList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return outboundList.size();
    }

    @Override
    public Object getItem(int position) {
        return outboundList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View result = convertView;
        // An empty list yields a bare TextView in place of the row layout, replacing any recycled
        // view.
        if (outboundList.size() == 0) {
            result = new TextView(context);
        }

        // A row is inflated only when there is no recycled view. Its holder is stored in the tag
        // so later calls skip the id lookups.
        if (result == null) {
            result = LayoutInflater.from(context).inflate(R.layout.item_casedetails_outbound, null);
            result.setTag(new ViewHolder(result));
        }
        // The bare TextView has no holder, so nothing is bound to it.
        ViewHolder holder = (ViewHolder) result.getTag();
        if (holder != null) {
            // Cell side is a third of the screen width after two 2dp gaps. For example, if
            // dpToPx(2) gives 6px, a 1080px screen gives (1080 - 12) / 3 = 356px per cell.
            int width = (NetworkUtils.getScreenWidth((Activity) context) -
                    NetworkUtils.dpToPx(2) * 2) / 3; //图片的宽高

            // A new PictureAdapter is set on every bind, so a recycled grid never shows the
            // previous row's pictures.
            holder.gvCasedetail.setAdapter(new PictureAdapter(context,outboundList.get(position).getPictureUrlList(),width));//设置显示适配器
            holder.tvOutboundName.setText(outboundList.get(position).getHastenName());
            holder.tvOutboundTime.setText(outboundList.get(position).getOutboundTime());
            holder.tvOutboundOther.setText(outboundList.get(position).getOutboundRecord());
            // The location line is hidden when its text is null or empty. Otherwise it is shown
            // again explicitly, so a row recycled from an entry with no location still displays
            // it.
            if (!TextUtils.isEmpty(outboundList.get(position).getOutboundLocation())) {
                holder.tvOutboundLocation.setVisibility(View.VISIBLE);
                holder.tvOutboundLocation.setText(outboundList.get(position).getOutboundLocation());
            } else {
                holder.tvOutboundLocation.setVisibility(View.GONE);
            }
        }
        return result;
    }

    /**
     * 显示外访图片的适配器
     */
    private class PictureAdapter extends BaseAdapter {
        private final Context context;
        private final List<String> pictureUrls;
        private int imageSize;

        @Override
        public Object getItem(int position) {
            return getPictureUrl(position);
        }

        PictureAdapter(Context context, List<String> pictureUrls, int imageSize) {
            this.context = context;
            this.pictureUrls = pictureUrls;
            this.imageSize = imageSize;
        }

        @Override
        public int getCount() {
            return pictureUrls.size();
        }

        public String getPictureUrl(int position) {
            return pictureUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Size is set only when the cell is inflated; a reused cell keeps the square it
            // already has.
            if (convertView == null) {
                //获取子view
                convertView = LayoutInflater.from(OutBoundAdapter.this.context).inflate(R.layout.item_imageshow, null);
                imageView = (ImageView) convertView.findViewById(R.id.show_iv);
                //转换布局形式
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        imageView.getLayoutParams();
                layoutParams.height = imageSize;
                layoutParams.width = imageSize;
                //传入布局
                imageView.setLayoutParams(layoutParams);
            } else {
                imageView = (ImageView) convertView.findViewById(R.id.show_iv);
            }
            //加载出来图片
            ImageUtils.loadImage(pictureUrls.get(position), imageView, 1, context);
            //显示大图的OnClick
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转意图
                    Intent intent = new Intent(OutBoundAdapter.this.context, PhotoPreviewActivity.class);
                    //携带跳转信息的Bundle对象
                    Bundle bundle = new Bundle();
                    // The preview opens at the tapped picture, with deletion turned off and this
                    // row's whole URL list.
                    bundle.putInt("current_position", position); //放入当前的位置
                    bundle.putBoolean("is_candelete", false); //设置不可删除
                    bundle.putInt("image_loadway", 1);
                    bundle.putStringArrayList("image_list", (ArrayList<String>) pictureUrls);
                    intent.putExtras(bundle);
                    ((Activity) OutBoundAdapter.this.context).startActivityForResult(intent, 5); //forResult启动
                }
            });
            return convertView;
        }
    }

    //用ButterKnife绑定控件的ViewHolder
    static class ViewHolder {
        @Bind(R.id.tv_outbound_name)
        TextView tvOutboundName;//记录外访记录人的姓名
        @Bind(R.id.tv_outbound_time)
        TextView tvOutboundTime;//记录外访记录产生的时间
        @Bind(R.id.gv_casedetail)
        GridView gvCasedetail;//用于显示的九宫格
        @Bind(R.id.tv_outbound_Location)
        TextView tvOutboundLocation;
        @Bind(R.id.tv_outbound_other)
        TextView tvOutboundOther;//记录外访的其他信息

        ViewHolder(View layout) {
            ButterKnife.bind(this,layout);
        }
    }
}
