/*
 * Shows a blocking maintenance screen. The image named by the intent's "image" extra is displayed
 * on create and again whenever a new intent is delivered to the running instance. Tapping the
 * button asks the server for its status through a callback that holds this activity, and the back
 * key is swallowed so the user cannot leave with it.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.utils.image.ImageLoader;

/**
 * 服务器维护页面
 */
@ActivityMarker
public class ServerRepairActivity extends BaseActivity implements View.OnClickListener{

	private SimpleDraweeView imageView;
	View repairButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_repair_layout);

		imageView = (SimpleDraweeView)findViewById(R.id.imageView);
		repairButton = findViewById(R.id.repairButton);
		repairButton.setOnClickListener(this);
		showImageFromIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showImageFromIntent(intent);
	}

	private void showImageFromIntent(Intent intent) {
		ImageLoader.display(intent.getStringExtra("image"), imageView);
	}

	@Override
	public void onClick(View v) {
		// Disabled before the request so repeated taps cannot start overlapping status checks
		// while one is pending.
		repairButton.setClickable(false);
		ApiRequest.checkServerStatus(new ServerRepairCallback(this));
	}

	@Override
	public void onBackPressed() {
		// do nothing
	}
}
