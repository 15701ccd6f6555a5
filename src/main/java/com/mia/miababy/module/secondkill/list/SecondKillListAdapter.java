/*
 * Flattens seckill data into one list of MYData rows and picks a view for each row from its
 * runtime type. loadSecondKillList and loadBrandCategoryDetail append to the list, while
 * loadReminderItems clears it first and switches item rows into reminder mode. createView builds
 * each view and bindView fills it through the object stored in the view's tag, and both decide by
 * getItemViewType. The header view reports itself through onHeaderReady, so stopHeaderCountdown
 * can stop its countdown later.
 */
package com.mia.miababy.module.secondkill.list;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.model.SecondKillAssembleInfo;
import com.mia.miababy.model.SecondKillBrandCategoryDetailInfo;
import com.mia.miababy.model.SecondKillListHeaderInfo;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.model.SecondKillMyReminderTitleInfo;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.model.SecondkillBrandCategoryInfo;
import com.mia.miababy.module.order.list.OrderBannerHolder;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;
import com.mia.miababy.module.secondkill.customview.SecondKillListBrandCategoryItem;
import com.mia.miababy.module.secondkill.customview.SecondkillMyReminderTitleItem;
import com.mia.miababy.module.secondkill.rushbuy.NewSecondKillItemView;

import java.util.ArrayList;

public final class SecondKillListAdapter extends OrderListBaseAdapter implements SecondKillListHeaderView.HeaderReadyListener {
	/**
	 * Holds every row in display order. getItems returns this same list, and ReminderListCallback
	 * checks whether it is empty to choose between a full-page error and a toast.
	 */
	private ArrayList<MYData> items = new ArrayList<>();
	private Context context;
	/**
	 * Passed to every item view in bindView; only loadReminderItems sets it to true.
	 */
	private boolean reminderMode;
	private SecondKillListHeaderView headerView;
	private Activity activity;
	
