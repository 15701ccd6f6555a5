/*
 * Holder for a view made by TrialDetailImageFragment's image adapter; besides the view it stores
 * only the adapter passed in.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrialImageViewHolder extends RecyclerView.ViewHolder {
	final TrialDetailImageFragment.TrialDetailImageAdapter imageFragment;

	TrialImageViewHolder(TrialDetailImageFragment.TrialDetailImageAdapter adapter, View view) {
		super(view);
		this.imageFragment = adapter;
	}
}
