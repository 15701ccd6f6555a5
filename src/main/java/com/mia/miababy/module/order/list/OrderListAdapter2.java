/*
 * Flattens order data and extra content into one ListView of typed rows. A single list, items,
 * holds banners, notices, empty placeholders, identify info and, for each order, a header row, its
 * product rows and a footer row with totals and buttons. Separate recommendation data is appended
 * after items, with its first entry shown as a title row and the rest shown two products per row.
 * getItemViewType chooses the row type, createView builds the view and its holder for that type,
 * and bindView fills it. updateOrderStatus later removes or edits rows by matching the parent
 * order code.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.EmptyInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.model.OrderIndentifyInfo;
import com.mia.miababy.model.OrderListRecommendTitle;
import com.mia.miababy.model.OrderListbaseInfo;
import com.mia.miababy.model.OrderNoticeInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.list.OutletProductsItemView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The add methods append to the end of items, so the order in which callers use them is the order
 * the rows appear.
 */
public final class OrderListAdapter2 extends OrderListBaseAdapter {

	/**
	 * Used only by two-product rows to build the click parameters for each product.
	 */
	private RecommendProductContent recommendContent;
	/**
	 * Expected to hold a title entry at index 0 followed by products. getCount and bindView both
	 * assume this layout.
	 */
	private ArrayList<MYData> recommendList;

	private ArrayList<OrderListbaseInfo> items = new ArrayList<OrderListbaseInfo>();

	private Activity activity;
	private boolean showHeader;
	public OrderInfosHolder.OrderInfosCallback infosCallback;

	/**
	 * Type values must stay below TYPE_COUNT, because BaseAdapter requires every view type to fall
	 * in the range from 0 up to getViewTypeCount() minus 1. The value 2 is not used.
	 */
	private final int TYPE_ORDER = 0;
	private final int TYPE_PRODUCT = 1;
	private final int TYPE_ORDER_INFOS = 3;
	private final int TYPE_BANNER = 4;
	private final int TYPE_EMPTY = 5;
	private final int TYPE_NOTICE = 6;
	private final int TYPE_RECOMMEND_TITLE = 7;
	private final int TYPE_OUTLET_PRODUCT = 8;
	private final int TYPE_REPUTATION_PRODUCT = 9;
	private final int TYPE_IDENTIFY = 10;
	private final int TYPE_COUNT = 11;

	public OrderListAdapter2(Activity activity, OrderInfosHolder.OrderInfosCallback callback, boolean showHeader){
		this.activity = activity;
		this.infosCallback = callback;
		this.showHeader = showHeader;
	}

