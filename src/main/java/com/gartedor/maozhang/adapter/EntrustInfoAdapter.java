/*
 * Shows entrusted cases from a list of EntrustItemBean with the optional load-more footer, and
 * each row can slide open a delete action. Holders are chosen by view type: the footer type wraps
 * the shared footerView, and any other type inflates item_entrustinfo. bindEntrustItem fills the
 * text fields from the bean. For rows with status 0 it enables swiping, and pressing delete sends
 * the task id and the current position to the EntrustPresenter given to the constructor.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.EntrustItemBean;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.utils.casedata.EntrustPresenter;
import com.gartedor.maozhang.view.swipemenu.SwipeHorizontalMenuLayout;

import java.util.List;

public class EntrustInfoAdapter extends BaseRecyclerAdapter {
    /**
     * Receives return requests from delete presses; it must be non-null by the time a status-0
     * row's delete button is pressed.
     */
    private EntrustPresenter deleteCallback;

    public EntrustInfoAdapter(Context context, List list, boolean hasFooter, EntrustPresenter entrustPresenter) {
        super(context, list, hasFooter);
        this.deleteCallback = entrustPresenter;

    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Positions map directly to list indexes because no header is counted; the footer
            // position never reaches this line.
            EntrustItemBean entrustItemBean = (EntrustItemBean) getDataList().get(position);
            bindEntrustItem(myViewHolder, entrustItemBean);
        }
    }

    public RecyclerView.ViewHolder createViewHolderByType(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        // Every footer holder wraps the same footerView instance, so load status changes show
        // there.
        if (viewType == 30340) {
            holder = new FooterViewHolder(footerView);
        } else {
            View view = getLayoutInflater().inflate(R.layout.item_entrustinfo, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolderByType(viewType, parent);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_entrust_name)
        TextView tvEntrustName;
        @Bind(R.id.tv_entrust_sex)
        TextView tvEntrustSex;
        @Bind(R.id.tv_entrust_brokerage)
        TextView tvEntrustBrokerage;
        @Bind(R.id.tv_entrust_git)
        TextView tvEntrustGit;
        @Bind(R.id.tv_entrust_refund)
        TextView tvEntrustRefund;
        @Bind(R.id.tv_entrust_exceed_time)
        TextView tvEntrustExceedTime;
        @Bind(R.id.tv_entrust_place)
        TextView tvEntrustPlace;
        @Bind(R.id.btDelete)
        TextView btDelete;
        @Bind(R.id.swipe_hm)
        SwipeHorizontalMenuLayout swipeHm;
        @Bind(R.id.iv_entrust_icon)
        ImageView ivEntrustIcon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void bindEntrustItem(final MyViewHolder holder, final EntrustItemBean bean) {

        holder.tvEntrustName.setText(bean.getName());
        holder.tvEntrustSex.setText(bean.getGender());
        holder.tvEntrustGit.setText(bean.getStatusString());
        // Amount and overdue days go through StringUtils.concat with an empty first part before
        // being set as text.
        holder.tvEntrustRefund.setText(StringUtils.concat("", bean.getLoanAmount()));
        holder.tvEntrustExceedTime.setText(StringUtils.concat("", bean.getOverdueDates()));
        holder.tvEntrustBrokerage.setText(bean.getCommissionRate());
        holder.tvEntrustPlace.setText(bean.getLoanInstitutions());

        // Only an exact match with this gender string picks the first avatar; any other value gets
        // the second.
        if (bean.getGender().equals("男")) {
            holder.ivEntrustIcon.setImageResource(R.mipmap.case_default_avater_man);
        } else {
            holder.ivEntrustIcon.setImageResource(R.mipmap.case_default_avater_woman);
        }
        // Only status 0 enables the swipe menu and sets the delete listener; any other status
        // turns swiping off, so the delete button cannot be revealed.
        if (bean.getStatus() == 0) {
            holder.swipeHm.setSwipeEnable(true);
            holder.btDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the presenter gets the row's
                    // current index even after earlier rows have been removed; the menu is then
                    // closed.
                    deleteCallback.returnClaimedTask(bean.getTaskId(), holder.getAdapterPosition());
                    holder.swipeHm.smoothCloseMenu(250);
                }
            });

        } else {
            holder.swipeHm.setSwipeEnable(false);
        }
    }


    /**
     * Private wrapper for the footer view, created only in createViewHolderByType.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }


}
