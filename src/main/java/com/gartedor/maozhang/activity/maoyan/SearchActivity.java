/*
 * Reads a search text and, depending on the int extra searchType, either returns it to the caller
 * or opens CatEyeResultActivity with it. Types 2, 3 and 4 change the hint and use submitSearch,
 * which sets RESULT_OK with the text and finishes. Other types use goToResult, which stays on this
 * page and clears the field after launching. The search icon and onEnterPressed choose between the
 * two paths the same way, and both paths reject empty input with a toast.
 */
package com.gartedor.maozhang.activity.maoyan;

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
import com.gartedor.maozhang.view.MToast;

/**
 * 功能模块：单独的搜索页面，按搜索类型返回输入内容或跳转搜索结果
 */
public class SearchActivity extends BaseActivity {
    @Bind(R.id.search_et)
    EditText searchEt;

    /**
     * 搜索类型，2、3、4 时直接返回输入内容，其余跳转搜索结果
     */
    private int searchType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_sctivity);
        ButterKnife.bind(this);
        // When the extra is absent, searchType is 0, which takes the goToResult path.
        searchType = getIntent().getIntExtra("int_extra", 0);
        updateHint();
    }

    /**
     * 功能：根据搜索类型设置搜索框提示
     */
    private void updateHint() {
        if (searchType == 3 || searchType == 4 || searchType == 2) {
            searchEt.setHint("手机号/身份证号/姓氏查询");
        }
    }

    /**
     * @param view 点击搜索监听
     */
    @OnClick({R.id.title_left_btn, R.id.search_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.search_iv:
                if (searchType == 3 || searchType == 4 || searchType == 2)
                    submitSearch();
                else
                    goToResult();
                break;
        }
    }

    /**
     * 功能：直接传递输入值返回上一页面
     */
    private void submitSearch() {
        if (!TextUtils.isEmpty(searchEt.getText())) {
            // The launching intent is reused, so its other extras go back with the result.
            Intent intent = getIntent();
            intent.putExtra("string_extra", searchEt.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            MToast.show("请输入查询信息");
        }
    }

    /**
     * 功能：搜索结果跳转 单独界面
     */
    private void goToResult() {
        if (!TextUtils.isEmpty(searchEt.getText())) {
            Intent intent = new Intent(this, CatEyeResultActivity.class);
            intent.putExtra("string_extra", searchEt.getText().toString());
            // The result page always receives int_extra 2, whatever this page's searchType is.
            intent.putExtra("int_extra", 2);
            startActivity(intent);
            // Clearing the field after the launch means the box is empty when the user returns to
            // this page.
            searchEt.setText("");
        } else {
            MToast.show("请输入手机号");
        }
    }

    /*----------------------------------------------------键盘监听----------------------------------------------------*/

    @Override
    public void onEnterPressed() {
        super.onEnterPressed();
        if (searchType == 3 || searchType == 4 || searchType == 2)
            submitSearch();
        else
            goToResult();
    }

}
