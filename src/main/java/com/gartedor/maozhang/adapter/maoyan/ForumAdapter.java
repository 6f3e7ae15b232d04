/*
 * Shows forum posts in a RecyclerView, one row per ForumBean with title, source tag, detail and
 * release time. onCreateViewHolder delegates to createViewHolder, which inflates item_forum into a
 * MyViewHolder. bindItemViewHolder pairs that holder with the ForumBean at the same position and
 * hands both to bindForum. In bindForum, the title has every "\r\n" pair removed before display,
 * so "A\r\nB" becomes "AB", while a lone "\n" stays. key_title must be non-null, since replaceAll
 * is called on it directly.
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
import com.gartedor.maozhang.model.maoyan.ForumBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

/**
 * 类描述：  论坛
 */
public class ForumAdapter extends BaseRecyclerAdapter {

    /**
     * dataList and hasFooter are passed straight to BaseRecyclerAdapter.
     */
    public ForumAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 0 rows are bound; other types from the base class are skipped. The
        // element at position must be a ForumBean.
        if (getItemViewType(position) == 0) {
            bindForum((MyViewHolder) holder, (ForumBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        // viewType is ignored, and each holder gets item_forum. Passing the parent with
        // attachToRoot false gives correct layout params without adding the view, which
        // RecyclerView does itself.
        View view = getLayoutInflater().inflate(R.layout.item_forum,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * 论坛信息绑定
     */
    private void bindForum(MyViewHolder holder, ForumBean bean) {
        // 标题
        StringUtils.setTextOrDefault(holder.forumtitleTv,
                bean.getKey_title().replaceAll("\\r\\n", ""));
        // 来源
        StringUtils.setTextOrDefault(holder.fromTv, bean.getKey_tag());
        // 详情
        StringUtils.setTextOrDefault(holder.relatedataTv, bean.getDetail());
        // 发布时间
        if (TextUtils.isEmpty(bean.getRelease_time())) {
            // TextUtils.isEmpty is true for both null and "", so a missing time shows this fixed
            // text and skips setTextOrDefault.
            holder.releasetimeTv.setText("暂无时间");
        } else {
            StringUtils.setTextOrDefault(holder.releasetimeTv, bean.getRelease_time());
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.forumtitle_tv)
        TextView forumtitleTv;
        @Bind(R.id.relatedata_tv)
        TextView relatedataTv;
        @Bind(R.id.from_tv)
        TextView fromTv;
        @Bind(R.id.releasetime_tv)
        TextView releasetimeTv;

        public MyViewHolder(View rootView) {
            super(rootView);
            // Populates the four @Bind fields via the matching ViewBinder; bindForum relies on
            // them being set.
            ButterKnife.bind(this, rootView);
        }
    }
}
