/*
 * Privacy settings entry screen with two targets. The list row opens the privacy list screen, and
 * the description text opens a web page on the API domain. Views are bound with ButterKnife, and
 * the title is set in the initTitleBar override.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout mPrivacyList;
    TextView mPrivacyDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy);
        // Fills the two fields used just below; the Unbinder it returns is not kept.
        ButterKnife.bind(this);
        // Runs after setContentView, since the override writes the title into mHeader.
        initTitleBar();
        mPrivacyList.setOnClickListener(this);
        mPrivacyDesc.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.privacy);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_list :
                ActivityLauncher.openPrivacyList(this);
                break;
            case R.id.privacy_desc :
                ActivityLauncher.openUrl(this, "https://" + DomainConfig.apiDomain + "/special/module/index/37297/app/");
                break;
        }
    }
}
