/*
 * Explains one device permission, chosen by the "privacyType" string extra. The extra is compared
 * with the PrivacyType constant names, and the matched type sets the header title and three text
 * views. Views are bound with ButterKnife before initTitleBar prepares the header.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

public class PrivacyDescActivity extends BaseActivity {

    TextView mPrivacyNameView;
    TextView mPrivacyDescView;
    TextView mPrivacyContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_desc);
        ButterKnife.bind(this);
        initTitleBar();
        // Null when the extra is absent.
        String privacyType = getIntent().getStringExtra("privacyType");
        // Calling equals on the constant's name avoids a null dereference when the extra is
        // missing.
        if (PrivacyType.microphone.toString().equals(privacyType)) {
            mHeader.getTitleTextView().setText(R.string.setting_microphone);
            mPrivacyNameView.setText(R.string.setting_microphone);
            mPrivacyDescView.setText(R.string.setting_microphone_desc);
            mPrivacyContentView.setText(R.string.setting_microphone_content);
        } else if (PrivacyType.camera.toString().equals(privacyType)) {
            mHeader.getTitleTextView().setText(R.string.setting_camera);
            mPrivacyNameView.setText(R.string.setting_camera);
            mPrivacyDescView.setText(R.string.setting_camera_desc);
            mPrivacyContentView.setText(R.string.setting_camera_content);
        } else if (PrivacyType.position.toString().equals(privacyType)) {
            mHeader.getTitleTextView().setText(R.string.setting_position);
            mPrivacyNameView.setText(R.string.setting_position);
            mPrivacyDescView.setText(R.string.setting_position_desc);
            mPrivacyContentView.setText(R.string.setting_position_content);
        } else {
            mHeader.getTitleTextView().setText(R.string.setting_phone_book);
            mPrivacyNameView.setText(R.string.setting_phone_book);
            mPrivacyDescView.setText(R.string.setting_phone_book_desc);
            mPrivacyContentView.setText(R.string.setting_phone_book_content);
        }

    }

    /**
     * toString returns the constant's name, so callers must pass exactly "microphone", "camera",
     * "position" or "phoneBook", matching case.
     */
    public enum PrivacyType {
        microphone,
        camera,
        position,
        phoneBook
    }
}
