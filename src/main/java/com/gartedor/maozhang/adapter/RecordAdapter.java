/*
 * Shows week query records in a RecyclerView, one item_record row per RecordWeekBean, plus an
 * optional footer supplied by BaseRecyclerAdapter. onCreateViewHolder hands the view type to
 * createViewHolder, which wraps footerView for type 30340 and inflates a bound row for any other
 * type. bindItemViewHolder then fills rows of type 0 from getDataList.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.maoyan.RecordWeekBean;
import com.gartedor.maozhang.utils.DateUtils2;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

public class RecordAdapter extends BaseRecyclerAdapter {

    public RecordAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // Only type 0 rows are filled; the footer and any other type are left as created. The cast
        // assumes every type-0 entry is a RecordWeekBean.
        if (viewType == 0) {
            bindRecord((MyViewHolder) viewHolder, (RecordWeekBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 30340) {
            viewHolder = new MyFooterViewHolder(footerView);
        } else {
            // Inflating with the parent but with attachToRoot false gives the row layout params
            // suited to the parent, while RecyclerView does the attaching itself.
            View view = getLayoutInflater().inflate(R.layout.item_record, parent, false);
            viewHolder = new MyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * 给view绑定数据
     */
    private void bindRecord(MyViewHolder holder, RecordWeekBean bean) {
        // Each field goes through setTextOrDefault instead of setText, and the query time is first
        // formatted by formatChineseDate.
        StringUtils.setTextOrDefault(holder.localstatusTv, bean.getMark());
        StringUtils.setTextOrDefault(holder.mobileTv, bean.getCatchNumber());
        StringUtils.setTextOrDefault(holder.querytimeTv, DateUtils2.formatChineseDate
                (bean.getQueryTime()));
        StringUtils.setTextOrDefault(holder.statusTv, bean.getStatusDesc());


    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.mobile_tv)
        TextView mobileTv;

        @Bind(R.id.querytime_tv)
        TextView querytimeTv;

        @Bind(R.id.status_tv)
        TextView statusTv;

        @Bind(R.id.localstatus_tv)
        TextView localstatusTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class MyFooterViewHolder extends RecyclerView.ViewHolder {


        public MyFooterViewHolder(View itemView) {
            super(itemView);

        }
    }
}
