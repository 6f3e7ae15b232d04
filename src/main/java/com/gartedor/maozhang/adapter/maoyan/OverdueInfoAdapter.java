/*
 * Feeds a ListView with the overdue rows of the 猫眼 report, using the same recycle pattern as the
 * loan adapter. getView reuses a convertView when it gets one and takes its ViewHolder from the
 * tag; otherwise it inflates a row and attaches a new holder. It then writes the date, the type
 * and the amount, with 元 appended, from the bean at that position.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.maoyan.OverdueBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.ArrayList;

/**
 * 猫眼报告-逾期情况：每行为逾期日期、类型和金额
 */
public class OverdueInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, not copied; changes made to it show only after
     * notifyDataSetChanged.
     */
    private ArrayList<OverdueBean> items;

    public OverdueInfoAdapter(ArrayList<OverdueBean> items, Context context) {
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
        // Ids are plain positions, so they carry no meaning beyond the current order of the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maoyan_overdueinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag is always a ViewHolder here, because only rows inflated above are ever
            // handed back as convertView.
            holder = (ViewHolder) convertView.getTag();
        }
        OverdueBean overdue = items.get(position);
        holder.tvOverdueDate.setText(overdue.getOverdueDate());
        holder.tvBorrowType.setText(overdue.getBorrowType());
        holder.tvAmount.setText(StringUtils.concat(StringUtils.formatMoney(overdue.getAmount()), "元"));
        return convertView;
    }

    /**
     * Holds the three text views of one overdue row, found once when the row is created.
     */
    static class ViewHolder {
        TextView tvOverdueDate;
        TextView tvBorrowType;
        TextView tvAmount;

        ViewHolder(View view) {
            tvOverdueDate = (TextView) view.findViewById(R.id.tv_overdueinfo_date);
            tvBorrowType = (TextView) view.findViewById(R.id.tv_overdueinfo_type);
            tvAmount = (TextView) view.findViewById(R.id.tv_overdueinfo_amount);
        }
    }
}
