/*
 * Shows the update screen: a header with a back button, the current version name followed by the
 * version code, and two clickable views whose handlers, ShareClickListener and
 * UpdateClickListener, receive this activity.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;

public class VersionUpdateActivity extends BaseActivity {

    private CommonHeader titleHeader;
    private TextView versionView;
    TextView updateView;
    private final int retryLimit = 3;
    long lastUpdateTime = 0;
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        this.titleHeader = (CommonHeader)this.findViewById(R.id.title);
        this.versionView = (TextView)this.findViewById(R.id.update_statement2);
        this.updateView = (TextView)this.findViewById(R.id.update_statement3);

        // The header is set up directly on the bound title view: right button hidden, left button
        // wired to BackClickListener.
        this.titleHeader.getTitleTextView().setText(R.string.about_update);
        this.titleHeader.getRightButton().setVisibility(View.GONE);
        this.titleHeader.getLeftButton().setOnClickListener(new BackClickListener(this));

        String versionText = this.getString(R.string.about_current_version, DeviceInfo.getVersionName());
        String versionCode = String.valueOf(DeviceInfo.getVersionCode());
        // Version name and numeric code are joined with full-width parentheses; text "Version 5.2"
        // and code 520 give "Version 5.2（520）".
        this.versionView.setText(versionText + "（" + versionCode + "）");
        this.updateView.setOnClickListener(new ShareClickListener(this));

        TextView updateBtn = (TextView)this.findViewById(R.id.update_btn);
        updateBtn.setOnClickListener(new UpdateClickListener(this));
    }
}
