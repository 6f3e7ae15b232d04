/*
 * Shows the user's current phone number with its middle digits masked and lets them type a new
 * number before moving on to UserPhoneNumberActivity. onCreate sets the layout, binds the views
 * through ButterKnife and then fills the screen. The shown number comes from the launching
 * intent's "string_extra" extra. The activity is its own TextWatcher on the input field and keeps
 * the next button enabled only while that field holds exactly eleven characters.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserPhoneUpdateActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.tv_phoneupdate_num)
    TextView tvPhoneupdateNum;
    @Bind(R.id.btn_phoneupdate_next)
    Button btnPhoneupdateNext;
    @Bind(R.id.et_phone_verify_num)
    EditText etPhoneVerifyNum;
    @Bind(R.id.phonenow_rl)
    RelativeLayout phonenowRl;
    @Bind(R.id.verify_tv)
    TextView verifyTv;
    private int intExtra;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phoneupdate_activity);
        ButterKnife.bind(this);
        showMaskedPhone();
    }

    /**
     * Needs a non-null "string_extra" of at least three characters. replace swaps positions 3 to 6
     * for four asterisks, so "12345678901" becomes "123****8901". A null or shorter string throws.
     */
    private void showMaskedPhone() {
        intExtra = getIntent().getIntExtra("int_extra", 0);
        phoneNumber = getIntent().getStringExtra("string_extra");
        StringBuffer strBuffer = new StringBuffer(phoneNumber);
        strBuffer.replace(3, 7, "****");
        tvPhoneupdateNum.setText(strBuffer);
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("手机号码");
        // The watcher is registered only after binding, so afterTextChanged can reach
        // btnPhoneupdateNext.
        etPhoneVerifyNum.addTextChangedListener(this);
    }

    @OnClick({R.id.btn_phoneupdate_next, R.id.title_left_btn, R.id.verify_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_phoneupdate_next:
                Intent intent = new Intent(getApplicationContext(), UserPhoneNumberActivity.class);
                // Passes the typed number on under the same extra key this screen read its own
                // number from.
                intent.putExtra("string_extra", etPhoneVerifyNum.getText().toString());
                startActivity(intent);
                break;
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is checked, not the characters: at 10 or 12 characters the button is
        // disabled, and at 11 it is enabled.
        if (s.length() == 11) {
            btnPhoneupdateNext.setEnabled(true);
        } else {
            btnPhoneupdateNext.setEnabled(false);
        }
    }
}
