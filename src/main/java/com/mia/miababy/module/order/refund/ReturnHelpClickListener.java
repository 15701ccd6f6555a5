package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DomainConfig;

/**
 * Opens the return and refund help page in a titled web view.
 */
final class ReturnHelpClickListener implements View.OnClickListener {
	private final ReturnApplyActivity activity;

	ReturnHelpClickListener(ReturnApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ReturnApplyActivity applyActivity = this.activity;
		// The URL is the current HTTP scheme, plus the configured API domain, plus a fixed path,
		// so it follows whichever domain DomainConfig holds at tap time. The application context
		// is used to launch it.
		ActivityLauncher.openWebViewWithTitle(applyActivity.getApplicationContext(), AppUtils.getHttpScheme() + DomainConfig.apiDomain + "/special/module/index/32997/app/", applyActivity.getString(R.string.order_refund_return_and_refund_help_title));
	}
}
