/*
 * Puts a fixed gap between neighbouring cards in the horizontal second-kill row.
 */
package com.mia.miababy.module.ownerbrand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class SecondKillItemDecoration extends RecyclerView.ItemDecoration {

	final OwnerBrandSecondKillView secondKillView;

	SecondKillItemDecoration(final OwnerBrandSecondKillView secondKillView) {
		super();
		this.secondKillView = secondKillView;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getLayoutManager().getPosition(view);
		// The first card sits flush at the start and every later card gets 10dp on its left, so
		// neighbours sit 10dp apart with nothing after the last.
		int leftOffset = position == 0 ? 0 : UiUtils.dpToPx(10);

		outRect.set(leftOffset, 0, 0, 0);
	}
}
