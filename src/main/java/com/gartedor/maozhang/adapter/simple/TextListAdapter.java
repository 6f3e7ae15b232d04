/*
 * Shows any list of objects as text rows, each row's TextView item_tv holding the item's toString.
 * setItems copies the given elements into the adapter's own list and calls notifyDataSetChanged so
 * the attached view redraws.
 */
package com.gartedor.maozhang.adapter.simple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartedor.maozhang.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;
    private int layoutId;

    public TextListAdapter(Context context, int layoutId) {
        this.context = context;
        items = new ArrayList<>();
        this.layoutId = layoutId;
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

    /**
     * Clearing first makes the call replace the contents rather than append. Later changes to the
     * passed list do not reach the adapter until setItems is called again.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A non-zero layoutId inflates a fresh row on every call rather than reusing convertView.
        // With 0, the passed convertView is used as is and must contain item_tv.
        if (layoutId != 0) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
        tv.setText(items.get(position).toString());
        return convertView;
    }

}
