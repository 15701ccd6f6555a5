/*
 * Flattens the shopping-cart data into one list of mixed rows and maps each row to one of ten view
 * types. Recommended products are appended after the cart rows, two per row. setCartData builds
 * items, and getCount, getItemViewType, createView and bindView read it together with
 * recommendProducts, so both must be set before the list is notified. Each view is created once
 * per type with its holder stored as the tag, then re-bound by position. Long-presses on product
 * rows open a collect/delete menu through CartRowLongClickListener, and row actions go to the
 * shared CartActionListener.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.mia.miababy.model.CartAddPriceBuyTotalInfo;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYCartStoreItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;

public final class CartListAdapter extends OrderListBaseAdapter implements ActivityProductItem.ItemListener {
	/**
	 * bindView indexes this array with section, so section must be 0 or 1; the chosen value goes
	 * into every recommended product's click parameters.
	 */
	private final static int[] SECTION_IDS = new int[]{ 2032, 2053 };

	/**
	 * These marker classes carry no data; they only select view types 8 and 7 in getItemViewType.
	 * setCartData adds InvalidHeaderItem but never EmptyCartItem.
	 */
	public final class EmptyCartItem extends MYData {}//viewtype=8
	public final class InvalidHeaderItem extends MYData {}//viewtype=7

	public Context context;
	private int section;

	/**
	 * The cart rows in display order. Positions below items.size() index this list, and higher
	 * positions are recommendation rows.
	 */
	public ArrayList<MYData> items = new ArrayList<MYData>();
	public ArrayList<MYProductInfo> recommendProducts;
	public RecommendProductContent recommendContent;
	public CartActionListener listener;

	private ActivityProductItem recommendLoader;

	/**
	 * Products are appended, never replaced, while the content object is overwritten. The latest
	 * page's experiment and tracking ids are therefore used for the click parameters of all
	 * recommended products.
	 */
	public void appendRecommendContent(RecommendProductContent content) {
		recommendContent = content;
		if(recommendProducts == null) {
			recommendProducts = new ArrayList<MYProductInfo>();
		}
		recommendProducts.addAll(content.productInfos);
	}

	/**
	 * Holds the last row setCartData saw in a store with is_free == 1.
	 */
	private MYCartRow freeRow;

	public final MYCartRow getFreeRow() {
		return freeRow;
	}


	@Override
	public int getViewTypeCount() {
		// This count must cover the type ids 0 to 9 that getItemViewType returns.
		return 10;
	}
	public CartListAdapter(Context context, int section) {
		this.context = context;
		this.section = section;
	}
	
	/**
	 * Builds items in this order: the add-price group first, then each store's header, promotion
	 * headers and product rows, then an invalid header followed by the invalid rows. Along the way
	 * it writes derived fields onto the groups and rows.
	 */
	public void setCartData(ArrayList<MYCartStoreItem> cartItems, ArrayList<MYCartRow> invalidList, CartAddPriceBuyTotalInfo addPriceBuyTotalInfo) {
		// The list is rebuilt from scratch on every call.
		items.clear();
		
		// 选择加价购组
		if (addPriceBuyTotalInfo != null) {
			items.add(addPriceBuyTotalInfo);
		}
		
		// 普通购物车项
		if(cartItems != null && !cartItems.isEmpty()) {
			for(MYCartStoreItem storeItem : cartItems) {
				if(storeItem.item_group != null && !storeItem.item_group.isEmpty()) {
					// A store header row is added only for stores that are neither special nor
					// free.
					if(storeItem.is_special == 0 && storeItem.is_free == 0){
						items.add(storeItem);
					}
					for(int i = 0; i < storeItem.item_group.size(); i++){
						MYCartItemGroup group = storeItem.item_group.get(i);
						if (group.promotion != null) {
							// Groups are annotated even when their header is hidden, because their
							// rows still point at group.promotion through belong_promotion.
							group.storeID = storeItem.store_id;
							group.isGift = storeItem.isGiftProduct();
							group.promotion.positon = i;
							// A promotion header is shown unless the store is special, or the
							// store is free with free_show 0, or the promotion has
							// hidden_promotion_title set to 1.
							if(storeItem.is_special != 1 && !(storeItem.is_free == 1 && storeItem.free_show == 0)
									&& group.promotion.hidden_promotion_title != 1)
								items.add(group);

						}
						for(int j = 0; j < group.items.size(); j++){
							MYCartRow row = group.items.get(j);
							row.belong_promotion = group.promotion;
							row.storeID = storeItem.store_id;
							row.position = j;
							// remain_time is in seconds and is turned into an elapsedRealtime
							// deadline in milliseconds. For example, remain_time 90 read at
							// elapsed 5,000 ms gives an end time of 95,000 ms, which wall-clock
							// changes do not affect.
							row.endCountDownTime = row.remain_time * 1000 + SystemClock.elapsedRealtime();
							// The row's is_free value is overwritten with the store's value,
							// whatever the server sent for the row.
							if(storeItem.is_free == 1){
								row.is_free = 1;
							}else{
								row.is_free = 0;
							}
							if(storeItem.is_free == 1){
								freeRow = row;
							}
							items.add(row);
						}
					}
				}
			}
		}
		
		// 失效商品
		if(invalidList != null && !invalidList.isEmpty()){
			// The header appears only when there are invalid rows. Only the last row gets
			// isLastInvalid true; for three rows the flags are false, false, true.
			items.add(new InvalidHeaderItem());
			for (int i = 0;i<invalidList.size();i++) {
				MYCartRow row = invalidList.get(i);
				row.isInvalidProduct = true;
				row.position = i;
				if(i < invalidList.size() - 1){
					row.isLastInvalid = false;
				}else{
					row.isLastInvalid = true;
				}
				items.add(row);
			}
		}
	}

	@Override
	public void onItemReady(ActivityProductItem itemView) {
		recommendLoader = itemView;
	}

	@Override
	public int getCount() {
		int total = items.size();
		// Recommendation rows count only when both the content and a non-empty product list are
		// present.
		boolean showRecommend = recommendContent != null && recommendProducts != null && !recommendProducts.isEmpty();
		if(showRecommend){
			// Two products fit in each row, rounded up; for example, 5 products give (5+1)/2 = 3
			// rows, with the last row holding a single product.
			total += ((recommendProducts.size() + 1) / 2);
		}
		return total;		
	}
	
	/*
	 *界面布局定义
	 *viewType   0 CartPromotionView
	 *          1 ProductItemView
	 *          2 CartStoreItem
	 *          3 InvalidProductItemView
	 *          4 CartRecommendView
	 *          5 GiftProductItemView
	 *          6 ActivityProductItem
	 *          7 InvalidClearItemView
	 *          8 ShoppingEmptyView
	 *          9 CartAddPriceProductListView
	 */
	@Override
	public Object getItem(int position) {
		// bindView reads rows from items by position directly rather than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Any position past the cart rows is a recommendation row, type 4. For product rows the
		// checks run in this order: invalid, then gift, then free, then normal. Any other MYData
		// type falls through to 0.
		if(position < items.size()) {
			MYData data = items.get(position);
			if(data instanceof MYCartItemGroup) {
				return 0;
			}else if (data instanceof MYCartRow) {
				MYCartRow row = (MYCartRow) data;
				boolean isInvalidProduct = row.isInvalidProduct;
				boolean isFree = row.is_free == 1;
				boolean isGift = row.is_gift == 1;
				if(isInvalidProduct){
					return 3;
				}else if(isGift){//赠品的布局
					return 5;
				}else if (isFree) {
					return 6;
				} else {
					return 1;
				}
			} else if(data instanceof MYCartStoreItem) {
				return 2;
			}
			else if(data instanceof InvalidHeaderItem){
				return 7;
			}else if(data instanceof EmptyCartItem){
				return 8;
			} else if (data instanceof CartAddPriceBuyTotalInfo) {
				return 9;
			}
		}else {
			return 4;
		}
		return 0;
	}

	@Override
	public View createView(int position) {
		// Each holder is stored as the view's tag so bindView can fetch it again. The empty view
		// (type 8) gets no tag and has no bind case. The add-price view (type 9) is its own tag.
		int viewType = getItemViewType(position);
		View view = null;
		switch (viewType) {
		case 0:
			CartPromotionView promotionViewHolder = new CartPromotionView(context);
			view = promotionViewHolder.getView();
			view.setTag(promotionViewHolder);
			break;
		case 1:
			ProductItemView pvh = new ProductItemView(context);
			view = pvh.getRootView();
			view.setTag(pvh);
			break;
		case 2:
			CartStoreItem storeProduct = new CartStoreItem(context);
			view = storeProduct.getWholeView();
			view.setTag(storeProduct);
			break;
		case 3:
			InvalidProductItemView invalidProduct = new InvalidProductItemView(context);
			view = invalidProduct.getView();
			view.setTag(invalidProduct);
			break;
		case 4:
			CartRecommendView recommendView = new CartRecommendView(context);
			view = recommendView.getView();
			view.setTag(recommendView);
			break;
		case 5:
			GiftProductItemView giftProductView = new GiftProductItemView(context);
			view = giftProductView.getView();
			view.setTag(giftProductView);
			break;
		case 6:
			ActivityProductItem activityProductItemViewHolder = new ActivityProductItem(context,this);
			view = activityProductItemViewHolder.getRootView();
			view.setTag(activityProductItemViewHolder);
			break;
		case 7:
			InvalidClearItemView invalidClearItemView = new InvalidClearItemView(context);
			view = invalidClearItemView.getView();
			view.setTag(invalidClearItemView);
			break;
		case 8:
			ShoppingEmptyView emptyCart = new ShoppingEmptyView(context);
			view = emptyCart.getWholeView();
			break;
		case 9:
			CartAddPriceProductListView cartAddPriceProductListView = new CartAddPriceProductListView(context);
			view = cartAddPriceProductListView;
			view.setTag(view);
			break;
		}
		return view;
	}

	@Override
	public void bindView(int position, View convertView) {
		int viewType = getItemViewType(position);
		switch (viewType) {
		case 0:
			CartPromotionView promotionViewHolder = (CartPromotionView) convertView.getTag();
			promotionViewHolder.bind((MYCartItemGroup) items.get(position));
			promotionViewHolder.setListener(listener);
			break;
		case 1:
			ProductItemView viewHolder = (ProductItemView) convertView.getTag();
			MYCartRow cartRow = (MYCartRow) items.get(position);
			viewHolder.bind(cartRow, cartRow.belong_promotion);
			viewHolder.setBackgroundBottom(isLastInGroup(position));
			viewHolder.setCartListener(listener);
			setLongClickMenu(viewHolder.getRootView(), cartRow, false);
			// The bottom line is shown only on the very last cart row.
			viewHolder.setLastBottomLineVisible(position == items.size() - 1);
			break;
		case 2:
			CartStoreItem storeItem = (CartStoreItem) convertView.getTag();
			storeItem.setStoreInfo((MYCartStoreItem) items.get(position));
			storeItem.setCartItemChangeListener(listener);
			break;
		case 3:
			InvalidProductItemView invalidItem = (InvalidProductItemView) convertView.getTag();
			invalidItem.bind((MYCartRow) items.get(position));
			invalidItem.setListener(listener);
			break;
		case 4:
			final CartRecommendView recommendView = (CartRecommendView) convertView.getTag();
			// A recommendation row r shows products 2r and 2r+1. For example, with 10 items,
			// position 12 gives r = 2 and products 4 and 5; if there are only 5 products, the
			// right slot is null.
			int recommendStartPosition = position - items.size();
			int startIndex = 2 * recommendStartPosition;
			int count = recommendProducts.size();
			// This is true only for the first recommendation row, which is the only one that gets
			// a title.
			boolean isLastRecommend = position == items.size();

			MYProductInfo leftProduct = recommendProducts.get(startIndex);
			MYProductInfo rightProduct = startIndex + 1 >= count? null : recommendProducts.get(startIndex + 1);
			recommendView.bindProducts(leftProduct, rightProduct);

			int sectionId = SECTION_IDS[section];
			String exp_id 	= recommendContent.exp_id;
			String recs_id	= recommendContent.recs_id;
			String sku 		= recommendContent.sku;
			String ruuid	= recommendContent.ruuid;
			
			// The index in each click parameter is the product's absolute position in
			// recommendProducts, not its row number.
			recommendView.bindClickParams(
				new ProductClickParam(sectionId, startIndex, 	  leftProduct.getId(), exp_id, recs_id, sku, leftProduct.model_id, ruuid, leftProduct.srank), 
				rightProduct == null ? null : new ProductClickParam(sectionId, startIndex + 1, rightProduct.getId(), exp_id, recs_id, sku, rightProduct.model_id, ruuid, rightProduct.srank));

			if(isLastRecommend) {
				recommendView.setTitle(recommendContent.title);
			}
			else {
				recommendView.setTitle(null);
			}
			break;
		case 5:
			GiftProductItemView giftProductHolder = (GiftProductItemView) convertView.getTag();
			MYCartRow giftRow = (MYCartRow) items.get(position);
			giftProductHolder.bind(giftRow);
			giftProductHolder.setListener(listener);
			setLongClickMenu(giftProductHolder.getView(), giftRow, false);
			break;
		case 6:
			ActivityProductItem acProductHolder = (ActivityProductItem) convertView.getTag();
			final MYCartRow productInfo = (MYCartRow) items.get(position);
			// Free rows get no long-click menu, unlike normal rows and gift rows.
			acProductHolder.setBottomBackground(this.isLastInGroup(position));
			acProductHolder.bind(productInfo);
			acProductHolder.setCartListener(listener);
			break;
		case 7:
			InvalidClearItemView invalidClearView = (InvalidClearItemView)convertView.getTag();
			invalidClearView.setListener(listener);
			break;
		case 9:
			CartAddPriceProductListView view = (CartAddPriceProductListView) convertView.getTag();
			CartAddPriceBuyTotalInfo cartAddPriceBuyTotalInfo = (CartAddPriceBuyTotalInfo) items.get(position);
			view.setData(cartAddPriceBuyTotalInfo);
			view.setCartProductItemChangeListener(listener);
			// The add-price view's long-press acts on its selected item and passes true, which
			// CartRowMenuClickListener uses to choose how deletion is done.
			setLongClickMenu(view.getSelectLayout(), ((CartAddPriceBuyTotalInfo) items.get(position)).selected_item, true);
			break;
		}
	}

	/**
	 * A row ends its group when the next item is a store header or the invalid header, or when it
	 * is the last item. Promotion headers do not end a group, so the last row of one promotion in
	 * a store is not marked as last.
	 */
	private boolean isLastInGroup(int position) {
		int nextPos = position + 1;
		if (nextPos < items.size()) {
			MYData data = items.get(nextPos);
			return data instanceof MYCartStoreItem || data instanceof InvalidHeaderItem;
		}
		return true;
	}

	private void setLongClickMenu(View view, final MYCartRow cartRow, boolean isOnAddPriceView) {
		// Each bind sets a new listener, replacing the previous one on a reused view so the menu
		// acts on the row now shown.
		view.setOnLongClickListener(new CartRowLongClickListener(this, cartRow, isOnAddPriceView));
	}
	
	/**
	 * Stops the countdown of the ActivityProductItem that last reported ready through onItemReady.
	 */
	public void loadNextRecommend() {
		if(this.recommendLoader != null) {
			this.recommendLoader.stopCountdown();
		}
	}
	
	/**
	 * 计算秒杀位置
	 * @return -1=无秒杀商品，大于等于0=秒杀商品位置
	 */
	public int findSeckillIndex() {
		// Returns the index of the first cart row with is_seckill == 1, or -1 if there is none.
		// Recommendation rows are not part of items and so are never searched.
		int result = -1;
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				MYData myData = items.get(i);
				if (myData instanceof MYCartRow && ((MYCartRow)myData).is_seckill == 1) {
					result = i;
					break;
				}
			}
		}
		return result;
	}

	public interface CartActionListener{
		void onSkuAction(String sku, String action);
		void onCartInfoChanged(boolean isReload, ShoppingCartInfoContent cartInfoResult);
		void onRefreshRequested();
	}
}
