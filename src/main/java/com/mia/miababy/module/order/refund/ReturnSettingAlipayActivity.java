/*
 * Lets the user bind a new Alipay account, or see and change the bound one, and reports back which
 * mode the screen was opened in. Bound mode comes from a change_bind URI parameter or the isBind
 * extra; it shows the current-account view and requests the account. Unbound mode shows the input
 * form at once. In bound mode, the submit button first switches to the form; on the form it sends
 * the account and name to the bind endpoint. Leaving by back goes through finishWithResult.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

/**
 * 设置支付宝
 */
public class ReturnSettingAlipayActivity extends BaseActivity implements View.OnClickListener {

    EditText etAlipay;

    EditText etName;

    LinearLayout bindAlipayContainer;

    TextView submit;

    TextView alipayAccount;

    LinearLayout changeAlipayContainer;

    PageLoadingView pageLoading;

    RelativeLayout content;

    TextView alipayContent;

    CommonHeader commonHeader;

    // 账户输入框的提示文字
    String accountHint;

    // 姓名输入框的提示文字
    String nameHint;

    /**
     * True when opened to change an existing binding; it decides the first layout and is returned
     * as isGoBind.
     */
    boolean isBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_alipay_activity);
        ButterKnife.bind(this);

        Uri data = getIntent().getData();
        if (data != null) {
            String isChange = data.getQueryParameter("change_bind");
            // Only an all-digit value that parses to 1 counts as bound. For example, "1" and "01"
            // give true; an empty value, "2" or "yes" give false.
            isBound = !TextUtils.isEmpty(isChange) && TextUtils.isDigitsOnly(isChange) && Integer.valueOf(isChange) == 1 ? true : false;
        } else {
            isBound = getIntent().getBooleanExtra("isBind", false);
        }

        initTitleBar();
        mHeader.getTitleTextView().setText("设置支付宝");
        mHeader.setBackgroundColor(Color.WHITE);

        commonHeader.getLeftButton().setOnClickListener(new AlipaySettingClickListener(this));
        // Content stays behind the loading view until the mode is known. The bind form shows it
        // right away; bound mode leaves it loading and starts the account request.
        pageLoading.setContentView(content);
        pageLoading.showLoading();
        submit.setOnClickListener(this);
        if (isBound) { //已绑定
            changeAlipayContainer.setVisibility(View.VISIBLE);
            submit.setText(R.string.change_alipay_content);
            loadAlipayInfo();
        } else {
            bindAlipayContainer.setVisibility(View.VISIBLE);
            submit.setText(R.string.add_alipay_content);
            pageLoading.showContent();
        }
    }

    /**
     * Asks the server for the bound account; the response goes to AlipayAccountCallback.
     */
    final void loadAlipayInfo() {
        ReturnProductApi.getAlipayAccount(new AlipayAccountCallback(this));
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit:
                // In bound mode the first press only swaps the account view for the form, turns
                // the button into the add action and sets the stored hints on both inputs. No
                // request is sent.
                if (changeAlipayContainer.getVisibility() == View.VISIBLE) {
                    changeAlipayContainer.setVisibility(View.GONE);
                    bindAlipayContainer.setVisibility(View.VISIBLE);
                    submit.setText(R.string.add_alipay_content);
                    etName.setHint(nameHint);
                    etAlipay.setHint(accountHint);
                } else {
                    // Both fields must be non-empty before user_account and user_name go to the
                    // bind endpoint. Otherwise a single toast is shown, checking the account
                    // first, so with both fields empty only the account error appears.
                    if (!TextUtils.isEmpty(etAlipay.getText().toString()) && !TextUtils.isEmpty(etName.getText().toString())) {
                        String account = etAlipay.getText().toString();
                        String name = etName.getText().toString();
                        AlipaySettingListener listener = new AlipaySettingListener(this);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("user_account", account);
                        params.put("user_name", name);
                        ReturnProductApi.getHost("/account/bindAlipayAccount", BaseDTO.class, listener, params);
                    } else {
                        if (TextUtils.isEmpty(etAlipay.getText().toString())) {
                            AppUtils.showToast(R.string.alipay_account_error);
                        } else if (TextUtils.isEmpty(etName.getText().toString())) {
                            AppUtils.showToast(R.string.alipay_name_error);
                        }

                    }
                }
                break;
        }
    }

    /**
     * Returns RESULT_OK with isGoBind set to isBound, the mode the screen opened in; no method in
     * this class changes that value afterwards.
     */
    final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("isGoBind", isBound);
        setResult(RESULT_OK, data);
        finish();
    }

    // After a bind the inputs are emptied, so the bound account shows as their hints on the next change
    static void updateAlipayViews(ReturnSettingAlipayActivity activity) {
        activity.etAlipay.setText("");
        activity.etName.setText("");
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
