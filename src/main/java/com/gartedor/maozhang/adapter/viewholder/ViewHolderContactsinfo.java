/*
 * Carries one grid field. With no constructor, the field is filled only when a caller binds this
 * object.
 */
package com.gartedor.maozhang.adapter.viewholder;

import butterknife.Bind;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.InnerGridView;

public class ViewHolderContactsinfo {
    @Bind(R.id.agencyinfo_gv)
    public InnerGridView agencyinfoGv;
}
