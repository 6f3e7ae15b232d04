/*
 * A form for adding a contact to the record whose id arrives under "long_extra": the relation,
 * name, phone and remark are sent through ApiManager.addContact. The relation is picked in an
 * AddContactDialog, which reports a display name. At save time that name is turned back into a
 * code by the same dialog. The save text starts disabled, and InputWatcher is given the four
 * inputs with save as its submit view.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.InputWatcher;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.dialog.AddContactDialog;

public class AddcontactActivity extends BaseActivity implements AddContactDialog.OnRelationSelectedListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.et_addcontact_phone)
    EditText etAddcontactPhone;
    @Bind(R.id.et_addcontact_remark)
    EditText etAddcontactRemark;
    @Bind(R.id.et_addcontact_name)
    EditText etAddcontactName;
    @Bind(R.id.tv_addcontact_relation_add)
    TextView tvAddcontactRelationAdd;

    /**
     * Stays null until the relation row is tapped, and saveContact calls getRelationCode on it.
     */
    private AddContactDialog relationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcontact_activity);
        ButterKnife.bind(this);
        initTitleBar();
    }

    /**
     * Sets the title and a disabled save text, whose state InputWatcher controls once
     * setController runs.
     */
    private void initTitleBar() {
        titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setText(ResourceUtils.getString(R.string.str_save));
        titleBarLayout.title_tv.setText("添加联系人");
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColor(R.color.contact_save_selector));
        titleBarLayout.rightText_tv.setEnabled(false);
    }

    @Override
    @OnClick({R.id.title_left_btn, R.id.rightText_tv, R.id.rl_addcontact_relation, R.id.et_addcontact_name, R.id.et_addcontact_phone, R.id.et_addcontact_remark})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.rl_addcontact_relation:
                // A new dialog is built on each tap, replacing the previous reference.
                relationDialog = new AddContactDialog(this);
                relationDialog.setOnRelationSelectedListener(this);
                relationDialog.show();
                break;
            case R.id.rightText_tv:
                saveContact();
                break;
            default:
                break;
        }
    }

    private void saveContact() {
        // The progress key matches the subscriber tag "contact/addContact".
        showProgress("contact/addContact", "保存中...");
        ApiManager.getInstance().addContact(new ApiSubscriber("contact/addContact") {
            @Override
            protected void onResponse(Object response, String msg) {
                // The response is cast to Boolean, and onSaveResult decides the outcome from it.
                onSaveResult((Boolean) response, msg);
            }

            @Override
            protected void onError(ApiException e) {
                closeProgress();
                MToast.show(e.getDisplayMessage());
            }

            // Both branches close the progress. On true, the caller gets RESULT_OK and the screen
            // finishes. On false, it stays open so the user can retry.
            protected void onSaveResult(Boolean result, String msg) {
                if (result) {
                    closeProgress();
                    MToast.show("保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    closeProgress();
                    MToast.show("保存失败");
                }
            }
        }, getIntent().getLongExtra("long_extra",0), relationDialog.getRelationCode(tvAddcontactRelationAdd.getText().toString()),
                etAddcontactName.getText().toString(), etAddcontactPhone.getText().toString(), etAddcontactRemark.getText().toString());
    }

    @Override
    public void setController() {
        super.setController();
        // Clearing first drops views registered earlier, before this screen's four inputs are
        // watched.
        InputWatcher.getInstance().clear();
        InputWatcher.getInstance().watch(tvAddcontactRelationAdd, etAddcontactName, etAddcontactPhone, etAddcontactRemark);
        InputWatcher.getInstance().setSubmitView(titleBarLayout.rightText_tv);
    }

    @Override
    public void onRelationSelected(String relationName) {
        tvAddcontactRelationAdd.setText(relationName);
    }
}
