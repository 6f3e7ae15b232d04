/*
 * Supplies a list view with one row per overdue record. getView inflates
 * item_casedetails_overdueinfo only when no row is offered for reuse, keeps the bound ViewHolder
 * in the row's tag, and on every call copies the record at that position into eight text fields.
 * Three values pass through StringUtils helpers before display; the other five go to setText as
 * the record returns them.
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
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.List;

/**
 * One row per overdue record in infos. getCount and getView read infos directly, so infos must be
 * non-null.
 */
public class ExceedInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ExceedInfoBean> infos;

    /**
     * The list is stored as given, not copied, so later changes to it appear once the list view
     * refreshes, for example after notifyDataSetChanged.
     */
    public ExceedInfoAdapter(List<ExceedInfoBean> infos, Context context) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable. After an insert or removal, the same
        // record gets a different id.
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.tv_overdue_exceednum)
        TextView tvOverdueExceednum;
        @Bind(R.id.tv_overdue_loanplace)
        TextView tvOverdueLoanplace;
        @Bind(R.id.tv_overdue_loantime)
        TextView tvOverdueLoantime;
        @Bind(R.id.tv_overdue_loannumber)
        TextView tvOverdueLoannumber;
        @Bind(R.id.tv_overdue_loanperiod)
        TextView tvOverdueLoanperiod;
        @Bind(R.id.tv_overdue_exceedstatus)
        TextView tvOverdueExceedstatus;
        @Bind(R.id.tv_overdue_exceedtime)
        TextView tvOverdueExceedtime;
        @Bind(R.id.tv_overdue_exceedfine)
        TextView tvOverdueExceedfine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is built only when the list has none to recycle. The holder stored in the
            // tag is what the else branch reads back, so setTag must follow every inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_casedetails_overdueinfo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The amounts are doubles, so a whole value such as 3 reaches concat as 3.0.
        holder.tvOverdueExceednum.setText(StringUtils.concat(infos.get(position).getExceedNum(), ""));
        // Every field is rewritten on each call, so a recycled row never keeps text from the
        // record it showed before.
        holder.tvOverdueLoanplace.setText(infos.get(position).getLoanPlace());
        holder.tvOverdueLoantime.setText(infos.get(position).getLoanTime());
        holder.tvOverdueLoannumber.setText(StringUtils.concat(infos.get(position).getLoanNumber(), ""));
        holder.tvOverdueLoanperiod.setText(infos.get(position).getLoanPeriod());
        holder.tvOverdueExceedstatus.setText(infos.get(position).getExceedStatus());
        holder.tvOverdueExceedtime.setText(infos.get(position).getExceedTime());
        // The fine uses formatMoney instead of concat, so its text follows that helper's format
        // rather than plain string joining.
        holder.tvOverdueExceedfine.setText(StringUtils.formatMoney(infos.get(position).getExceedFine()));
        return convertView;
    }
}
