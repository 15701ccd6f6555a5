/*
 * Shows a paged list of flash-sale products for one promotion, taken from the launch URI or the
 * intent extras. Each load goes through requestPage, guarded by the requesting flag, and
 * DetailRequestCallback writes results back into the package-private fields here (adapter,
 * pageNum, noMoreData, shareContent, ruleUrl). Pull-to-refresh, the error page and the time-up
 * event restart from page 1, while scrolling near the end fetches the next page. A more menu
 * offers sharing and the rules page, and a reminder popup appears when an item reminder is set.
 */
package com.mia.miababy.module.secondkill.brandcategory;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.secondkill.customview.SecondKillPopup;
import com.mia.miababy.module.secondkill.list.SecondKillListAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondKillBrandCategoryDetailActivity extends BaseActivity implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>,
		SecondKillPopup.PopupActionListener, ShareDialog.OnShareClickListener {
	SecondKillListAdapter adapter;
	private int activityType;
	PageLoadingView loadingView;
	PullToRefreshListView listView;
	String promotionId;
	SecondKillPopup moreMenu;
	private SecondKillPopup reminderMenu;
	String ruleUrl;
	MYShareContent shareContent;
	CommonHeader header;
	int pageNum = 1;
	boolean requesting;
	boolean noMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_kill_category_brand_detail_view);
		Uri data = getIntent().getData();
		if (data != null) {
			// A URI type is parsed only when present and stays 0 otherwise; a non-numeric value
			// makes parseInt throw. Without a URI, a missing extra gives -1.
			if (!TextUtils.isEmpty(data.getQueryParameter("type"))) {
				this.activityType = Integer.parseInt(data.getQueryParameter("type"));
			}
			this.promotionId = data.getQueryParameter("promotion_id");
		} else {
			this.promotionId = this.getIntent().getStringExtra("promotion_id");
			this.activityType = this.getIntent().getIntExtra("type", -1);
		}
		this.listView = this.findViewById(R.id.second_kill_brand_category_listview);
		this.header = this.findViewById(R.id.commonHeader);
		this.listView.setPtrEnabled(true);

		this.loadingView = this.findViewById(R.id.page_view);
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.showLoading();
		this.loadingView.setContentView(this.listView);

		this.listView.setOnRefreshListener(this);
		// Asks for the next page when three rows remain before the end of the list.
		this.listView.setLoadMoreRemainCount(3);
		this.listView.setOnLoadMoreListener(this);

		// Menu variant 0 reports its options back here (share, rules); variant 1 is the reminder
		// popup and needs no listener.
		this.moreMenu = new SecondKillPopup(this, 0, this);
		this.reminderMenu = new SecondKillPopup(this, 1, null);

		initTitleBar();
		this.adapter = new SecondKillListAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.reloadFirstPage();

		// Registered after the views exist so that events can use header and reminderMenu; it is
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initTitleBar() {
		// type 2 is a brand promotion, type 3 a category promotion
		if (this.activityType == 2) {
			this.header.getTitleTextView().setText(getString(R.string.second_kill_brand_text));
		} else if (this.activityType == 3) {
			this.header.getTitleTextView().setText(getString(R.string.second_kill_category_text));
		}
		//title bar
		int margin = UiUtils.dpToPx(14.0F);
		this.header.getRightContainer().setPadding(0, 0, margin, 0);
		this.header.getRightButton().setBackgroundResource(R.drawable.secondkill_list_title_bar_more_icon);
		this.header.getRightButton().setOnClickListener(new RightButtonClickListener(this));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.reloadFirstPage();

	}

	public void onEventErrorRefresh() {
		this.reloadFirstPage();
	}

	private void reloadFirstPage() {
		// A reload is dropped while another request is running, so the page is left as it is.
		if (this.requesting) {
			return;
		}
		// Resetting the page and the end flag lets a refresh fetch page 1 even after the last page
		// was reached.
		this.pageNum = 1;
		this.noMoreData = false;
		this.requestPage(this.promotionId);
	}

	/**
	 * A request arriving while another is in flight is dropped, not queued.
	 */
	private void requestPage(String promotionId) {
		if (this.requesting) {
			return;
		}
		this.requesting = true;

		// Only the callback clears requesting, so until it runs every later load or refresh is
		// ignored.
		SecondKillApi.getBrandCategory(pageNum, promotionId, new DetailRequestCallback(this));
	}

	@Override
	public void onShareToWechatClick() {
		// Passes false for the WeChat option and true for moments, using the content that the last
		// successful load stored.
		ShareHelper.shareContentMoments(this.shareContent, false);
	}

	@Override
	public void onShareToMomentsClick() {
		ShareHelper.shareContentMoments(this.shareContent, true);
	}

	@Override
	public final void onSecondOptionSelected() {
		if (!TextUtils.isEmpty(this.ruleUrl)) {
			ActivityLauncher.openWebPage(this, this.ruleUrl);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.reminderMenu.dismiss();
		this.moreMenu.dismiss();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (this.adapter != null) {
			// Stops the adapter's header countdown so it does not keep running after the screen is
			// gone.
			this.adapter.stopHeaderCountdown();
		}
	}

	@Subscribe
	public void itemReminderSet(TypeHolders.ReminderSetEvent marker) {
		this.reminderMenu.show(this.header.getRightButton());
	}

	@Subscribe
	public void timeUpRefresh(TypeHolders.TimeUpEvent marker) {
		this.reloadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// Requests the current pageNum, which the callback advanced only when more data remained.
		if (!this.noMoreData) this.requestPage(this.promotionId);
	}

	@Override
	public final void onFirstOptionSelected() {
		// shareContent is null until a load succeeds, so the dialog cannot open before then.
		if (this.shareContent != null) {
			ShareDialog mShareDialog = new ShareDialog(this);
			mShareDialog.setOnShareClickListener(this);
			mShareDialog.show();
		}
	}
}
