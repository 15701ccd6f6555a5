/*
 * Gives view types 0 to 5 and 8 two spans and every other type one span.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.GridLayoutManager;

final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final KidClothesChannelFragment fragment;

	ChannelSpanSizeLookup(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getSpanSize(int position) {
		int viewType = fragment.adapter.getItemViewType(position);
		boolean isSpan2 = viewType == 0
				|| viewType == 1
				|| viewType == 4
				|| viewType == 2
				|| viewType == 3
				|| viewType == 5
				|| viewType == 8;
		// For example, type 5 returns 2 and type 6 returns 1, so in a two-span grid two type 6
		// items share a row.
		return isSpan2 ? 2 : 1;
	}
}
