/*
 * Shows a list of contacts in a RecyclerView, with one row per ContactsInfoBean giving name,
 * relation and phone. BaseRecyclerAdapter holds the data list and the footer flag.
 * onCreateViewHolder goes through createViewHolder to inflate item_choosecontacts into a
 * MyViewHolder. bindItemViewHolder then casts the holder and the list element at the same
 * position, and bindContactsInfo writes the three texts.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

/**
 * 类描述：  选择联系人
 */
public class ChooseContactsInfoAdapter extends BaseRecyclerAdapter {

    /**
     * dataList and hasFooter are passed straight to BaseRecyclerAdapter.
     */
    public ChooseContactsInfoAdapter(Context context, List dataList, boolean hasFooter) {
        super(context, dataList, hasFooter);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only rows whose view type is 0 are filled; any other type the base class reports is left
        // as created. The element at position must be a ContactsInfoBean, or the cast fails.
        if (getItemViewType(position) == 0) {
            bindContactsInfo((MyViewHolder) holder,
                    (ContactsInfoBean) getDataList().get(position));
        }
    }

    /**
     * viewType is not consulted, so every holder gets the contact item layout. attachToRoot is
     * false because RecyclerView adds the view itself, while the parent still supplies the layout
     * params.
     */
    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.item_choosecontacts,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    /**
     * 绑定联系人信息
     */
    private void bindContactsInfo(MyViewHolder holder, ContactsInfoBean bean) {
        holder.nameTv.setText(StringUtils.concat(bean.getContactsName(), "-"));
        holder.relationTv.setText(StringUtils.concat(bean.getContactsRelation(), "-"));
        // The phone is passed to concat on its own, without the "-" argument that the name and
        // relation get.
        holder.phoneTv.setText(StringUtils.concat(bean.getContactsPhone()));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.relation_tv)
        TextView relationTv;
        @Bind(R.id.phone_tv)
        TextView phoneTv;

        public MyViewHolder(View rootView) {
            super(rootView);
            // Fills the @Bind fields through the matching ViewBinder; they stay null until this
            // runs.
            ButterKnife.bind(this, rootView);
        }
    }
}
