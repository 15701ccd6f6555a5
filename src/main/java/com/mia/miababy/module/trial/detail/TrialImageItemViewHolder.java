/*
 * Holder for a row of TrialDetailImageFragment's image adapter; it keeps a reference to that
 * adapter next to the row's view.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TrialImageItemViewHolder extends RecyclerView.ViewHolder {
	final TrialDetailImageFragment.TrialDetailImageAdapter imageFragment;

	TrialImageItemViewHolder(TrialDetailImageFragment.TrialDetailImageAdapter imageFragment, View view) {
		super(view);
		this.imageFragment = imageFragment;
	}
}
