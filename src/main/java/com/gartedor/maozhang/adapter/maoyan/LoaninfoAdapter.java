/*
 * Feeds a ListView with the loan rows of the 猫眼 report. getCount and getItem read the list given
 * to the constructor, and getView fills one row from the bean at its position. A row view is
 * inflated only when the ListView passes no convertView to recycle. Its ViewHolder rides in the
 * view's tag, so later binds skip the findViewById lookups.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.maoyan.LoanInfoBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.ArrayList;

/**
 * 猫眼报告-借款信息：每行为平台、类型、借款日期和金额
 */
public class LoaninfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor stores this reference as given, so the caller's list is what gets shown;
     * after changing it, the owner must call notifyDataSetChanged for the rows to update.
     */
    private ArrayList<LoanInfoBean> items;

    public LoaninfoAdapter(ArrayList<LoanInfoBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is not reordered
        // or shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maoyan_loaninfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled views only ever come from this adapter's own getView, and each one got a
            // ViewHolder tag when it was inflated, so the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }
        LoanInfoBean loanInfo = items.get(position);
        holder.tvPlatform.setText(loanInfo.getPlatform());
        holder.tvBorrowType.setText(loanInfo.getBorrowType());
        holder.tvBorrowDate.setText(loanInfo.getBorrowDate());
        holder.tvAmount.setText(StringUtils.concat(StringUtils.formatMoney(loanInfo.getAmount()), "元"));
        return convertView;
    }

    /**
     * Keeps the four text views of one row, so that binding a recycled row is only setText calls.
     */
    static class ViewHolder {
        TextView tvPlatform;
        TextView tvBorrowType;
        TextView tvBorrowDate;
        TextView tvAmount;

        ViewHolder(View view) {
            tvPlatform = (TextView) view.findViewById(R.id.tv_loaninfo_platform);
            tvBorrowType = (TextView) view.findViewById(R.id.tv_loaninfo_type);
            tvBorrowDate = (TextView) view.findViewById(R.id.tv_loaninfo_date);
            tvAmount = (TextView) view.findViewById(R.id.tv_loaninfo_amount);
        }
    }
}
