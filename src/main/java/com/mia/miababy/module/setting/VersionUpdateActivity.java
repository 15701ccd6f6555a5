package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.developer.DeveloperEntryTouchListener;

import java.util.Calendar;

public class VersionUpdateActivity extends BaseActivity {
	private CommonHeader header;
    private TextView versionText;
    TextView updateButton;
    private TextView copyrightText;
	private ImageView iconView;
	private final int maxTapCount = 3;
	long lastTapTime = 0;
	int tapCount = 0;

	@Override
	protected boolean allowMultiTouch() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        versionText = (TextView) findViewById(R.id.version);
        updateButton = (TextView) findViewById(R.id.version_update_btn);
        copyrightText = (TextView) findViewById(R.id.setting_version_copyright);
		iconView = (ImageView) findViewById(R.id.icon);
		// Shows a different icon when AppInitializer reports another package.
		iconView.setImageResource(AppInitializer.isOtherPackage() ? R.drawable.icon_exp : R.drawable.icon);

	    header.getTitleTextView().setText(R.string.version);
        header.getRightButton().setVisibility(View.GONE);
        header.getLeftButton().setOnClickListener(new BackClickListener(this));
        
        // The version name is formatted into the version_code string resource; the numeric build
        // code is added after it.
        String versionName = getString(R.string.version_code, DeviceInfo.getVersionName());
        String versionCode = String.valueOf(DeviceInfo.getVersionCode());
        // For example, build code 120 appears after the formatted name as （120）, in full-width
        // brackets.
        versionText.setText(versionName + "（" + versionCode + "）");

        String copyrightText = getString(R.string.version_copyright_content, Calendar.getInstance().get(Calendar.YEAR));
        this.copyrightText.setText(copyrightText);

        // Touches on the large background go to the developer-entry touch handler.
        this.findViewById(R.id.about_big_bg).setOnTouchListener(new DeveloperEntryTouchListener());

        // Update and icon taps are handled by listener objects that get this activity, so they can
        // reach its package-visible fields.
        updateButton.setOnClickListener(new UpdateClickListener(this));
		iconView.setOnClickListener(new IconClickListener(this));
	}


}
