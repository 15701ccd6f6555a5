package com.mia.miababy.module.welcome;

import android.net.Uri;
import android.os.Bundle;

import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opened by an app link: hands the link to the app's own URL handling and closes (BaseActivity
 * lets it finish without opening home).
 */
public class AppLinksActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		if (data != null) {
			ActivityLauncher.openUrl(this, data.toString());
		}
		finish();
	}
}
