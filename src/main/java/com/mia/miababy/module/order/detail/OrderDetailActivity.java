/*
 * Shows one sub-order's detail as a list of rows followed by recommended products two per row.
 * onCreate builds the views and requests the order; orderDetailInfo and dataList hold the loaded
 * order, and showOrderDetail fills the bottom bar from them and asks for recommendations, which go
 * into recommendItems. The adapter serves dataList positions first and recommendation rows after
 * them, picking a row view by each item's runtime class. Order refresh events and bottom-button
 * status changes reload the order, and reaching the list end loads more recommendations unless
 * loadingMore is set.
 */
package com.mia.miababy.module.order.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.CheckoutAccountInfo;
import com.mia.miababy.model.CheckoutPreSellInfo;
import com.mia.miababy.model.FreightInfo;
import com.mia.miababy.model.InvoiceInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderLogisticsInfo;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.model.OrderButtonInfo;
import com.mia.miababy.model.OrderDetailInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.ReceiverInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;
import com.mia.miababy.module.order.detail.data.OrderDetailNoteRow;
import com.mia.miababy.module.order.detail.data.OrderDetailStatusRow;
import com.mia.miababy.module.order.detail.data.OrderDetailStoreRow;
import com.mia.miababy.module.order.detail.data.OrderDetailTextRow;
import com.mia.miababy.module.order.detail.data.OrderDetailTimeData;
import com.mia.miababy.module.order.detail.view.OrderDetailAmountItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailFreightView;
import com.mia.miababy.module.order.detail.view.OrderDetailInvoiceView;
import com.mia.miababy.module.order.detail.view.OrderDetailLogisticsItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailMiBeanAndNoticeView;
import com.mia.miababy.module.order.detail.view.OrderDetailProductTitleItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailReceiverInfoItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailStatusItemView;
import com.mia.miababy.module.order.detail.view.OrderDetailTimeItemView;
import com.mia.miababy.module.order.list.MiaOrderTextView;
import com.mia.miababy.module.order.list.OrderInfosHolder;
import com.mia.miababy.module.order.list.OrderProductInfoView;
import com.mia.miababy.module.product.detail.view.ItemDoubleRowRecommendProductView;
import com.mia.miababy.module.shopping.checkout.CheckoutAccountItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutPreSellInfoItem;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, OrderInfosHolder.OrderInfosCallback {
	PageLoadingView loadingView;
	PullToRefreshListView listView;
	OrderDetailAdapter adapter;
	View bottomView;
	TextView customerButton;
	LinearLayout bottomButtonContainer;
	/**
	 * Loaded order; read by showOrderDetail, the adapter and onClick, so those need it set.
	 */
	OrderDetailInfo orderDetailInfo;
	/**
	 * Order rows in display order; adapter positions below its size map straight into it.
	 */
	ArrayList<MYData> dataList;
	/**
	 * Supplies the recommendation title and the tracking ids passed in click params.
	 */
	RecommendProductContent recommendProductContent;
	/**
	 * While true, onLoadMore sends no further recommendation request.
	 */
	boolean loadingMore;
	/**
	 * Flat list of recommended products; each list row shows two consecutive entries.
	 */
	ArrayList<MYData> recommendItems = new ArrayList<MYData>();
	/**
	 * Page number sent with each recommendation request, starting at 1.
	 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		this.initTitleBar();
		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		View content = this.findViewById(R.id.content);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
		this.listView.setOnLoadMoreListener(this);
		// The list footer shows a loading state from the start, before any recommendations exist.
		this.listView.showLoadMoreLoading();
		this.bottomView = this.findViewById(R.id.order_detail_bottom);
		this.bottomButtonContainer = (LinearLayout) this.findViewById(R.id.bottom_button_container);
		this.customerButton = (TextView) this.findViewById(R.id.order_detail_customer);
		this.customerButton.setOnClickListener(this);
		// The loading view covers the content with its loading state until showOrderDetail calls
		// showContent.
		this.loadingView.setContentView(content);
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.showLoading();

		// The adapter is set before data exists; getCount treats a null dataList as zero order
		// rows.
		this.adapter = new OrderDetailAdapter();
		this.listView.setAdapter(adapter);

		loadOrderDetail();
	}

	@Override
	public void initTitleBar() {
		this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
		this.mHeader.getTitleTextView().setText(getString(R.string.order_detail_label));
	}

	/**
	 * The id comes from the deep-link query parameter sub_order_id when the intent has a data Uri,
	 * otherwise from the CODE extra; it can be null if neither is present.
	 */
	private String getSubOrderId() {
		Uri uri = this.getIntent().getData();
		if (uri != null) {
			return uri.getQueryParameter("sub_order_id");
		} else {
			return this.getIntent().getStringExtra("CODE");
		}
	}

	private void loadOrderDetail() {
		String sub_order_id = this.getSubOrderId();
		// Every call sends a new request; several triggers can each start one.
		OrderDetailApi.getOrderDetail(sub_order_id, new OrderDetailLoadCallback(this));
	}

	public void onEventErrorRefresh() {
		loadOrderDetail();
	}

	final void loadRecommendProducts() {
		OrderDetailApi.OrderRecommendProductType type = OrderDetailApi.OrderRecommendProductType.order_detail;
		// Stays empty when the order has no items, so the request is still sent without ids.
		String itemIds = "";
		if (this.orderDetailInfo != null && this.orderDetailInfo.order_info != null && this.orderDetailInfo.order_info.itemInfos != null) {
			StringBuffer ids = new StringBuffer();
			ArrayList<MYOrderProductInfo> products = this.orderDetailInfo.order_info.itemInfos;
			// Joins item ids with commas and no trailing separator, e.g. ids 11, 12, 13 give
			// "11,12,13".
			for (int i = 0; i < products.size(); i++) {
				if (i == 0) {
					ids.append(products.get(i).item_id);
				} else {
					ids.append("," + products.get(i).item_id);
				}
			}
			itemIds = ids.toString();
		}
		// Sends the current pageIndex; this method does not change it.
		OrderDetailApi.getRecommendProducts(type, itemIds, pageIndex, new RecommendListCallback(this));
	}

	/**
	 * Shows the loaded order: customer service entry, bottom buttons, then starts loading recommendations.
	 */
	static void showOrderDetail(OrderDetailActivity activity) {
		// Dereferences orderDetailInfo throughout, so it must already hold the loaded order.
		activity.loadingView.showContent();
		activity.customerButton.setVisibility(activity.orderDetailInfo.isShowCustomer() ? View.VISIBLE : View.GONE);
		activity.bottomButtonContainer.setVisibility(activity.orderDetailInfo.isShowBottomButton() ? View.VISIBLE : View.GONE);
		if (activity.orderDetailInfo.isShowBottomButton()) {
			// Clearing first matters because every reload runs this again and would otherwise
			// duplicate the buttons.
			activity.bottomButtonContainer.removeAllViews();
			// Each non-null button gets a MiaOrderTextView bound to the order code and the first
			// item, so itemInfos must be non-empty whenever buttons are shown.
			for (OrderButtonInfo buttonInfo : activity.orderDetailInfo.order_info.buttonInfos) {
				if (buttonInfo != null) {
					MiaOrderTextView buttonView = new MiaOrderTextView(activity);
					buttonView.setButtonInfo(buttonInfo);
					MYOrderInfos orderInfos = new MYOrderInfos();
					orderInfos.orderNumber = activity.orderDetailInfo.order_info.order_code;
					orderInfos.toppicProductInfo = activity.orderDetailInfo.order_info.itemInfos.get(0);
					buttonView.setBottomOrderInfo(orderInfos);
					buttonView.setBottomOrderListener(activity);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Buttons are spaced by a 10 dp right margin.
					params.rightMargin = UiUtils.dpToPx(10.0F);
					activity.bottomButtonContainer.addView(buttonView, params);
				}
			}
		}
		// The whole bottom bar hides only when neither the customer entry nor the buttons are
		// shown.
		activity.bottomView.setVisibility(activity.orderDetailInfo.isShowBottomButton() || activity.orderDetailInfo.isShowCustomer() ? View.VISIBLE : View.GONE);
		activity.loadRecommendProducts();
	}

	/**
	 * Only onOrderStatusChanged reacts; this and the next two callbacks ignore their events.
	 */
	@Override
	public final void onConfirmDismissed() {
	}

	@Override
	public final void onAddressSelected(String addressId, boolean isFromManual, OrderAddressModel orderAddressInfo) {
	}

	@Override
	public final void onOrderCancelled(MYOrderInfos object) {
	}

	@Override
	public final void onOrderStatusChanged(MYOrderInfos object, int which) {
		// Reloads the order first so the page reflects the new status, then opens the reputation
		// screen for the same sub-order id.
		loadOrderDetail();
		ActivityLauncher.openNewPublishReputationByCode(this, this.getSubOrderId());
	}

	/**
	 * Maps the two lists onto one ListView: dataList rows first, then ceil(recommendItems/2)
	 * recommendation rows.
	 */
	final class OrderDetailAdapter extends BaseAdapter {

		/**
		 * These values double as view-type ids, so they must stay in 0..12, below the count
		 * returned by getViewTypeCount.
		 */
		private final int TYPE_STATUS = 0;
		private final int TYPE_LOGISTICS = 1;
		private final int TYPE_RECEIVER = 2;
		private final int TYPE_PRODUCT_TITLE = 3;
		private final int TYPE_PRODUCT = 4;
		private final int TYPE_AMOUNT = 5;
		private final int TYPE_MI_BEAN_NOTICE = 6;
		private final int TYPE_TIME = 7;
		private final int TYPE_RECOMMEND = 8;
		private final int TYPE_ACCOUNT = 9;
		private final int TYPE_PRE_SELL = 10;
		private final int TYPE_FREIGHT = 11;
		private final int TYPE_INVOICE = 12;
		private final int TYPE_EXTRA = 13;

		@Override
		public Object getItem(int position) {
			return getData(position);
		}

		/**
		 * Positions past dataList map to recommendItems at position minus the dataList size. For
		 * recommendation rows that item only decides the view type; getView picks the actual pair
		 * at twice the row index.
		 */
		private MYData getData(int position) {
			if (position < OrderDetailActivity.this.dataList.size()) {
				return OrderDetailActivity.this.dataList.get(position);
			} else {
				return OrderDetailActivity.this.recommendItems.get(position - OrderDetailActivity.this.dataList.size());
			}
		}

		@Override
		public final long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			int type = this.getItemViewType(position);
			MYData entity = this.getData(position);
			View view = convertView;
			// A new view is built only when nothing is recycled; ListView recycles only views of
			// the same type, so the casts in the switch below hold for reused views too.
			if (view == null) {
				if (type == TYPE_STATUS) {
					view = new OrderDetailStatusItemView(OrderDetailActivity.this);
				} else if (type == TYPE_LOGISTICS) {
					view = new OrderDetailLogisticsItemView(OrderDetailActivity.this);
				} else if (type == TYPE_RECEIVER) {
					view = new OrderDetailReceiverInfoItemView(OrderDetailActivity.this);
				} else if (type == TYPE_PRODUCT_TITLE) {
					view = new OrderDetailProductTitleItemView(OrderDetailActivity.this);
				} else if (type == TYPE_PRODUCT) {
					view = new OrderProductInfoView(OrderDetailActivity.this);
					view.setOnClickListener(OrderDetailActivity.this);
				} else if (type == TYPE_AMOUNT) {
					view = new OrderDetailAmountItemView(OrderDetailActivity.this);
				} else if (type == TYPE_MI_BEAN_NOTICE) {
					view = new OrderDetailMiBeanAndNoticeView(OrderDetailActivity.this);
				} else if (type == TYPE_TIME) {
					view = new OrderDetailTimeItemView(OrderDetailActivity.this);
				} else if (type == TYPE_RECOMMEND) {
					view = new ItemDoubleRowRecommendProductView(OrderDetailActivity.this);
				} else if (type == TYPE_ACCOUNT) {
					view = new CheckoutAccountItem(OrderDetailActivity.this);
				} else if (type == TYPE_PRE_SELL) {
					view = new CheckoutPreSellInfoItem(OrderDetailActivity.this);
				} else if (type == TYPE_FREIGHT) {
					view = new OrderDetailFreightView(OrderDetailActivity.this);
				} else if (type == TYPE_INVOICE) {
					view = new OrderDetailInvoiceView(OrderDetailActivity.this);
				}
			}
			switch (type) {
			case TYPE_STATUS:
				((OrderDetailStatusItemView) view).setData((OrderDetailStatusRow) entity);
				break;
			case TYPE_LOGISTICS:
				OrderDetailLogisticsItemView logisticsItemView = (OrderDetailLogisticsItemView) view;
				MYOrderLogisticsInfo logisticsInfo = (MYOrderLogisticsInfo) entity;
				// Writes the order code into the shared entity in dataList before binding it.
				logisticsInfo.OrderCode = OrderDetailActivity.this.orderDetailInfo.getOrderCode();
				logisticsItemView.setDate(logisticsInfo);
				break;
			case TYPE_RECEIVER:
				((OrderDetailReceiverInfoItemView) view).setData((ReceiverInfo) entity);
				break;
			case TYPE_TIME:
				((OrderDetailTimeItemView) view).setData((OrderDetailTimeData) entity);
				break;
			case TYPE_PRODUCT_TITLE:
				((OrderDetailProductTitleItemView) view).setData((OrderDetailStoreRow) entity);
				break;
			case TYPE_PRODUCT:
				OrderProductInfoView productInfoView = (OrderProductInfoView) view;
				MYOrderProductInfo productInfo = (MYOrderProductInfo) entity;
				productInfo.order_code = OrderDetailActivity.this.orderDetailInfo.getOrderCode();
				productInfoView.setData(productInfo);
				// The adapter position is stored so onClick can find this product in dataList.
				productInfoView.setTag(position);
				productInfoView.refreshReturnButton();
				break;
			case TYPE_AMOUNT:
				((OrderDetailAmountItemView) view).setData((OrderDetailTextRow) entity);
				break;
			case TYPE_MI_BEAN_NOTICE:
				((OrderDetailMiBeanAndNoticeView) view).setData((OrderDetailNoteRow) entity);
				break;
			case TYPE_RECOMMEND:
				ItemDoubleRowRecommendProductView rowProductView = (ItemDoubleRowRecommendProductView) view;
				int size = OrderDetailActivity.this.recommendItems.size();
				// Row k shows items 2k and 2k+1; e.g. with 10 order rows, position 12 is row 2,
				// items 4 and 5, and with 5 items item1 is null.
				int index = (position - OrderDetailActivity.this.dataList.size()) * 2;
				MYProductInfo item0 = (MYProductInfo) OrderDetailActivity.this.recommendItems.get(index);
				MYProductInfo item1 = (index + 1) >= size ? null : (MYProductInfo) OrderDetailActivity.this.recommendItems.get(index + 1);
				rowProductView.setProducts(item0, item1);
				// Only the first recommendation row carries the section title.
				String title = position == OrderDetailActivity.this.dataList.size() ? OrderDetailActivity.this.recommendProductContent.title : null;
				rowProductView.setTitle(title);

				String exp_id = OrderDetailActivity.this.recommendProductContent.exp_id;
				String recs_id = OrderDetailActivity.this.recommendProductContent.recs_id;
				String sku = OrderDetailActivity.this.recommendProductContent.sku;
				String ruuid = OrderDetailActivity.this.recommendProductContent.ruuid;
				// Click params report the flat indices index and index + 1, plus the shared
				// tracking ids and each product's own ids.
				ProductClickParam param0 = new ProductClickParam(2091, index, item0.getId(), exp_id, recs_id, sku, item0.model_id, ruuid, item0.srank);
				ProductClickParam param1 = null;
				if (item1 != null) {
					param1 = new ProductClickParam(2091, (index + 1), item1.getId(), exp_id, recs_id, sku, item1.model_id, ruuid, item1
							.srank);
				}
				rowProductView.setClickParams(param0, param1);
				break;
			case TYPE_ACCOUNT:
				CheckoutAccountItem checkoutAccountItem = (CheckoutAccountItem) view;
				CheckoutAccountInfo checkout = (CheckoutAccountInfo) entity;
				checkoutAccountItem.setData(checkout);
				break;
			case TYPE_PRE_SELL:
				CheckoutPreSellInfoItem preSellInfoItem = (CheckoutPreSellInfoItem) view;
				CheckoutPreSellInfo preSellInfo = (CheckoutPreSellInfo) entity;
				preSellInfoItem.setData(preSellInfo);
				break;
			case TYPE_FREIGHT:
				OrderDetailFreightView freightView = (OrderDetailFreightView) view;
				freightView.setData((FreightInfo) entity);
				break;
			case TYPE_INVOICE:
				OrderDetailInvoiceView invoiceView = (OrderDetailInvoiceView) view;
				InvoiceInfo invoiceInfo = (InvoiceInfo) entity;
				invoiceView.setData(invoiceInfo);
				break;
			}
			return view;
		}

		@Override
		public final int getCount() {
			int count = OrderDetailActivity.this.recommendItems.size();
			// Order rows plus recommendation pairs rounded up; e.g. 8 order rows and 5
			// recommendations give 8 + 3 = 11.
			return (OrderDetailActivity.this.dataList == null ? 0 : OrderDetailActivity.this.dataList.size()) + (count + 1) / 2;
		}

		@Override
		public final int getItemViewType(int position) {
			MYData entity = this.getData(position);
			if (entity instanceof OrderDetailStatusRow) {
				return TYPE_STATUS;
			} else if (entity instanceof MYOrderLogisticsInfo) {
				return TYPE_LOGISTICS;
			} else if (entity instanceof ReceiverInfo) {
				return TYPE_RECEIVER;
			} else if (entity instanceof OrderDetailStoreRow) {
				return TYPE_PRODUCT_TITLE;
			} else if (entity instanceof MYOrderProductInfo) {
				return TYPE_PRODUCT;
			} else if (entity instanceof OrderDetailTextRow) {
				return TYPE_AMOUNT;
			} else if (entity instanceof OrderDetailNoteRow) {
				return TYPE_MI_BEAN_NOTICE;
			} else if (entity instanceof OrderDetailTimeData) {
				return TYPE_TIME;
			} else if (entity instanceof MYProductInfo) {
				return TYPE_RECOMMEND;
			} else if (entity instanceof CheckoutAccountInfo) {
				return TYPE_ACCOUNT;
			} else if (entity instanceof CheckoutPreSellInfo) {
				return TYPE_PRE_SELL;
			} else if (entity instanceof FreightInfo) {
				return TYPE_FREIGHT;
			} else if (entity instanceof InvoiceInfo) {
				return TYPE_INVOICE;
			} else {
				// Any other class falls back to BaseAdapter's type 0.
				return super.getItemViewType(position);
			}
		}

		@Override
		public final int getViewTypeCount() {
			// Thirteen types cover the values 0 through 12.
			return this.TYPE_EXTRA;
		}
	}

	@Override
	public void onClick(View v) {
		// The customer button is handled here; the adapter sets this listener on product rows too.
		if (v.getId() == R.id.order_detail_customer) {
			EventTracker.onEventOrderCustomServiceClick();
			// customer_type 1 opens in-app chat with a service card built from the order; any
			// other value opens customer_service_url.
			if (this.orderDetailInfo != null && this.orderDetailInfo.customer_type == 1) {
				ServiceCardBuilder serviceCardBuilder = new ServiceCardBuilder()
					.asBuilder()
					.setOrderCode(getString(R.string.xiaoneng_order_custom_service_title) + orderDetailInfo.getOrderCode())
					.setCreateTime(CustomerServiceChat.orderBaseUrl)
					.setStatusName(UserSession.getCurrentUser() == null ? "" : UserSession.getCurrentUser().icon)
					.markUrgent()
					.setOrderDetail(orderDetailInfo);
				CustomerServiceChat.startChatFull(orderDetailInfo.im_id_app,
						orderDetailInfo.customer_id,
						orderDetailInfo.overflow_customer_id,
						"",
						serviceCardBuilder,
						this);
			} else {
				ActivityLauncher.openUrl(this, this.orderDetailInfo.customer_service_url);
			}
		} else {
			// The tag set in getView is the adapter position, and product rows lie within
			// dataList, so it indexes dataList directly.
			int position = (Integer) v.getTag();
			if (dataList.get(position) instanceof MYOrderProductInfo) {
				// Product rows open only when is_plus is 0; a non-empty recharge_url takes
				// precedence over the product detail page.
				if (this.orderDetailInfo != null && this.orderDetailInfo.order_info != null && this.orderDetailInfo.order_info.is_plus == 0) {
					MYOrderProductInfo item = (MYOrderProductInfo) dataList.get(position);
					if(!TextUtils.isEmpty(item.recharge_url)) {
						ActivityLauncher.openUrl(this,item.recharge_url);
					}else {
						ActivityLauncher.openProductDetail(this, item.item_id);
					}
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the order-detail and generic EventDispatcher target each time
		// it resumes.
		EventDispatcher.setOrderDetailTarget(this);
		EventDispatcher.setGenericTarget(this);
	}

	public void onEventOrderDetailRefresh() {
		// Reloads only when a sub-order id is known.
		if (!TextUtils.isEmpty(this.getSubOrderId())) {
			loadOrderDetail();
		}
	}

	public void onEventOrderRefresh() {
		if (!TextUtils.isEmpty(this.getSubOrderId())) {
			loadOrderDetail();
		}
	}

	@Override
	public void onLoadMore() {
		// While loadingMore is set, repeated end-of-list calls send no duplicate request.
		if (!loadingMore) {
			loadRecommendProducts();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
