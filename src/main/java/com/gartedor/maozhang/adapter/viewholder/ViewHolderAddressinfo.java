/*
 * Holds one grid view field that ButterKnife fills from agencyinfo_gv.
 */
package com.gartedor.maozhang.adapter.viewholder;

import butterknife.Bind;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.InnerGridView;

public class ViewHolderAddressinfo{

    @Bind(R.id.agencyinfo_gv)
    public InnerGridView agencyinfoGv;

}
