/*
 * Lists QQ group chat records in a RecyclerView, one row per SocialBean with group name, group id
 * and last send time. onCreateViewHolder delegates to createViewHolder, which inflates item_social
 * into a MyViewHolder. bindItemViewHolder pairs each holder with the SocialBean at its position,
 * and bindSocial fills the texts. The send time is shown as a date only.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.model.maoyan.SocialBean;
import com.gartedor.maozhang.utils.DateUtils2;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

/**
 * 类描述：  QQ 聊天历史记录
 */
public class SocialAdapter extends BaseRecyclerAdapter {

    /**
     * dataList and hasFooter are passed straight to BaseRecyclerAdapter.
     */
    public SocialAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of view type 0 are the only ones bound here; any other type is left untouched. The
        // list element at position must be a SocialBean.
        if (getItemViewType(position) == 0) {
            bindSocial((MyViewHolder) holder, (SocialBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        // viewType is not used, so every holder is an item_social row. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = getLayoutInflater().inflate(R.layout.item_social,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * QQ 聊天历史记录绑定
     */
    private void bindSocial(MyViewHolder holder, SocialBean bean) {
        // 群组名
        StringUtils.setTextOrDefault(holder.groupnameTv, bean.getQq_group_name());
        // 群组号
        StringUtils.setTextOrDefault(holder.groupnumberTv, bean.getQq_group_id());
        // 上次聊天时间
        if (!TextUtils.isEmpty(bean.getSendTime())) {
            // parseDateTime reads the send time and formatTime writes it back as yyyy.MM.dd, which
            // drops the time of day.
            holder.lasttalktimeTv.setText(DateUtils2.formatTime(DateUtils2.
                    parseDateTime(bean.getSendTime()), "yyyy.MM.dd"));
        } else {
            // A null or empty send time shows "--" instead of a date.
            holder.lasttalktimeTv.setText("--");
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.groupname_tv)
        TextView groupnameTv;
        @Bind(R.id.groupnumber_tv)
        TextView groupnumberTv;
        @Bind(R.id.lasttalktime_tv)
        TextView lasttalktimeTv;

        public MyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

    }
}
