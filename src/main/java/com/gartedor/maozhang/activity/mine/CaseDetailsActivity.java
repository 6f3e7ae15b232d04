/*
 * Shows one case as a sectioned list with the actions that fit how the screen was opened. onCreate
 * reads the case id, task id, task status and a type code from the intent, registers for EventBus
 * strings and starts loadCaseDetails. The response is turned into a list by the converter, after
 * which the buttons are set up for the type and a new adapter is attached. The tab bar and the
 * pinned list follow each other through onTabSelected and onPinSelected. Returns with RESULT_OK
 * under request code 10, a "refresh_casedetail" event or the empty layout's retry reload the same
 * case.
 */
package com.gartedor.maozhang.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.TakePhotoActivity;
import com.gartedor.maozhang.activity.maoyan.VideoRecordActivity;
import com.gartedor.maozhang.adapter.CaseDetailsAdapter;
import com.gartedor.maozhang.model.caselist.CasedetailsBean;
import com.gartedor.maozhang.model.caselist.CasedetailsInfoBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.casedata.CaseDetailsConverter;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.PinnedSectionListView;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.dialog.AudioRecordDialog;
import com.gartedor.maozhang.view.materialdesign.floatactionmenu.FloatingActionButton;
import com.gartedor.maozhang.view.materialdesign.floatactionmenu.FloatingActionsMenu;
import com.gartedor.maozhang.view.presenterview.CaseDetailsView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 案件详情界面
 */

public class CaseDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, PinnedSectionListView.onPinSelectedListener, CaseDetailsView {

    @Bind(R.id.title_bar_layout)//标题
    TitleBarLayout titleBarLayout;//分tab显示案件详情信息
    @Bind(R.id.case_tl)
    TabLayout caseTl;
    @Bind(R.id.case_lv)//案件详情列表
    PinnedSectionListView caseLv;
    @Bind(R.id.btn_casedetails)
    Button btnCasedetails;
    @Bind(R.id.videofloat_fab)
    FloatingActionButton videofloatFab;
    @Bind(R.id.voicefloat_fab)
    FloatingActionButton voicefloatFab;
    @Bind(R.id.picturefloat_fab)
    FloatingActionButton picturefloatFab;
    @Bind(R.id.contactfloat_fab)
    FloatingActionButton contactfloatFab;
    @Bind(R.id.repayfloat_fab)
    FloatingActionButton repayfloatFab;
    @Bind(R.id.multiple_actions)
    FloatingActionsMenu multipleActions;
    @Bind(R.id.addressfloat_fab)
    FloatingActionButton addressfloatFab;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Type code from "int_extra", 0 when absent; it picks the buttons updateActionButtons and
     * setFloatingButtonsVisibility show and the list the converter builds, and in onClick type 2
     * makes the bottom button finish the task instead of claiming it.
     */
    private int type;
    /**
     * Null until the first successful load; replaced, not merged, on each reload.
     */
    private List<CasedetailsBean> casedetailsList;
    /**
     * Built in onCreate before the first request is sent, since the response handler in
     * loadCaseDetails uses it.
     */
    private CaseDetailsConverter helper;
    private long caseId;
    private CaseDetailsAdapter adapter;
    @Bind(R.id.unused_ll)
    LinearLayout unuseLl;

