/*
 * Builds the Plus channel home page as one pull-to-refresh list with a banner and discover header,
 * followed by week-rank, outlet and rank modules, an inline tab row, and a paged outlet list.
 * reloadAll starts four header requests plus the outlet list request. Their callbacks fill
 * weekRankInfo, outletData and rankItems and set the loaded flags, and showContentIfReady merges
 * them into contentItems. HomeAdapter places contentItems first, then the tab row, then the pages
 * loaded by RequestAdapter. pageMode and outletId set the parameters of every outlet request.
 * onScroll pins a second tab bar once the inline tab row scrolls away.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusOutletListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusOutletInfo;
import com.mia.miababy.model.PlusRankListInfo;
import com.mia.miababy.model.PlusTabInfo;
import com.mia.miababy.model.PlusWeekRankInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.homepage.view.HomeModuleViewProvider;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class PlusHomeFragment extends BaseFragment implements AbsListView.OnScrollListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener, PlusTabLayoutView.TabListener {
	PageLoadingView loadingView;
	PullToRefreshListView listView;
	PlusHomeHeaderView headerView;
	HomeAdapter adapter;
	/**
	 * Sent as is_tab in outlet requests: 1 for a fresh or tab-switched load, 2 for load-more, and
	 * 0 before any load (sent as 1).
	 */
	int pageMode;
    private String channelId;
	boolean outletsLoaded;
	boolean weekRankLoaded;
	boolean rankLoaded;
	ArrayList<MYData> contentItems = new ArrayList<>();
	ArrayList<MYData> outletData;
	PlusWeekRankInfo weekRankInfo;
	TabHolder tabHolder;
	PlusTabLayoutView tabLayout;
	/**
	 * Outlet site filter taken from the clicked tab. An empty value leaves "site" out of the
	 * request.
	 */
	private String outletId;
	private MYProgressDialog progressDialog;
	/**
	 * True while the inline tab row is scrolled off screen. It drives the pinned tab bar, the
	 * scroll event and the scroll fix-up after load-more.
	 */
	private boolean tabFloating;
	private TypeHolders.ExpandedFlag scrollEvent;
	ArrayList<PlusRankListInfo> rankItems;
	private ArrayList<PlusOutletInfo> outletInfos = new ArrayList<>();
	boolean discoverLoaded;

	/**
	 * The channel id is stored under "channel_id" in the arguments and read back in lazyLoad.
	 */
	public static BaseFragment newInstance(String channel) {
		PlusHomeFragment fragment = new PlusHomeFragment();
		Bundle data = new Bundle();
		fragment.setArguments(data);
		fragment.getArguments().putString("channel_id", channel);
		return fragment;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.plus_home_fragment;
	}

	/**
	 * The pinned tab layout is in the fragment's own layout, outside the list. It stays hidden
	 * until onScroll shows it.
	 */
	@Override
	public final void initView(View view) {
		this.loadingView = (PageLoadingView)view.findViewById(R.id.page_view);
		View content = view.findViewById(R.id.content);
		this.tabLayout = (PlusTabLayoutView) view.findViewById(R.id.float_tab_layout);
		this.tabLayout.hideTitle();
		this.listView = (PullToRefreshListView)view.findViewById(R.id.list);
		this.headerView = new PlusHomeHeaderView(getContext());
		this.listView.addHeaderView(this.headerView);
		this.adapter = new HomeAdapter();
		this.listView.setAdapter(this.adapter);
		this.listView.setPtrEnabled(true);
		this.loadingView.setContentView(content);
		this.loadingView.showLoading();
		this.loadingView.subscribeRefreshEvent(this);
        this.scrollEvent = new TypeHolders.ExpandedFlag();
	}
	public void onEventErrorRefresh() {
		this.reloadAll();
	}

	@Override
	public final void initData() {
        this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadMoreListener(this);
		this.listView.setOnScrollListener(this);
		return;
	}

	@Override
	public final void lazyLoad() {
		this.channelId = getArgumentString("channel_id");
		this.reloadAll();
	}

	/**
	 * Used for first load, pull-to-refresh and error retry. It resets pageMode and clears the
	 * tab's site filter, so the outlet list starts again unfiltered.
	 */
	private void reloadAll() {
		this.pageMode = 1;
		this.outletId = "";
		loadChannelBanners();
        loadRankList();
        loadWeekRank();
		loadChannelOutlets();
        this.adapter.loadData();
	}

	private void loadChannelOutlets() {
		ChannelApi.getChannelTemplate(this.channelId, new PlusHomeModulesCallback(this));
	}

	private void loadRankList() {
		PlusApi.requestPlusRank(new PlusRankListCallback(this));
	}

	private void loadWeekRank() {
		PlusApi.requestWeekRank(new PlusWeekRankCallback(this));
	}

	private void loadChannelBanners() {
		ChannelApi.getChannelBanner(this.channelId, new PlusBannerCallback(this));
	}

	@Override
	public void onLoadMore() {
		this.pageMode = 2;
		this.adapter.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase arg) {
		this.reloadAll();
	}

	/**
	 * The tab view's tag must hold a PlusTabInfo. Only the outlet list is reloaded, under a
	 * progress dialog that is created once, reused, and dismissed in onRequestFinish.
	 */
	@Override
	public final void onTabClick(final View tabHeader) {
		if(tabHeader != null) {
			PlusTabInfo tabInfo = (PlusTabInfo) tabHeader.getTag();
			this.outletId = tabInfo.outletId;
			this.pageMode = 1;
			if (this.progressDialog == null) {
				this.progressDialog = new MYProgressDialog(this.getContext());
			}
			this.progressDialog.show();
			this.adapter.loadData();
		}
		return;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The scroll state is broadcast only after the list comes to rest.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.scrollEvent.expanded = !this.tabFloating;
            EventBus.getDefault().post(this.scrollEvent);
        }
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position of the tab row in the list: header views plus the content items before it.
        int tabPosition = this.listView.getHeaderViewsCount() + this.contentItems.size();
        if(firstVisibleItem == tabPosition) {
            int top = this.listView.getRefreshableView().getChildAt(0).getTop();
            this.tabFloating = top <= -UiUtils.dpToPx(60);
        }else {
            this.tabFloating = firstVisibleItem >= tabPosition;
        }
        // The pinned tab bar shows only while the inline tab row is off screen.
        tabLayout.setVisibility(tabFloating ? View.VISIBLE : View.GONE);
	}

	// Shows the list once all four header requests have finished.
	void showContentIfReady() {
		// Order in contentItems, and so on screen, is the week rank, then the outlet modules, then
		// the rank lists. Any part that came back null is skipped.
		if (discoverLoaded && rankLoaded && weekRankLoaded && outletsLoaded) {
			contentItems.clear();
			if (weekRankInfo != null) {
				contentItems.add(weekRankInfo);
			}
			if (outletData != null) {
				contentItems.addAll(outletData);
			}
			if (rankItems != null) {
				contentItems.addAll(rankItems);
			}
			loadingView.showContent();
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Placeholder row for the inline tab bar. getView reads the tab list from the fragment's
	 * tabHolder rather than from the row.
	 */
	static final class TabHolder extends MYData {
		ArrayList<PlusTabInfo> tabs;
	}

    /**
     * Adds five Plus view types (13 to 17) on top of the home module types. Rows it does not
     * recognise fall through to the parent provider for both the type and the view.
     */
    private final class HomeItemTypeDelegate extends HomeModuleViewProvider {
        private final int TYPE_RANK = 13;
        private final int TYPE_TAB = 14;
        private final int TYPE_OUTLETS = 15;
        private final int TYPE_SINGLE_OUTLET = 16;
        private final int TYPE_WEEK_RANK = 17;
        private final int TYPE_EXTRA = 5;
        /**
         * A recycled view is reused only for the same view type, so the casts below match the view
         * that createView built for that type. The tab row gets its listener every time it is
         * bound.
         */
        @Override
        public final View getView(MYData data, int pos, boolean isBottomVisible, boolean isTopVisible, View recycleView, ViewGroup viewGroup) {
            int viewType = getItemViewType(pos);
            View view = recycleView;
            if (view == null) {
                view = this.createView(PlusHomeFragment.this.getContext(), viewType);
            }
            switch (viewType) {
                case TYPE_RANK:
                    ((PlusRankView) view).setData((PlusRankListInfo) data);
                    break;
                case TYPE_TAB:
                    ((PlusTabLayoutView) view).setTabListener(PlusHomeFragment.this);
                    ((PlusTabLayoutView) view).setData(PlusHomeFragment.this.tabHolder.tabs);
                    break;
                case TYPE_WEEK_RANK:
                    ((PlusWeekRankView) view).setData((PlusWeekRankInfo) data);
                    break;
                case TYPE_OUTLETS:
                    ((PlusOutletView) view).setData(((PlusOutletInfo) data).plus_outlets);
                    break;
                case TYPE_SINGLE_OUTLET:
                    ((PlusOutletSingleItemView) view).setData(((PlusOutletInfo) data).single_outlets);
                    break;
                default:
                    super.getView(data, pos, isBottomVisible, isTopVisible, view, viewGroup);
                    break;
            }
            return view;
        }
        /**
         * An outlet row becomes the multi-outlet view when plus_outlets is present; otherwise it
         * becomes the single-outlet view.
         */
        @Override
        public final int getItemViewType(int pos) {
            int type = 0;
            MYData data = PlusHomeFragment.this.adapter.getData(pos);
            if (data instanceof PlusWeekRankInfo) {
                type = TYPE_WEEK_RANK;
            } else if (data instanceof PlusRankListInfo) {
                type = TYPE_RANK;
            } else if (data instanceof TabHolder) {
                type = TYPE_TAB;
            } else if (data instanceof PlusOutletInfo) {
                if (((PlusOutletInfo) data).plus_outlets != null) {
                    type = TYPE_OUTLETS;
                } else {
                    type = TYPE_SINGLE_OUTLET;
                }
            } else {
                type = super.getItemViewType(pos);
            }
            return type;
        }
        /**
         * A list view needs every type below this count. 18 covers the highest type used here
         * (17), along with the lower parent types.
         */
        @Override
        public final int getViewTypeCount() {
            return 18;
        }
        @Override
        public final View createView(Context context, int viewType) {
            View view = null;
            if (viewType == TYPE_WEEK_RANK) {
                view = new PlusWeekRankView(context);
            } else if (viewType == TYPE_RANK) {
                view = new PlusRankView(context);
            } else if (viewType == TYPE_TAB) {
                view = new PlusTabLayoutView(context);
            } else if (viewType == TYPE_OUTLETS) {
                view = new PlusOutletView(context);
            } else if (viewType == TYPE_SINGLE_OUTLET) {
                view = new PlusOutletSingleItemView(context);
            } else {
                view = super.createView(context, viewType);
            }
            return view;
        }
    }

    /**
     * Row layout: contentItems, then one tab row if any tabs exist, then the paged outlet items
     * held by RequestAdapter.
     */
    private final class HomeAdapter extends RequestAdapter {
		public HomeAdapter() {
            super(new OutletDataCallback(), new HomeItemTypeDelegate());
        }

		/**
		 * For example, 3 content items, a non-empty tab list and 10 loaded outlets give 3 + 1 + 10
		 * = 14 rows.
		 */
		@Override
		public int getCount() {
			boolean hasTab;
			if (tabHolder == null || tabHolder.tabs == null || tabHolder.tabs.isEmpty()) {
				hasTab = false;
			} else {
				hasTab = true;
			}
			return super.getCount() + PlusHomeFragment.this.contentItems.size() + (hasTab ? 1 : 0);
		}

		@Override
		public MYData getItem(int position) {
			return this.getData(position);
		}

        /**
         * Converts a list position to a row by the same layout as getCount. With 3 content items
         * and tabs present, positions 0–2 are content, 3 is tabHolder, and 4 maps to paged item 0.
         */
        public MYData getData(int position) {
            int count = contentItems.size();
            if (position < count) {
                return contentItems.get(position);
            }

            boolean hasTab = (tabHolder != null && tabHolder.tabs != null && !tabHolder.tabs.isEmpty());
            int tabCount = hasTab ? 1 : 0;
            int tab = position - count;
            if (tab < tabCount) {
                return tabHolder;
            }

            return super.getItem(tab - tabCount);
        }
    }

    /**
     * Makes the paged outlet requests for HomeAdapter and updates the list, progress dialog and
     * error views when a page finishes.
     */
    final class OutletDataCallback extends RequestAdapter.ListLoadCallback {
        final PlusHomeFragment homeFragment = PlusHomeFragment.this;
        /**
         * Reads channelId, outletId and pageMode at call time, so a tab click or load-more must
         * update them before it calls the adapter.
         */
        @Override
        public final void loadData(RequestAdapter.PageRequest pageRequest) {
            String channel_id = channelId;
            String site = outletId;
            int page = getPage();
            int is_tab = pageMode;
            PlusOutletRequestAdapter callback = new PlusOutletRequestAdapter(this, pageRequest);

            HashMap<String, Object> params = new HashMap<>();
            params.put("id", channel_id);
            if (!TextUtils.isEmpty(site)) {
                params.put("site" , site);
            }
            params.put("page", page);
            // Example: after reloadAll pageMode is 1 and is_tab is 1; onLoadMore sets 2; a request
            // before any load sends 1 instead of 0.
            params.put("is_tab", is_tab == 0 ? 1 : is_tab);
            PlusApi.getHost("/plus/timeLimitOutlets", PlusOutletListDTO.class, callback, params);
        }

        protected final void onRefreshData(ArrayList<? extends MYData> dataList) {
            this.onDataLoaded(dataList);
        }

        /**
         * Returns at once if the fragment is detached, so no views are touched. A null or empty
         * page is passed as true to onLoadMoreComplete. When the tab bar is pinned on page 2,
         * PlusHomeScrollRunnable is posted to run after the list updates.
         */
        @Override
        protected final void onDataLoaded(ArrayList<? extends MYData> dataList) {
            if (getActivity() == null) {
                return;
            }
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete(dataList == null || dataList.isEmpty());
            if (tabFloating && this.getPage() == 2) {
                listView.post(new PlusHomeScrollRunnable(this));
            }
        }

        @Override
        protected final void onLoadMoreDone(ArrayList<? extends MYData> dataList) {
            this.onDataLoaded(dataList);
        }

        @Override
        public final void refresh(RequestAdapter.PageRequest pageRequest) {
            this.loadData(pageRequest);
        }

        /**
         * Runs after each request, whatever its result, so the pull-to-refresh indicator and the
         * tab-switch dialog always close.
         */
        @Override
        protected final void onRequestFinish() {
            listView.onRefreshComplete();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        /**
         * The full-page network error is used only on the first page while outletInfos is empty;
         * otherwise a toast keeps the current list visible.
         */
        @Override
        protected final void showError() {
            if (this.getPage() == 1 && outletInfos.isEmpty()) {
                loadingView.showNetworkError();
                return;
            }
            AppUtils.showToast(R.string.netwrok_error_hint);
        }

        protected final void onEmptyResult() {
        }
    }

}
