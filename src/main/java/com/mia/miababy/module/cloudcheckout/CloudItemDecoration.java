package com.mia.miababy.module.cloudcheckout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

/**
 * Keeps a 10dp gap under every row of the checkout but the last.
 */
final class CloudItemDecoration extends RecyclerView.ItemDecoration {
	final CloudCheckoutActivity activity;
	private final int gap;

	CloudItemDecoration(CloudCheckoutActivity activity) {
		this.activity = activity;
		this.gap = UiUtils.dpToPx(10);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int position = parent.getChildAdapterPosition(view);
		if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
			outRect.bottom = gap;
		}
	}
}
