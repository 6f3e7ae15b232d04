/*
 * Lists tasks in a RecyclerView, one item_task row per TaskItemBean, plus an optional footer from
 * BaseRecyclerAdapter. createViewHolder wraps footerView for type 30340 and inflates a
 * ButterKnife-bound row otherwise, and bindItemViewHolder fills only type-0 rows. Each bind sets
 * the text fields, then rebuilds the row's tag layout from the comma-separated task info.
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
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskAdapter extends BaseRecyclerAdapter {

    public TaskAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // The cast assumes every type-0 entry is a TaskItemBean.
        if (viewType == 0) {
            bindTask((MyViewHolder) viewHolder, (TaskItemBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 30340) {
            viewHolder = new FooterViewHolder(footerView);
        } else {
            View view = getLayoutInflater().inflate(R.layout.item_task, parent, false);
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
    private void bindTask(MyViewHolder holder, TaskItemBean bean) {
        List<String> list = new ArrayList<String>();
        holder.tvTaskName.setText(bean.getName());
        holder.tvTaskPhoneNumber.setText(bean.getPhone());
        holder.tvTaskAddress.setText(bean.getAddressInfo());
        holder.tvTaskTimeinfo.setText(bean.getPublishInfo());
        holder.tvTaskDistance.setText(bean.getDistanceString());
        // Task info becomes one tag per comma-separated part. For example, "a,b," gives the tags a
        // and b, since split drops trailing empty parts. An empty string gives the single
        // placeholder tag (暂无).
        String taskInfo = bean.getTaskInfo();
        if (taskInfo.isEmpty()) {
            list.add("(暂无)");
        } else {
            // Arrays.asList returns a fixed-size list backed by the split array, so nothing may be
            // added to this list afterwards.
            list = Arrays.asList(taskInfo.split(","));
        }
        // The checked mode is set before the adapter and items. A new TextListAdapter is made on
        // every bind, so a reused row shows only this task's tags.
        holder.ftlTaskLayout.setTagCheckedMode(1);
        TextListAdapter textAdapter = new TextListAdapter(context, R.layout.item_remark_flowtag);
        holder.ftlTaskLayout.setAdapter(textAdapter);
        textAdapter.setItems(list);

    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_task_name)
        TextView tvTaskName;

        @Bind(R.id.tv_task_phone_number)
        TextView tvTaskPhoneNumber;

        @Bind(R.id.tv_task_address)
        TextView tvTaskAddress;

        @Bind(R.id.tv_task_timeinfo)
        TextView tvTaskTimeinfo;

        @Bind(R.id.tv_task_distance)
        TextView tvTaskDistance;

        @Bind(R.id.ftl_task_layout)
        FlowTagLayout ftlTaskLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {


        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
