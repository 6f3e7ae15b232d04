/*
 * Lists refund records in a RecyclerView, one item_refund row per RefundItemBean, plus an optional
 * footer from BaseRecyclerAdapter. createViewHolder picks the footer holder for type 30340 and a
 * ButterKnife-bound row otherwise. bindItemViewHolder fills only type-0 rows. It first sets the
 * fixed details in bindRefund, then the status-dependent styling and panels in bindStatus.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.RefundItemBean;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

public class RefundAdapter extends BaseRecyclerAdapter {

    public RefundAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // The cast assumes every type-0 entry in the data list is a RefundItemBean.
        if (viewType == 0) {
            bindRefund((MyViewHolder) viewHolder, (RefundItemBean) getDataList().get(position));
        }
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 30340) {
            viewHolder = new FooterViewHolder(footerView);
        } else {
            View view = getLayoutInflater().inflate(R.layout.item_refund, parent, false);
            viewHolder = new RefundAdapter.MyViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * Wraps the shared footerView and binds no fields.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 给view绑定数据
     */
    private void bindRefund(MyViewHolder holder, RefundItemBean bean) {
        holder.tvRefundName.setText(bean.getCustomerName());
        holder.tvRefundMethod.setText(bean.getRepayWayDesc());
        holder.tvRefundCompany.setText(bean.getLoanCompany());
        // The amount is passed through StringUtils.concat with an empty string before display; the
        // actual amount in the success panel is handled the same way.
        holder.tvRefundNumber.setText(StringUtils.concat(bean.getRepayAmount(),""));
        // Status styling runs after the common fields and decides which extra panel this row
        // shows.
        bindStatus(holder,bean);

    }

    private void bindStatus(MyViewHolder holder, RefundItemBean bean) {
        // Both optional panels and the failure background are reset first, so a reused holder
        // never keeps one from an earlier status. Only the matching branch shows its panel.
        holder.bottomLl.setVisibility(View.GONE);
        holder.repayresultLl.setVisibility(View.GONE);
        holder.topRl.setBackgroundResource(0);
        // Statuses are matched as exact, case-sensitive strings. Any other value leaves both
        // panels hidden and the top background cleared.
        if(bean.getRepayStatus().equals("repaying")){
            holder.tvRefundStatus.setBackgroundResource(R.drawable.ring_orange);
            holder.tvRefundStatus.setTextColor(ResourceUtils.getColor(R.color.color_checked));
            holder.tvRefundStatus.setText("还款中");
        }else if(bean.getRepayStatus().equals("repaySuccess")){
            holder.tvRefundStatus.setBackgroundResource(R.drawable.ring_red);
            holder.tvRefundStatus.setTextColor(ResourceUtils.getColor(R.color.color_recrod_status));
            holder.repayresultLl.setVisibility(View.VISIBLE);
            holder.tvRefundStatus.setText("成功");
            holder.repayresultTv.setText(StringUtils.concat("",bean.getActualRepayAmount()));

        }else if(bean.getRepayStatus().equals("repayFail")){
            holder.tvRefundStatus.setBackgroundResource(R.drawable.ring_grey);
            holder.tvRefundStatus.setTextColor(ResourceUtils.getColor(R.color.color_text_unchecked));
            holder.bottomLl.setVisibility(View.VISIBLE);
            holder.tvRefundStatus.setText("失败");
            holder.topRl.setBackgroundResource(R.drawable.rect_repay_top);
            holder.failreasonTv.setText(bean.getFailReason());
        }
    }

    /**
     * Holds the row views, found once by ButterKnife when the holder is built, so each bind only
     * sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_refund_name)
        TextView tvRefundName;

        @Bind(R.id.tv_refund_method)
        TextView tvRefundMethod;

        @Bind(R.id.tv_refund_company)
        TextView tvRefundCompany;

        @Bind(R.id.tv_refund_number)
        TextView tvRefundNumber;

        @Bind(R.id.tv_refund_status)
        TextView tvRefundStatus;

        @Bind(R.id.repayresult_tv)
        TextView repayresultTv;

        @Bind(R.id.top_rl)
        RelativeLayout topRl;

        @Bind(R.id.failreason_tv)
        TextView failreasonTv;

        @Bind(R.id.bottom_ll)
        LinearLayout bottomLl;

        @Bind(R.id.repayresult_ll)
        LinearLayout repayresultLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