    /**
     * Null while this screen is paused; onPause and onDestroy release and drop it.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Defaults to 1 when the intent has no value; passed to the claim and finish requests and to
     * the photo, voice and video screens.
     */
    private long taskId;
    /**
     * Defaults to -1, so for type 2 the bottom button stays hidden unless the caller passed 1.
     */
    private int taskStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.casedetails_activity);
        ButterKnife.bind(this);
        // Registration lets onPostCall receive String events until onDestroy unregisters.
        EventBus.getDefault().register(this);
        helper = new CaseDetailsConverter(this);
        Intent intent = getIntent();
        // All four extras are read before loadCaseDetails, because its response handler uses type
        // and the button logic uses type and taskStatus.
        type = intent.getIntExtra("int_extra", 0);
        caseId = intent.getLongExtra("CASEID", 0);
        taskId = intent.getLongExtra(UserPrefs.taskIdKey, 1);
        taskStatus = intent.getIntExtra("taskstatus", -1);

        loadCaseDetails(caseId);


        initTitleBar();
        setupTabs();
        setupMenuListener();

    }

    /**
     * 更新认领等按钮显示状态
     */
    private void updateActionButtons() {
        // Runs after every successful load. The menu is first made visible and the list's pin
        // listener set, then the type branches hide what does not apply; for example type 3 keeps
        // the menu and hides the bottom button, while type 0 (no extra) hides the menu and leaves
        // the bottom button as the layout defines it.
        multipleActions.setVisibility(View.VISIBLE);
        multipleActions.setViewGroup(unuseLl);
        caseLv.setShadowVisible(false);
        caseLv.setOnPinSelectedListener(this);
        //根据type显示不同的按钮
        if (type == 1) {
            //只显示认领按钮，其他隐藏
            btnCasedetails.setVisibility(View.VISIBLE);
            multipleActions.setVisibility(View.GONE);
            // With type 1 this hides only the contact and repay buttons, the only ones
            // setFloatingButtonsVisibility touches for that type.
            setFloatingButtonsVisibility(View.GONE);
        } else if (type == 3) {
            btnCasedetails.setVisibility(View.GONE);
        } else if (type == 2) {
            // The bottom button becomes the finish button only for a task in status 1; onClick
            // sends it to finishTask because type is 2.
            if (taskStatus == 1) {
                btnCasedetails.setVisibility(View.VISIBLE);
                btnCasedetails.setText("完成");
            } else {
                btnCasedetails.setVisibility(View.GONE);
            }
        } else {
            multipleActions.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下面tab的切换
     */
    private void setupTabs() {
        // The label order must follow the section order of the list, because tab and list are
        // synced by a factor of 2: onPinSelected(8) or onPinSelected(9) both look up caseTl.getTabAt(4).
        caseTl.addTab(caseTl.newTab().setText("基本信息"), true);
        caseTl.addTab(caseTl.newTab().setText("逾期信息"));
        caseTl.addTab(caseTl.newTab().setText("联系信息"));
        caseTl.addTab(caseTl.newTab().setText("地址信息"));
        caseTl.addTab(caseTl.newTab().setText("外访备注"));
        caseTl.addTab(caseTl.newTab().setText("贷款机构"));
        caseTl.addTab(caseTl.newTab().setText("电催记录"));
        caseTl.addTab(caseTl.newTab().setText("外访记录"));
        caseTl.addTab(caseTl.newTab().setText("语音记录"));
        caseTl.addTab(caseTl.newTab().setText("视频记录"));
        caseTl.setOnTabSelectedListener(this);
    }

    /**
     * 获取锁，屏幕常亮
     */
    private void acquireWakeLock() {
        // A fresh lock is created after onPause has released one. Wake locks are reference counted
        // by default, so the isHeld check keeps a single acquire across repeated onResume calls.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(this.POWER_SERVICE);
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held; the
            // string is the lock's tag.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "CaseDetailsActivity");
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    private void initTitleBar() {
        //设置title
        titleBarLayout.setTitleText("案件详情");
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        // The empty layout's refresh click reuses loadCaseDetails with the stored caseId.
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaseDetails(caseId);
            }
        });
    }

    private void setupMenuListener() {
        // The sub-buttons are shown only while the menu is expanded; collapsing hides them again
        // under the same type rules.
        multipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                setFloatingButtonsVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuCollapsed() {
                setFloatingButtonsVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据类型设定哪些按钮要显示
     *
     * @param visibility
     */
    private void setFloatingButtonsVisibility(int visibility) {
        // Contact and repay change for every type; type 3 adds the address button and type 2 the
        // video, voice and photo buttons. For example with type 2, expanding the menu shows five
        // buttons.
        if (type == 3) {
            addressfloatFab.setVisibility(visibility);
        } else if (type == 2) {
            videofloatFab.setVisibility(visibility);
            voicefloatFab.setVisibility(visibility);
            picturefloatFab.setVisibility(visibility);
        }
        contactfloatFab.setVisibility(visibility);
        repayfloatFab.setVisibility(visibility);
    }

    /**
     * 右下按钮切换按钮的点击事件
     */
    @Override
    @OnClick({R.id.title_left_btn, R.id.videofloat_fab, R.id.voicefloat_fab, R.id.picturefloat_fab
            , R.id.contactfloat_fab, R.id.repayfloat_fab, R.id.addressfloat_fab, R.id.btn_casedetails
            , R.id.multiple_actions})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_casedetails:
                // Type 2 finishes the claimed task; any other type claims it.
                if (type == 2) {
                    //完成该案件
                    finishTask(taskId);
                } else {
                    claimTask();
                }

                break;
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.contactfloat_fab: //联系人
                // Every action posts "video_pause" first; this activity's own onPostCall ignores
                // that string, so it is meant for other subscribers.
                EventBus.getDefault().post("video_pause");
                intent = new Intent(this, AddcontactActivity.class);
                intent.putExtra("long_extra", caseId);
                // Request code 10 is the one onActivityResult checks, so a RESULT_OK return from
                // this screen reloads the case.
                startActivityForResult(intent, 10);
                break;
            case R.id.picturefloat_fab: //拍照
                EventBus.getDefault().post("video_pause");
                intent = new Intent(this, TakePhotoActivity.class);
                intent.putExtra("long_extra", caseId);
                intent.putExtra(UserPrefs.taskIdKey, taskId);
                startActivityForResult(intent, 10);
                break;
            case R.id.voicefloat_fab: //录音
                EventBus.getDefault().post("video_pause");
                AudioRecordDialog dialog = new AudioRecordDialog(this, caseId, taskId);
                dialog.show();
                break;
            case R.id.videofloat_fab: //录视频
                EventBus.getDefault().post("video_pause");
                Intent video = new Intent(this, VideoRecordActivity.class);//录视频
                video.putExtra("long_extra", caseId);
                video.putExtra(UserPrefs.taskIdKey, taskId);
                // Started without a result, so returning from video recording does not trigger the
                // reload in onActivityResult.
                startActivity(video);
                break;
            case R.id.repayfloat_fab: //还款信息
                EventBus.getDefault().post("video_pause");
                Intent repay = new Intent(this, AddRefundActivity.class);
                // Reads entries of the list built by the last successful load: the source org id
                // from entry 1 and the contacts list from entry 5.
                repay.putExtra("long_extra", casedetailsList.get(1).getUsernInfoBean().getSrcOrgId());
                repay.putExtra("caseid", caseId);
                repay.putExtra("list_extra", casedetailsList.get(5).getContactsInfoBeanArrayList());//联系人信息
                startActivityForResult(repay, 10);
                break;
            case R.id.addressfloat_fab: //地址备注
                EventBus.getDefault().post("video_pause");
                intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("long_extra", caseId);
                startActivityForResult(intent, 10);
                break;
        }
    }

    /**
     * 认领当前案件
     */
    private void claimTask() {
        // The same tag goes to the progress dialog and the subscriber; the dialog is closed on
        // both the success and error paths.
        showProgress("task/taskClaim", "认领中...");
        ApiManager.getInstance().taskClaim(new ApiSubscriber("task/taskClaim") {
                                               @Override
                                               protected void onResponse(Object response, String msg) {
                                                   // The response is cast to Boolean: true shows a
                                                   // success toast, sets RESULT_OK and closes the
                                                   // screen; false keeps the screen open with a failure
                                                   // toast.
                                                   handleClaimResult((Boolean) response, msg);
                                               }

                                               @Override
                                               protected void onError(ApiException e) {
                                                   MToast.show(e.getDisplayMessage());
                                                   closeProgress();
                                               }

                                               protected void handleClaimResult(Boolean isClaimed, String msg) {
                                                   closeProgress();
                                                   if (isClaimed) {
                                                       MToast.show("认领成功");
                                                       setResult(Activity.RESULT_OK);
                                                       finish();
                                                   } else {
                                                       MToast.show("认领失败");
                                                   }

                                               }
                                           },
                taskId);

    }

    /**
     * 完成
     *
     * @param taskId
     */
    public void finishTask(long taskId) {
        // Works like claimTask against the finish request, but success closes the screen with
        // RESULT_OK and no toast, and failure asks the user to retry.
        showProgress("task/myClaimedTaskFinish", "完成中...");
        ApiManager.getInstance().myClaimedTaskFinish(new ApiSubscriber("task/myClaimedTaskFinish") {

                    @Override
                    protected void onResponse(Object response, String msg) {
                        handleFinishResult((Boolean) response, msg);
                    }

                            @Override
                            protected void onError(ApiException e) {
                                MToast.show(e.getDisplayMessage());
                                closeProgress();
                            }

                            protected void handleFinishResult(Boolean isFinished, String msg) {
                                closeProgress();
                                if (isFinished) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    MToast.show("完成失败，请稍后重试");

                                }
                            }
                        },
                taskId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: only screens started here with code 10 that return RESULT_OK
        // trigger a full reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            loadCaseDetails(caseId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired on every resume and released in onPause, so the screen is kept on only while
        // this screen is in front.
        acquireWakeLock();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on each pause, matching the single acquire per resume, so no hold remains while
        // paused.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 点击caseTl时，获取其对应的位置，使列表联动
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab maps to list position twice its index, for example tab 3 to position 6. The
        // check skips setSelection when the list already reports that position, so a tab selected
        // from onPinSelected does not move the list again.
        if (caseLv.getSelectedPosition() != tab.getPosition() * 2) {
            caseLv.setSelection(tab.getPosition() * 2);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 根据lv的顶部position获取tab的位置，使tab与其联动
     */
    @Override
    public void onPinSelected(int pos) {
        // The isSelected check keeps select() from running for the tab that is already current, so
        // scrolling within one section does not select its tab again.
        if (!caseTl.getTabAt(pos / 2).isSelected()) {
            caseTl.getTabAt(pos / 2).select();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering comes before the "video_page_out" post, so the post reaches only other
        // subscribers; the wake lock is then released if one is still set.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post("video_page_out");//通知视频页面退出
        if (wakeLock != null) {//关闭屏幕高亮的权限
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void setData(List<CasedetailsBean> mData) {
    }

    @Override
    public void setEmptyLayoutStatus(int status) {
        // Passes the status code straight to the empty layout, the same call loadCaseDetails makes
        // for its loading, error and hidden states.
        emptyLayout.setErrorType(status);
    }

    /**
     * 加载条目
     *
     * @param caseId
     */
    public void loadCaseDetails(long caseId) {
        // Retry and event reloads go through the same states as the first load.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The subscriber gets a null tag and no progress dialog is shown; loading is shown through
        // the empty layout instead.
        ApiManager.getInstance().getCaseDetail(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object response, String msg) {
                showCaseDetails((CasedetailsInfoBean) response, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // On failure the error state stays up until a reload succeeds; casedetailsList
                // keeps its previous value.
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                MToast.show(e.getDisplayMessage());
            }

            protected void showCaseDetails(CasedetailsInfoBean caseListBean, String msg) {
                // Order matters: the list is built before bindAdapter hands it to the adapter, and
                // the empty layout is hidden last, once the adapter is attached.
                casedetailsList = helper.buildCaseDetails(type, caseListBean);
                updateActionButtons();
                bindAdapter();
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            }
        }, caseId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(String msg) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can touch views; any other
        // String on the bus, such as this screen's own "video_pause", is ignored here.
        if (msg.equals("refresh_casedetail")) {
            loadCaseDetails(caseId);
        }
    }

    public void bindAdapter() {
        // A new adapter is built on every load and replaces the old one, taking the current list
        // and caseId.
        adapter = new CaseDetailsAdapter(casedetailsList, this, caseId);
        caseLv.setAdapter(adapter);
    }

}
