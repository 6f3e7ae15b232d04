/*
 * Lists the ContactsInfoBean entries given to the constructor in a vertical RecyclerView with
 * dividers, inside a full-width dialog at the bottom of the screen, so the user can pick one
 * contact. Tapping a row closes the dialog and passes the bean at that position to the
 * OnContactsChooseListener. The cancel text only closes the dialog. The list is built in init,
 * which runs from onCreate after binding, so recordRv is already set there.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.maoyan.ChooseContactsInfoAdapter;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.view.recyclerview.divider.DividerItemDecoration;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseLinearLayoutManager;

import java.util.ArrayList;

public class ChooseContactsInfoDialog extends Dialog {

    private OnContactsChooseListener onContactsChooseListener;
    @Bind(R.id.record_rv)
    RecyclerView recordRv;
    @Bind(R.id.tv_addrefund_cancel)
    TextView tvAddrefundCancel;

    /**
     * Kept for building the layout manager, the divider and the adapter in init, which runs well
     * after the constructor.
     */
    private Context context;
    private ArrayList<ContactsInfoBean> contactsInfoBeanArrayList;

    public ChooseContactsInfoDialog(Context context, ArrayList<ContactsInfoBean> contactsInfoBeanArrayList) {
        super(context, R.style.dialog_adddata_style);
        this.contactsInfoBeanArrayList = contactsInfoBeanArrayList;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosecontacts);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordRv.setLayoutManager(linearLayoutManager);
        recordRv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        // onItemClick looks up the tapped position in contactsInfoBeanArrayList, the same list
        // handed to the adapter here.
        ChooseContactsInfoAdapter contactsInfoAdapter = new ChooseContactsInfoAdapter(context, contactsInfoBeanArrayList, false);
        recordRv.setAdapter(contactsInfoAdapter);
        contactsInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // dismiss runs before the callback, so the dialog closes on a row tap even when no
                // listener is set.
                dismiss();
                if (onContactsChooseListener != null) {
                    onContactsChooseListener.onContactsChoose(contactsInfoBeanArrayList.get(position));
                }
            }
        });
    }

    public void setOnContactsChooseListener(OnContactsChooseListener onContactsChooseListener) {
        this.onContactsChooseListener = onContactsChooseListener;
    }

    @OnClick(R.id.tv_addrefund_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            // The cancel text is the only view routed here, so every call closes the dialog.
            case R.id.tv_addrefund_cancel:
                dismiss();
                break;
        }
    }

    public interface OnContactsChooseListener {
        void onContactsChoose(ContactsInfoBean info);
    }
}
