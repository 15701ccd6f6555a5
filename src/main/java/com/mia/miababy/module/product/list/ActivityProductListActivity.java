/*
 * Shows a pageable, filterable list of products for one promotion or one coupon batch, opened
 * either from a deep or web link or from intent extras. onCreate decides between promotion mode
 * and coupon mode, builds the header, tips row and selection bar, then starts the first page load
 * through ProductPagingAdapter. Each response passes through
 * ProductListRequestAdapter.parseResponse, which stores the wrapper later read by the share
 * actions and row tracking, and rebuilds the filter bar when loadingMore is false. Filter,
 * selection, pull-to-refresh and error-retry events call adapter.refresh, while onLoadMore sets
 * loadingMore so the filter bar is kept.
 */
package com.mia.miababy.module.product.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.SuningActivityApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ActivityListPromotionDiscountDTO;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.search.SearchActivityProductListActivity;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.module.search.SearchHeaderView;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityProductListActivity extends BaseActivity implements View.OnClickListener,
		OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>,
		CategoryCommonPropertyView.CategoryClickListener, HeaderRefreshListener,
		SelectionBar.SelectionChangedListener,
		ShareDialog.OnShareClickListener {

	LinearLayout searchBarLayout;
	SelectionBar selectionBar;
	/**
	 * Search parameters for the list: onCreate adds type=invite_newer_gift for that promotion
	 * type, and onFilterChanged lets the chosen filter button write or remove its own entries.
	 */
	HashMap<String, Object> filterParams = new HashMap();
	private String activityName;
	ProductPagingAdapter adapter;
	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	private CategoryDto categoryDto;
	/**
	 * Set in onLoadMore and cleared in onFilterChanged; while true, parseResponse keeps the
	 * existing filter bar, tips row and search bar as they are.
	 */
	boolean loadingMore;
	boolean barsHidden = false;
	private ImageButton shareButton;
	private SearchEntryView searchEntryView;
	String activityId;
	/**
	 * When non-empty it is added to page analytics in onResume and forwarded to the search screen
	 * from onClick.
	 */
	String couponBatchCode;
	SearchHeaderView searchHeader;
    CategoryCommonPropertyView propertyView;
    SimpleOnScrollListener scrollListener = new ProductListScrollListener(this);
	private ObjectAnimator searchBarAnimator;
	/**
	 * Distance in pixels the search bar slides up when hidden by animateSearchBar; starts at -1.
	 */
	int categoryHeight = -1;
	private ObjectAnimator headerAnimator;
	/**
	 * Last parsed response body; null until the first response, so share clicks do nothing before
	 * then, and it supplies the tracking ids for each row.
	 */
	private ActivityProductDto.ActivityProductWrapper productWrapper;
	TextView tipsTextView;
	private RequestAdapter.ListLoadCallback requestConfig = new ProductListLoadCallback(this);
	int globalUse;
	private int giftCoupon;
	View scrollToTopButton;
	boolean fromCoupon;
	/**
	 * Only the value invite_newer_gift is checked: it hides the search entry, drops the tips text
	 * and adds a type filter.
	 */
	String promotionType;

	String categoryString;
	PromotionTotalView promotionTotalView;
	String joinGift;
	/**
	 * Guard for loadPromotionDiscount: while true, further calls return without sending a request.
	 */
	boolean promotionRequesting;
	String itemId;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A URI means a deep link or web link; otherwise every value comes from intent extras.
        if (data != null) {
            String host = data.getHost();
            if ("activity_product_list".equals(host) || "coupon_suit_product_list".equals(host)) { // deep link
                this.couponBatchCode = data.getQueryParameter("coupon_batchcode");

				// Links with sms=1 are reported as SMS clicks together with the full URL and the
				// sfrom id.
				String fromSMS = data.getQueryParameter("sms");
				if ("1".equals(fromSMS)) {
					String url = data.toString();
					String smsId = data.getQueryParameter("sfrom");
					EventTracker.onEventSMSLinkClick(url, smsId);
				}

				// A non-empty coupon_batchcode switches to coupon mode, where the id and name come
				// from coupon_promotion_id and coupon_strength instead of id and title.
				if (!TextUtils.isEmpty(this.couponBatchCode)) {
					this.activityId = data.getQueryParameter("coupon_promotion_id");
					this.activityName = data.getQueryParameter("coupon_strength");
					this.fromCoupon = true;
				} else {
					this.activityId = data.getQueryParameter("id");
					this.activityName = data.getQueryParameter("title");
					this.promotionType = data.getQueryParameter("type");
					this.joinGift = data.getQueryParameter("join_gift");
				}
            } else if (DomainConfig.apiDomain.equals(host) || DomainConfig.h5Domain.equals(host)) {
				String url = data.toString();
				String path = data.getPath();
				// The code is cut out of the full URL string, not out of the path. 13 is the
				// length of "/coupon_item-". For ".../coupon_item-ABC.html" the result is "ABC".
				// If the URL has no ".html", the rest of the path is used.
				if (path.startsWith("/coupon_item-")) {
					this.fromCoupon = true;
					int index = url.indexOf("/coupon_item-");
					int end = url.indexOf(".html");
					this.couponBatchCode = end < 0 ? path.substring(13) : url.substring(index + 13, end);
				} else if (path.startsWith("/promotion-")) {
					// Same cut as for coupons but with 11, the length of "/promotion-":
					// ".../promotion-123.html" gives activityId "123".
					int index = url.indexOf("/promotion-");
					int end = url.indexOf(".html");
					this.activityId = end < 0 ? path.substring(11) : url.substring(index + 11, end);
				}
			}
        } else {
            // Extra keys must match the callers exactly, including isGlobelUse and
            // couponPatchCode; onClick re-sends several of these keys when opening search.
            this.activityId = intent.getStringExtra("activityId");
            this.activityName = intent.getStringExtra("activityName");
            this.fromCoupon = intent.getBooleanExtra("isFromCoupon", false);
            this.couponBatchCode = intent.getStringExtra("couponPatchCode");
            this.globalUse = intent.getIntExtra("isGlobelUse", 0);
            this.giftCoupon = intent.getIntExtra("isGiftCoupon", 0);
			this.categoryString =intent.getStringExtra("categoryString");
			this.joinGift = intent.getStringExtra("join_gift");
			this.itemId = intent.getStringExtra("item_id");
        }

        searchHeader = (SearchHeaderView) this.findViewById(R.id.searchHeader);
        shareButton = this.searchHeader.getRightButton2();
     	shareButton.setImageResource(R.drawable.btn_title_bar_share);
     	shareButton.setOnClickListener(this);
     	shareButton.setVisibility(View.VISIBLE);

        // The search entry is shown only for a promotion list that is not invite_newer_gift;
        // coupon lists and that promotion type get a fixed title instead.
        boolean isShowSearch = !this.fromCoupon
                && !(!TextUtils.isEmpty(promotionType) && "invite_newer_gift".equals(promotionType));
        if (isShowSearch) {
            this.searchHeader.getCenterContainer().removeAllViews();
            this.searchEntryView = new SearchEntryView(this);
            this.searchEntryView.setTextColor(0xFF9C9C9C);
            // This resource value doubles as the view id that onClick matches to open the search
            // screen.
            this.searchEntryView.setId(R.style.AlertDialog_AppCompat_Light);
			this.searchEntryView.setDefaultText("商品分类/品牌/凑单价格");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.searchHeader.getCenterContainer().addView(this.searchEntryView, layoutParams);
			this.searchEntryView.setOnClickListener(this);
        } else {
            if (this.fromCoupon) {
                // Coupon lists hide the share button but keep its space, since INVISIBLE still
                // takes part in layout.
                shareButton.setVisibility(View.INVISIBLE);
            }
            // giftCoupon == 1 picks the add-on products title, any other value the applicable
            // products title; non-coupon lists use the string resource.
            String title = giftCoupon == 1 ? "凑单商品" : "适用商品";
            this.searchHeader.getTitleTextView().setText(this.fromCoupon ? title : this.getString(R.string.activity_product_list));
        }

        this.searchBarLayout = (LinearLayout) this.findViewById(R.id.searchBarLayout);

		int searchFlag = 0xf;
		// Visibility mask for the selection bar: 0xf for everyone, with 32 OR'ed in for plus
		// members, so 15 becomes 47.
		searchFlag = UserSession.isPlusMember() ? searchFlag | 32 : searchFlag;
        this.selectionBar = (SelectionBar) this.findViewById(R.id.activity_list_selection_bar);
        selectionBar.applyVisibilityMask(searchFlag);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.activity_list_page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.activity_list_view);
        this.scrollToTopButton = this.findViewById(R.id.scroll_to_top);
        this.propertyView = (CategoryCommonPropertyView) this.findViewById(R.id.categoryPropertyView);

        this.pageLoadingView.setContentView(findViewById(R.id.list_content));
		promotionTotalView = (PromotionTotalView) this.findViewById(R.id.promotion_total);

        this.pageLoadingView.subscribeRefreshEvent(this);
        this.propertyView.setCategoryClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.scrollToTopButton.setOnClickListener(this);
		this.shareButton.setOnClickListener(this);
       	this.selectionBar.setActionListener(this);

        // Copies the loading view's current layout params with zero margins; parseResponse may
        // later replace them with a px176 top margin when there is no filter bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pageLoadingView.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, 0);
        pageLoadingView.setLayoutParams(layoutParams);

        // Tips text: none for invite_newer_gift, the raw name for coupons, otherwise the name
        // after a fixed prefix, or empty when there is no name.
        String tips = null;
		if ("invite_newer_gift".equals(this.promotionType)) {
			tips = null;
		} else if (this.fromCoupon) {
			tips = this.activityName;
		} else {
			tips = TextUtils.isEmpty(this.activityName) ? "" : "以下商品参加：" + this.activityName;
		}

		// A tips row becomes the first list header; with no text, a blank view with a 137dp
		// minimum height takes its place.
		if (!TextUtils.isEmpty(tips)) {
			tipsTextView = (TextView) View.inflate(this, R.layout.product_tips_specification, null);
        	tipsTextView.setText(tips);
			listView.addHeaderView(tipsTextView);
		} else {
			View headerView = new View(this);
        	headerView.setMinimumHeight(UiUtils.dpToPx(137.0F));
			listView.addHeaderView(headerView);
		}

		if ("invite_newer_gift".equals(this.promotionType)) {
			this.filterParams.put("type", "invite_newer_gift");
		}

		// Created before the first load, since parseResponse writes the filter content into it.
		this.categoryDto = new CategoryDto();
		this.listView.showLoadMoreLoading();
		// Rows are built by ProductItemViewProvider, which reads its products from requestConfig's
		// array.
		this.adapter = new ProductPagingAdapter(requestConfig, new ProductItemViewProvider(this));
		this.listView.setAdapter(adapter);
		this.adapter.loadData();
    }

	/**
	 * Moves the search bar on translationY: a true flag shifts it up by categoryHeight pixels,
	 * false returns it to 0. The animator is made once and reused, so each call only changes its
	 * target value and delay.
	 */
	private void animateSearchBar(boolean visible, long delay) {
		float value = -(float) categoryHeight;
		if (!visible) {
			value *= 0;
		}

		if (searchBarAnimator == null) {
			searchBarAnimator = ObjectAnimator.ofFloat(searchBarLayout, "translationY", value);
			searchBarAnimator.addListener(new SelectionBarAnimListener(this));
		}

		searchBarAnimator.setFloatValues(value);
		searchBarAnimator.setStartDelay(delay);
		searchBarAnimator.start();
	}

	/**
	 * Same as animateSearchBar for the header, using the header's current height, so a call before
	 * layout (height 0) moves nothing.
	 */
	final void animateHeader(boolean visible, long delay) {
		float value = -(float) this.searchHeader.getHeight();
		if (!visible) {
			value *= 0;
		}

		if (headerAnimator == null) {
			headerAnimator = ObjectAnimator.ofFloat(this.searchHeader, "translationY", value);
		}

		headerAnimator.setFloatValues(value);
		headerAnimator.setStartDelay(delay);
		headerAnimator.start();
	}

	// Slides the search bar and the header out (hidden == true) or back in, staggering the two animations
	void setBarsHidden(boolean hidden) {
		// Skipped while the search bar is GONE. Hiding moves the bar at once and the header after
		// 300 ms; showing moves the header first and the bar after 300 ms.
		if (searchBarLayout.getVisibility() != View.GONE) {
			barsHidden = hidden;
			if (hidden) {
				animateSearchBar(hidden, 0L);
				animateHeader(hidden, 300L);
				return;
			}
			animateSearchBar(hidden, 300L);
			animateHeader(hidden, 0L);
		}
	}

    /**
     * Reloads the list; registered with pageLoadingView through subscribeRefreshEvent in onCreate.
     */
    public void onEventErrorRefresh() {
        this.adapter.refresh();
    }

	private void loadPromotionDiscount() {
		// Coupon lists get no promotion discount, and a request already sent blocks new ones;
		// onResume and onHeaderRefresh both call this.
		if (fromCoupon) return;

		if (promotionRequesting) return;
		promotionRequesting = true;
		// Asks for the discount of activityId; PromotionDiscountCallback receives the answer.
		SuningActivityApi.getHostWithParams("/cart/promotionDiscount/", ActivityListPromotionDiscountDTO.class
				, new PromotionDiscountCallback(this), new BaseApi.ApiParam("promotion_id", activityId));
	}

    @Override
	protected void onResume() {
		super.onResume();
		// Tags page analytics with the activity id, and with the coupon batch code when there is
		// one.
		Analytics.addPageParam(this, "id", activityId, mUuid);
		if (!TextUtils.isEmpty(this.couponBatchCode)) {
			Analytics.addPageParam(this, "coupon_batch_code", couponBatchCode, mUuid);
		}
		loadPromotionDiscount();
	}

	@Override
	public void onSelectionChanged() {
		// Re-attaches the adapter to the list, then reloads it with the new selection.
		this.listView.setAdapter(adapter);
		this.adapter.refresh();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.adapter.refresh();
	}

	@Override
	public void onLoadMore() {
		// Marks the coming response as a further page so parseResponse leaves the filter bar as it
		// is.
		this.loadingMore = true;
		this.adapter.loadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scroll_to_top:
			this.listView.getRefreshableView().setSelection(0);
			break;
		case R.id.header_right_btn2:
			// The share button is not clickable while the dialog is built and shown, and is
			// clickable again straight after.
			v.setClickable(false);
			this.onEventShareDialog();
			v.setClickable(true);
			break;
        case R.style.AlertDialog_AppCompat_Light:
			Intent it = new Intent(this, SearchActivityProductListActivity.class);
			// A link URI is forwarded as it is; otherwise five of the extras are re-sent under the
			// same keys onCreate reads.
			Uri uri = getIntent().getData();
			if (uri != null) {
				it.setData(uri);
			} else {
				it.putExtra("activityId", activityId);
				it.putExtra("activityName", activityName);
				it.putExtra("isFromCoupon", fromCoupon);
				it.putExtra("couponPatchCode", couponBatchCode);
				it.putExtra("categoryString",categoryString);
			}
			this.startActivity(it);
			break;

		}
	}

	@Override
	public final void onFilterChanged(boolean isSelected, CategoryDto.FilterButtonValue data) {
		// A filter change always counts as a first-page load: loadingMore is cleared, the button
		// updates filterParams, and the list refreshes.
		this.loadingMore = false;
		data.generateSearchParams(isSelected, filterParams);
		this.adapter.refresh();
	}

	@Override
	public final void onFilterApplied() {
	}

	@Override
	public final void onHeaderRefresh() {
		loadPromotionDiscount();
	}



	public void onEventShareDialog() {
        // Both handled share targets read productWrapper.shareInfo, which parseResponse fills.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setOnShareClickListener(this);
        dialog.show();
    }

    @Override
    public void onShareToWechatClick() {
        if(this.productWrapper != null) {
            // Passes false here and true in onShareToMomentsClick; both send the same list.
            ShareHelper.shareContentList(this.productWrapper.shareInfo, false);
        }
    }

    @Override
    public void onShareToMomentsClick() {
        if(this.productWrapper != null) {
            ShareHelper.shareContentList(this.productWrapper.shareInfo, true);
        }
    }

    @Override
    public void onShareToQQClick() {
    }

    @Override
    public void onShareToWeiboClick() {
    }

    /**
     * Builds each list row as a SingleColumnProductItemView, creating a new one only when there is
     * no view to recycle.
     */
    private final class ProductItemViewProvider extends RequestAdapter.ItemViewFactory {

		private Context context;

		ProductItemViewProvider(Context context) {
			this.context = context;
		}

		@Override
		public final View getView(MYData item, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// New rows get the add-to-cart button and report product actions to the activity;
				// recycled rows keep these settings.
				convertView = new SingleColumnProductItemView(this.context);
				SingleColumnProductItemView view = (SingleColumnProductItemView) convertView;
				view.showAddCartButton();
				view.setOnProductActionListener(ActivityProductListActivity.this);
			}
			SingleColumnProductItemView productItemView = (SingleColumnProductItemView) convertView;
			// The product comes from requestConfig's array at the row position, not from the item
			// argument.
			ArrayList data = ActivityProductListActivity.this.requestConfig.getArray();
			MYProductInfo info = (MYProductInfo) data.get(position * 1);
			productItemView.setData(info);
			if (ActivityProductListActivity.this.productWrapper != null) {
				String exp_id = ActivityProductListActivity.this.productWrapper.exp_id;
				String recs_id = ActivityProductListActivity.this.productWrapper.recs_id;
				String sku = ActivityProductListActivity.this.productWrapper.sku;
				String ruuid = ActivityProductListActivity.this.productWrapper.ruuid;
				// Click tracking and the divider are set only after a response has been parsed,
				// using that response's ids.
				productItemView.setClickParam(new ProductClickParam(2160, position * 1, info.getId(), exp_id, recs_id, sku, info.model_id, ruuid, info.srank));
				// The divider is hidden on the last row: with 10 loaded items, position 9 gives 9
				// < 9, which is false.
				productItemView.setLineVisible(position < ActivityProductListActivity.this.adapter.getLoader().getArray().size() - 1);
			}

			return convertView;
		}
	}

    /**
     * Turns each list response into rows and updates the response-driven state of the screen.
     */
    final class ProductListRequestAdapter extends RequestAdapter.ResponseCallback {
		ProductListRequestAdapter(RequestAdapter.PageRequest request) {
			super(request);
		}

		@Override
		protected final ArrayList parseResponse(BaseDTO dto) {
			ActivityProductDto data = (ActivityProductDto) dto;
			if (data != null && data.content != null) {
				ActivityProductDto.ActivityProductWrapper wrapper = data.content;
				productWrapper = data.content;
				ArrayList shareInfoList = data.content.shareInfo;
				// A single share entry is marked for chat and copied into a second entry marked
				// for moments, so a list of one becomes a list of two; lists of other sizes stay
				// as they are.
				if (shareInfoList != null && !shareInfoList.isEmpty() && shareInfoList.size() == 1) {
					MYShareContent wechat = (MYShareContent) shareInfoList.get(0);
					wechat.platform = MYShareContent.SharePlatform.weixin;
					MYShareContent pengyouquan = new MYShareContent();
					pengyouquan.title = wechat.title;
					pengyouquan.content = wechat.content;
					pengyouquan.image = wechat.image;
					pengyouquan.share_mia_url = wechat.share_mia_url;
					pengyouquan.platform = MYShareContent.SharePlatform.friends;
					shareInfoList.add(pengyouquan);
				}

				productWrapper.shareInfo = shareInfoList;
				// The filter bar, tips row and search bar are updated only for responses that
				// arrive while loadingMore is false.
				if (!ActivityProductListActivity.this.loadingMore) {
					if (tipsTextView != null) {
						tipsTextView.setVisibility(View.VISIBLE);
					}
					// Only non-null and non-empty conditions are copied into the new Content;
					// total is always copied.
					CategoryDto.Content content = ActivityProductListActivity.this.categoryDto.new Content();
					content.total = wrapper.total;
					if (wrapper.brandCondition != null) {
						content.brandCondition = wrapper.brandCondition;
					}
					if (wrapper.categoryCondition != null) {
						content.categoryCondition = wrapper.categoryCondition;
					}
					if (wrapper.propertyCondition != null) {
						content.propertyCondition = wrapper.propertyCondition;
					}
					if (wrapper.priceCondition != null) {
						content.priceCondition = wrapper.priceCondition;
					}
					if (wrapper.filterRank != null && wrapper.filterRank.length > 0) {
						content.filterRank = wrapper.filterRank;
					}
					if (wrapper.filterRankExtends != null && !wrapper.filterRankExtends.isEmpty()) {
						content.filterRankExtends = wrapper.filterRankExtends;
					}
					if (wrapper.commissionRank != null && !wrapper.commissionRank.isEmpty()) {
						content.commissionRank = wrapper.commissionRank;
					}

                    CategoryDto categoryDto = ActivityProductListActivity.this.categoryDto;
                    categoryDto.content = content;
					// With no filter values the property view is hidden, and the block below then
					// moves the loading view down by px176 and pads the tips row.
					if (categoryDto.getFilterArray().isEmpty()) {
						ActivityProductListActivity.this.propertyView.setVisibility(View.GONE);
					}

					ActivityProductListActivity.this.propertyView.updateFilterValues(ActivityProductListActivity.this.categoryDto.getFilterArray());
                    if(ActivityProductListActivity.this.propertyView.getVisibility() == View.GONE) {
                        //设置主要LoadingView的位置
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(0,(int)getResources().getDimension(R.dimen.px176),0,0);
                        ActivityProductListActivity.this.pageLoadingView.setLayoutParams(layoutParams);

                        //调整tipTextView的边距
                        if(tipsTextView != null) {
                            tipsTextView.setPadding((int)getResources().getDimension(R.dimen.px20)
									, (int)getResources().getDimension(R.dimen.px22),0
                                    , (int)getResources().getDimension(R.dimen.px20));
                        }
                    }
					// Showing the search bar here is also what lets setBarsHidden act, since it
					// skips a GONE bar.
					ActivityProductListActivity.this.searchBarLayout.setVisibility(View.VISIBLE);
                }
			}

			// A null response or content gives no items.
			return data != null && data.content != null ? data.content.items : null;
		}
	}

	static final class ProductPagingAdapter extends RequestAdapter {
		ProductPagingAdapter(RequestAdapter.ListLoadCallback loadCallback, RequestAdapter.ItemViewFactory viewFactory) {
			super(loadCallback, viewFactory);
		}

		@Override
        public final int getCount() {
			// The increment and the division by 1 cancel out, so the count equals
			// super.getCount(): 5 becomes 6, then (6 - 1) / 1 = 5, and 0 stays 0.
			int size = super.getCount();
			if (size == 0) {
				return 0;
			} else {
				++size;
				return (size - 1) / 1;
			}
        }
	}
}
