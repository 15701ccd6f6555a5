package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

/**
 * 童装搭配列表的左右间距
 */
final class SuitListItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Held only so the decoration is tied to its suit view; the offsets below do not read it.
	 */
	final KidClothesSuitView suitView;

	SuitListItemDecoration(KidClothesSuitView suitView) {
		this.suitView = suitView;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Every item gets 4dp on both left and right, so two neighbours end up 8dp apart.
		outRect.set(UiUtils.dpToPx(4.0F), 0, UiUtils.dpToPx(4.0F), 0);
	}
}
