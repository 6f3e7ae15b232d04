/*
 * Shows case entries from a list of CaseListItemBean in a RecyclerView, with the optional
 * load-more footer inherited from BaseRecyclerAdapter. onCreateViewHolder sends the footer type to
 * a holder around the shared footerView and every other type to an inflated item_caselist row.
 * bindItemViewHolder then fills only normal rows, using the bean at the same position. Each row
 * shows an avatar, name, gender, commission percentage, amount, overdue days, institution and a
 * colored status tag.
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
import com.gartedor.maozhang.model.CaseListItemBean;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class CaseListAdapter extends BaseRecyclerAdapter {
    /**
     * Holds the status of the row bound most recently; each bind overwrites it, and only
     * bindCaseItem reads it.
     */
    private int status;

    public CaseListAdapter(Context context, List list, boolean hasFooter) {
        super(context, list, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Positions map directly to list indexes because no header row is counted; the type
            // check keeps out the footer index.
            CaseListItemBean caseListItemBean = (CaseListItemBean) getDataList().get(position);
            bindCaseItem(myViewHolder, caseListItemBean);
        }
    }

    public RecyclerView.ViewHolder createViewHolderByType(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than the footer value gets a case row.
        if (viewType == 30340) {
            holder = new MyFooterViewHolder(footerView);
        } else {
            // Inflated against parent without attaching, so the row's layout attributes apply
            // while RecyclerView adds the view itself.
            View view = getLayoutInflater().inflate(R.layout.item_caselist, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolderByType(viewType, parent);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_entrust_icon)
        ImageView ivEntrustIcon;
        @Bind(R.id.tv_caselist_name)
        TextView tvCaselistName;
        @Bind(R.id.tv_caselist_sex)
        TextView tvCaselistSex;
        @Bind(R.id.tv_caselist_brokerage)
        TextView tvCaselistBrokerage;
        @Bind(R.id.tv_caselist_refund)
        TextView tvCaselistRefund;
        @Bind(R.id.tv_caselist_exceed_time)
        TextView tvCaselistExceedTime;
        @Bind(R.id.tv_caselist_place)
        TextView tvCaselistPlace;
        @Bind(R.id.tv_caselist_status)
        TextView tvCaselistStatus;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Wraps the shared footer view with no fields of its own.
     */
    public static class MyFooterViewHolder extends RecyclerView.ViewHolder {
        public MyFooterViewHolder(View view) {
            super(view);
        }
    }

    private void bindCaseItem(MyViewHolder holder, CaseListItemBean caseListItemBean) {
        // Only an exact match with this gender string picks the first avatar; any other value, an
        // empty one included, gets the second.
        if (caseListItemBean.getGender().equals("男")) {
            holder.ivEntrustIcon.setImageResource(R.mipmap.case_default_avater_man);
        } else {
            holder.ivEntrustIcon.setImageResource(R.mipmap.case_default_avater_woman);
        }
        holder.tvCaselistName.setText(caseListItemBean.getName());
        holder.tvCaselistSex.setText(caseListItemBean.getGender());

        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumIntegerDigits(2);
        // The pattern 0% multiplies by 100 and shows no decimals, so a rate of 0.15 displays as
        // 15%.
        DecimalFormat df = new DecimalFormat("0%");
        holder.tvCaselistBrokerage.setText(df.format(caseListItemBean.getCommissionRate()));
        holder.tvCaselistRefund.setText(StringUtils.formatMoney(caseListItemBean.getDelegateAmount()) + "元");
        holder.tvCaselistExceedTime.setText(StringUtils.concat(String.valueOf(caseListItemBean.getOverdueDates()), "天"));
        holder.tvCaselistPlace.setText(caseListItemBean.getLoanInstitutions());

        String statusString = caseListItemBean.getStatusString();
        status = caseListItemBean.getStatus();
        // Statuses 1 to 4 each pick a background and show the tag. Any other value makes the tag
        // INVISIBLE, which still keeps its space in the layout. The status text is set in every
        // case.
        if (status == 1) {
            holder.tvCaselistStatus.setVisibility(View.VISIBLE);
            holder.tvCaselistStatus.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.contact_bule_bg));
        } else if (status == 2) {
            holder.tvCaselistStatus.setVisibility(View.VISIBLE);
            holder.tvCaselistStatus.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.contact_orange_bg));
        } else if (status == 3) {
            holder.tvCaselistStatus.setVisibility(View.VISIBLE);
            holder.tvCaselistStatus.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.contact_gray_bg));
        } else if (status == 4) {
            holder.tvCaselistStatus.setVisibility(View.VISIBLE);
            holder.tvCaselistStatus.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.contact_red_bg));
        } else {
            holder.tvCaselistStatus.setVisibility(View.INVISIBLE);
        }
        holder.tvCaselistStatus.setText(statusString);
    }

}
