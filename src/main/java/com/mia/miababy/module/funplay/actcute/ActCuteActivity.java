/*
 * Shows a horizontal list of act-cute entries under a cover image and keeps it moving on its own.
 * startAutoScroll posts message 0 after 3 seconds, handleMessage centers the last attached child
 * and posts the next message, and stopAutoScroll in onPause removes any pending one, so the cycle
 * runs only while the screen is resumed. The list's data comes from an ActCuteLoader that
 * ActCuteAdapter also reads, and the touch and scroll listeners receive this activity. The share
 * button sends logged-out users to login first; onEventLogin then runs the same check again.
 */
package com.mia.miababy.module.funplay.actcute;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.ItemLoadingView;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

@PageTrack
public class ActCuteActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private View backButton;
	RatioImageView coverImage;
	RecyclerView cuteList;
	private View shareButton;
	ItemLoadingView loadingView;

	ActCuteAdapter adapter;
	RequestAdapter.ListLoadCallback requestHelper = new ActCuteLoader(this);
	private Handler handler;
	
	/**
	 * Nothing is scheduled while the request helper is empty, so the 3-second cycle never starts
	 * before data has arrived.
	 */
	final void startAutoScroll() {
		if (!requestHelper.isEmpty()) {
			handler.sendEmptyMessageDelayed(0, 3000L);
		}
	}

	final void centerView(final View view) {
		if (view != null) {
			int left = view.getLeft();
			// The offset is half the free width beside the child plus 5 dp. For a 1080 px list, a
			// 300 px child and 10 dp = 30 px, it is (1080 - 300 + 30) / 2 = 405, so a child at
			// left 600 scrolls by 195 and lands near the middle.
			int expand = (cuteList.getWidth() - view.getWidth() + UiUtils.dpToPx(10.0F)) / 2;
			int px = left - expand;
			cuteList.smoothScrollBy(px, 0);
		}
	}
	
	final void stopAutoScroll() {
		// Message 0 is the only message this handler sends, so removing it ends the self-reposting
		// loop in handleMessage.
		handler.removeMessages(0);
	}

	// Jump to a position in the middle of the list, then adjust after layout
	static void scrollToMiddle(ActCuteActivity activity) {
		if (!activity.requestHelper.isEmpty()) {
			// The position is reached without animation; the posted runnable runs after the next
			// layout pass, when children exist to be adjusted.
			activity.cuteList.scrollToPosition(Integer.MAX_VALUE / 2);
			activity.cuteList.post(new CenterItemRunnable(activity));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.actcute_activity);

		backButton = findViewById(R.id.back_button);
		coverImage = (RatioImageView) findViewById(R.id.cover_image);
		cuteList = (RecyclerView) findViewById(R.id.cute_list);
		shareButton = findViewById(R.id.share_button);
		loadingView = (ItemLoadingView) findViewById(R.id.loading_view);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// A refresh request from the error state arrives at onEventErrorRefresh, which asks the
		// adapter for data again.
		loadingView.subscribeRefreshEvent(this);

		// The handler must exist before onResume calls startAutoScroll, so it is created here in
		// onCreate.
		handler = new Handler(this);

		ActCuteLayoutManager layoutManager = new ActCuteLayoutManager(this, this);
		layoutManager.setOrientation(ActCuteLayoutManager.HORIZONTAL);
		cuteList.setLayoutManager(layoutManager);
		adapter = new ActCuteAdapter(requestHelper);
		cuteList.setAdapter(adapter);
		cuteList.setOnTouchListener(new ActCuteTouchListener(this));
		cuteList.setOnScrollListener(new ActCuteScrollListener(this));

		// The cover keeps a 720:295 width-to-height ratio.
		coverImage.setRatio(720.0, 295.0);
		ImageHelper.displayWithListener("res:///" + R.drawable.actcute_title, coverImage, new CoverLoadCallback(this));

		adapter.requestData();
	}

	@Override
	public boolean handleMessage(final Message msg) {
		// If no child is attached, getChildAt(-1) returns null and centerView does nothing. The
		// next message is still posted, so the loop keeps going.
		View lastSample = cuteList.getChildAt(cuteList.getChildCount() - 1);
		centerView(lastSample);

		handler.sendEmptyMessageDelayed(0, 3000L);
		return true;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.share_button:
			openLoginOrProfile();
			break;
		}
	}
	
	/**
	 * Logged-out users go to login first; onEventLogin calls this method again, and the act-cute
	 * publishing (which takes the photo) opens once logged in.
	 */
	private void openLoginOrProfile() {
		if (!UserSession.isLoggedIn()) {
			// Registering as login target is what makes onEventLogin run after a successful login.
			EventDispatcher.registerLoginTarget(this);
			ActivityLauncher.openLogin(this);
		} else {
			ActivityLauncher.openActcutePublish(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAutoScroll();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		stopAutoScroll();
	}
	
	public void onEventErrorRefresh() {
		adapter.requestData();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * A null entry is ignored; otherwise the user space of the entry's user_info opens.
	 */
	public void onEventCamera(MYActCute cute) {
		if (cute != null) {
			ActivityLauncher.openUserSpaceDefault(this, cute.user_info);
		}
	}
	
	public void onEventLogin() {
		openLoginOrProfile();
	}
}
