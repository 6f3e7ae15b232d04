/*
 * Hosts four tab pages in content_layout, chosen through a radio group. Checking a button stores
 * its index (0 to 3) in UserPrefs.currentPage and switches tabs: each page's fragment is created
 * on first use, cached by radio id and added once, then only hidden or shown. After recreation the
 * tab comes back from the saved "currTabId". Otherwise onResume restores it from currentPage, and
 * the first tab is used when currentPage is -1. Startup also checks the app version for an
 * optional or forced upgrade. Back needs two presses within one second to close every activity,
 * unless the visible fragment handles it.
 */
package com.gartedor.maozhang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.fragment.BaseFragment;
import com.gartedor.maozhang.fragment.HomePageFragment;
import com.gartedor.maozhang.fragment.MineFragment;
import com.gartedor.maozhang.fragment.RecordFragment;
import com.gartedor.maozhang.fragment.TaskFragment;
import com.gartedor.maozhang.model.VersionBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ActivityStack;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.dialog.CommonDialog;
import com.gartedor.maozhang.view.dialog.UpGradeDialog;

/**
 * 管理4个主页的切换
 */
public class MainActivity extends BaseActivity {

    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    @Bind(R.id.tab_rb_1)
    RadioButton tabRb1;
    @Bind(R.id.tab_rb_2)
    RadioButton tabRb2;
    @Bind(R.id.tab_rb_3)
    RadioButton tabRb3;
    @Bind(R.id.tab_rb_4)
    RadioButton tabRb4;
    @Bind(R.id.tab_rg_menu)
    RadioGroup tabRgMenu;
    /**
     * Holds the checked radio button's view id, not the 0 to 3 index, and is what
     * onSaveInstanceState stores.
     */
    private int currentTabId;
    /**
     * Starts at 0, so the first back press is always more than a second after it and only shows
     * the hint.
     */
    private long lastBackPressedTime;

    /**
     * 缓存Fragment的集合
     */
    private SparseArray<Fragment> fragments;

    /**
     * 当前的Fragment对象
     */
    private BaseFragment currentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        ButterKnife.bind(this);


        // The version request is asynchronous, so any upgrade dialog appears later, over whatever
        // tab is showing by then.
        checkUpgrade();


        // The listener must be installed before any button is checked, or checking a button would
        // not create or show a fragment.
        initTabs();


