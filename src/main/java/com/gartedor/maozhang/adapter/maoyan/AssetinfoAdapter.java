/*
 * Shows each AssetInfoBean as a row of source, mark flag and location in item_maoyan_assetinfo. A
 * ViewHolder stored in the row's tag caches the three text views. All three are set on every call,
 * so a recycled row never keeps an earlier item's text.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.maoyan.AssetInfoBean;

import java.util.ArrayList;

/**
 * 猫眼报告-资产状况：每行为来源、标记和所在地
 */
public class AssetinfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AssetInfoBean> items;

    /**
     * items is kept as given and getCount calls size() on it, so it must not be null; later
     * changes to it show after notifyDataSetChanged.
     */
    public AssetinfoAdapter(ArrayList<AssetInfoBean> items, Context context) {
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
            // Inflated without a parent, so the XML root's layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maoyan_assetinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position the list view passes indexes items directly.
        AssetInfoBean assetInfo = items.get(position);
        holder.tvProvenance.setText(assetInfo.getAppProvenance());
        holder.tvMarkFlag.setText(assetInfo.getAppMarkFlag());
        holder.tvLocalhost.setText(assetInfo.getLocalhost());
        return convertView;
    }

    static class ViewHolder {
        TextView tvProvenance;
        TextView tvMarkFlag;
        TextView tvLocalhost;

        ViewHolder(View view) {
            tvProvenance = (TextView) view.findViewById(R.id.tv_assetinfo_provenance);
            tvMarkFlag = (TextView) view.findViewById(R.id.tv_assetinfo_markflag);
            tvLocalhost = (TextView) view.findViewById(R.id.tv_assetinfo_localhost);
        }
    }
}
