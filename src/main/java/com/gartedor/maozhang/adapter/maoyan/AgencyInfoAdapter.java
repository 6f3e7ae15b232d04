/*
 * Lists AgencyInfoBean items as cells holding the agency name and the record count, using
 * item_maoyan_agencyinfo rows. Views are recycled through a ViewHolder kept in each row's tag.
 * Both texts are set on every call, so a recycled row shows the current item and nothing left over
 * from the last one.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.maoyan.AgencyInfoBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.ArrayList;

/**
 * 猫眼报告-机构信息：表格中每格为机构名和记录条数
 */
public class AgencyInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AgencyInfoBean> items;

    public AgencyInfoAdapter(ArrayList<AgencyInfoBean> items, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the XML root's layout parameters are dropped and the
            // list sets its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maoyan_agencyinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgencyInfoBean agencyInfo = items.get(position);
        holder.tvAgencyName.setText(agencyInfo.getAgencyName());
        // The count is followed by the unit 条, so a count of 12 shows as 12条.
        holder.tvCount.setText(StringUtils.concat(agencyInfo.getCount(), "条"));
        return convertView;
    }

    /**
     * Holds the two text views found once per inflated row, so rebinding skips findViewById.
     */
    static class ViewHolder {
        TextView tvAgencyName;
        TextView tvCount;

        ViewHolder(View view) {
            tvAgencyName = (TextView) view.findViewById(R.id.tv_agencyinfo_name);
            tvCount = (TextView) view.findViewById(R.id.tv_agencyinfo_count);
        }
    }
}