	public SecondKillListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends without clearing, so repeated calls add to the earlier rows. A null or empty product
	 * list adds nothing but still notifies the list.
	 */
	public final void loadSecondKillList(SecondKillListInfo listInfo , Activity activity) {
		this.activity = activity;
		this.reminderMode = false;
		if (listInfo.mProductList != null && !listInfo.mProductList.isEmpty()) {
			for (SecondKillAssembleInfo assembleInfo : listInfo.mProductList) {
				// Types 1 and 4 become product rows stamped with the list's seckilling flag, types
				// 2 and 3 become brand or category rows, and any other type is left out.
				if (assembleInfo.type == 1 || assembleInfo.type == 4) {
					assembleInfo.mProductInfo.isSecondKilling = listInfo.isSeckilling;
					this.items.add(assembleInfo.mProductInfo);
				} else if (assembleInfo.type == 2 || assembleInfo.type == 3) {
					SecondkillBrandCategoryInfo secondkillBrandCategoryInfo = assembleInfo.mBrandCategoryInfo;
					// The assemble type is copied onto the category info, which carries it to the
					// row.
					secondkillBrandCategoryInfo.type = assembleInfo.type;
					this.items.add(secondkillBrandCategoryInfo);
				}
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Adds rows in this order: the optional banner, then the header, then the products. Each
	 * product takes the detail's seckilling flag and the given promotion id.
	 */
	public final void loadBrandCategoryDetail(SecondKillBrandCategoryDetailInfo detailInfo , String promotion_id, Activity parentActiviy) {
		this.activity = parentActiviy;
		this.reminderMode = false;
		if(detailInfo.seckill_banner_info != null) {
			items.add(detailInfo.seckill_banner_info);
		}
		this.addHeader(detailInfo);
		
		for(SecondListItemInfo currentProduct : detailInfo.mProductList) {
			currentProduct.isSecondKilling = detailInfo.is_seckilling;
			currentProduct.promotion_id = promotion_id;
			this.items.add(currentProduct);
		}
		this.notifyDataSetChanged();
	}
	
	public final void loadReminderItems(ArrayList<SecondListItemInfo> productIng , ArrayList<SecondListItemInfo> productNotStart, Activity parentActivity) {
		
		//set render as reminder page
		this.reminderMode = true;
		this.activity = parentActivity;
		// Cleared first, so each reminder refresh replaces the whole list.
		this.items.clear();
		
		// Each non-empty group gets a title row followed by its items, so a null or empty group
		// adds no title. Started items are forced to isSecondKilling 1 and not-started items to 0.
		if (productIng != null && !productIng.isEmpty()) {
			SecondKillMyReminderTitleInfo ingTitle = new SecondKillMyReminderTitleInfo();
			ingTitle.title = "宝贝已开抢";
			this.items.add(ingTitle);
			for (SecondListItemInfo item : productIng) {
				item.isSecondKilling = 1;
				this.items.add(item);
			}
		}
		
		if (productNotStart != null && !productNotStart.isEmpty()) {
			SecondKillMyReminderTitleInfo ingTitle = new SecondKillMyReminderTitleInfo();
			ingTitle.title = "宝贝未开抢 请稍后";
			this.items.add(ingTitle);
			for (SecondListItemInfo item : productNotStart) {
				item.isSecondKilling = 0;
				this.items.add(item);
			}
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * Adds a header row that carries the countdown end as an elapsedRealtime deadline. A
	 * SecondKillBrandCategoryDetailInfo is read from its own fields and has no rule url. Any other
	 * source is cast to SecondKillListInfo, so another MYData type throws ClassCastException.
	 */
	public final void addHeader(MYData source) {
		if(source instanceof SecondKillBrandCategoryDetailInfo) {
			SecondKillListHeaderInfo listHeaderInfo = new SecondKillListHeaderInfo();
			SecondKillBrandCategoryDetailInfo detailInfo = (SecondKillBrandCategoryDetailInfo) source;
			listHeaderInfo.isSeckilling = detailInfo.is_seckilling;
			listHeaderInfo.remainingSecond = detailInfo.remaining_second;
			// Seconds become an absolute deadline: 90 seconds remaining at elapsedRealtime
			// 1,000,000 ms gives 1,090,000 ms. The countdown therefore stays correct however late
			// the row is bound.
			listHeaderInfo.endCountDownTime = listHeaderInfo.remainingSecond * 1000L + SystemClock.elapsedRealtime();
			this.items.add(listHeaderInfo);
			return;
		}
		
		SecondKillListHeaderInfo listHeaderInfo = new SecondKillListHeaderInfo();
		SecondKillListInfo listInfo = (SecondKillListInfo) source;
		listHeaderInfo.isSeckilling = listInfo.isSeckilling;
		listHeaderInfo.remainingSecond = listInfo.remainingSecond;
		listHeaderInfo.ruleUrl = listInfo.secKillRuleUrl;
		listHeaderInfo.endCountDownTime = listHeaderInfo.remainingSecond * 1000L + SystemClock.elapsedRealtime();
		this.items.add(listHeaderInfo);
	}

	@Override
	public final int getViewTypeCount() {
		// Matches the five codes, 0 to 4, that getItemViewType returns.
		return 5;
		
        /* 0 : headerview
         * 1 : secondkill item
         * 2 : secondkill brand category
         * 3 : reminder title view
         * 4 : banner view
         */
				
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId return fixed values; the rows are read from items by position.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		MYData data = this.items.get(position);
		if (data instanceof SecondKillListHeaderInfo) {
			return 0;
		} else if (data instanceof SecondListItemInfo) {
			return 1;
		} else if (data instanceof SecondkillBrandCategoryInfo) {
			return 2;
		} else if (data instanceof SecondKillMyReminderTitleInfo) {
			return 3;
		} else if (data instanceof OrderBannerInfo) {
			return 4;
		}
		// Any other MYData type falls back to the header view type.
		return 0;
	}

	@Override
	public final View createView(int pos) {
		View convertView = null;
		switch (this.getItemViewType(pos)) {
		case 0:
			// The adapter is passed in as the listener, so the header can hand itself back through
			// onHeaderReady.
			SecondKillListHeaderView headerView = new SecondKillListHeaderView(this.context, this);
			convertView = headerView.getmHeaderView();
			convertView.setTag(headerView);
			break;
		case 1:
			NewSecondKillItemView itemView = new NewSecondKillItemView(this.context);
			convertView = itemView;
			convertView.setTag(itemView);
			break;
		case 2:
			SecondKillListBrandCategoryItem categoryItem = new SecondKillListBrandCategoryItem(this.context);
			convertView = categoryItem;
			convertView.setTag(categoryItem);
			break;
		case 3:
			SecondkillMyReminderTitleItem reminderTitleItem = new SecondkillMyReminderTitleItem(this.context);
			convertView = reminderTitleItem;
			convertView.setTag(reminderTitleItem);
			break;
			case 4:
				OrderBannerHolder bannerHolder = new OrderBannerHolder(this.context);
				convertView = bannerHolder.getView();
				convertView.setTag(bannerHolder);
				break;
		}
		return convertView;
	}

	@Override
	public final void bindView(int pos, View convertView) {
		switch (this.getItemViewType(pos)) {
		case 0:
			SecondKillListHeaderView headerView = (SecondKillListHeaderView) convertView.getTag();
			headerView.setData((SecondKillListHeaderInfo) this.items.get(pos));
			break;
		case 1:
			NewSecondKillItemView itemView = (NewSecondKillItemView) convertView.getTag();
			itemView.bind((SecondListItemInfo) this.items.get(pos) , this.activity , this.reminderMode);
			break;
		case 2:
			SecondKillListBrandCategoryItem categoryItem = (SecondKillListBrandCategoryItem) convertView.getTag();
			categoryItem.setData((SecondkillBrandCategoryInfo) this.items.get(pos));
			break;
		case 3:
			SecondkillMyReminderTitleItem reminderTitleItem = (SecondkillMyReminderTitleItem) convertView.getTag();
			reminderTitleItem.setData((SecondKillMyReminderTitleInfo)this.items.get(pos));
			break;
			case 4:
				OrderBannerHolder bannerHolder = (OrderBannerHolder) convertView.getTag();
				bannerHolder.bindBanner((OrderBannerInfo) this.items.get(pos));
				break;
		}
	}
	
	/**
	 * Has an effect only after a header has been bound and has reported itself; before that,
	 * headerView is null.
	 */
	public final void stopHeaderCountdown() {
		final SecondKillListHeaderView view = this.headerView;
        if (view != null) {
            view.stopCountdown();
        }
	}
	
	public final ArrayList<MYData> getItems(){
		return this.items;
	}

	@Override
	public void onHeaderReady(SecondKillListHeaderView headerView) {
		this.headerView = headerView;
	}
}
