/*
 * Collection-note screen for one case. It shows the debtor and loan details passed in by the
 * launcher, fetches the case contact from the server, and fills two tag groups: call result and
 * case status. The user starts a server-side call, which yields a call id. The user then records a
 * voice note by holding a button and picks one tag in each group, and the save request uploads the
 * note with the two chosen status keys. callId, audioPath and the selected keys are the shared
 * state that gates each step. Saving needs a recording, a nonzero call id, a selected call result
 * and a selected case status, checked in that order. The recording directory is cleared on errors,
 * on deletion and when the activity is destroyed.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.model.caselist.CasedetailsContactInfo;
import com.gartedor.maozhang.model.caselist.ExceedInfoBean;
import com.gartedor.maozhang.model.caselist.UsernInfoBean;
import com.gartedor.maozhang.model.maoyan.CalledBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.net.RecordUploader;
import com.gartedor.maozhang.utils.AudioPlayer;
import com.gartedor.maozhang.utils.AudioRecorder;
import com.gartedor.maozhang.utils.FileUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.dialog.CommonDialog;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.flowtag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 催记添加-催记
 */
public class CaseContactInfoActivity extends BaseActivity
        implements AudioRecorder.RecordListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.ftl_contact_layout)    //电话状态
    FlowTagLayout ftlContactLayout;
    @Bind(R.id.ftl_casestatus_layout) //案件状态
    FlowTagLayout ftlCasestatusLayout;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.iv_cantactinfo_call)
    ImageView ivCantactinfoCall;
    @Bind(R.id.record_tv)
    TextView recordTv;
    @Bind(R.id.record_iv)
    ImageView recordIv;
    @Bind(R.id.recordlong_tv)
    TextView recordlongTv;
    @Bind(R.id.tv_contactinfo_username)
    TextView tvContactinfoUsername;
    @Bind(R.id.tv_contactinfo_gender)
    TextView tvContactinfoGender;
    @Bind(R.id.tv_contactinfo_time)
    TextView tvContactinfoTime;
    @Bind(R.id.tv_contactinfo_idNo)
    TextView tvContactinfoIdNo;
    @Bind(R.id.tv_contactinfo_loanPeriod)
    TextView tvContactinfoLoanPeriod;
    @Bind(R.id.tv_contactinfo_overdueAmount)
    TextView tvContactinfoOverdueAmount;
    @Bind(R.id.tv_contactinfo_loanplace)
    TextView tvContactinfoLoanplace;
    @Bind(R.id.tv_contactinfo_name)
    TextView tvContactinfoName;
    @Bind(R.id.tv_contactinfo_relation)
    TextView tvContactinfoRelation;
    @Bind(R.id.tv_contactinfo_phone)
    TextView tvContactinfoPhone;
    @Bind(R.id.tv_contactinfo_mark)
    TextView tvContactinfoMark;
    @Bind(R.id.tv_contactinfo_attribution)
    TextView tvContactinfoAttribution;
    @Bind(R.id.tv_contactinfo_cancel)
    TextView tvContactinfoCancel;
    @Bind(R.id.tv_contactinfo_save)
    TextView tvContactinfoSave;
    @Bind(R.id.iv_contactinfo_usericon)
    ImageView ivContactinfoUsericon;

    /**
     * These hold the display values of the server maps in map iteration order, so a tag's position
     * maps back to a value here and then to its key through a search of the map.
     */
    private List<String> phoneStatusList = new ArrayList<>();
    private List<String> caseStatusList = new ArrayList<>();
    private List<String> extraList = new ArrayList<>();
    private int pageNo = 1;
    private UsernInfoBean userInfo;
    private ExceedInfoBean exceedInfo; //借款信息
    /**
     * Taken from the launching intent, with 0 when the extra is absent. It is sent with both the
     * contact request and the call request.
     */
    private long caseId;
    /**
     * Stays 0 until a call request returns the success code. Tag selection in the call-result
     * group and saving are both refused while it is 0.
     */
    private long callId;
    /**
     * After a tag is picked, this ends up holding the map key that was found for the label, not
     * the label itself, because the key is what is uploaded.
     */
    private String selectedPhoneStatus;//记录选中的电话状态
    private String selectedCaseStatus;//记录选中的案件状态
    /**
     * Milliseconds between the touch down and touch up of the accepted recording. It is set only
     * when the recording lasts at least 1000 ms.
     */
    private long recordDuration;
    /**
     * Null or empty means there is no accepted recording. The save check, the record button and
     * playback all rely on this.
     */
    private String audioPath;
    private long recordStartMillis;
    private long recordStopMillis;
    private CommonDialog dialog;
    /**
     * Key-to-label maps from the contact response. They are null until showContactInfo runs, and
     * the tag listeners search them.
     */
    private Map<String, String> phoneStatusMap;
    private Map<String, String> caseStatusMap;

    private GoogleApiClient googleApiClient;

    /**
     * Order matters here. Views must be bound before readIntentExtras writes to them, and that
     * method also starts the contact load, whose callback needs emptyLayout bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactinfo_activity);
        ButterKnife.bind(this);
        readIntentExtras();
        setupTitleBar();
        setupRecordButton();
        // Registers this activity for recorder callbacks. start() is later also given this
        // activity, so the onStopRecord and error handlers below receive the results.
        AudioRecorder.getInstance().setListener(this);
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Fills the contact section from the server response and turns both status maps into tag
     * lists. It is reached only from the load success callback, before the layout is hidden.
     */
    private void showContactInfo(CasedetailsContactInfo contactInfo) {

        tvContactinfoName.setText(contactInfo.getName());
        tvContactinfoRelation.setText(contactInfo.getRelation());
        //隐藏手机号中间四位
        String phone = contactInfo.getPhone();
        // The phone must be non-null with at least 3 characters. StringBuffer.replace swaps
        // positions 3 to 6 for four asterisks, so "12345678901" is shown as "123****8901". A
        // 5-character number is shown as "123****".
        StringBuffer phoneCache = new StringBuffer(phone);
        phoneCache.replace(3,7,"****");
        tvContactinfoPhone.setText(phoneCache.toString());
        //标记
        tvContactinfoMark.setText(StringUtils.concat("标记:",contactInfo.getMark()));
        //归属
        tvContactinfoAttribution.setText(StringUtils.concat("归属:",contactInfo.getAttribution()));

        // 电话状态
        phoneStatusMap = contactInfo.getCollectPhoneStatus();
        // The label of each entry is appended in keySet order. The order of the tags on screen
        // therefore follows the map implementation, and the keys are found again later by
        // searching on the label.
        for (String key : phoneStatusMap.keySet()) {
            LogUtils.logInfo("222222", phoneStatusMap.get(key));
            phoneStatusList.add(phoneStatusMap.get(key));
        }

        // 案件状态
        caseStatusMap = contactInfo.getCollectCaseStatus();
        // The same value extraction is used for case statuses, which feed the second tag group.
        for (String key : caseStatusMap.keySet()) {
            caseStatusList.add(caseStatusMap.get(key));
        }
        //初始化流式标签
        setupFlowTags();
    }

    /**
     * Expects the extras "parcelable_extra" and "list_extra" to be present with the cast types,
     * since userInfo and exceedInfo are used at once. Only the exact value "男" selects the male
     * avatar, and any other sex value gets the female one.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        userInfo = (UsernInfoBean) intent.getSerializableExtra("parcelable_extra");
        exceedInfo = (ExceedInfoBean) intent.getSerializableExtra("list_extra");
        caseId = intent.getLongExtra("string_extra", 0);
        //显示用户信息
        if (userInfo.getUserSex().equals("男")) {
            ivContactinfoUsericon.setImageResource(R.mipmap.case_default_avater_man);
        } else {
            ivContactinfoUsericon.setImageResource(R.mipmap.case_default_avater_woman);
        }

        tvContactinfoUsername.setText(userInfo.getUserName());
        tvContactinfoGender.setText(userInfo.getUserSex());
        tvContactinfoTime.setText(userInfo.getEntrustTime());
        tvContactinfoIdNo.setText(userInfo.getIdNumber());
        //显示放款信息
        tvContactinfoLoanPeriod.setText(StringUtils.formatMoney(exceedInfo.getLoanNumber()) + "元");
        // Both amounts go through StringUtils.formatMoney before the currency suffix is added.
        tvContactinfoOverdueAmount.setText(StringUtils.formatMoney(exceedInfo.getExceedNum()) + "元");
        tvContactinfoLoanplace.setText(exceedInfo.getLoanPlace());
        //重新加载联系人
        emptyLayout.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry on the empty layout calls the same loader as the first load, so an
                // error state can be retried without leaving the screen.
                loadContactInfo();
            }
        });

        //加载联系人详情
        loadContactInfo();
    }

    /**
     * 初始化流式标签
     */
    private void setupFlowTags() {
        //设置电话状态流式标签
        ftlContactLayout.setTagCheckedMode(1);
        // The adapter is final because the selection listener below redraws it to clear a refused
        // selection.
        final TextListAdapter phoneStatusAdapter = new TextListAdapter<String>(getApplicationContext(), R.layout.item_adddata_flowtag);
        ftlContactLayout.setAdapter(phoneStatusAdapter);
        phoneStatusAdapter.setItems(phoneStatusList);
        ftlContactLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // A callback with an empty selection changes nothing here, so a previously chosen
                // key stays in place after a tag is deselected.
                if (StringUtils.isNotEmpty(selectedList)) {
                    //没有拨打电话，点击选择按钮时提示
                    if (callId == 0) {
                        // The refusal clears the recorded choice and redraws the adapter so the
                        // tag the user just picked is shown unselected again.
                        MToast.show("请先拨打电话，再进行选择");
                        selectedPhoneStatus = "";
                        phoneStatusAdapter.notifyDataSetChanged();
                    } else {
                        // If several positions arrive, the last one wins, because each pass
                        // overwrites selectedPhoneStatus.
                        for (Integer position : selectedList) {
                            selectedPhoneStatus = phoneStatusList.get(position);
                            //遍历找到key值
                            for (String phoneKey : phoneStatusMap.keySet()) {
                                // This turns the label back into its key. For example, with map
                                // {"2": "无人接听"}, picking that tag ends with selectedPhoneStatus
                                // equal to "2". If two keys share a label, the last match in
                                // iteration order is kept.
                                if (selectedPhoneStatus.equals(phoneStatusMap.get(phoneKey))) {
                                    selectedPhoneStatus = phoneKey;
                                }
                            }
                        }
                    }
                }
            }
        });

        //设置案件状态流式标签
        ftlCasestatusLayout.setTagCheckedMode(1);
        final TextListAdapter caseStatusAdapter = new TextListAdapter<String>(getApplicationContext(), R.layout.item_adddata_flowtag);
        ftlCasestatusLayout.setAdapter(caseStatusAdapter);
        caseStatusAdapter.setItems(caseStatusList);
        ftlCasestatusLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The case-status group is not gated on callId, so it can be chosen before any
                // call is made. It uses the same last-position and reverse-lookup rules as the
                // call-result group.
                if (selectedList.size() > 0 && StringUtils.isNotEmpty(selectedList)) {
                    for (Integer position : selectedList) {
                        selectedCaseStatus = caseStatusList.get(position);
                        //遍历找到key
                        for (String casekey : caseStatusMap.keySet()) {
                            if (selectedCaseStatus.equals(caseStatusMap.get(casekey))) {
                                selectedCaseStatus = casekey;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the title bar's left button, which is the title_left_btn that the binder wires to
     * onClick for closing the screen.
     */
    private void setupTitleBar() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("催记");
    }

    @Override
    @OnClick({R.id.title_left_btn,//标题
            R.id.tv_contactinfo_cancel,
            R.id.tv_contactinfo_save,
            R.id.iv_cantactinfo_call,//拨打电话按钮
            R.id.record_iv
    })
    public void onClick(View view) {
        // The back and cancel ids both just finish, without setting a result, so the caller sees
        // the default cancelled result.
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.tv_contactinfo_cancel:
                finish();
                break;
            case R.id.tv_contactinfo_save:
                //判断语音
                if (TextUtils.isEmpty(audioPath)) {
                    // The recording is checked first, so a user with nothing done sees the voice
                    // prompt before any status prompt.
                    MToast.show("请添加语音");
                    return;
                }
                //判断是否已点击拨打电话
                if (callId == 0 || TextUtils.isEmpty(selectedPhoneStatus) ) {
                    // Covers both the case of no call made and the case of a call made but no call
                    // result picked. callId is tested first.
                    MToast.show("请点击选择通话结果");
                    return;
                }else {  //已拨打电话
                    // The case status is checked only after the call checks pass, so this is the
                    // last gate before upload.
                    if(TextUtils.isEmpty(selectedCaseStatus)){
                        MToast.show("请点击选择案件状态");
                        return;
                    }
                }
                //上传保存催记
                saveCollection();
                break;

            case R.id.iv_cantactinfo_call: //拨打电话
                callContact();
                break;

            // Plays whatever audioPath holds. The image is visible only after an accepted
            // recording and is hidden again when the recording is deleted.
            case R.id.record_iv:
                //播放
                AudioPlayer.getInstance().playLocal(audioPath);
                break;
            default:
                break;
        }
    }

    /**
     * 保存
     */
    private void saveCollection() {
        // The progress dialog is closed in both upload callbacks, so it never outlives the
        // request.
        showProgress("collection/saveCollectionInfo", "保存中...");
        // Sends the audio file with the case id, call id, both selected status keys and the
        // duration in milliseconds.
        RecordUploader.getInstance().saveCollection(audioPath, new RecordUploader.ApiCallback() {
            @Override
            public void onSuccess() {
                closeProgress();
                MToast.show("保存成功");
                // RESULT_OK is set before finish so the launching screen can tell a saved note
                // from a cancel or back press.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String message) {
                closeProgress();
                MToast.show(message);
            }
        }, caseId, callId, selectedPhoneStatus, selectedCaseStatus, recordDuration);
    }

    /**
     * Returns true only for the record image, which tells the listener the long press was handled.
     */
    @OnLongClick(R.id.record_iv)
    public boolean onLongClick(View view) {
        boolean isConsumed = false;
        switch (view.getId()) {
            case R.id.record_iv:
                showDeleteRecordDialog();
                isConsumed = true;
                break;
        }
        return isConsumed;
    }

    /**
     * A single dialog instance is created lazily and reused. Its listeners and texts are set again
     * on each call, after show().
     */
    private void showDeleteRecordDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(this);
        }
        dialog.show();

        dialog.setOnleftClickListener(null);
        // Confirming the delete empties audioPath and wipes the recording directory. This
        // re-enables recording and makes the save check ask for audio again.
        dialog.setOnrightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioPath = "";
                FileUtils.clearSubDirectory("/audiosRecord");
                recordIv.setVisibility(View.GONE);
                recordlongTv.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        dialog.setContent("您要删除此条录音记录吗？");
        dialog.setOnleftClickListener(null);
        dialog.setTitle("温馨提示");
        dialog.setLefttext(ResourceUtils.getString(R.string.str_cancel));
        dialog.setRighttext("删除");

    }

    /**
     * Recording works as press and hold on the label. Touch down starts the recorder and touch up
     * stops it, and the timestamps taken here decide in onStopRecord whether the clip is kept.
     */
    private void setupRecordButton() {
        recordTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on touch down keeps the following move and up events coming to
                // this listener, which is needed to see the release.
                boolean isConsumed = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(audioPath)) {
                        MToast.show("您已经添加过录音记录，可以长按删除后，重新录制。");
                        // Returning false on this touch down means the rest of the gesture is not
                        // delivered to this listener, so no stop is attempted for a recording that
                        // never started.
                        isConsumed = false;
                    } else if (!AudioRecorder.getInstance().isRecording()) {
                        // The start time is taken just before the recorder starts, and the
                        // isRecording check stops a second touch down from restarting a session
                        // that is already running.
                        recordStartMillis = System.currentTimeMillis();
                        AudioRecorder.getInstance().start(true, CaseContactInfoActivity.this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (AudioRecorder.getInstance().isRecording()) {
                        // The stop time is recorded before stop() so it is already set when
                        // onStopRecord compares the two timestamps.
                        recordStopMillis = System.currentTimeMillis();
                        AudioRecorder.getInstance().stop();
                        AudioRecorder.getInstance().dismissDialog();
                    }
                }
                return isConsumed;
            }
        });
    }

    /**
     * Every recorder error path except onAudioingError shows the same permission hint. All of them
     * clear the recording directory so a partial file is not kept.
     */
    @Override
    public void onInitError() {
        MToast.show("录音出错，请查看是否开启了录音权限。");
        FileUtils.clearSubDirectory("/audiosRecord");

    }

    @Override
    public void onStartError() {
        MToast.show("录音出错，请查看是否开启了录音权限。");
        FileUtils.clearSubDirectory("/audiosRecord");
    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void onAudioingError() {
        FileUtils.clearSubDirectory("/audiosRecord");
    }

    @Override
    public void onStopError() {
        LogUtils.logInfo("nihao", "停止音频录制出现异常");
        MToast.show("录音出错，请查看是否开启了录音权限。");
        FileUtils.clearSubDirectory("/audiosRecord");
    }

    /**
     * Clips shorter than one second are thrown away. With a start at 10 000 ms and a stop at 10
     * 800 ms, the 800 ms gap is rejected and audioPath stays empty.
     */
    @Override
    public void onStopRecord() {
        if (recordStopMillis - recordStartMillis < 1000) {
            MToast.show("录制时间太短，录制无效");
            FileUtils.clearSubDirectory("/audiosRecord");
        } else {
            audioPath = AudioRecorder.getInstance().getOutputPath();
            recordIv.setVisibility(View.VISIBLE);
            recordlongTv.setVisibility(View.VISIBLE);
            // With a start at 10 000 ms and a stop at 13 500 ms, the recording is kept with a
            // duration of 3500 ms. That value is shown on the duration label and later uploaded.
            recordDuration = recordStopMillis - recordStartMillis;
            AudioPlayer.getInstance().showDuration(null, recordlongTv, recordDuration, 1);
        }
    }

    /**
     * Deletes any recording left on disk when the screen is destroyed, whether or not it was
     * saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.clearSubDirectory("/audiosRecord");
    }

    /**
     * 构建本页的 schema.org 浏览动作
     */
    public Action buildViewAction() {
        // Builds a new view action on each call. onStart and onStop each build their own, so the
        // two calls describe the same page by value only.
        Thing object = new Thing.Builder()
                .setName("CaseContactInfo Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }


    /**
     * Connects the client before starting the app-index view, and onStop ends the view before
     * disconnecting, which keeps the two calls paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
        AppIndex.AppIndexApi.start(googleApiClient, buildViewAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(googleApiClient, buildViewAction());
        googleApiClient.disconnect();
    }

    /**
     * 加载联系人
     */
    public void loadContactInfo() {
        // The loading state covers the content until the response arrives. Success hides the
        // layout, and an error switches it to the retryable error state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiManager.getInstance().getContactDetail(new ApiSubscriber<CasedetailsContactInfo>(null) {
            @Override
            protected void onResponse(CasedetailsContactInfo response, String msg) {
                handleContactInfo(response, msg);
            }

            @Override
            protected void onError(ApiException apiException) {
                MToast.show(apiException.getDisplayMessage());
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            // showContactInfo runs before the layout is hidden, so the tags are filled before the
            // content becomes visible.
            protected void handleContactInfo(CasedetailsContactInfo response, String msg) {
                showContactInfo(response);
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }, caseId);
    }

    /**
     * 拨打电话
     */
    public void callContact() {
        // The same progress dialog is closed in both the error path and the response handler,
        // whatever code the response carries.
        showProgress("catEyeFunction/collectionClickHanyun", "拨打中...");

        ApiManager.getInstance().collectionClickHanyun(new ApiSubscriber<CalledBean>(null) {
            @Override
            protected void onResponse(CalledBean response, String msg) {
                handleCallResult(response, msg);
            }

            @Override
            protected void onError(ApiException apiException) {
                closeProgress();
                MToast.show(apiException.getDisplayMessage());
            }

            // Only a response with code 1001 sets callId. Any other code, including unhandled
            // ones, leaves callId unchanged, so call-result selection and saving stay blocked if
            // no earlier call succeeded.
            protected void handleCallResult(CalledBean response, String msg) {
                closeProgress();
                //拨打电话成功
                if (response.getCode() == 1001) {
                    //显示msg
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        // The server's own message takes priority, and the fixed text is shown
                        // only when that message is empty.
                        MToast.show(response.getMsg());
                    } else {
                        MToast.show("电话稍后就会拨打成功，请耐心等候。");
                    }
                    // This id is what unlocks the call-result tags and is uploaded with the note.
                    // A later call that succeeds replaces it.
                    callId = response.getData(); //获取拨打id

                    //账号未补全手机号
                } else if (response.getCode() == 1011) {
                    // A new local dialog is created here instead of the shared delete dialog
                    // field. Both buttons get null listeners, and only the right button has text.
                    CommonDialog dialog = new CommonDialog(CaseContactInfoActivity.this);
                    dialog.show();
                    // The dialog text comes from the callback's msg argument, not from
                    // response.getMsg(), and falls back to the fixed notice when that argument is
                    // empty.
                    if (!TextUtils.isEmpty(msg)) {
                        dialog.setContent(msg);//服务端返回信息
                    } else {
                        dialog.setContent("您的手机号暂未认证，请联系管理员。");
                    }
                    dialog.setTitle("温馨提示");
                    dialog.setRighttext("知道了");
                    dialog.setLefttext(null);
                    dialog.setOnleftClickListener(null);
                    dialog.setOnrightClickListener(null);

                } else if (response.getCode() == 1012) {
                    // Code 1012 shows response.getMsg() as it is, with no fallback text.
                    MToast.show(response.getMsg());
                }
            }
        }, caseId);
    }
}
