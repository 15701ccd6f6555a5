/*
 * Shows one tab of the ordinary order list. The list uses pull-to-refresh and is filled page by
 * page from OrderApi.getOrderLists, with a sticky identity notice, a floating red-bag icon and
 * recommended products when the orders run out. Each load goes through loadOrders, which drops a
 * call while isLoading is set. onOrderListLoaded then resets the adapter on page 1, appends orders
 * and advances pageIndex. Reloads come from pull-down, EventBus CountLabel events, tab visibility,
 * activity results and order callbacks. Several of these only set flags (pendingRefresh,
 * needsRefresh and the static OrderListActivity flags), and a later visibility change consumes
 * them.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYRespOrderList;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders.CountLabel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 普通订单列表
 */
public class ProductOrderListInfoFragment extends BaseFragment implements View.OnClickListener,OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, OrderInfosHolder.OrderInfosCallback {

	PullToRefreshListView orderListView;

	PageLoadingView pageLoadingView;

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_allorder;
	}

	/**
	 * initView reads these arguments back from the Bundle, defaulting type to "1" and key to null.
	 */
	public static ProductOrderListInfoFragment newInstance(OrderListTypeStatus status, String type, String key) {
		ProductOrderListInfoFragment fragment = new ProductOrderListInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("status", status);
		bundle.putString("type", type);
		bundle.putString("key",key);
		fragment.setArguments(bundle);//设置参数
		return fragment;
	}

	@Override
	public final void initView(View view) {
		orderListView = (PullToRefreshListView) view.findViewById(R.id.mOrderList);
		stickHeader = (LinearLayout) view.findViewById(R.id.order_stick_header);
		stickHeader.setOnClickListener(headerClickListener);
		noticeText = (TextView) view.findViewById(R.id.notice_textView);

		orderListView.setPtrEnabled(true);
		status = (OrderListTypeStatus) getArguments().getSerializable("status");
		orderType = getArguments().getString("type","1");
		searchKey = getArguments().getString("key",null);
		//启用搜索，列表头部可能展示
		orderAdapter = new OrderListAdapter2(getActivity(),this, !TextUtils.isEmpty(searchKey));

		orderListView.showLoadMoreLoading();
		orderListView.setAdapter(this.orderAdapter);
		emptyView = new OrderEmptyView(getActivity());
		orderListView.setEmptyView(emptyView);

		pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.setContentView(orderListView);

		redBagView = (SimpleDraweeView) view.findViewById(R.id.redBag);
		redBagCloseView = (ImageView) view.findViewById(R.id.order_redBag_close);
		redBagLayout = (LinearLayout) view.findViewById(R.id.order_redBag_float);

		redBagView.setOnClickListener(this);
		redBagCloseView.setOnClickListener(this);
		orderListView.setOnItemClickListener(new ProductItemClickListener(this));
	}

	/**
	 * Not called directly in this class; it reloads from page 1 through refreshOrders.
	 */
	@SuppressWarnings("unused")
    public void onEventErrorRefresh() {
        this.refreshOrders();
    }

	@Override
	public final void initData() {
		this.orderListView.setOnRefreshListener(this);
		this.orderListView.setLoadMoreRemainCount(3);
		this.orderListView.setOnLoadMoreListener(this);
		this.pageLoadingView.showLoading();
	}

    @Override
    public final void lazyLoad() {
		//首次进入需要刷新
        this.pendingRefresh = false;
		// The year tab in effect at first load; OrderListDidChange compares incoming indexes with
		// this to decide whether the list is stale.
		this.tabIndex = OrderListActivity.yearRange;
        this.refreshOrders();
		// Registered on the first lazy load and unregistered in onDestroy.
		EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
		EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshOrders();
	}

	@Override
	public void onLoadMore() {
        // An empty last page sets listEmpty, so scrolling to the end then fetches recommendations
        // instead of another order page.
        if (this.listEmpty && !this.recommendLoaded) {
            this.loadRecommendProducts();
        } else {
            this.loadOrders(false);
        }
	}

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed only while this tab is visible; otherwise onVisible consumes it
        // later. Clearing it first keeps the two paths from both refreshing.
        if(this.getUserVisibleHint() && this.pendingRefresh) {
            this.pendingRefresh = false;
            this.refreshOrders();
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        if(this.pendingRefresh) {
            this.pendingRefresh = false;
            this.refreshOrders();
        }
    }

    @Override
    public final void onConfirmDismissed() {
        // firstLoad is cleared by onOrderCancelled and onOrderStatusChanged, so after either of
        // those a dismissed confirm dialog no longer triggers a reload.
        if (this.firstLoad) {
            if(this.refreshable != null) this.refreshable.refresh();
            ((BaseActivity)this.getActivity()).showProgressLoading();
            this.refreshOrders();
        }
    }

    @Override
    public final void onOrderCancelled(MYOrderInfos orderInfos) {
        // Marks the static flag so the all, none, noPay and noDeliver tabs reload the next time
        // setUserVisibleHint shows them.
        OrderListActivity.pendingRefresh = true;
        this.firstLoad = false;
        // Orders showing the father-order button are updated in place in the adapter; any other
        // order forces a reload from page 1.
        if(orderInfos.isShowFatherOrderButton()) {
            this.orderAdapter.updateOrderStatus(orderInfos);
        }
        else {
            this.refreshOrders();
        }
        if(this.orderAdapter.hasNoOrders()) {
            this.showEmptyState();
            this.loadRecommendProducts();
        }
    }

    private void refreshOrders() {
		// While a load is running the call is dropped whole, so page counters and flags are left
		// as they were.
		if(this.isLoading) return;
		this.pageIndex = 1;
        this.recommendPage = 1;
        this.listEmpty = false;
        this.recommendLoaded = false;
		this.loadOrders(true);
	}

    @Override
    public final void onAddressSelected(String orderCode, boolean isUpdate, OrderAddressModel address) {
		ActivityLauncher.openAddressUpdateOfOrder(this, orderCode, isUpdate, address);
    }

    public static enum OrderListTypeStatus {
		none, all, noPay, noDeliver, delivered, reputation;

		/**
		 * Maps "0" to "4" onto all through reputation; any other string, null included, yields
		 * null, and none has no key.
		 */
		public static OrderListTypeStatus getTypeFromName(String key){
			if("0".equals(key)) {
				return all;
			}else if("1".equals(key)) {
				return noPay;
			}
			else if("2".equals(key)) {
				return noDeliver;
			}
			else if("3".equals(key)) {
				return delivered;
			}
			else if("4".equals(key)) {
				return reputation;
			}
			return null;
		}
	}

	final void showEmptyState() {
		// All-orders tab: a search shows the search-empty text with no tip, otherwise the general
		// empty text with a tip. Every other tab shows its own empty text with a tip.
		if (status == OrderListTypeStatus.all) {
		    if(!TextUtils.isEmpty(this.searchKey)) {
                this.orderAdapter.addEmptyNotice(ResourceStrings.getString(R.string.order_list_all_search_empty), null);
            }
            else {
                this.orderAdapter.addEmptyNotice(ResourceStrings.getString(R.string.order_list_all_empty), ResourceStrings.getString(R.string.order_list_tip));
            }
		} else {
			this.orderAdapter.addEmptyNotice(ResourceStrings.getString(R.string.order_list_other_empty), ResourceStrings.getString(R.string.order_list_tip));
		}
	}

	final void loadRecommendProducts() {
		if (isLoadingRecommend) return;
		this.isLoadingRecommend = true;

		// Recommendations are skipped while a search key is set or once the fragment is detached.
		if(!TextUtils.isEmpty(this.searchKey)) return;
		if (this.getActivity() == null) return;

		// orderProductId comes from the last page-1 response; recommendPage is reset to 1 on each
		// refresh.
		OrderDetailApi.getRecommendProducts(OrderDetailApi.OrderRecommendProductType.order_list, this.orderProductId, recommendPage, new RecommendCallback(this));
	}


	/**
	 * A changed tab index stores the new index and marks the list stale. It reloads at once only
	 * if this fragment is visible and the event's label, which must be non-null, equals orderType.
	 * Otherwise setUserVisibleHint reloads it later, and an unchanged index clears the stale mark.
	 */
	@Subscribe
	public void OrderListDidChange(CountLabel countLabel){
		if(countLabel != null){
			if(tabIndex != countLabel.index){
				tabIndex = countLabel.index;
                this.needsRefresh = true;
				if(this.getUserVisibleHint() && countLabel.label.equals(this.orderType)) {
                    this.needsRefresh = false;
                    this.listEmpty = false;
                    this.recommendLoaded = false;
                    this.pageIndex = 1;
                    this.recommendPage = 1;
					this.reloadOrders();
				}
			}
			else {
                this.needsRefresh = false;
            }
		}
	}

	@SuppressWarnings("unused")
	public void onEventPaySuccess() {
		// Only the all and noPay tabs react: they set the static search flag and reload page 1
		// behind the loading view.
		if(this.status == OrderListTypeStatus.all || this.status == OrderListTypeStatus.noPay) {
			OrderListActivity.isSearchOpen = true;
            this.pageIndex = 1;
            this.recommendPage = 1;
            this.reloadOrders();
        }
	}

	public final void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

    public final void markPendingRefresh() {
        this.pendingRefresh = true;
    }

    @SuppressWarnings("unused")
    public void onEventLogin() {
        this.refreshOrders();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
			// The three checks below run independently, so one call can start several reloads.
			// Each goes through loadOrders and is dropped if isLoading is still set.
			if(OrderListActivity.pendingRefresh && (this.status == OrderListTypeStatus.all || this.status == OrderListTypeStatus.none || this.status == OrderListTypeStatus.noPay || this.status == OrderListTypeStatus.noDeliver)) {
				OrderListActivity.pendingRefresh = false;
				this.pageIndex = 1;
				this.recommendPage = 1;
				this.reloadOrders();
			}

			// Only the reputation, all and delivered tabs consume this flag; other tabs leave it
			// set for a later tab.
			if(OrderListActivity.needsRefreshOnResume) {
				if(this.status == OrderListTypeStatus.reputation) {
					OrderListActivity.needsRefreshOnResume = false;
					reloadOrders();
				}
				else if(this.status == OrderListTypeStatus.all || this.status == OrderListTypeStatus.delivered) {
					OrderListActivity.needsRefreshOnResume = false;
					this.pageIndex = 1;
					this.recommendPage = 1;
					this.reloadOrders();
				}
			}
			if(this.needsRefresh){
				this.listEmpty = false;
				this.recommendLoaded = false;
				this.needsRefresh = false;
				this.pageIndex = 1;
				this.recommendPage = 1;
				this.reloadOrders();
			}

        }
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with a Refreshable set reloads page 1, calling loadOrders directly
		// without the full-page loading view.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if(this.refreshable != null) {
				this.refreshable.refresh();
				this.pageIndex = 1;
				this.recommendPage = 1;
				this.loadOrders(true);
			}
			break;
		default:
			break;
		}
	}

    /**
     * Shows the full-page loading view before requesting; callers reset pageIndex themselves when
     * they want page 1.
     */
    private void reloadOrders() {
        this.pageLoadingView.showLoading();
        this.loadOrders(true);
    }

    @Override
    public final void onOrderStatusChanged(MYOrderInfos orderInfos, int screenType) {
        OrderListActivity.needsRefreshOnResume = true;
        this.firstLoad = false;

        // Screen type 5 refreshes and then opens the reputation page for the order number; 9
        // reloads page 1 behind the loading view. Any other value only sets the flags above.
        switch (screenType) {
            case 5:
                this.refreshOrders();
                if(this.getActivity() != null && orderInfos != null) {
                    ActivityLauncher.openNewPublishReputationByCode(this.getContext(), orderInfos.orderNumber);
                }
                break;
            case 9:
                this.pageIndex = 1;
                this.recommendPage = 1;
                this.reloadOrders();
                break;
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_redBag_close:
			redBagLayout.setVisibility(View.GONE);
			break;
		case R.id.redBag:
			ActivityLauncher.openOrderShareRedBag(getContext());
			break;
		}
	}

	// 数据请求
	private void loadOrders(boolean fresh) {
        if (this.isLoading) return;
        if (this.getActivity() == null) return;

		this.isLoading = true;
		// A missing status falls back to all before the request is built.
		if (this.status == null) status = OrderListTypeStatus.all;
		this.requestOrders(fresh);
	}

	private void requestOrders(boolean fresh) {
		// Most tabs send their enum ordinal, but reputation sends 9: noPay goes out as 2, while
		// reputation goes out as 9 rather than 5.
		int ordinal = this.status == OrderListTypeStatus.reputation ? 9 : this.status.ordinal();
		OrderApi.getOrderLists(this.tabIndex, this.pageIndex, ordinal, this.orderType, this.searchKey, new OrderListCallback(this, fresh));
	}

	/**
	 * Sent to the API as the order type and compared with CountLabel.label; defaults to "1".
	 */
	private String orderType;
	String searchKey;

	/**
	 * Set when the year tab changed while this fragment could not reload; consumed in
	 * setUserVisibleHint.
	 */
	private boolean needsRefresh;
	private boolean pendingRefresh;
	private Refreshable refreshable;

	/**
	 * Stays true until an order is cancelled or changes status; onConfirmDismissed reloads only
	 * while it is true.
	 */
	private boolean firstLoad = true;
	/**
	 * One-based number of the next page to request; advanced only when a page returns orders.
	 */
	int pageIndex = 1;
	String orderProductId;

	ProductOrderListInfoFragment.OrderListTypeStatus status;
	ArrayList<MYData> orderData = new ArrayList<MYData>();

	private OrderEmptyView emptyView;

	OrderListAdapter2 orderAdapter;

	boolean recommendLoaded;
	boolean isLoadingRecommend;
	boolean isLoading;
	int recommendPage = 1;
	boolean listEmpty;

	LinearLayout stickHeader;
	private TextView noticeText;

	SimpleDraweeView redBagView;
	LinearLayout redBagLayout;
	private ImageView redBagCloseView;

	private int tabIndex;
	/**
	 * Attached only while the response carries an identity tip; see applyOrderList.
	 */
	private AbsListView.OnScrollListener scrollListener = new ScrollVisibilityListener(this);
	private View.OnClickListener headerClickListener = new ProductOrderClickListener(this);

	public static interface Refreshable {
		void refresh();
	}

	/**
	 * A non-empty identity tip adds an identity row, attaches the scroll listener and sets the
	 * sticky text; otherwise the sticky header is hidden and the listener removed. Notices are
	 * added only when no search is active.
	 */
	private void applyOrderList(MYRespOrderList respOrderList) {

		if (respOrderList.real_name_auth != null && !TextUtils.isEmpty(respOrderList.real_name_auth.tip)) {
			orderAdapter.addIdentifyInfo(respOrderList.real_name_auth);
			orderListView.setOnScrollListener(scrollListener);
			noticeText.setText(respOrderList.real_name_auth.tip);
		} else {
			stickHeader.setVisibility(LinearLayout.GONE);
			orderListView.setOnScrollListener(null);
		}

		if(respOrderList.notice_infos != null && TextUtils.isEmpty(this.searchKey)) {
			orderAdapter.addNotice(respOrderList.notice_infos);
		}
	}

	// 订单列表请求成功后更新列表、红包浮窗和推荐商品
	static void onOrderListLoaded(ProductOrderListInfoFragment fragment, MYRespOrderList list) {
		// True when order_infos is null or empty; onLoadMore reads it to switch to
		// recommendations.
		fragment.listEmpty = list.order_infos == null || list.order_infos.size() == 0 || list.order_infos.isEmpty();
		// Page 1 clears the adapter, then reapplies the headers, banner and red-bag visibility
		// (hidden during a search), and stores orderProductId for recommendation requests.
		if (fragment.pageIndex == 1) {
			fragment.orderAdapter.getItems().clear();
			fragment.applyOrderList(list);
			fragment.orderAdapter.addBanner(list.banner, false);
			if (list.icon_info != null && TextUtils.isEmpty(fragment.searchKey)) {
				fragment.redBagLayout.setVisibility(View.VISIBLE);
				fragment.redBagView.setTag(list.icon_info.url);
				ImageHelper.display(list.icon_info.pic, fragment.redBagView);
			} else {
				fragment.redBagLayout.setVisibility(View.GONE);
			}
			fragment.orderProductId = list.getOrderProductId();
		}
		// A non-empty page is appended and pageIndex advances: page 1 returning 10 orders sets
		// pageIndex to 2 for the next load-more. A count equal to order_amount also starts loading
		// recommendations.
		if (list.order_infos != null && list.order_infos.size() > 0) {
			fragment.orderAdapter.addOrders(list.order_infos, fragment.status);
			if (list.order_infos.size() == list.order_amount) {
				fragment.loadRecommendProducts();
			}
			fragment.pageIndex++;
		} else if (fragment.pageIndex == 1) {
			fragment.orderAdapter.getItems().clear();
			fragment.applyOrderList(list);
			if (list.banner != null) {
				fragment.orderAdapter.addBanner(list.banner, true);
			} else {
				fragment.showEmptyState();
			}
			fragment.loadRecommendProducts();
		}
		// The adapter is notified only while the fragment is still attached.
		if (fragment.getActivity() != null) {
			fragment.orderAdapter.notifyDataSetChanged();
		}
	}
}
