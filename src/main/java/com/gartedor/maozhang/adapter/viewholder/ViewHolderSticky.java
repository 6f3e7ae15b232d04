/*
 * Backs one sticky header row whose look_tv label decides what a tap does. One label opens a
 * confirmation dialog quoting amount; the other opens an add-data dialog. Confirming starts a
 * pay-info request for amount and shows a progress indicator keyed by the request action. On
 * success, it closes the progress and posts the returned ShowPayMapBean on the default EventBus,
 * where other components can handle it. The context must be a BaseActivity, because showing and
 * closing progress both cast it.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.model.maoyan.ShowPayMapBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.dialog.CommonDialog;
import com.gartedor.maozhang.view.dialog.MaoyanAddDataDialog;

import org.greenrobot.eventbus.EventBus;

public class ViewHolderSticky {
    @Bind(R.id.item_tv)
    public TextView itemTv;
    @Bind(R.id.look_tv)
    public TextView lookTv;
    @Bind(R.id.bottom_iv)
    public View bottomIv;
    /**
     * Used to build the dialogs and, cast to BaseActivity, to drive the progress indicator.
     */
    private Context context;

    /**
     * The caller sets this before a tap. It appears in the dialog text and is sent as the request
     * argument.
     */
    public String amount;

    public ViewHolderSticky(View view, Context context) {
        ButterKnife.bind(this, view);
        this.context = context;
    }


    @OnClick(R.id.look_tv)
    public void onClick(View view) {
        // Only look_tv is handled, and a label that matches neither fixed string does nothing.
        switch (view.getId()) {
            case R.id.look_tv:
                if (lookTv.getText().toString().equals("查看")) {
                    showLookDialog();
                } else if (lookTv.getText().toString().equals("添加数据")) {
                    new MaoyanAddDataDialog(context).show();
                }
                break;
        }

    }

    /**
     * Created on first use and reused afterwards. Each showing reassigns its text, titles and
     * right-button listener.
     */
    private CommonDialog dialog;

    private void showLookDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(context);
        }
        dialog.show();
        dialog.setContent(StringUtils.concat(ResourceUtils.getString(R.string.str_lookhide), amount, ResourceUtils.getString(R.string.str_yuan)));
        dialog.setOnleftClickListener(null);
        dialog.setOnrightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((BaseActivity) context).showProgress("catEyeFunction/getPayInfo", "查询中...");
                ApiManager.getInstance().getPayInfo(new ApiSubscriber("catEyeFunction/getPayInfo") {
                    @Override
                    protected void onResponse(Object response, String action) {
                        // The response is cast to ShowPayMapBean, so the pay-info call must
                        // deliver that type.
                        handlePayInfo((ShowPayMapBean) response, action);
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        ((BaseActivity) context).closeProgress();
                        // Progress is closed on both the error path and the success path.
                        MToast.show(exception.getDisplayMessage());
                    }

                    protected void handlePayInfo(ShowPayMapBean response, String action) {
                        ((BaseActivity) context).closeProgress();
                        // Delivery goes to whichever EventBus subscribers accept ShowPayMapBean;
                        // this holder does not handle the result itself.
                        EventBus.getDefault().post(response);
                    }
                },"" + amount);
            }
        });
        dialog.setTitle(ResourceUtils.getString(R.string.str_tips));
        dialog.setLefttext(ResourceUtils.getString(R.string.str_thanks));
        dialog.setRighttext(ResourceUtils.getString(R.string.str_wechatpay));
    }
}
