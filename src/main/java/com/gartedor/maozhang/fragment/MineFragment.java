/*
 * Shows the signed-in user's real name, read from UserPrefs, and opens a screen for each tapped
 * row or for the avatar. Views are bound in onCreateView and released in onDestroyView. The name
 * is written once when the view is created and again in every onResume, so a value stored in
 * UserPrefs while this page was away shows when it comes back.
 */
package com.gartedor.maozhang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.mine.BIActivity;
import com.gartedor.maozhang.activity.mine.CaseListActivity;
import com.gartedor.maozhang.activity.mine.EntrustInfoActivity;
import com.gartedor.maozhang.activity.mine.MaozhuaAboutActivity;
import com.gartedor.maozhang.activity.mine.MyTasklistActivity;
import com.gartedor.maozhang.activity.mine.RefundInfoActivity;
import com.gartedor.maozhang.activity.mine.UserInfoActivity;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment {

    @Bind(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @Bind(R.id.username_tv)
    TextView usernameTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent keeps the layout detached from container, and the fragment
        // attaches the returned view itself.
        View myView = inflater.inflate(R.layout.user_fragment, null);
        // Binding has to come before refreshUsername, which writes into usernameTv; until bind
        // runs that field is null.
        ButterKnife.bind(this, myView);
        refreshUsername();
        return myView;
    }

    /**
     * 刷新个人中心页面的用户
     */
    private void refreshUsername() {
        usernameTv.setText(UserPrefs.realName.get());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so usernameTv and ivUserIcon are null between this call and the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_user_icon, R.id.rl_user_case, R.id.rl_user_entrust, R.id.rl_user_task, R.id.rl_user_return, R.id.rl_user_bi, R.id.rl_user_about, R.id.rl_user_me})
    public void onClick(View view) {
        // Each listed id starts one activity with no extras. The avatar and the rl_user_me row
        // both open UserInfoActivity, and an id not listed does nothing.
        switch (view.getId()) {
            case R.id.iv_user_icon:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.rl_user_case:
                startActivity(new Intent(getContext(), CaseListActivity.class));
                break;
            case R.id.rl_user_entrust:
                startActivity(new Intent(getContext(), EntrustInfoActivity.class));
                break;
            case R.id.rl_user_task:
                startActivity(new Intent(getContext(), MyTasklistActivity.class));
                break;
            case R.id.rl_user_return:
                startActivity(new Intent(getContext(), RefundInfoActivity.class));
                break;
            case R.id.rl_user_bi:
                startActivity(new Intent(getContext(), BIActivity.class));
                break;
            case R.id.rl_user_about:
                startActivity(new Intent(getContext(), MaozhuaAboutActivity.class));
                break;
            case R.id.rl_user_me:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats refreshUsername so the name is re-read from UserPrefs each time the page
        // resumes.
        usernameTv.setText(UserPrefs.realName.get());
    }
}
