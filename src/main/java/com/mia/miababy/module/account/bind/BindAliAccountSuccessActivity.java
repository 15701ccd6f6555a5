/*
 * Confirmation screen shown after an Alipay bind. It reads a "phone_number" extra and, when that
 * is present, appends a success message and then the number on a new line to the info view. The
 * click listener is attached only to the change-account button, which reopens the Alipay bind
 * screen and closes this one.
 */
package com.mia.miababy.module.account.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class BindAliAccountSuccessActivity extends BaseActivity implements View.OnClickListener {
	private CommonHeader header;
	private String phoneNumber;
	private TextView successInfoView;
	private TextView changeAccountButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bind_ali_account_success_layout);
		this.phoneNumber = this.getIntent().getStringExtra("phone_number");
		this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
		this.header.getTitleTextView().setText(R.string.account_bind_ali_success_title);
		this.successInfoView = (TextView) this.findViewById(R.id.bind_succes_info_textview);
		this.changeAccountButton = (TextView) this.findViewById(R.id.change_account_btn);
		this.changeAccountButton.setOnClickListener(this);
		// With no phone extra, the info view keeps the text from its layout.
		if(!TextUtils.isEmpty(this.phoneNumber)) {
			this.successInfoView.append(this.getResources().getString(R.string.account_bind_ali_success_content));
			this.successInfoView.append("\n");
			this.successInfoView.append(this.phoneNumber);
		}
	}

	/**
	 * Acts without checking the view id, which works because only the change-account button
	 * registers this listener.
	 */
	public void onClick(View view) {
		ActivityLauncher.openBindAliAccount(this);
		this.finish();
	}
}
