/*
 * Holds direct references to the views of one basic-info block, so callers can fill them without
 * repeated lookups. The constructor binds every annotated field at once.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

public class ViewHolderBasicInfo {

    @Bind(R.id.mobile_tv)
    public TextView mobileTv;
    @Bind(R.id.querytime_tv)
    public TextView querytimeTv;
    @Bind(R.id.belong_tv)
    public TextView belongTv;
    @Bind(R.id.mark_tv)
    public TextView markTv;
    @Bind(R.id.querycount_tv)
    public TextView querycountTv;
    @Bind(R.id.phonelong_tv)
    public TextView phonelongTv;
    @Bind(R.id.recentquery_tv)
    public TextView recentqueryTv;
    @Bind(R.id.phonestate_tv)
    public TextView phonestateTv;
    @Bind(R.id.contct_ftl)
    public FlowTagLayout flowTagLayout;
    /**
     * This field is not filled by binding; it stays null until a caller assigns it.
     */
    public TextListAdapter adapter;

    /**
     * The view must contain every bound id with a fitting view class, or binding throws.
     */
    public ViewHolderBasicInfo(View view) {
        ButterKnife.bind(this, view);
    }
}
