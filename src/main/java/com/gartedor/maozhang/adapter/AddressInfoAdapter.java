/*
 * Fills one row per AddressInfoBean, showing the type and the address joined by a full-width
 * colon, and an icon chosen from the contact type. Rows are recycled through a ViewHolder kept in
 * the view's tag, so findViewById runs once per inflated row. The list is used as passed, and
 * later changes to it show after notifyDataSetChanged.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.caselist.AddressInfoBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.ArrayList;

/**
 * ListView adapter for a case's addresses; row clicks are handled by HolderAddressInfo.
 */
public class AddressInfoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AddressInfoBean> addressInfos;

    public AddressInfoAdapter(ArrayList<AddressInfoBean> addressInfos, Context context) {
        this.context = context;
        this.addressInfos = addressInfos;
    }

    @Override
    public int getCount() {
        return addressInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return addressInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the XML root's layout parameters are not applied;
            // the ListView sets its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addressinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressInfoBean addressInfo = addressInfos.get(position);
        holder.tvAddressinfo.setText(StringUtils.concat(addressInfo.getType(), "：", addressInfo.getAddress()));
        // Contact type 3 publishes a visit task, types 1 and 2 start navigation (see
        // HolderAddressInfo.onItemClick).
        if (addressInfo.getContactType() == 3) {
            // Both branches set the image, so a recycled row never keeps the previous row's icon.
            holder.ivAddressinfo.setImageResource(R.mipmap.icon_arrow_right);
        } else {
            holder.ivAddressinfo.setImageResource(R.mipmap.icon_location);
        }
        return convertView;
    }

    /**
     * Caches the row's text and icon views, so rebinding a recycled row only sets their content.
     */
    static class ViewHolder {
        TextView tvAddressinfo;
        ImageView ivAddressinfo;

        ViewHolder(View view) {
            tvAddressinfo = (TextView) view.findViewById(R.id.tv_addressinfo);
            ivAddressinfo = (ImageView) view.findViewById(R.id.iv_addressinfo);
        }
    }
}
