/*
 * Hosts a Baidu navigation SDK view inside navigationLl. It forwards the activity lifecycle, back
 * presses, configuration changes and key events to that SDK. The flag useSdkModule picks one of
 * two entry points: a common module from NaviModuleFactory, or the BNRouteGuideManager singleton.
 * Every forwarding method branches on the same flag, so the chosen entry point receives all
 * callbacks. naviListener is shared by both paths and finishes the activity when guidance ends.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.view.TitleBarLayout;

//导航地址页面
public class NavigationActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout; //标题栏布局
    @Bind(R.id.navigation_ll)
    LinearLayout navigationLl;//导航视图容器
    /**
     * Tag for the LogUtils messages written by naviListener.
     */
    private final String logTag = "Maolocation";
    /**
     * Null until initNavi, and it stays null if the factory returns none; every forwarding method
     * checks for that.
     */
    private BaiduNaviCommonModule naviModule = null;
    /**
     * Read by initNavi and by every forwarding method, so changing it after creation would split
     * callbacks between the two entry points.
     */
    private boolean useSdkModule = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_activity);
        ButterKnife.bind(this);

        initNavi();
    }

    private void initNavi(){
        titleBarLayout.setTitleText("地址信息");
        View view = null;
        if(useSdkModule) {
            // 创建通用模块实例
            naviModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule
                    (
                            0,
                            this, 5, naviListener
                    );
            // If the factory returns null, no view is added and the module branches below do
            // nothing.
            if (naviModule != null) {
                // The module's onCreate runs before its view is requested.
                naviModule.onCreate();
                // 获得通用模块view组件
                view = naviModule.getView();
            }
        }else {
            // On this path the singleton's onCreate returns the view directly.
            view = BNRouteGuideManager.getInstance().onCreate(this, naviListener);
        }

        // Adding only a non-null view leaves the container empty when neither path produces one.
        if(view!=null){
            navigationLl.addView(view);
        }
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                // The tap is handed to the SDK instead of calling finish here; the only finish
                // shown is in naviListener.onNaviGuideEnd.
                if (useSdkModule) {
                    if (naviModule != null) {
                        naviModule.onBackPressed(true);
                    }
                } else {
                    BNRouteGuideManager.getInstance().onBackPressed(true);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Each lifecycle callback calls super first, then forwards to whichever entry point the
        // flag selects.
        super.onResume();
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // naviModule is not set to null after its onDestroy.
        super.onDestroy();
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    /**
     * BaseActivity hook; the back key goes to the SDK with the same true argument the title button
     * passes.
     */
    @Override
    public void onBackKeyPressed() {
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onBackPressed(true);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (useSdkModule) {
            if (naviModule != null) {
                // The key event goes to the module in a Bundle with the keys "keyCode" and
                // "event". The code then reads a Boolean back from "module.ret" in the same
                // Bundle.
                Bundle parameter = new Bundle();
                parameter.putInt("keyCode", keyCode);
                parameter.putParcelable("event", event);
                naviModule.setModuleParams(1,
                        parameter);
                boolean ret;
                try {
                    // If "module.ret" is absent, get returns null and unboxing throws; the catch
                    // logs it. Any failure or a false result falls through to super.onKeyDown.
                    ret = (Boolean) parameter
                            .get("module.ret");
                    if (ret) {
                        // true means the module consumed the key, so the activity's default
                        // handling is skipped.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Also reached on the BNRouteGuideManager path, which gets no key forwarding here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useSdkModule) {
            if (naviModule != null) {
                naviModule.onStart();
            }
        } else {
            BNRouteGuideManager.getInstance().onStart();
        }
    }

    /**
     * Initialized with the field, before onCreate runs, so initNavi can pass it to either entry
     * point.
     */
    private BNRouteGuideManager.OnNavigationListener naviListener = new BNRouteGuideManager.OnNavigationListener() {

        @Override
        public void onNaviGuideEnd() {
            //退出导航
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            // actionType 0 gets an extra arrival line before the generic log line.
            if (actionType == 0) {
                LogUtils.logInfo(logTag, "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");
            }

            // Every action, including type 0, is logged with all arguments and obj.toString().
            LogUtils.logInfo(logTag, "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
        }
    };
}
