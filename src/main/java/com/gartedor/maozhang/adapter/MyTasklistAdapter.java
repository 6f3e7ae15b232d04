/*
 * Shows task rows in a RecyclerView. Each row shows name, phone, address, publish info and
 * distance, plus a flow of tags split from the task info. A separate view type wraps the base
 * class's footerView. For tasks with status 1, the row's swipe menu is enabled and its two buttons
 * send the task id and current adapter position to the MyTaskPresenter.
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
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.casedata.MyTaskPresenter;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.swipemenu.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTasklistAdapter extends BaseRecyclerAdapter {

    /**
     * Set once by the constructor. The swipe menu buttons call it.
     */
    private MyTaskPresenter taskListener;

    public MyTasklistAdapter(Context context, List dataList, boolean hasFooter, MyTaskPresenter taskListener) {
        super(context, dataList, hasFooter);
        this.taskListener = taskListener;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Only view type 0 is bound. A holder created for type 30340 never reaches the casts in
        // bindTask.
        if (getItemViewType(position) == 0) {
            bindTask((MyViewHolder) vh, (TaskItemBean) getDataList().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder;
        // Type 30340 wraps the inherited footerView and makes its background transparent. Every
        // other type inflates a task row.
        if (viewType == 30340) {
            footerView.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent));
            holder = new PlaceholderViewHolder(footerView);
        } else {
            View itemView = getLayoutInflater().inflate(R.layout.item_mytasklist, parent, false);
            holder = new MyViewHolder(itemView);
        }
        return holder;
    }

    private void bindTask(final MyViewHolder holder, final TaskItemBean task) {
        List<String> taskList = new ArrayList<>();
        holder.tvTaskName.setText(task.getName());
        holder.tvTaskPhoneNumber.setText(task.getPhone());
        holder.tvTaskAddress.setText(task.getAddressInfo());
        holder.tvTaskTimeinfo.setText(task.getPublishInfo());
        holder.tvTaskDistance.setText(task.getDistanceString());

        String taskInfo = task.getTaskInfo();
        // For example, "a,b" becomes tags a and b, and ",b" gives an empty first tag. "a,b," drops
        // the trailing empty piece, because split removes trailing empty strings. A null or empty
        // value yields the single placeholder tag.
        if (taskInfo == null || taskInfo.isEmpty()) {
            taskList.add("(暂无)");
        } else {
            taskList = Arrays.asList(taskInfo.split(","));
        }
        // A fresh TextListAdapter is attached on every bind, then filled. A recycled row therefore
        // never shows the tags of the task it held before.
        holder.ftlTaskLayout.setTagCheckedMode(1);
        final TextListAdapter adapter = new TextListAdapter(context, R.layout.item_remark_flowtag);
        holder.ftlTaskLayout.setAdapter(adapter);
        adapter.setItems(taskList);
        // Listeners are attached only for status 1. They capture this task and read the holder's
        // adapter position at click time, which can be RecyclerView.NO_POSITION while the row is
        // being removed.
        if (task.getStatus() == 1) {
            holder.swipeHm.setSwipeEnable(true);
            holder.btDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taskListener.returnClaimedTask(task.getTaskId(), holder.getAdapterPosition());
                    holder.swipeHm.smoothCloseMenu(250);
                }
            });
            holder.btOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    taskListener.finishClaimedTask(task.getTaskId(), holder.getAdapterPosition());
                    holder.swipeHm.smoothCloseMenu(250);
                }
            });
        } else {
            holder.swipeHm.setSwipeEnable(false);
        }
    }

    /**
     * Holds the footer view with no fields, since nothing is bound into it.
     */
    private static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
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
        @Bind(R.id.swipe_hm)
        SwipeHorizontalMenuLayout swipeHm;
        @Bind(R.id.btOpen)
        TextView btOpen;
        @Bind(R.id.btDelete)
        TextView btDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
