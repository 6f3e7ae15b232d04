/*
 * Collects feedback text and an optional email address and sends both through
 * ApiManager.suggestUs. A progress dialog stays up while the request is pending. The activity
 * watches the content input: the submit button is enabled only while that input holds text.
 * Tapping submit reads both inputs and sends them, while the title bar's left button closes the
 * screen.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

public class FeedBackActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @Bind(R.id.btn_feedback_submit)
    Button btnFeedbackSubmit;
    @Bind(R.id.et_feedback_email)
    EditText etFeedbackEmail;
    /**
     * Holds the email from the latest submit; it is passed on as an empty string when the input is
     * empty.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
    }

    private void initData() {

    }

    private void initTitleBar() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("意见反馈");
        // The enabled state of submit changes only from the first edit on, so until the user
        // types, it keeps whatever the layout gives it.
        etFeedbackContent.addTextChangedListener(this);
    }

    @OnClick({R.id.title_left_btn, R.id.btn_feedback_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_submit:
                email = etFeedbackEmail.getText().toString();
                if(TextUtils.isEmpty(etFeedbackEmail.getText().toString())){
                    email = "";
                }
                submitFeedback(email);
                break;
            case R.id.title_left_btn:
                finish();
                break;
        }
    }


    /**
     * The parameter shadows the email field; the content is read from its input at call time, not
     * passed in.
     */
    public void submitFeedback(String email ) {
        showProgress("user/suggestUs", "提交反馈信息中...");
        // On error the progress dialog closes and the error shows, and the screen stays for another
        // try; on success the thank-you message shows and the screen closes.
        ApiManager.getInstance().suggestUs(new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException exception) {
                closeProgress();
                MToast.show(exception.getDisplayMessage());
            }

            @Override
            protected void onResponse(Object result, String msg) {
                closeProgress();
                MToast.show("反馈成功,感谢您对猫掌的支持!");
                finish();
            }
        }, email,etFeedbackContent.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing enables submit. Clearing the text disables it again and shows a prompt.
        if (s.length() > 0) {
            btnFeedbackSubmit.setEnabled(true);
        } else {
            btnFeedbackSubmit.setEnabled(false);
            // The prompt fires every time the input becomes empty, such as when the last character
            // is deleted, not only on submit.
            MToast.show("请输入要反馈的内容");
        }
    }
}
