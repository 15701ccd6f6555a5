/*
 * First step of account cancellation. The confirm button moves on to the verification screen, and
 * cancel simply closes this one. onCreate binds the views with ButterKnife, and the Unbinder it
 * returns is released in onDestroy.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class CancelAccountActivity extends BaseActivity implements View.OnClickListener {

    TextView mConfirm;
    TextView mCancel;
    TextView mContentTitle;
    LinearLayout mContent;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_cancel_account_activity);
        // Must follow setContentView, because binding looks views up in the inflated layout; the
        // listeners below rely on the fields being filled.
        unbinder = ButterKnife.bind(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Nulls the bound fields before the superclass teardown runs.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                ActivityLauncher.openCancelAccountVerify(this);
                break;
        }
    }
}
