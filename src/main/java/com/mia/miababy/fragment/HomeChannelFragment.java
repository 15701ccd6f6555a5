/*
 * Shows one home channel, identified by a required channel id argument, as a pull-to-refresh list
 * with a banner header. Each load starts three things: a banner request, a template module
 * request, and an outlet list load through the adapter's OutletListLoader. Banner results go
 * straight to the header. The module and outlet callbacks set mModuleDataLoadDone and
 * mOutletDataLoadDone and then call notifyDataSetChangeIfDataLoadDone, so the list is revealed
 * only after both flags are true. Fields are package-visible so these helper classes can read and
 * write them.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.tracker.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.ApiRequester2;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.ChannelBannerDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.MYBannerView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

public class HomeChannelFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

	private static final String ARGUMENT_CHANNEL_ID = "channel_id";

	PageLoadingView mPageLoadingView;
	MYBannerView mHeaderView;
	PullToRefreshListView mListView;
	private RequestAdapter mAdapter;
	ArrayList<MYData> mModules = new ArrayList<MYData>();
	/**
	 * Set by ModuleRequestCallback when the module request finishes, whether or not it succeeded.
	 */
	boolean mModuleDataLoadDone;
	/**
	 * Set by OutletListLoader once an outlet page has loaded.
	 */
	boolean mOutletDataLoadDone;
	String mChannelId;

	/**
	 * Stores the channel id in a fresh arguments Bundle. onCreate rejects the fragment if the id
	 * is null or empty.
	 */
	public static BaseFragment newInstance(String channelId) {
		HomeChannelFragment fragment = new HomeChannelFragment();
		fragment.setArguments(new Bundle());
		fragment.getArguments().putString(ARGUMENT_CHANNEL_ID, channelId);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mChannelId = this.getStringArgument(ARGUMENT_CHANNEL_ID);
		// Fails fast here, because every banner, module and outlet request sends mChannelId.
		if (TextUtils.isEmpty(this.mChannelId)) {
			throw new IllegalArgumentException("Channel id not be null");
		}
	}

	@Override
	public int getContentLayout() {
		return 2130903292;
	}

	@Override
	public void findViews(View contentView) {
		mPageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading_view);
		mListView = (PullToRefreshListView) contentView.findViewById(R.id.home_list_view);
		// The loading view switches between this list and its loading or error states. Loading
		// stays shown until both data flags are set.
		mPageLoadingView.setContentView(mListView);
		mPageLoadingView.showLoading();
	}

	@Override
	public void setListeners() {
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);
		mPageLoadingView.subscribeRefreshEvent(this);
	}

	@Override
	public void process() {
		// initListView must run before loadData, because loading uses mAdapter and the banner
		// callback writes to mHeaderView.
		initListView();
		loadData(false);
	}

	private void initListView() {
		mHeaderView = new MYBannerView(getActivity());
		mHeaderView.setBannerType(MYBannerData.BannerType.HomeChannel);
		// Passing false for isSelectable keeps the banner header from being clicked or selected as
		// a list row.
		mListView.getRefreshableView().addHeaderView(mHeaderView, null, false);

		mListView.setPtrEnabled(true);
		// The adapter shares mModules, so when ModuleRequestCallback refills that list, the rows
		// change on the next notifyDataSetChanged.
		mAdapter = new HomeFragment.HomeAdapter(
				new OutletListLoader(this),
				new HomeFragment.HomeViewProvider(
						2060,
						2059
				),
				mModules
		);
		mListView.setAdapter(mAdapter);
	}

	private void loadData(boolean isRefresh) {
		// The requests are asynchronous. This catch only covers errors thrown while starting them,
		// and such errors are only printed.
		try {
			requestBanners();
			requestModules();
			// A pull-to-refresh calls the adapter's refresh. A first load or an error retry calls
			// loadData instead.
			if (isRefresh) {
				mAdapter.refresh();
			}else {
				mAdapter.loadData();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		this.onResumeEx();
	}

	@Override
	public void onResumeEx() {
		// Skips the banner resume and the page-view tracking until the header exists and the page
		// is marked visible to the user.
		if (mHeaderView != null && getUserVisibleHint()) {
			mHeaderView.onResume();
			Analytics.trackPageView(this, "", mChannelId, mUuid);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.onPauseEx();
	}

	@Override
	public void onPauseEx() {
		if (mHeaderView != null) {
			mHeaderView.onPause();
		}
	}

	private void requestBanners() {
		ApiRequester2.request("https://api.shop.example/channel/banner/", ChannelBannerDTO.class, new BannerRequestCallback(this), new RequestParam("", mChannelId));
	}

	private void requestModules() {
		ApiRequester2.request("https://api.shop.example/channel/template/", HomeModules.class, new ModuleRequestCallback(this), new RequestParam("", mChannelId));
	}

	/**
	 * Both the module and the outlet callbacks call this, so whichever finishes second reveals the
	 * content.
	 */
	final void notifyDataSetChangeIfDataLoadDone() {
		if (mModuleDataLoadDone && mOutletDataLoadDone) {
			mPageLoadingView.showContent();
			mAdapter.notifyDataSetChanged();
		}
	}

	public void onEventErrorRefresh() {
		loadData(false);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		loadData(true);
	}

	@Override
	public void onLoadMore() {
		mAdapter.loadMore();
	}
}
