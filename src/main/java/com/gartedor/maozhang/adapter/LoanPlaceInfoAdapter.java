/*
 * Lists BankInfoVo entries, one item_loanplace row each, showing the bank, card number and bank
 * people values. Rows are recycled through convertView with the holder kept in the tag. getItem
 * returns the same object as getBankInfo for a position.
 */
package com.gartedor.maozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.caselist.BankInfoVo;

import java.util.List;

public class LoanPlaceInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<BankInfoVo> bankInfos;

    @Override
    public Object getItem(int position) {
        return getBankInfo(position);
    }

    /**
     * The constructor is package-private, so only code in this package can create the adapter. The
     * list is kept as given and must be non-null, because getCount reads its size.
     */
    LoanPlaceInfoAdapter(Context context, List<BankInfoVo> bankInfos) {
        this.context = context;
        this.bankInfos = bankInfos;
    }

    @Override
    public int getCount() {
        return bankInfos.size();
    }

    public BankInfoVo getBankInfo(int index) {
        return bankInfos.get(index);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they change whenever entries are added or removed.
        return i;
    }

    static class ViewHolder {
        @Bind(R.id.tv_loanplace_bankinfo)
        TextView tvLoanplaceBankinfo;
        @Bind(R.id.tv_loanplace_cardNumberinfo)
        TextView tvLoanplaceCardNumberinfo;
        @Bind(R.id.tv_loanplace_bankPeopleinfo)
        TextView tvLoanplaceBankPeopleinfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is kept in the view's tag after the first inflation, and every call binds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loanplace, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are rewritten on every call, so a recycled row never shows a previous
        // entry's text.
        holder.tvLoanplaceBankinfo.setText(bankInfos.get(position).getBank());
        holder.tvLoanplaceCardNumberinfo.setText(bankInfos.get(position).getCardNumber());
        holder.tvLoanplaceBankPeopleinfo.setText(bankInfos.get(position).getBankPeople());
        return convertView;
    }
}
