/*
 * Opens the trial protocol page when the header's protocol text is tapped. The address is built as
 * https on DomainConfig.apiDomain with a fixed path.
 */
package com.mia.miababy.module.trial.detail.header;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

final class ProtocolClickListener implements View.OnClickListener {
	final TrialDetailHeaderView headerView;

	ProtocolClickListener(TrialDetailHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public final void onClick(View view) {
		ActivityLauncher.openUrl(this.headerView.getContext(), "https://" + DomainConfig.apiDomain + "/special/module/index/25768/app/");
	}
}
