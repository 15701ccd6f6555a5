/*
 * Shows the payment success screen with a white title bar placed below the status bar; its confirm
 * button opens the order list and closes this screen.
 */
package com.mia.miababy.module.cloudcheckout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

/**
 * 支付成功界面
 */
public class CloudPaySuccessActivity extends BaseActivity implements View.OnClickListener{

    private TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_pay_success_activity);
        initTitleBar();
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("支付成功");
        mHeader.setBackgroundColor(0xffffffff);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        setStatusBarStyle(2);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this, "knowledgeaction://order_list?tab=1");
        // Finishing removes this screen from the back stack, so going back from the order list
        // does not show the payment success again.
        finish();
    }
}
