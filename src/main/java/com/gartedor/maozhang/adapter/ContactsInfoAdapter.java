/*
 * Lists contacts from a list of ContactsInfoBean in an adapter-backed list, one text row each.
 * getView reuses rows through a ViewHolder stored in the view's tag. It builds each line from
 * name, relation, masked phone and an optional status. Item ids are the positions.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;

import java.util.List;

public class ContactsInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ContactsInfoBean> contactsList;
    /**
     * Scratch buffer for the masked number, replaced on each getView call that masks one.
     */
    private StringBuffer phoneBuffer;

    public ContactsInfoAdapter(List<ContactsInfoBean> contactsList, Context context) {
        this.context = context;
        this.contactsList = contactsList;
    }

    @Override
    public int getCount() {
        // Reads the list passed to the constructor on each call; no copy is taken.
        return contactsList.size();
    }

    @Override
    public Object getItem(int position) {

        return contactsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is kept in the view's tag, and a recycled convertView is bound again.
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_casedetails_contactsinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactsInfoBean contactsInfoBean = contactsList.get(position);
        String contactsPhone = contactsInfoBean.getContactsPhone();
        // Only numbers longer than 8 characters are masked and shown. Characters 3 to 6 become
        // "****", so "12345678901" becomes "123****8901". Shorter or empty numbers leave the
        // text empty, as inflated.
        if (!TextUtils.isEmpty(contactsPhone) && contactsPhone.length() > 8) {
            // 隐藏号码中间四位
            phoneBuffer = new StringBuffer(contactsPhone);
            phoneBuffer.replace(3, 7, "****");
            if (!TextUtils.isEmpty(contactsInfoBean.getStatus())) {
                // With a status the text reads Name(Relation), two spaces, the masked number, then
                // the status in parentheses, for example A(B)  123****8901 (C); without one, the
                // part in parentheses is left out.
                holder.tvContactinfo.setText(contactsInfoBean.getContactsName() + "(" + contactsInfoBean.getContactsRelation() + ")  " + phoneBuffer.toString() + " (" + contactsInfoBean.getStatus() + ")");
            } else {
                holder.tvContactinfo.setText(contactsInfoBean.getContactsName() + "(" + contactsInfoBean.getContactsRelation() + ")  " + phoneBuffer.toString());
            }
        } else {
            holder.tvContactinfo.setText("");
        }
        // Drawables are cleared only for type 1; other types keep the ones the row already has.
        if (contactsList.get(position).getType() == 1) {
            //type ＝ 1 时不显示图标
            holder.tvContactinfo.setCompoundDrawables(null, null, null, null);
        }

        return convertView;

    }


    static class ViewHolder {
        @Bind(R.id.tv_contactinfo)
        TextView tvContactinfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
