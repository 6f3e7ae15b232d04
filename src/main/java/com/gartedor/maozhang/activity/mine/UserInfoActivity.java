/*
 * Shows the signed-in user's name, e-mail and phone as read from UserPrefs, and routes a tap on
 * each row to its edit screen or to logout. onCreate sets the layout, binds the views and fills
 * them. onResume refills the same three values, so anything the update screens save into UserPrefs
 * appears when this screen returns to the front. Logout asks the server first, and only on success
 * clears the stored login data, calls ActivityStack.finishAll and opens the login screen.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.LoginActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ActivityStack;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.tv_userinfo_name)
    TextView tvUserinfoName;

    @Bind(R.id.tv_userinfo_psw)
    TextView tvUserinfoPsw;

    @Bind(R.id.tv_userinfo_email)
    TextView tvUserinfoEmail;

    @Bind(R.id.tv_userinfo_phonenum)
    TextView tvUserinfoPhonenum;

    @Bind(R.id.tv_userinfo_idnum)
    TextView tvUserinfoIdnum;

    @Bind(R.id.rl_userinfo_phone)
    RelativeLayout rlUserinfoPhone;

    @Bind(R.id.rl_userinfo_psw_update)
    RelativeLayout rlUserinfoPswUpdate;

    @Bind(R.id.rl_userinfo_name)
    RelativeLayout rlUserinfoName;

    @Bind(R.id.rl_userinfo_email)
    RelativeLayout rlUserinfoEmail;

    @Bind(R.id.rl_userinfo_idnum)
    RelativeLayout rlUserinfoIdnum;

    @Bind(R.id.btn_userinfo_quit)
    Button btnUserinfoQuit;

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_activity);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set. showUserInfo depends on the fields being non-null, so it comes last.
        ButterKnife.bind(this);
        showUserInfo();
    }

    /**
     * Only the title bar setup is unique to this method.
     */
    private void showUserInfo() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText(R.string.str_userinfo);
        tvUserinfoName.setText(UserPrefs.realName.get());
        tvUserinfoEmail.setText(UserPrefs.email.get());
        tvUserinfoPhonenum.setText(UserPrefs.realPhone.get());
    }

    /**
     * A single handler covers all seven ids. An id that is not in the switch does nothing.
     */
    @Override
    @OnClick({R.id.title_left_btn, R.id.rl_userinfo_phone, R.id.rl_userinfo_psw_update,
            R.id.rl_userinfo_name, R.id.rl_userinfo_email, R.id.rl_userinfo_idnum,
            R.id.btn_userinfo_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.rl_userinfo_name:
                startActivity(new Intent(getApplicationContext(), UserNameUpdateActivity.class));
                break;
            case R.id.rl_userinfo_psw_update:
                startActivity(new Intent(getApplicationContext(), UserPswordUpdateActivity.class));
                break;
            case R.id.rl_userinfo_email:
                startActivity(new Intent(getApplicationContext(), UserEmailUpdateActivity.class));
                break;
            case R.id.rl_userinfo_phone:
                // Only the phone row passes data: the number currently shown, under
                // "string_extra". It is read from the text view rather than UserPrefs, so it is
                // whatever onResume last displayed.
                Intent intent = new Intent(getApplicationContext(), UserPhoneUpdateActivity.class);
                intent.putExtra("string_extra", tvUserinfoPhonenum.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_userinfo_idnum:
                startActivity(new Intent(getApplicationContext(), UserIdnumUpdateActivity.class));
                break;
            case R.id.btn_userinfo_quit:
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The progress indicator opened here is closed in both callbacks below, so it goes away
        // whichever way the request ends.
        showProgress("user/logout", "退出中...");
        ApiManager.getInstance().logout(new ApiSubscriber("user/logout") {
            @Override
            protected void onError(ApiException e) {
                // On failure the user stays signed in and on this screen; only the server's
                // display message is shown.
                closeProgress();
                MToast.show(e.getDisplayMessage());
            }

            @Override
            protected void onResponse(Object data, String message) {
                closeProgress();
                // Stored login data is cleared before ActivityStack.finishAll runs and before
                // LoginActivity is started from this activity.
                UserPrefs.clearLoginInfo();
                ActivityStack.finishAll();
                Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns, which is how changes saved by the update screens
        // appear. It also runs right after onCreate, so on first start the three texts are set
        // twice.
        super.onResume();
        tvUserinfoName.setText(UserPrefs.realName.get());
        tvUserinfoEmail.setText(UserPrefs.email.get());
        tvUserinfoPhonenum.setText(UserPrefs.realPhone.get());
    }
}
