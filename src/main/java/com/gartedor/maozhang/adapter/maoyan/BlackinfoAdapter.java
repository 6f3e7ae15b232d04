package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartedor.maozhang.R;

import java.util.ArrayList;

/**
 * 猫眼报告-黑名单：每行一条记录
 */
public class BlackinfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;

    public BlackinfoAdapter(ArrayList<String> items, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maoyan_blackinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvBlackinfo.setText(items.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tvBlackinfo;

        ViewHolder(View view) {
            tvBlackinfo = (TextView) view.findViewById(R.id.tv_blackinfo);
        }
    }
}
