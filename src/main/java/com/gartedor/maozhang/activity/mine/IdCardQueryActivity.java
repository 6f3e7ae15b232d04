/*
 * Looks up where an ID card number is registered. The number can be submitted by tapping the
 * search icon or by pressing enter. Both paths run the same format check first; only a number that
 * passes it reaches ApiManager.selectIdNo, while an invalid one gets a toast and no request. On
 * success the response is cast to IdcardQueryBean, and its gender, birth date and address fill the
 * result views beside the number. On error the progress dialog closes and the server's message is
 * shown.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.model.IdcardQueryBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

import java.util.regex.Pattern;

public class IdCardQueryActivity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.serach_et)
    EditText serachEt;
    @Bind(R.id.tv_idcardquery_idnum)
    TextView tvIdcardqueryIdnum;
    @Bind(R.id.tv_idcardquery_region)
    TextView tvIdcardqueryRegion;
    @Bind(R.id.tv_idcardquery_gender)
    TextView tvIdcardqueryGender;
    @Bind(R.id.tv_idcardquery_birthday)
    TextView tvIdcardqueryBirthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardquery_activity);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBarLayout.setTitleText("身份证归属地查询");
    }

    @OnClick({R.id.title_left_btn, R.id.search_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                if (isValidIdCard(serachEt.getText().toString())) {
                    queryIdCard();
                } else {
                    MToast.show("身份证号码输入不合法");
                }
                break;
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onEnterPressed() {
        super.onEnterPressed();
        if (this.isValidIdCard(serachEt.getText().toString())) {
            queryIdCard();
        } else {
            MToast.show("身份证号码输入不合法");
        }
    }

    public void queryIdCard() {
        showProgress("user/idNoSelect", "查询中...");
        // The number sent is the input text as it stands when this call is made.
        ApiManager.getInstance().selectIdNo(new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException exception) {
                closeProgress();
                MToast.show(exception.getDisplayMessage());
            }

            @Override
            protected void onResponse(Object result, String msg) {
                showResult((IdcardQueryBean) result, msg);
            }

            // The number shown is read from the input again when the reply arrives, so an edit
            // made while the request was pending would show in place of the number that was
            // queried.
            protected void showResult(IdcardQueryBean result, String msg) {
                closeProgress();
                tvIdcardqueryIdnum.setText(serachEt.getText().toString());
                tvIdcardqueryGender.setText(result.getSex());
                tvIdcardqueryBirthday.setText(result.getBirthDate());
                tvIdcardqueryRegion.setText(result.getAddress());
            }
        }, serachEt.getText().toString());
    }

    /**
     * Pattern.matches needs the whole string to match. It accepts 15 digits, or 17 digits followed
     * by a digit or an uppercase X. Lowercase x, spaces and 16 or 19 characters all fail. Only the
     * shape is checked: no checksum or date test.
     */
    public boolean isValidIdCard(String idCard) {
        String REGEX_ID_CARD_STRING = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        return Pattern.matches(REGEX_ID_CARD_STRING, idCard);
    }
}
