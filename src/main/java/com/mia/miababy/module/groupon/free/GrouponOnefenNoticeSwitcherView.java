/*
 * Rotates winner notices through a ViewSwitcher whose two item views come from makeView, with
 * NoticeSwitcherHandler driving each step. setData resets the list and the index, cancels any
 * pending step, and posts the first step at once. The handler then reschedules itself every
 * intervalMs while more than one item exists. stopScrolling cancels any pending step.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.OnefenWinScrollInfo;

import java.util.ArrayList;

/**
 * 0元购公告滚动切换view
 */
public class GrouponOnefenNoticeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
	private Animation slideInAnimation;
	private Animation slideOutAnimation;

	int currentIndex = 0;
	ArrayList<OnefenWinScrollInfo> items = new ArrayList<OnefenWinScrollInfo>();
	/**
	 * Starts at 4000 ms, but setData sets 3000 before any rotation begins.
	 */
	int intervalMs = 4000;
	Handler scrollHandler;

	public GrouponOnefenNoticeSwitcherView(Context context) {
		this(context, null);
	}
	public GrouponOnefenNoticeSwitcherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scrollHandler = new NoticeSwitcherHandler(this);
		setFactory(this);

		this.slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
		this.slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
	}

	public final void setData(ArrayList<OnefenWinScrollInfo> data) {
		if (data == null) {
			return;
		}
		this.intervalMs = 3000;
		this.items.clear();
		this.currentIndex = 0;
		this.items.addAll(data);
		// Cancelling before posting again keeps a single chain of messages, even when setData is
		// called repeatedly.
		this.stopScrolling();
		if (this.items.isEmpty()) {
			this.setVisibility(GONE);
		} else {
			this.setVisibility(VISIBLE);
			// A zero delay shows the first item at once; an empty list hides the view and posts
			// nothing, which the handler's modulo depends on.
			scrollHandler.sendEmptyMessageDelayed(0, 0);
		}
	}

	public final void stopScrolling() {
		scrollHandler.removeMessages(0);
	}

	@Override
	public View makeView() {
		return new GrouponOneFenNoticeSwitcherItemView(getContext());
	}

	/**
	 * The handler calls this only from the second step on, so the first item appears without
	 * sliding in.
	 */
	public final void applyAnimations() {
		if (this.getInAnimation() != this.slideInAnimation) {
			this.setInAnimation(this.slideInAnimation);
		}
		if (this.getOutAnimation() != this.slideOutAnimation) {
			this.setOutAnimation(this.slideOutAnimation);
		}
	}
}
