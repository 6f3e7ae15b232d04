/*
 * Lets the user edit a group name. The text passed in the "data" extra fills the field, and saving
 * returns the field's current text under the same "data" key with RESULT_OK. The back button
 * finishes without setting a result, so the caller gets the default cancelled result.
 * setController hands the field and the save text to the shared InputWatcher.
 */
package com.gartedor.maozhang.activity.maozu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.InputWatcher;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.TitleBarLayout;

public class EditActivity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.group_et)
    EditText groupEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit);
        ButterKnife.bind(this);

        // A missing or empty extra leaves the field blank.
        String data = getIntent().getStringExtra("data");
        titleBarLayout.setTitleText("修改群组名称");
        if (!TextUtils.isEmpty(data)) {
            groupEt.setText(data);
        }
        // Puts the cursor at the end of the text: index 3 for "abc", or 0 when the field is empty.
        groupEt.setSelection(groupEt.length());
        titleBarLayout.setRightText("保存");
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColor(R.color.contact_save_selector));
    }

    @Override
    public void setController() {
        super.setController();
        // InputWatcher is reached through getInstance, so views watched earlier are cleared before
        // this screen registers its own field.
        InputWatcher.getInstance().clear();
        InputWatcher.getInstance().watch(new View[]{groupEt});
        InputWatcher.getInstance().setSubmitView(titleBarLayout.rightText_tv);
    }

    @OnClick({R.id.title_left_btn, R.id.rightText_tv})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
        } else if (v.getId() == R.id.rightText_tv) {
            Intent intent = new Intent().putExtra("data", groupEt.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
