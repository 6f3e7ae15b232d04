/*
 * Shows the messages of a QQ chat in a RecyclerView, one row per SocialDetailBean with message,
 * nickname, QQ id and time. onCreateViewHolder delegates to createViewHolder, which inflates
 * item_socialdetail into a MyViewHolder. bindItemViewHolder pairs the holder with the
 * SocialDetailBean at the same position, and bindSocialDetail fills the four texts. The QQ id goes
 * through StringUtils.concat with "(" and ")" around it before reaching setTextOrDefault.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.model.maoyan.SocialDetailBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

/**
 * 类描述：  社交网络、QQ聊天内容
 */
public class SocialDetailAdapter extends BaseRecyclerAdapter {

    /**
     * dataList and hasFooter are passed straight to BaseRecyclerAdapter.
     */
    public SocialDetailAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Only view type 0 rows are bound here; other types reported by the base class are
            // skipped. The element at position must be a SocialDetailBean, or the cast fails.
            bindSocialDetail((MyViewHolder) holder, (SocialDetailBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        // viewType plays no part, so each holder is an item_socialdetail row. The parent is passed
        // only for layout params, with attachToRoot false, since RecyclerView attaches the view.
        View view = getLayoutInflater().inflate(R.layout.item_socialdetail,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * QQ聊天详情
     */
    private void bindSocialDetail(MyViewHolder holder, SocialDetailBean bean) {
        // 聊天内容
        StringUtils.setTextOrDefault(holder.contentTv, bean.getMessage());
        // qq 昵称
        StringUtils.setTextOrDefault(holder.qqnickTv, bean.getNickname());
        // qq 号码
        StringUtils.setTextOrDefault(holder.qqnumberTv,
                StringUtils.concat("(", bean.getQq_id(), ")"));
        // 聊天时间
        StringUtils.setTextOrDefault(holder.talktimeTv, bean.getTime());
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.qqnick_tv)
        TextView qqnickTv;
        @Bind(R.id.qqnumber_tv)
        TextView qqnumberTv;
        @Bind(R.id.talktime_tv)
        TextView talktimeTv;
        @Bind(R.id.content_tv)
        TextView contentTv;

        public MyViewHolder(View rootView) {
            super(rootView);
            // Sets all four @Bind fields through the matching ViewBinder. They are null until this
            // runs, so bindSocialDetail depends on it.
            ButterKnife.bind(this, rootView);
        }
    }
}
