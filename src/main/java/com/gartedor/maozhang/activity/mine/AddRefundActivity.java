/*
 * A form for recording a repayment: who paid, the date, the amount, an optional reduction, the
 * repayment way or bank details, and up to six pictures, uploaded through RecordUploader. Choices
 * made in dialogs come back through the listener methods this activity implements, which store the
 * contact, date and way code in fields. Picture picking and preview come back through
 * onActivityResult under request codes 1 and 2. While fewer than six pictures are chosen,
 * pictureList ends with a "last" marker entry, and the grid adapter shares that same list. A
 * successful upload returns RESULT_OK to the caller and closes the screen.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.PhotoPreviewActivity;
import com.gartedor.maozhang.adapter.maoyan.ImageshowAdapter;
import com.gartedor.maozhang.model.caselist.ContactsInfoBean;
import com.gartedor.maozhang.net.RecordUploader;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.InputWatcher;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.choosepicture.ActMultiImageSelector;
import com.gartedor.maozhang.view.dialog.AddRefundDialog;
import com.gartedor.maozhang.view.dialog.BankInfoDialog;
import com.gartedor.maozhang.view.dialog.ChooseContactsInfoDialog;
import com.gartedor.maozhang.view.dialog.DateChooseDialog;

import java.util.ArrayList;

/**
 * 添加还款
 */
