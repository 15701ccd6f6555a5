/*
 * Rotates notices in a ViewSwitcher, building each child with makeView and preloading the in and
 * out animations that resetAnimations applies. setNotices replaces the list, resets the index and
 * interval, and restarts scrolling. startScrolling and stopScrolling add and remove message 0 on
 * the handler, which is given this view.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNoticeInfo;

import java.util.ArrayList;

/**
 * 公告滚动
 */
public class GrouponNoticeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
	int noticeIndex = 0;
	ArrayList<GrouponNoticeInfo> notices = new ArrayList<>();
	int intervalMillis = 4000;
	Handler handler = new GrouponNoticeSwitcherHandler(this);
	private Animation inAnimation;
	private Animation outAnimation;

	public GrouponNoticeSwitcherView(Context context, AttributeSet set) {
		super(context, set);
		this.setFactory(this);
		inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_in);
		outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.headline_switcher_out);
	}

	public GrouponNoticeSwitcherView(Context context) {
		this(context, null);
	}

	final public void setNotices(ArrayList<GrouponNoticeInfo> notices, int duration) {
		// A null list leaves the current notices and scrolling unchanged.
		if (notices == null) {
			return;
		}
		// A non-positive duration falls back to 4000 ms, and the index restarts at 0 for the new
		// list.
		this.intervalMillis = duration > 0 ? duration : 4000;
		this.notices.clear();
		this.noticeIndex = 0;

		this.notices.addAll(notices);
		this.startScrolling();
	}

	final public void startScrolling() {
		// Removing any pending message first stops repeated starts from queuing more than one.
		// With no notices nothing is posted; otherwise the first message goes out with no delay.
		this.stopScrolling();
		if (notices.isEmpty()) {
			return;
		}
		this.handler.sendEmptyMessageDelayed(0, 0);
	}

	final public void stopScrolling() {
		this.handler.removeMessages(0);
	}

	@Override
	public View makeView() {
		return new GrouponNoticeSwitcherItemView(getContext());
	}

	public final void resetAnimations() {
		// Each animation is set only when the current one differs from the preloaded one.
		if (this.getInAnimation() != this.inAnimation) {
			this.setInAnimation(this.inAnimation);
		}
		if (this.getOutAnimation() != this.outAnimation) {
			this.setOutAnimation(this.outAnimation);
		}
	}
}