        if (savedInstanceState != null) {// 保存了状态，可以获取当前页面以便还原
            currentTabId = savedInstanceState.getInt("currTabId");
            // checkTab turns the saved radio id back into a button check, which fires the listener
            // and shows that page.
            checkTab(currentTabId);
        } else if (UserPrefs.currentPage.get() == -1) {// 没有记下的页面时显示首页，否则由onResume还原
            // -1 means no page has been recorded. When one has, onCreate leaves the choice to
            // onResume, which always runs after it.
            tabRb1.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checking a button that is already checked raises no change event, so returning to this
        // screen does not rebuild or re-show the current page.
        if (UserPrefs.currentPage.get() != -1) {
            if (UserPrefs.currentPage.get() == 0) {
                tabRb1.setChecked(true);
            } else if (UserPrefs.currentPage.get() == 1) {
                tabRb2.setChecked(true);
            } else if (UserPrefs.currentPage.get() == 2) {
                tabRb3.setChecked(true);
            } else if (UserPrefs.currentPage.get() == 3) {
                tabRb4.setChecked(true);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the radio id of the current tab is written to the saved state.
        outState.putInt("currTabId", currentTabId);
    }

    public void initTabs() {
        // The cache is keyed by radio view id and starts empty each time initTabs runs.
        fragments = new SparseArray<>();

        tabRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_rb_1:
                        // The stored index is what onResume uses to pick the button again.
                        UserPrefs.currentPage.set(0);
                        break;
                    case R.id.tab_rb_2:
                        UserPrefs.currentPage.set(1);
                        break;
                    case R.id.tab_rb_3:
                        UserPrefs.currentPage.set(2);
                        break;
                    case R.id.tab_rb_4:
                        UserPrefs.currentPage.set(3);
                        break;
                    default:
                        break;
                }
                switchTab(checkedId);
            }
        });
    }

    private void switchTab(int currentId) {
        boolean isNewFragment = false;
        // Example: the first selection of tab_rb_2 misses the cache, so a RecordFragment is
        // created, cached and added. Choosing tab_rb_1 and then tab_rb_2 again finds the cached
        // one and only shows it.
        Fragment fragment = fragments.get(currentId);
        if (fragment == null) {
            isNewFragment = true;
            fragment = createFragment(currentId);// 根据ID创建Fragment
            fragments.put(currentId, fragment);
        }
        showFragment(fragment, isNewFragment);
        // Recorded after the transaction, so the saved state always names the tab last switched
        // to.
        currentTabId = currentId;
    }

    /**
     * Ids that are not one of the four buttons leave the selection unchanged.
     */
    private void checkTab(int currentId) {
        switch (currentId) {
            case R.id.tab_rb_1:
                tabRb1.setChecked(true);
                break;
            case R.id.tab_rb_2:
                tabRb2.setChecked(true);
                break;
            case R.id.tab_rb_3:
                tabRb3.setChecked(true);
                break;
            case R.id.tab_rb_4:
                tabRb4.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * 通过id创建Fragment实例
     */
    private Fragment createFragment(int currentId) {
        // Unknown ids fall through to default and return null.
        BaseFragment fragment = null;
        switch (currentId) {
            case R.id.tab_rb_1:
                fragment = new HomePageFragment();
                break;
            case R.id.tab_rb_2:
                fragment = new RecordFragment();
                break;
            case R.id.tab_rb_3:
                fragment = new TaskFragment();
                break;
            case R.id.tab_rb_4:
                fragment = new MineFragment();
                break;

            default:
                break;
        }
        return fragment;
    }

    /**
     * 统一处理Fragment的显示
     */
    private void showFragment(Fragment newFragment, boolean isNewFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // 隐藏之前打开的fragment
        if (currentFragment != null) {
            // The previous page is hidden, not removed, so its fragment keeps its state for when
            // its tab is chosen again.
            ft.hide(currentFragment);
        }

        if (isNewFragment) {
            ft.add(R.id.content_layout, newFragment);
        } else {
            ft.show(newFragment);
        }
        try {
            // commitAllowingStateLoss lets the switch commit even after the state has been saved,
            // at the cost of this transaction being lost if the activity is restored. Any
            // exception is logged rather than thrown.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // The cast requires every cached fragment to be a BaseFragment, which holds for the four
        // types createFragment builds.
        currentFragment = (BaseFragment) newFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded, and only to the visible fragment; other results go
        // nowhere, and super is not called.
        if (currentFragment != null && resultCode == RESULT_OK)
            currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackKeyPressed() {
        // The fragment returns true when it has handled the back key itself.
        if (currentFragment == null || !currentFragment.onBackKeyPressed()) {
            // 主页连续点击两次返回按钮退出应用程序
            if ((System.currentTimeMillis() - lastBackPressedTime) > 1000) {
                lastBackPressedTime = System.currentTimeMillis();
                MToast.show("连续点击两次返回按钮退出");
            } else {
                ActivityStack.finishAll();
            }
        }
    }

    @Override
    public void onEnterPressed() {
        super.onEnterPressed();
        // Enter goes to the visible fragment after the base class handles it.
        if (currentFragment != null)
            currentFragment.onEnterPressed();
    }


    private void checkUpgrade() {
        ApiManager.getInstance().getVersionUpgrade(new ApiSubscriber<VersionBean>(null) {
            @Override
            // 升级类型 0:不提示 1:可更新 2:强制更新
            protected void onResponse(VersionBean data, String msg) {

                handleVersionResponse(data, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // A failed version check is only logged and does not stop the app.
                LogUtils.logDebug("nihao", "版本更新接口异常");
            }

            protected void handleVersionResponse(VersionBean data, String msg) {
                // A response with no data is ignored.
                if (data != null) {
                    handleVersion(data);
                }
            }
        });
    }


    private void handleVersion(VersionBean data) {
        // Example: server version 12 against app version 13 returns at once. Equal versions pass
        // this test, but both upgrade cases below require the server version to be strictly
        // greater, so equal versions show nothing.
        if (data.getVersionCode() < NetworkUtils.getAppVersionCode())//当前版本大于服务器版本，不需要升级
            return;
        // Type 0 and any value other than 1 or 2 show no dialog.
        switch (data.getUpgrade()) {
            case 0:
                break;

            case 1:    //可选
                if (data.getVersionCode() > NetworkUtils.getAppVersionCode())
                    showUpgradeDialog(false, data.getUpgradeUrl(), data.getUpgradeContent());
                break;

            case 2:    //强制
                if (data.getVersionCode() > NetworkUtils.getAppVersionCode())
                    showUpgradeDialog(true, data.getUpgradeUrl(), data.getUpgradeContent());

                break;
        }
    }

    private void showUpgradeDialog(boolean isforce, final String upgradeUrl, String upgradeContent) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setTitle("升级提示");
        dialog.setRighttext("去升级");
        // The upgrade text is rendered as HTML and set on the dialog's content view directly.
        dialog.contentTv.setText(Html.fromHtml(upgradeContent));
        dialog.setOnleftClickListener(null);
        dialog.setOnrightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes before UpGradeDialog is opened with the download URL.
                dialog.dismiss();
                new UpGradeDialog(MainActivity.this, upgradeUrl).show();
            }
        });
        if (isforce) {

            // A forced upgrade cannot be closed with back or an outside touch and has no left
            // button text, so going to the upgrade is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setLefttext(null);
        } else {
            dialog.setLefttext("取消");
        }
    }
}
