package com.mia.miababy.module.ownerbrand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

/**
 * Adds a 20dp right gap after every anchor tab except the last.
 */
final class OwnerBrandAnchorDecoration extends RecyclerView.ItemDecoration {

	final OwnerBrandAnchorView anchorView;

	OwnerBrandAnchorDecoration(final OwnerBrandAnchorView anchorView) {
		super();
		this.anchorView = anchorView;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getLayoutManager().getPosition(view);
		// This uses the size of anchorInfos, so it must match the adapter's item count.
		int rightOffset = position == anchorView.anchorInfos.size() - 1 ? 0 : UiUtils.dpToPx(20);

		outRect.set(0, 0, rightOffset, 0);
	}
}
