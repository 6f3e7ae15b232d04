/*
 * Lets the user pick one data type from a single-choice tag row, type its value, and send both to
 * the server as a new search condition. The tag listener keeps selectedType in step with the tag
 * row, and submit reads it together with the trimmed text. Only a successful answer closes the
 * dialog and posts the result on EventBus.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;
import com.gartedor.maozhang.view.flowtag.OnTagSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 猫眼报告-添加数据：选择类型并输入内容，作为新的搜索条件提交
 */
public class MaoyanAddDataDialog extends Dialog implements View.OnClickListener {

    /**
     * Sent as type "1".."5" by position in this list.
     */
    private static final List<String> TYPES = Arrays.asList("手机号", "QQ", "微信", "邮箱", "身份证号");

    /**
     * Must be a BaseActivity, which shows the progress while the request runs.
     */
    private Context context;
    private EditText detailEt;
    /**
     * Index into TYPES of the chosen tag, or -1 when none is chosen.
     */
    private int selectedType = -1;

    public MaoyanAddDataDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maoyan_adddata);
        detailEt = (EditText) findViewById(R.id.adddata_detail_et);
        findViewById(R.id.adddata_cancel_tv).setOnClickListener(this);
        findViewById(R.id.adddata_sure_tv).setOnClickListener(this);

        FlowTagLayout typeLayout = (FlowTagLayout) findViewById(R.id.adddata_type_ftl);
        // Mode 1 is single choice, so the listener's list holds at most one position.
        typeLayout.setTagCheckedMode(1);
        TextListAdapter<String> adapter = new TextListAdapter<>(context, R.layout.item_adddata_flowtag);
        typeLayout.setAdapter(adapter);
        adapter.setItems(TYPES);
        typeLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The list is empty when the chosen tag is tapped again and so unselected; -1 then
                // blocks submit.
                selectedType = selectedList.isEmpty() ? -1 : selectedList.get(0);
            }
        });

        initWindow();
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The dialog takes 80% of the shorter screen side, so its width is the same in both
        // orientations: on a 1080x1920 screen it is 864 px.
        int width = Math.min(window.getWindowManager().getDefaultDisplay().getWidth(),
                window.getWindowManager().getDefaultDisplay().getHeight());
        window.setLayout((int) (0.8 * width), WindowManager.LayoutParams.WRAP_CONTENT);
        // An outside tap cannot close the dialog and lose what was typed.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adddata_cancel_tv:
                dismiss();
                break;
            case R.id.adddata_sure_tv:
                submit();
                break;
        }
    }

    /**
     * addCondition sends the current UserPrefs.catchId with the type and detail. The answer is a
     * BadInfoBean, posted on EventBus for CatEyeResultActivity to redraw the bad-info row.
     */
    private void submit() {
        // trim makes a value of only spaces count as empty.
        final String detail = detailEt.getText().toString().trim();
        // The type is checked before the text, so with neither set only the type message is shown.
        if (selectedType < 0) {
            MToast.show("请选择数据类型");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            MToast.show("请输入数据内容");
            return;
        }
        ((BaseActivity) context).showProgress("catEyeFunction/addCondition", "添加中...");
        // The request carries the same string as the progress tag, and the type as its 1-based
        // position: choosing 微信 (index 2) sends "3".
        ApiManager.getInstance().addCondition(new ApiSubscriber<BadInfoBean>("catEyeFunction/addCondition") {
            @Override
            protected void onResponse(BadInfoBean result, String message) {
                ((BaseActivity) context).closeProgress();
                // The dialog is dismissed before posting, so it is gone when subscribers redraw.
                dismiss();
                EventBus.getDefault().post(result);
            }

            @Override
            protected void onError(ApiException e) {
                // The dialog stays open with what was typed, so the user can try again.
                ((BaseActivity) context).closeProgress();
                MToast.show(e.getDisplayMessage());
            }
        }, String.valueOf(selectedType + 1), detail);
    }
}
