/*
 * Holder for a report view made by TrialDetailReportFragment's adapter; besides the view it stores
 * only the adapter reference.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrialReportViewHolder extends RecyclerView.ViewHolder {
	final TrialDetailReportFragment.TrialDetailReportAdapter reportFragment;

	TrialReportViewHolder(TrialDetailReportFragment.TrialDetailReportAdapter fragment, View view) {
		super(view);
		this.reportFragment = fragment;
	}
}
