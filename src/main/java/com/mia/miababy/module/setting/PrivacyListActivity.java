/*
 * Lists four system permissions (microphone, camera, location and contacts) and shows whether each
 * is granted. A tap on a row opens this app's page in system settings, and a tap on a description
 * opens an in-app explanation screen. Views are bound by ButterKnife in onCreate. Each resume
 * re-reads the permission state, so changes made in system settings show when the user comes back.
 */
package com.mia.miababy.module.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PermissionUtils;

public class PrivacyListActivity extends BaseActivity implements View.OnClickListener {

    TextView mMicrophoneDesc;
    TextView mMicrophoneButton;
    RelativeLayout mMicrophoneView;
    TextView mCameraDesc;
    TextView mCameraButton;
    RelativeLayout mCameraView;
    TextView mPositionDesc;
    TextView mPositionButton;
    RelativeLayout mPositionView;
    TextView mPhoneBookDesc;
    TextView mPhoneBookButton;
    RelativeLayout mPhoneBookView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_list);

        // Fills the view fields through the generated binding; this must run before the listeners
        // below, which need those fields non-null.
        ButterKnife.bind(this);
        initTitleBar();

        // Row containers go to system settings and description texts go to the explanation screen;
        // onClick tells them apart by view id.
        mMicrophoneView.setOnClickListener(this);
        mMicrophoneDesc.setOnClickListener(this);
        mCameraView.setOnClickListener(this);
        mCameraDesc.setOnClickListener(this);
        mPositionView.setOnClickListener(this);
        mPositionDesc.setOnClickListener(this);
        mPhoneBookView.setOnClickListener(this);
        mPhoneBookDesc.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just at creation, so a permission granted in system settings
        // is shown on return; each label reads either granted or go-to-settings.
        mMicrophoneButton.setText(PermissionUtils.hasPermission(Manifest.permission.RECORD_AUDIO) ? "已允许" : "去设置");
        mCameraButton.setText(PermissionUtils.hasPermission(Manifest.permission.CAMERA) ? "已允许" : "去设置");
        // Location is judged by the coarse-location permission only.
        mPositionButton.setText(PermissionUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ? "已允许" : "去设置");
        mPhoneBookButton.setText(PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS) ? "已允许" : "去设置");
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("系统权限");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.microphone_view:
            case R.id.camera_view:
            case R.id.position_view:
            case R.id.phone_book_view:
                // All four rows share one path: open this app's detail page in system settings.
                Intent intent = new Intent();
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From Gingerbread on, the app details screen is addressed by a package URI
                    // built from this app's package name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetai ls");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure to start the chosen screen, such as no activity handling the
                    // intent, falls back to the general settings screen.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            case R.id.microphone_desc:
                // Each description text opens the explanation screen for its own permission type.
                ActivityLauncher.openPrivacyDesc(this, PrivacyDescActivity.PrivacyType.microphone);
                break;
            case R.id.camera_desc:
                ActivityLauncher.openPrivacyDesc(this, PrivacyDescActivity.PrivacyType.camera);
                break;
            case R.id.position_desc:
                ActivityLauncher.openPrivacyDesc(this, PrivacyDescActivity.PrivacyType.position);
                break;
            case R.id.phone_book_desc:
                ActivityLauncher.openPrivacyDesc(this, PrivacyDescActivity.PrivacyType.phoneBook);
                break;
        }
    }
}