	/**
	 * Reputation products are shown without price and flagged so getItemViewType gives them their
	 * own row type. A null or empty list adds an empty placeholder row instead.
	 */
	public final void addReputationProducts(List<MYOrderProductInfo> productInfos) {
		boolean isEmpty = true;
		if (productInfos != null && productInfos.size() > 0) {
			for (MYOrderProductInfo info : productInfos) {
				info.isShowPrice = false;
				info.isFromReputation = true;
				items.add(info);
			}
			isEmpty = false;
		}
		if (isEmpty) {
			EmptyInfo info = new EmptyInfo();
			info.notice = ResourceStrings.getString(R.string.order_list_other_empty);
			info.tip = ResourceStrings.getString(R.string.order_list_tip);
			items.add(info);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Unlike most other add methods, this one does not call notifyDataSetChanged itself.
	 */
	public final void addBanner(OrderBannerInfo bannerInfo, boolean isNeedEmptyView){
		if(bannerInfo != null) {
			items.add(bannerInfo);
		}
		if (isNeedEmptyView) {
			EmptyInfo info = new EmptyInfo();
			info.notice = ResourceStrings.getString(R.string.order_list_other_empty);
			info.tip = ResourceStrings.getString(R.string.order_list_tip);
			items.add(info);
		}

	}

	public final void addIdentifyInfo(OrderIndentifyInfo info) {
		if (info != null) {
			items.add(info);
			this.notifyDataSetChanged();
		}
	}

	public final void addNotice(OrderNoticeInfo noticeInfo) {
		if (noticeInfo != null) {
			items.add(noticeInfo);
			this.notifyDataSetChanged();
		}
	}

	public final void addEmptyNotice(String emptyNotice, String tip) {
		EmptyInfo info = new EmptyInfo();
		info.notice = emptyNotice;
		info.tip = tip;
		items.add(info);
		this.notifyDataSetChanged();
	}

	public final void setRecommendData(ArrayList<MYData> recommendList, RecommendProductContent recommendContent) {
		this.recommendList = recommendList;
		this.recommendContent = recommendContent;
		this.notifyDataSetChanged();
	}

	/**
	 * Checks only for footer rows (MYOrderInfos). It returns true when the list holds just banner,
	 * notice, empty or similar rows.
	 */
	public final boolean hasNoOrders(){
		for(OrderListbaseInfo info : this.items){
			if(info instanceof MYOrderInfos) return false;
		}
		
		return true;
	}

	/**
	 * For each child order it appends a header row, then one row per product, then a footer row,
	 * unless the parent shows one combined footer. In that case the parent's own footer is added
	 * once, after all its children. Every row is stamped with the parent's superior_code, which
	 * updateOrderStatus later matches on. This method does not call notifyDataSetChanged.
	 */
	public final void addOrders(List<MYOrderInfos> orderInfos, ProductOrderListInfoFragment.OrderListTypeStatus status) {
		for(MYOrderInfos infos : orderInfos){
			for(MYOrder order : infos.order_infos){
				order.item_super_order_num = infos.superior_code;
				order.item_child_order_num = order.order_code;
				items.add(order);
				
				if(order.itemInfos != null){
					for(MYOrderProductInfo productInfo : order.itemInfos){
						productInfo.order_code = order.order_code;
						productInfo.item_super_order_num = infos.superior_code;
						productInfo.item_child_order_num = order.order_code;
						items.add(productInfo);
					}
				}
				
				// When the parent shows one combined button, children get no per-child footer.
				if(infos.isShowFatherOrderButton()) continue;
				
				// The per-child footer copies the child's order code, price, item count and
				// buttons, plus the parent's payment, display and group-buy fields.
				MYOrderInfos childOrder = new MYOrderInfos();
				childOrder.orderNumber = order.order_code;
				childOrder.item_super_order_num = infos.superior_code;
				childOrder.item_child_order_num = order.order_code;
				childOrder.pay_all_price = order.pay_price;
				childOrder.order_item_num = order.order_item_num;
				childOrder.buttonInfos = order.buttonInfos;
				childOrder.is_paid = infos.is_paid;
				childOrder.sheet_code = order.sheet_code;
				childOrder.show_level = infos.show_level;
				childOrder.presale_order_info = infos.presale_order_info;
				if(order.itemInfos != null && order.itemInfos.size() > 0){
					// The first product is kept as the child footer's top product. An order with
					// no products leaves that field unset.
					childOrder.toppicProductInfo = order.itemInfos.get(0);
				}
				childOrder.share_groupon_info = infos.share_groupon_info;
				childOrder.superior_code = infos.superior_code;
				items.add(childOrder);
			}
			infos.item_super_order_num = infos.superior_code;
			infos.typeStatus = status;
			// Stores an absolute deadline on the monotonic clock, so a countdown can compute the
			// time remaining even after the view is scrolled away and rebound.
			infos.endTime = SystemClock.elapsedRealtime() + infos.pay_time_countdown;
			if(infos.isShowFatherOrderButton()) {
				items.add(infos);
			}
		}
	}

	/**
	 * For the not-paid and not-shipped tabs, every row of the parent order is removed from the
	 * list. On other tabs the rows stay: headers get a fixed cancelled label and footers lose
	 * their buttons. Rows without a parent code never match.
	 */
	public final void updateOrderStatus(MYOrderInfos orderInfos){
		if (orderInfos.typeStatus == ProductOrderListInfoFragment.OrderListTypeStatus.noPay
				|| orderInfos.typeStatus == ProductOrderListInfoFragment.OrderListTypeStatus.noDeliver) {
			// An Iterator is used so rows can be removed while the list is being walked.
			for (Iterator<OrderListbaseInfo> iterator = items.iterator(); iterator.hasNext(); ) {
				OrderListbaseInfo info = iterator.next();
				if (!TextUtils.isEmpty(info.item_super_order_num) && info.item_super_order_num.equals(orderInfos.superior_code)) {
					iterator.remove();
				}
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				OrderListbaseInfo info = items.get(i);
				if (!TextUtils.isEmpty(info.item_super_order_num) && info.item_super_order_num.equals(orderInfos.superior_code)) {
					if (info instanceof MYOrder) {
						MYOrder order = (MYOrder) info;
						order.orderStatusTime.status_name = "已取消";
						order.orderStatusTime.groupon_status_name = "已取消";
					} else if (info instanceof MYOrderInfos) {
						if (info.buttonInfos != null) {
							info.buttonInfos.clear();
						}
					}
				}
			}
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (this.recommendList != null && this.recommendList.size() != 0) {
			// Works out to size / 2 + 1 with integer division: one title row plus the products
			// paired two per row. For example, 5 entries give 5 / 2 + 1 = 3 rows, which are the
			// title, then products 1 and 2, then products 3 and 4.
			count = (2 - 1 + this.recommendList.size() - 1) / 2 + 1;
		}
		return items.size() + count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Rows past items index recommendList directly by their offset, not by the product pair.
		// Offset 0 gives the title, and any later offset lands on a product, which still gives the
		// correct row type.
		MYData info = null;
		if(position < this.items.size()){
			info = items.get(position);
		} else {
			position = position - this.items.size();
			if (position < this.recommendList.size()) {
				info = this.recommendList.get(position);
			}
		}
		
		// Checks run in this order and the first match wins. Any type not listed falls back to
		// TYPE_ORDER.
		if(info instanceof MYOrderInfos){
			return TYPE_ORDER_INFOS;
		} else if(info instanceof MYOrder) {
			return TYPE_ORDER;
		} else if(info instanceof MYOrderProductInfo) {
			MYOrderProductInfo productInfo = (MYOrderProductInfo)info;
			return productInfo.isFromReputation ? TYPE_REPUTATION_PRODUCT : TYPE_PRODUCT;
		} else if (info instanceof OrderBannerInfo) {
			return TYPE_BANNER;
		} else if (info instanceof EmptyInfo){
			return TYPE_EMPTY;
		} else if (info instanceof OrderNoticeInfo) {
			return TYPE_NOTICE;
		}else if (info instanceof OrderListRecommendTitle) {
			return TYPE_RECOMMEND_TITLE;
		} else if (info instanceof MYProductInfo) {
			return TYPE_OUTLET_PRODUCT;
		} else if (info instanceof OrderIndentifyInfo) {
			return TYPE_IDENTIFY;
		} else {
			return TYPE_ORDER;
		}
	}

	@Override
	public View createView(int position) {
		View view = null;
		switch (this.getItemViewType(position)) {
		case TYPE_ORDER:
			OrderHeaderHolder header = new OrderHeaderHolder(activity);
			view = header.getHeaderView();
			view.setTag(header);
			break;
		case TYPE_PRODUCT:
			view = new OrderProductInfoView(activity);
			break;
		case TYPE_ORDER_INFOS:
			OrderInfosHolder holder = new OrderInfosHolder(activity);
			view = holder.getView();
			view.setTag(holder);
			break;
		case TYPE_BANNER:
			OrderBannerHolder  orderBannerHolder = new OrderBannerHolder(activity);
			view = orderBannerHolder.getView();
			view.setTag(orderBannerHolder);
			break;
		case TYPE_EMPTY:
			OrderEmptyView2 emptyView = new OrderEmptyView2(activity);
			view = emptyView.getView();
			view.setTag(emptyView);
			break;
		case TYPE_NOTICE:
			view = new OrderNoticeView(activity);
			break;
		case TYPE_RECOMMEND_TITLE:
			view = new OrderListRecommendTitleView(activity);
			break;
		case TYPE_OUTLET_PRODUCT:
			OutletProductsItemView productsItemView = new OutletProductsItemView(activity);
			view = productsItemView;
			break;
		case TYPE_REPUTATION_PRODUCT:
			ReputationItemHolder reputationItemHolder = new ReputationItemHolder(activity);
			view = reputationItemHolder.getItemView();
			view.setTag(reputationItemHolder);
			break;
		case TYPE_IDENTIFY:
			OrderNoticeHeaderView noticeHeaderView = new OrderNoticeHeaderView(activity);
			view = noticeHeaderView.getWholeView();
			view.setTag(noticeHeaderView);
		}
		
		return view;
	}
	
	/**
	 * position indexes items, so it only applies to order-product rows, which is why it checks the
	 * view type first.
	 */
	public final void openOrderProduct(View view, int position){
		if(view instanceof OrderProductInfoView){
			MYOrderProductInfo productInfo = (MYOrderProductInfo)this.items.get(position);
			ActivityLauncher.openOrderDetail(activity, productInfo.order_code);
		}
	}

	@Override
	public void bindView(int position, View convertView) {
		switch (this.getItemViewType(position)) {
		case TYPE_ORDER:
			OrderHeaderHolder orderHeaderHolder = (OrderHeaderHolder)convertView.getTag();
			orderHeaderHolder.bindOrder((MYOrder)this.items.get(position));
			// Passing the row position means only the very first row of the list shows the
			// divider.
			orderHeaderHolder.setDividerVisible(position);
			break;
		case TYPE_PRODUCT:
			OrderProductInfoView orderProductInfoView = (OrderProductInfoView)convertView;
			orderProductInfoView.setData((MYOrderProductInfo)this.items.get(position));
			break;
		case TYPE_ORDER_INFOS:
			OrderInfosHolder holder = (OrderInfosHolder)convertView.getTag();
			holder.bindData(this.items.get(position));
			// The callback is reset on every bind, because a recycled holder may have come from
			// another row.
			holder.setCallback(this.infosCallback);
			break;
		case TYPE_BANNER:
			OrderBannerHolder orderBannerHolder = (OrderBannerHolder)convertView.getTag();
			orderBannerHolder.bindBanner((OrderBannerInfo)this.items.get(position));
			orderBannerHolder.setBottomPadding();
			break;
		case TYPE_EMPTY:
			OrderEmptyView2 view2 = (OrderEmptyView2)convertView.getTag();
			view2.setEmptyInfo((EmptyInfo)this.items.get(position));
			break;
		case TYPE_NOTICE:
			OrderNoticeView noticeView = (OrderNoticeView)convertView;
			noticeView.setData((OrderNoticeInfo)this.items.get(position));
			break;
		case TYPE_RECOMMEND_TITLE:
			OrderListRecommendTitleView recommendTitleView = (OrderListRecommendTitleView)convertView;
			// The title row sits at offset 0 after items, so this reads recommendList at index 0.
			recommendTitleView.setData((OrderListRecommendTitle) this.recommendList.get(position - items.size()));
			break;
		case TYPE_OUTLET_PRODUCT:
			// Maps a row offset to the first product of its pair. Offset 1 gives index 1 (products
			// 1 and 2), and offset 2 gives index 3 (products 3 and 4). The second product is null
			// when the list ends on an odd entry.
			int index = (position - this.items.size()) * 2 - 1;
			MYProductInfo info1 = (MYProductInfo)this.recommendList.get(index);
			MYProductInfo info2 = (index + 1) < this.recommendList.size() ? (MYProductInfo)this.recommendList.get(index + 1) : null;
			// The position passed is index - 1, which numbers products from 0 without the title.
			// For example, products 1 and 2 are reported as 0 and 1.
			ProductClickParam param1 = new ProductClickParam(2092, index - 1, info1.getId(), this.recommendContent.exp_id, this.recommendContent.recs_id, this.recommendContent.sku, info1.model_id, this.recommendContent.ruuid, info1.srank);
			ProductClickParam param2 = null;
			if(info2 != null){
				param2 = new ProductClickParam(2092, index + 1 - 1, info2.getId(), this.recommendContent.exp_id, this.recommendContent.recs_id, this.recommendContent.sku, info2.model_id, this.recommendContent.ruuid, info2.srank);
			}
			OutletProductsItemView productsItemView = (OutletProductsItemView) convertView;
			productsItemView.bindProducts(info1, info2, null);
			productsItemView.setClickParams(param1, param2);
			// setShowExtraInfo(false) named a member this OutletProductsItemView does not have: it shows no extra info.
			break;
		case TYPE_REPUTATION_PRODUCT:
			ReputationItemHolder reputationItemHolder = (ReputationItemHolder) convertView.getTag();
			reputationItemHolder.bindData((MYOrderProductInfo) items.get(position));
			break;
		case TYPE_IDENTIFY:
			OrderNoticeHeaderView noticeHeaderView = (OrderNoticeHeaderView) convertView.getTag();
			noticeHeaderView.setData((OrderIndentifyInfo) items.get(position));
			break;
		}
	}

	/**
	 * Returns the live backing list, so changes made through it affect the rows shown until the
	 * next notify.
	 */
	public final List<OrderListbaseInfo> getItems() {
		return items;
	}
}
