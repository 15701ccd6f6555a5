/*
 * Hosts the task center screen: a collapsing header with the box and sign views above a two-tab
 * pager holding the task list and exchange fragments. Loading the task-center index is the one
 * refresh path, run on every resume, on an EventBus RefreshEvent, and from onEventErrorRefresh.
 * Sharing is two-step: showShareDialog records a share type, and onEventShare later uses that type
 * together with shareEvent to report a successful share back through TaskCenterApi.
 * updateTitleAlpha fades the header from transparent (0) to solid (255) and needs initHeaderIcons
 * to have run first, because it dereferences the icons that method creates.
 */
package com.mia.miababy.module.taskcenter;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.TaskCenterInfo;
import com.mia.miababy.model.TaskShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponProgressItem;
import com.mia.miababy.module.webview.WebViewShareImage;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SwipeBackActivity.NoSwipeBack
public class TaskCenterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MemberMiBeanCouponProgressItem.ExchangeCallback, ShareDialog.OnShareClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_center);

		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
		this.appBarLayout = (AppBarLayout) this.findViewById(R.id.smooth_app_bar_layout);
		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		this.collapsingToolbar = (CollapsingToolbarLayout) this.findViewById(R.id.collapsing_toolbar_layout);
		this.boxView = (TaskCenterBoxView) this.findViewById(R.id.box_view);
		this.signView = (TaskCenterSignView) this.findViewById(R.id.sign_view);
		this.tabLayout = (TabLayout) this.findViewById(R.id.task_center_tab);

		// The loading view wraps the coordinator layout as its content and starts in the loading
		// state.
		this.loadingView.setContentView(coordinatorLayout);
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.showLoading();

		// Both fragments are created once here, and TabPagerAdapter.getItem hands out these same
		// instances.
		this.taskListFragment = TaskListFragment.newInstance();
		this.taskExchangeFragment = TaskExchangeFragment.newInstance();

		this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);
		// setupWithViewPager builds one tab per adapter page, so getTabAt(0) and getTabAt(1) below
		// are only non-null after this call.
		this.tabLayout.setupWithViewPager(this.viewPager);

		this.tabLayout.addOnTabSelectedListener(this);
		// Tab 0 is built with its arrow visible to match the initial selection; later changes are
		// made by onTabSelected and onTabUnselected.
		this.tabLayout.getTabAt(0).setCustomView(this.createTabView(0));
		this.tabLayout.getTabAt(1).setCustomView(this.createTabView(1));

		this.initTitleBar();
		// Registration lets the two @Subscribe methods receive events, and it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);

		this.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
	}

	private AppBarLayout appBarLayout;// 滑动整体
	CollapsingToolbarLayout collapsingToolbar;
	TaskCenterBoxView boxView; // 宝箱View
	TaskCenterSignView signView; // 签到View
	PageLoadingView loadingView;

	private CoordinatorLayout coordinatorLayout;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	private TaskExchangeFragment taskExchangeFragment;

	TaskListFragment taskListFragment;

	@Subscribe
	public void taskCenterRefreshData(TypeHolders.RefreshEvent e) {
		this.loadData();
	}

	@Subscribe
	public void taskCenterShareDialog(TypeHolders.OrderInfo event) {
		if (event != null) {
			this.shareEvent = event;
		}
		this.showShareDialog(event != null ? event.count : 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the foreground, including right after onCreate, so the
		// index is fetched again each time.
		this.loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	void loadData() {
		// The response is handled by TaskCenterIndexCallback, which holds this activity.
		TaskCenterApi.getTaskCenterIndex(new TaskCenterIndexCallback(this));
	}

	private final class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// Only positions 0 and 1 map to fragments; with getCount fixed at 2, the adapter does
			// not ask for any other position.
			if (position == 0) {
				return taskListFragment;
			} else if (position == 1) {
				return taskExchangeFragment;
			}

			return null;
		}

		@Override
		public final int getCount() {
			return 2;
		}
	}

	/**
	 * Index 0 gets the task title with its arrow visible; any other index gets the exchange title
	 * with its arrow hidden.
	 */
	private View createTabView(int index) {
		View view = View.inflate(this, R.layout.task_center_tab_item_view, null);
		TextView mTextView = ((TextView) view.findViewById(R.id.tab_text_view));
		mTextView.setText(index == 0 ? this.getString(R.string.task_center_tab_task_title) : this.getString(R.string.task_center_tab_exchange_title));

		view.findViewById(R.id.tab_arrow).setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
		return view;
	}

	public void onEventErrorRefresh() {
		this.loadData();
	}

	//----------------------------------------title----------------------------------------

	static int tabMargin = UiUtils.dpToPx(7);
	/**
	 * Both icons stay null until initHeaderIcons creates them.
	 */
	ImageView shareIcon, ruleIcon;
	private ShareDialog shareDialog;

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);

		this.mHeader.getTitleTextView().setText(R.string.task_center_title);
	}

	// Replaces the header's right side with the rule and share icons
	void initHeaderIcons() {
		// On Marshmallow and later, the collapsed toolbar keeps room for the 48dp header plus the
		// status bar.
		if (StatusBarUtils.isAtLeastMarshmallow()) {
			this.collapsingToolbar.setMinimumHeight(UiUtils.dpToPx(48) + UiUtils.getStatusBarHeight());
		}
		int leftPadding = UiUtils.dpToPx(10);
		this.mHeader.getLeftContainer().setPadding(leftPadding, 0, 0, 0);
		this.mHeader.getLeftButton().setBackgroundResource(R.drawable.task_center_back_icon);
		// Clearing the right container first means a repeat call replaces the rule and share icons
		// instead of adding copies.
		this.mHeader.getRightContainer().removeAllViews();

		this.ruleIcon = new ImageView(this);
		this.ruleIcon.setBackgroundResource(R.drawable.task_center_rule_icon);
		this.ruleIcon.setOnClickListener(new RuleClickListener(this));
		this.mHeader.getRightContainer().addView(this.ruleIcon);

		this.shareIcon = new ImageView(this);
		this.shareIcon.setBackgroundResource(R.drawable.task_center_share_icon);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(tabMargin, 0, tabMargin, 0);
		this.shareIcon.setLayoutParams(params);
		this.shareIcon.setOnClickListener(new ShareClickListener(this));
		this.mHeader.getRightContainer().addView(this.shareIcon);

		// Starting at alpha 0 gives a transparent header with no title and fully opaque icons.
		this.updateTitleAlpha(0);
		this.mHeader.setBottomLineVisible(false);
	}

	/**
	 * Alpha runs from 0 to 255. At 0 the background is clear, the title is empty and the icons are
	 * drawn at 255. At 128 the background is half opaque, the icons are selected and drawn at 128,
	 * and the title is still empty. Only at 255 do the title and bottom line appear.
	 */
	final void updateTitleAlpha(int alpha) {
		this.mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, alpha <= 0 ? 0 : alpha);
		String title = alpha >= 255 ? getString(R.string.task_center_title) : "";
		this.mHeader.getTitleTextView().setText(title);
		this.mHeader.setBottomLineVisible(alpha >= 255);
		this.mHeader.getLeftButton().setSelected(alpha >= 10);
		this.shareIcon.setSelected(alpha >= 10);
		this.ruleIcon.setSelected(alpha >= 10);
		this.mHeader.getLeftButton().getBackground().setAlpha(alpha == 0 ? 255 : alpha);
		this.shareIcon.getBackground().setAlpha(alpha == 0 ? 255 : alpha);
		this.ruleIcon.getBackground().setAlpha(alpha == 0 ? 255 : alpha);
	}

	private int shareType;
	final void showShareDialog(int shareType) {
		// The stored type is read later by onEventShare, and each call builds a new dialog.
		this.shareType = shareType;

		this.shareDialog = new ShareDialog(this);
		this.shareDialog.setOnShareClickListener(this);
		this.shareDialog.show();
		EventDispatcher.setShareTarget(this);
	}

	void openShareDialog() {
		this.showShareDialog(0);
	}

	@Override
	public void onShareToWechatClick() {
		// Both share handlers return silently until taskCenterInfo and its share_info have been
		// set.
		if (this.taskCenterInfo == null || this.taskCenterInfo.share_info == null) return;

		TaskShareInfo info = this.taskCenterInfo.share_info;
		ShareHelper.shareLink(info.share_title, info.share_content, info.share_img_url, info.share_mia_url, false);
	}

	@Override
	public void onShareToMomentsClick() {
		if (this.taskCenterInfo == null || this.taskCenterInfo.share_info == null) return;

		String link = this.taskCenterInfo.share_info.share_mia_url;
		// With no logged-in user, the share image falls back to an empty string.
		String shareImage = UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().icon : "";
		WebViewShareImage.ShareImageData shareImageData = new WebViewShareImage.ShareImageData("res:///2131234283", "", link, shareImage, "");
		ShareHelper.shareWebViewImageContent(shareImageData, true);
	}

	public void onEventShare(String tag, ShareApi.SharePlatfromType platform, boolean isSuccess) {
		// Only successful shares count. Type 1 signs with shareEvent.title and sign type 2 behind
		// a progress dialog. Type 2 reports shareEvent.description as a finished task. Any other
		// type does nothing. Types 1 and 2 rely on shareEvent having been set by
		// taskCenterShareDialog.
		if (!isSuccess) return;

		if (shareType == 1) {
			MYProgressDialog progressDialog = new MYProgressDialog(this);
			progressDialog.show();
			TaskCenterApi.signTask(this.shareEvent.title, 2, new SignResultCallback(this, progressDialog));
		} else if (shareType == 2) {
			TaskCenterApi.notifyTaskFinished(this.shareEvent.description, new TaskCenterNoCacheCallback(this));
		}
	}

	/**
	 * This holds the last non-null OrderInfo received, and it supplies the title or description
	 * sent after a share.
	 */
	TypeHolders.OrderInfo shareEvent;


	//----------------------------------------接口处理----------------------------------------
	TaskCenterInfo taskCenterInfo;

	@Override
	public final void onExchanged() {
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		setTabSelected(tab, true);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		setTabSelected(tab, false);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	/**
	 * The tab view's selected state and its arrow are toggled together; tabs without a custom view
	 * are skipped.
	 */
	private static void setTabSelected(TabLayout.Tab tab, boolean selected) {
		View tabView = tab.getCustomView();
		if (tabView != null) {
			tabView.setSelected(selected);
			tabView.findViewById(R.id.tab_arrow).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public int preferredStatusBarStyle() {
		return 2;
	}
}
