/*
 * Shows a baby timeline page by page in a RecyclerView, fetched through BabyLifeApi with listingId
 * and pageIndex. BabyLifeDataCallback handles each page: it fills the adapter, advances pageIndex,
 * sets noMoreData and clears loading. An inner tracker makes the top bar opaque and shows the
 * sticky age header once the first item scrolls under the bar, and it asks for more pages near the
 * list end. Loading requires a login; otherwise the login screen opens, and the login events
 * either retry or finish.
 */
package com.mia.miababy.module.babylife;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyLifeApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class BabyLifeActivity extends BaseActivity {

	PageLoadingView pageLoadingView;
	private RecyclerView recyclerView;
	RelativeLayout headerLayout;
	private View backButton;
	View babyTitleView;
	private TextView ageTitleView;
	private BabyLifeAgeHeaderView stickyAgeHeader;

	BabyLifeAdapter adapter;
	private LinearLayoutManager layoutManager;

	/**
	 * The next page to request. It starts at 1 and is advanced by BabyLifeDataCallback only after
	 * a successful page.
	 */
	int pageIndex = 1;
	/**
	 * Set when a page arrives with no cycles; the scroll listener then stops requesting pages.
	 */
	boolean noMoreData;
	// 是否正在拉取数据, 若已在拉取数据，禁止重复拉取数据
	boolean loading = false;

	private String listingId;

	private Releasable releasable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_life);
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		backButton = findViewById(R.id.back);
		babyTitleView = findViewById(R.id.babyTitle);
		recyclerView = (RecyclerView) findViewById(R.id.dataRecyclerView);
		pageLoadingView.setContentView(recyclerView);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		ageTitleView = (TextView) findViewById(R.id.ageTitle);
		stickyAgeHeader = (BabyLifeAgeHeaderView) findViewById(R.id.stickyAge);
		adapter = new BabyLifeAdapter(this);
		releasable = adapter;
		recyclerView.setAdapter(adapter);

		AgeHeaderTracker tracker = new AgeHeaderTracker();
		backButton.setOnClickListener(new BackClickListener(this));
		recyclerView.addOnScrollListener(tracker);
		recyclerView.addOnChildAttachStateChangeListener(tracker);

		// Without a data URI, the id comes from the listingId extra. With a data URI, only a
		// list_timeline host supplies it, through the id query parameter; otherwise listingId
		// stays null.
		final Uri uriData = this.getIntent().getData();
		if (uriData == null) {
			this.listingId = this.getIntent().getStringExtra("listingId");
		} else if (TextUtils.equals("list_timeline", uriData.getHost())) {
			this.listingId = uriData.getQueryParameter("id");
		}
		this.loadPage();
	}

	@Override
	protected void onDestroy() {
		if(releasable != null) {
			releasable.release();
		}
		super.onDestroy();
	}

	/** 载入页数为 pageIndex 的数据 */
	private void loadPage() {
		// Registers for login events, so onEventLogin retries this load and onEventLoginCancel
		// closes the page.
		if (!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(this);
			ActivityLauncher.openLoginWithoutWeChat(this);
			return;
		}
		if(this.loading) {
			return;
		}
		this.loading = true;
		BabyLifeApi.getBabyLifeTimeline(this.listingId, this.pageIndex, new BabyLifeDataCallback(this));
	}

	public void onEventErrorRefresh() {
		this.loadPage();
	}

	public void onEventLogin() {
		this.loadPage();
	}

	public void onEventLoginCancel() {
		this.finish();
	}

	public interface Releasable {
		void release();
	}

	// 使Sticky的View跟随AgeHeaderView的显示与移除
	private final class AgeHeaderTracker extends RecyclerView.OnScrollListener implements
			RecyclerView.OnChildAttachStateChangeListener {
		// 已经滑动的距离
		int scrollOffset = 0;
		// 当scrollOffset>=headerThreshold 时, 显示sticky的view
		int headerThreshold = -1;
		// 记录显示于屏幕中的ItemView
		ArrayList<BabyLifeAgeHeaderView> attachedAgeHeaders = new ArrayList<>();
		/**
		 * Age texts of headers that left the screen above the last visible item, newest first.
		 * They give the sticky label while no attached header has reached the top bar.
		 */
		ArrayList<CharSequence> detachedAges = new ArrayList<>();

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			if (headerThreshold == -1) {
				// Measured once, on the first scroll. It is the first child's height minus the bar
				// height; for example, a 600px item under a 150px bar gives 450.
				headerThreshold = view.getChildAt(0).getHeight() - headerLayout.getMeasuredHeight();
			}
			scrollOffset += dy;
			if (scrollOffset >= headerThreshold) {
				headerLayout.setBackgroundResource(R.drawable.baby_status_bar_bg);
				babyTitleView.setVisibility(View.VISIBLE);
			} else {
				// 设置顶部透明
				headerLayout.setBackgroundColor(0xffffff);
				babyTitleView.setVisibility(View.GONE);
			}
			stickyAgeHeader.setVisibility(scrollOffset >= headerThreshold ? View.VISIBLE : View.GONE);
			// 切换Sticky的header
			if (attachedAgeHeaders.isEmpty()) {
				return;
			}
			// If the topmost attached header has reached the bar, its age becomes the sticky text.
			// Otherwise the sticky text is the last header that scrolled off above.
			if (attachedAgeHeaders.get(0).getTop() <= headerLayout.getHeight()) {
				BabyLifeActivity.this.stickyAgeHeader.setAgeText((String) attachedAgeHeaders.get(0).getAgeText());
			} else if (!detachedAges.isEmpty()) {
				stickyAgeHeader.setAgeText((String) detachedAges.get(0));
			}
		}

		@Override
		public void onScrollStateChanged(RecyclerView view, int scrollState) {
			// Loads when four or fewer items remain past the last visible one. For example, 20
			// items with position 16 visible gives 4. loadPage ignores calls while a request is
			// still pending.
			if (view.getAdapter().getItemCount() - layoutManager.findLastVisibleItemPosition() <= 4
					&& !noMoreData) {
				loadPage();
			}
		}

		@Override
		public void onChildViewAttachedToWindow(View view) {
			if (!(view instanceof BabyLifeAgeHeaderView)) {
				return;
			}
			// The list is kept in layout order. A header above the current first goes to the front
			// and any other goes to the end; only the first two cases drop its age from
			// detachedAges.
			if (attachedAgeHeaders.isEmpty()) {
				detachedAges.remove(((BabyLifeAgeHeaderView) view).getAgeText());
				attachedAgeHeaders.add((BabyLifeAgeHeaderView) view);
				return;
			}
			if (recyclerView.getChildLayoutPosition(view) < recyclerView
					.getChildLayoutPosition(attachedAgeHeaders.get(0))) {
				detachedAges.remove(((BabyLifeAgeHeaderView) view).getAgeText());
				attachedAgeHeaders.add(0, (BabyLifeAgeHeaderView) view);
				return;
			}
			attachedAgeHeaders.add((BabyLifeAgeHeaderView) view);
		}

		@Override
		public void onChildViewDetachedFromWindow(View view) {
			if (!(view instanceof BabyLifeAgeHeaderView)) {
				return;
			}
			attachedAgeHeaders.remove(view);
			// Only headers that leave above the last visible item are remembered; headers that
			// leave at the bottom are not.
			if (recyclerView.getChildLayoutPosition(view) < layoutManager
					.findLastVisibleItemPosition()) {
				detachedAges.add(0, ((BabyLifeAgeHeaderView) view).getAgeText());
			}
		}
	}
}