public class AddRefundActivity extends BaseActivity implements AdapterView.OnItemClickListener, AddRefundDialog.OnRepayWayChoosedListener, BankInfoDialog.OnBankInputEndListener, ChooseContactsInfoDialog.OnContactsChooseListener, DateChooseDialog.OnDateChooseListener {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.repayman_tv)
    TextView repaymanTv;
    @Bind(R.id.repaydate_tv)
    TextView repaydateTv;
    @Bind(R.id.repaymonty_et)
    EditText repaymontyEt;
    @Bind(R.id.reducemoney_et)
    EditText reducemoneyEt;
    @Bind(R.id.repayway_tv)
    TextView repaywayTv;
    @Bind(R.id.bankmessage_tv)
    TextView bankmessageTv;
    @Bind(R.id.picture_tv)
    TextView pictureTv;
    @Bind(R.id.gridview_gv)
    GridView gridviewGv;
    @Bind(R.id.rl_addrefund_bankinfo)
    LinearLayout rlAddrefundBankinfo;

    /**
     * Read from the "caseid" and "long_extra" intent extras (0 when absent) and passed unchanged
     * to addPaymentRecord.
     */
    private long caseId;
    private long extraId;


    /**
     * 联系人对话框
     */
    private ChooseContactsInfoDialog contactsDialog;
    /**
     * 还款方式选择对话框
     */
    private AddRefundDialog repayWayDialog;
    /**
     * 还款日期选择对话框
     */
    private DateChooseDialog dateDialog;
    /**
     * 还款日期
     */
    private long repayDate;

    /**
     * Request codes that let onActivityResult tell a picker result (1) from a preview result (2).
     */
    private final int requestPicture = 1;
    private final int requestPreview = 2;

    /**
     * Picture paths, shared by reference with imageAdapter, so changes here change what the grid
     * shows. Its size can exceed the real picture count by one because of the "last" entry.
     */
    private ArrayList<String> pictureList;
    private ImageshowAdapter imageAdapter;

    /**
     * repayWay holds the code from whichever repayment-way callback fired last. contact is set
     * only by onContactsChoose, and its id, name, phone and relation go into the upload.
     */
    private String repayWay;
    private ContactsInfoBean contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addrefund_activity);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The save text starts disabled, and setController hands it to InputWatcher as the submit
        // view.
        titleBarLayout.rightText_tv.setText(ResourceUtils.getString(R.string.str_save));
        titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("添加还款");
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColor(R.color.contact_save_selector));
        titleBarLayout.rightText_tv.setEnabled(false);
        // The contact list passed in under "list_extra" feeds the contact chooser dialog.
        ArrayList<ContactsInfoBean> result = getIntent().getParcelableArrayListExtra("list_extra");
        caseId = getIntent().getLongExtra("caseid", 0l);
        extraId = getIntent().getLongExtra("long_extra", 0);
        contactsDialog = new ChooseContactsInfoDialog(this, result);
        repayWayDialog = new AddRefundDialog(this);
        repayWayDialog.setOnRepayWayChoosedListener(this);
        repayWayDialog.setOnBankInputEndListener(this);
        dateDialog = new DateChooseDialog(this);
        dateDialog.setOnDateChooseListener(this);
        contactsDialog.setOnContactsChooseListener(this);
        pictureList = new ArrayList<>();
        imageAdapter = new ImageshowAdapter(pictureList, this);
        gridviewGv.setAdapter(imageAdapter);
        // Tile size is one sixth of the screen width after subtracting twice the pixel value of
        // 2dp. For example, with a 1080 px width and dpToPx(2) = 6, the result is (1080 - 12) / 6
        // = 178, using integer division.
        imageAdapter.setItemSize((NetworkUtils.getScreenWidth(this) - NetworkUtils.dpToPx(2) * 2) / 6);
        gridviewGv.setOnItemClickListener(this);
    }

    @Override
    public void setController() {
        super.setController();
        // The watcher is cleared before this screen's five views are registered. The reduction
        // field is not among them, so it is optional.
        InputWatcher.getInstance().clear();
        InputWatcher.getInstance().watch(repaymanTv, repaywayTv, pictureTv, repaymontyEt, repaydateTv);
        InputWatcher.getInstance().setSubmitView(titleBarLayout.rightText_tv);
    }

    /**
     * Each dialog opens only when it exists and is not already showing, so repeated taps do not
     * stack copies.
     */
    @Override
    @OnClick({R.id.title_left_btn, R.id.rl_addrefund_refundway, R.id.rightText_tv, R.id.chooserepay_rl, R.id.choosedate_rl, R.id.choosepicture_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.rl_addrefund_refundway:
                if (repayWayDialog != null && !repayWayDialog.isShowing()) {
                    repayWayDialog.show();
                }
                break;
            case R.id.chooserepay_rl:
                if (contactsDialog != null && !contactsDialog.isShowing()) {
                    contactsDialog.show();
                }
                break;
            case R.id.choosedate_rl:
                if (dateDialog != null && !dateDialog.isShowing()) {
                    dateDialog.show();
                }
                break;
            case R.id.choosepicture_rl:
                // The picture row opens the picker only while pictureTv is empty. After a pick,
                // onActivityResult sets the text, and further pictures are added through the
                // grid's "last" tile. pictureList is normally empty here, so up to 6 may be
                // chosen.
                if (TextUtils.isEmpty(pictureTv.getText())) {
                    Intent intent = new Intent(AddRefundActivity.this, ActMultiImageSelector.class);
                    intent.putExtra("select_count_mode", ActMultiImageSelector.MODE_MULTI);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("max_select_count", 6 - pictureList.size());
                    startActivityForResult(intent, requestPicture);
                }
                break;
            case R.id.rightText_tv:
                submitRefund();
                break;
        }
    }

    public void submitRefund() {
        // parseDouble throws on empty or non-numeric text, so an empty amount gets the format
        // message. A parsed value of exactly 0 (for example "0.00") is rejected, but negative
        // values pass.
        double repayMonty = 0;

        try {
            repayMonty = Double.parseDouble(repaymontyEt.getText().toString());
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
            MToast.show("请输入正确格式的还款金额");
            return;
        }

        if (repayMonty == 0) {
            MToast.show("请输入有效的还款金额");
            return;
        }
        double reduceMoney = 0;

        // The reduction is optional: empty text leaves it at 0. A typed zero, however, is rejected
        // like the amount.
        if (!TextUtils.isEmpty(reducemoneyEt.getText().toString())) {
            try {
                reduceMoney = Double.parseDouble(reducemoneyEt.getText().toString());
            } catch (NumberFormatException e) {
                LogUtils.logException(e);
                MToast.show("请输入正确格式的减免金额");
                return;
            }
            if (reduceMoney == 0) {
                MToast.show("请输入有效的减免金额");
                return;
            }
        }
        // The progress key passed here is closed by closeProgress in both callbacks.
        showProgress("payment/addPaymentRecord", "保存中...");
        // The bank number is read from bankmessageTv's current text at submit time.
        RecordUploader.getInstance().addPaymentRecord(pictureList, caseId, extraId, contact.getContactId(), contact.getContactsName(), contact.getContactsPhone(), contact.getContactsRelation(), repayDate, repayMonty, reduceMoney, repayWay, bankmessageTv.getText().toString(), new RecordUploader.ApiCallback() {
            @Override
            public void onSuccess() {
                closeProgress();
                MToast.show("添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                closeProgress();
                MToast.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker or preview leaves pictureList as it
        // was.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestPicture) {
                // The "last" entry is removed before appending so that it stays at the end, and it
                // is added back only while fewer than six entries remain. Example: 2 paths +
                // "last" plus 3 picked gives 5 paths + "last". With 4 picked it gives 6 paths and
                // no marker. Setting the adapter again makes the grid redraw.
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                if (resultList != null && resultList.size() > 0) {
                    gridviewGv.setVisibility(View.VISIBLE);
                    pictureList.remove("last");
                    pictureList.addAll(resultList);
                    if (pictureList.size() < 6) {
                        pictureList.add("last");
                    }
                    gridviewGv.setAdapter(imageAdapter);
                    pictureTv.setText("已选择");
                }
            }
            if (requestCode == requestPreview) {
                // The preview returns its list under "list_extra". When one entry comes back, any
                // "last" is dropped and pictureTv is cleared, which lets the picture row open the
                // picker again.
                ArrayList<String> list = data.getStringArrayListExtra("list_extra");
                if (list.size() == 1) {
                    list.remove("last");
                    pictureTv.setText("");
                }
                pictureList.clear();
                pictureList.addAll(list);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onContactsChoose(ContactsInfoBean bean) {
        this.contact = bean;
        repaymanTv.setText(bean.getContactsName());
    }

    /**
     * The timestamp is kept for the upload, and the dialog's formatted text is shown.
     */
    @Override
    public void onDateChoosed(long data, String showText) {
        this.repayDate = data;
        repaydateTv.setText(showText);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The "last" tile's limit counts the marker. For example, 3 paths + "last" gives size 4,
        // so 7 - 4 = 3 more are allowed, for 6 in total.
        if (pictureList.get(position).equals("last")) {
            Intent intent = new Intent(AddRefundActivity.this, ActMultiImageSelector.class);
            intent.putExtra("select_count_mode", ActMultiImageSelector.MODE_MULTI);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", 7 - pictureList.size());
            startActivityForResult(intent, requestPicture);
        } else {
            Intent previewIntent = new Intent(AddRefundActivity.this, PhotoPreviewActivity.class);
            // The marker is removed so that the preview receives only real paths. The same list
            // object is put into the bundle.
            if (pictureList.contains("last")) {
                pictureList.remove("last");
            }
            Bundle extras = new Bundle();
            extras.putInt("current_position", position);
            extras.putBoolean("is_candelete", true);
            extras.putInt("image_loadway", 2);
            extras.putStringArrayList("image_list", pictureList);
            // The preview gets the tapped position, may delete images, and is capped at six.
            extras.putInt("max_count", 6);
            previewIntent.putExtras(extras);
            startActivityForResult(previewIntent, requestPreview);
        }
    }

    @Override
    public void onRepayWayChoosed(String code, String name) {
        repaywayTv.setText(name);
        repayWay = code;
        rlAddrefundBankinfo.setVisibility(View.GONE);
    }

    @Override
    public void onBankInputEnd(String bankCode, String bankName, String bankNumber) {
        rlAddrefundBankinfo.setVisibility(View.VISIBLE);
        repaywayTv.setText(bankName);
        repayWay = bankCode;
        bankmessageTv.setText(bankNumber);
    }

}
