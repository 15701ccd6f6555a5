/*
 * Drives the rotating discover strip of a PlusDiscoverSwitcherView. Each message binds the current
 * item to a child view and shows it. While the list has more than one entry, the handler advances
 * the switcher's shared currentIndex and sends itself the next message 4 seconds later. The
 * switcher's items list must be non-empty when a message arrives, because the index is taken
 * modulo its size.
 */
package com.mia.miababy.module.plus.home;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.PlusRankList;

final class PlusDiscoverSwitcherHandler extends Handler {

	final PlusDiscoverSwitcherView switcher;

	PlusDiscoverSwitcherHandler(PlusDiscoverSwitcherView switcher) {
		super();
		this.switcher = switcher;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The counter only grows, so the modulo wraps it onto the list; for example, currentIndex
		// 5 with 3 items picks item 2.
		final int currentIndex = this.switcher.currentIndex % this.switcher.items.size();

		final PlusRankList.PlusDiscoverInfo item = this.switcher.items.get(currentIndex);

		// On the first pass (currentIndex 0), child 1 is filled and shown directly. Later passes
		// fill the switcher's next view and animate to it.
		final PlusDiscoverSwitcherItemView nextView = (PlusDiscoverSwitcherItemView) (this.switcher.currentIndex != 0
				? this.switcher.getNextView() : this.switcher.getChildAt(1));

		nextView.setData(item);

		if (this.switcher.currentIndex != 0) {
			this.switcher.applyAnimations();
			this.switcher.showNext();
		} else {
			this.switcher.setDisplayedChild(1);
		}

		// keep rotating only when there is more than one item
		if (this.switcher.items.size() > 1) {
			this.switcher.currentIndex++;
			// Message what 0 with a 4000 ms delay schedules the next turn of this same
			// handleMessage.
			this.switcher.switchHandler.sendEmptyMessageDelayed(0, 4000L);
		}
	}
}
