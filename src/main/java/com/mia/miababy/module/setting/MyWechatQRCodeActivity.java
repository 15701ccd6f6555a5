/*
 * Activity that only shows the setting_my_wechat_qrcode_activity layout and adds nothing beyond
 * BaseActivity.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

public class MyWechatQRCodeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_my_wechat_qrcode_activity);
	}

}
