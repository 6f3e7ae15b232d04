package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.model.maoyan.NetWorkBean;
import com.gartedor.maozhang.utils.DateUtils2;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

/**
 * 类描述：  社交网络
 */
public class NetWorkAdapter extends BaseRecyclerAdapter {

    /**
     * dataList and hasFooter are passed straight to BaseRecyclerAdapter.
     */
    public NetWorkAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 0 rows are bound. The keywords line joins detail in #e83434 and title in
        // #252525 into one HTML string. Both values are escaped, so they show as plain text.
        if (getItemViewType(position) == 0) {
            bindNetWork((MyViewHolder) holder, (NetWorkBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        // attachToRoot is false so RecyclerView attaches the row.
        View view = getLayoutInflater().inflate(R.layout.item_network,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * 社交网络-item的绑定
     */
    private void bindNetWork(MyViewHolder holder, NetWorkBean bean) {
        // 频道
        StringUtils.setTextOrDefault(holder.channelTv, bean.getTag());
        // 详情
        StringUtils.setTextOrDefault(holder.descriptionTv, bean.getContent());
        // 关键词，标题
        holder.keywordsTv.setText(Html.fromHtml(StringUtils.concat(
                "<font color='#e83434'>", TextUtils.htmlEncode(String.valueOf(bean.getDetail())), "</font>",
                "<font color='#252525'>", TextUtils.htmlEncode(String.valueOf(bean.getTitle())), "</font>"
        )));
        // 时间时分秒裁剪
        if (!TextUtils.isEmpty(bean.getCrawTime())) {
            // Keeps only the date as yyyy.MM.dd, dropping the time of day. An empty crawTime
            // shows no date.
            holder.timeTv.setText(DateUtils2.formatTime(
                    DateUtils2.parseDateTime(bean.getCrawTime()), "yyyy.MM.dd"));
        } else {
            holder.timeTv.setText("");
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.keywords_tv)
        TextView keywordsTv;
        @Bind(R.id.description_tv)
        TextView descriptionTv;
        @Bind(R.id.channel_tv)
        TextView channelTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
