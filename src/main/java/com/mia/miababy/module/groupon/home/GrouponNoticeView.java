/*
 * Shows buy notices one at a time in a hidden-by-default horizontal strip with an avatar and a
 * line of text, driven by timed posts to a Handler. NoticeRotator alternates on each run: if a
 * notice is showing, it fades the view out and posts hideTask a second later; otherwise it shows
 * the first entry of notices, fades it in and reposts itself after intervalMs. requestNotices
 * fetches notices for itemId through GrouponApi. A tap opens the product whose id the rotator
 * stored as the view's tag.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class GrouponNoticeView extends LinearLayout implements View.OnClickListener{
	/**
	 * Delay between rotator runs while nothing is showing, in milliseconds (6 * 1000 = 6000).
	 */
	int intervalMs = 6 * 1000;

	Handler handler = new Handler();
	/**
	 * Only index 0 is ever read by the rotator, so the order set by whoever fills this list
	 * decides which notice appears.
	 */
	ArrayList<GrouponNoticeInfo> notices = new ArrayList<GrouponNoticeInfo>();
	String itemId = "0";

	/**
	 * Set by requestNotices; while it is true, further requestNotices calls send nothing.
	 */
	boolean requesting;
	NoticeRotator rotator = new NoticeRotator();
	AlphaAnimation fadeIn, fadeOut;

	SimpleDraweeView headerImage;
	TextView noticeText;
	
	Runnable showNextTask;
    private Runnable hideTask;

    public GrouponNoticeView(Context context){
	    super(context);
		showNextTask = new GrouponNoticeHideRunnable(this);
		hideTask = new GrouponNoticeRefreshRunnable(this);
	    initView();
    }

	public GrouponNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		showNextTask = new GrouponNoticeHideRunnable(this);
		hideTask = new GrouponNoticeRefreshRunnable(this);
		initView();
	}

	public GrouponNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		showNextTask = new GrouponNoticeHideRunnable(this);
		hideTask = new GrouponNoticeRefreshRunnable(this);
        initView();
    }
    
    private void initView(){
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.groupon_order_message, this);
        headerImage = (SimpleDraweeView)this.findViewById(R.id.user_header);
        noticeText = (TextView)this.findViewById(R.id.noticeText);
	    // Starts GONE; the rotator makes it VISIBLE only when it has a notice to show.
	    this.setVisibility(View.GONE);
	    initAnimations();
        this.setOnClickListener(this);
    }

	private void initAnimations() {
		// fadeIn/fadeOut animate the notice toggle.
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(300);

		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(300);
		// Only fadeOut gets a listener, so anything tied to the end of an animation follows a
		// hide, never a show.
		fadeOut.setAnimationListener(new GrouponNoticeAnimationListener(this));
	}

	@Override
	public void onClick(View v) {
		// The tag is the item_id of the notice currently shown; before any notice is shown it is
		// null and the tap is ignored.
		String productId = (String) this.getTag();
		if(!TextUtils.isEmpty(productId)) {
			ActivityLauncher.openProductDetail(this.getContext(), productId);
		}
	}

	void requestNotices() {
		if(!requesting) {
			requesting = true;
			GrouponApi.getBuyNotice(itemId, new GrouponNoticeCallback(this));
		}
	}

	final class NoticeRotator implements Runnable {
		private boolean visible;

		/**
		 * Tells the next run which branch to take: true means a notice is on screen and should
		 * fade out.
		 */
		public final void setNoticeVisible(boolean visible) {
			this.visible = visible;
		}

		@Override
		public final void run() {
			if (this.visible) {
				// clearAnimation stops any fade still in progress so the new one starts from its
				// own first frame.
				GrouponNoticeView.this.clearAnimation();
				GrouponNoticeView.this.startAnimation(fadeOut);
				// The rotator does not repost itself in this branch; the next step is whatever
				// hideTask does one second later.
				handler.postDelayed(hideTask, 1000);
			} else {
                GrouponNoticeView view = GrouponNoticeView.this;
				// With an empty list nothing is shown and the flag stays false, so the rotator
				// keeps polling every intervalMs until notices arrive.
				boolean visible = !view.notices.isEmpty();
				if (visible) {
					view.clearAnimation();
					GrouponNoticeInfo info = view.notices.get(0);
					ImageHelper.display(info.icon, view.headerImage);
					view.noticeText.setText(info.notice);
					view.setTag(info.item_id);
					view.setVisibility(VISIBLE);
					view.startAnimation(fadeIn);
				}
                view.rotator.setNoticeVisible(visible);
                view.handler.postDelayed(view.rotator, view.intervalMs);
			}
		}
	}
}
