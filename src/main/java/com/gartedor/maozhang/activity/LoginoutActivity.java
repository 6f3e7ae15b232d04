/*
 * Shows a logout notice and sends the user back to login. An optional message passed as
 * "string_extra" replaces the title text. Both the confirm button and the back key close all
 * tracked activities, clear the saved login info, start LoginActivity and finish this screen, so
 * it cannot be left any other way.
 */
package com.gartedor.maozhang.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.utils.ActivityStack;

public class LoginoutActivity extends BaseActivity {


    @Bind(R.id.titletext_tv)
    TextView titletextTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginout_activity);
        // A BitmapDrawable with no bitmap draws nothing, so the window gets no visible background
        // of its own.
        getWindow().setBackgroundDrawable(new BitmapDrawable());


        ButterKnife.bind(this);


        String msg = getIntent().getStringExtra("string_extra");
        // A missing or empty extra leaves the title as the layout defines it.
        if (!TextUtils.isEmpty(msg)) {
            titletextTv.setText(msg);
        }



    }

    @OnClick(R.id.confirm_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_btn:
                // finishAll runs before LoginActivity is started, so the new login screen is not
                // among the activities it closes.
                ActivityStack.finishAll();


                UserPrefs.clearLoginInfo();
                Intent intent = new Intent(LoginoutActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackKeyPressed() {
        // The back key repeats the confirm path and is not passed to the base class.
        ActivityStack.finishAll();


        UserPrefs.clearLoginInfo();
        Intent intent = new Intent(LoginoutActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
