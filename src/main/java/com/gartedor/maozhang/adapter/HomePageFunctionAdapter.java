/*
 * Shows home-page function entries in a RecyclerView on top of BaseRecyclerAdapter, which supplies
 * the data list and inflater. Each holder is inflated from item_homepage_function, and
 * bindItemViewHolder fills it with the icon and name of the HomePageFunctionBean at that position.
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
import com.gartedor.maozhang.model.HomePageFunctionBean;

import java.util.List;

public class HomePageFunctionAdapter extends BaseRecyclerAdapter {

    public HomePageFunctionAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Only view type 0 is cast and bound. Rows of any other type are left as created, which
        // keeps the casts off them.
        if (getItemViewType(position) == 0) {
            bindFunction((MyViewHolder) vh, (HomePageFunctionBean) getDataList().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * viewType is ignored, so every type gets a MyViewHolder. Passing parent with false applies
     * the parent's layout params but leaves attaching to the RecyclerView.
     */
    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View itemView = getLayoutInflater().inflate(R.layout.item_homepage_function, parent, false);
        return new MyViewHolder(itemView);
    }

    private void bindFunction(final MyViewHolder holder, HomePageFunctionBean item) {
        holder.functionIv.setImageResource(item.getFunctionImageId());
        holder.functionTv.setText(item.getFunctionName());
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.function_iv)
        ImageView functionIv;
        @Bind(R.id.function_tv)
        TextView functionTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
