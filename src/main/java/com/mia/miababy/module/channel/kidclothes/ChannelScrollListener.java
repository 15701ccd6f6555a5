/*
 * Relays scrolling to the fragment: the vertical delta reaches onListScrolled only while showCart
 * is set, and the floating buttons are updated on every scroll callback.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;

final class ChannelScrollListener extends RecyclerView.OnScrollListener {

	final KidClothesChannelFragment fragment;

	ChannelScrollListener(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (fragment.showCart) {
			fragment.onListScrolled(dy);
		}
		fragment.updateFloatingButtons();
	}
}
