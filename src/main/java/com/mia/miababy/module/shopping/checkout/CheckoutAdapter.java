/*
 * Feeds the checkout list. updateContent replaces the rows with the list built by
 * CheckoutListBuilder. getItemViewType maps each row's runtime model class to one of twenty type
 * numbers. getView creates the matching item view when no recycled view is supplied, then binds
 * the row to it. A type number must mean the same class in getItemViewType and in both branch
 * chains of getView, or a recycled view is cast to the wrong item class. The listener from
 * setListener is handed to interactive item views each time they are bound, so views bound before
 * setListener keep the earlier value until they are bound again.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.CheckoutAccountInfo;
import com.mia.miababy.model.CheckoutAuthInfo;
import com.mia.miababy.model.CheckoutBalanceInfo;
import com.mia.miababy.model.CheckoutBannerInfo;
import com.mia.miababy.model.CheckoutBottomTipsInfo;
import com.mia.miababy.model.CheckoutCouponInfos;
import com.mia.miababy.model.CheckoutGroup;
import com.mia.miababy.model.CheckoutLeftRightInfo;
import com.mia.miababy.model.CheckoutPlusInfo;
import com.mia.miababy.model.CheckoutPreSellInfo;
import com.mia.miababy.model.CheckoutPreTipInfo;
import com.mia.miababy.model.CheckoutProProtocol;
import com.mia.miababy.model.CheckoutProductStoreItem;
import com.mia.miababy.model.CheckoutReceiptContentInfo;
import com.mia.miababy.model.CheckoutRedbagInfo;
import com.mia.miababy.model.CheckoutRuleInfo;
import com.mia.miababy.model.CheckoutTopTipsInfo;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.module.shopping.cart.CartMessageView;
import com.mia.miababy.module.shopping.checkout2.CheckoutAddressItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutBalanceItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutBannerItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutBottomTipsItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutCommonItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutGroupItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutGrouponItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutIndentifyItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutInvoicetem;
import com.mia.miababy.module.shopping.checkout2.CheckoutListBuilder;
import com.mia.miababy.module.shopping.checkout2.CheckoutPackageItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutPreSellInfoItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutPreTipsItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutRedbagItem;
import com.mia.miababy.module.shopping.checkout2.CheckoutRuleItem;

import java.util.ArrayList;

public final class CheckoutAdapter extends BaseAdapter {
	public Activity activity;
	/**
	 * Current rows in display order. updateContent empties this list and then replaces the
	 * reference, so an outside reference taken earlier sees an emptied list rather than the new
	 * rows.
	 */
	public ArrayList<MYData> data = new ArrayList<MYData>();
	/**
	 * Receives quantity, toggle and selection events from item views. It stays null until
	 * setListener is called, and in that case null is what the views get.
	 */
	private CheckoutAdapterListener listener;

	public CheckoutAdapter(Activity context) {
		activity = context;
	}

	public final void setListener(CheckoutAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	/**
	 * A null content is ignored and the current rows stay on screen. Otherwise the old list is
	 * emptied, the builder's list is adopted and the view is notified, so every visible row is
	 * rebuilt; type and mBonus are only passed through to the builder.
	 */
	public final void updateContent(OrderCheckoutInfoContent content, CheckOutActivity.CheckoutType type, MyRedBag mBonus) {
		if (content == null) { return; }
		data.clear();
		data = CheckoutListBuilder.buildCheckoutList(content, type, mBonus);
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	/**
	 * Plain index lookup; a position outside 0 to size-1 throws IndexOutOfBoundsException from
	 * ArrayList.get.
	 */
	private MYData getItemAt(int position) {
		return data.get(position);
	}

    /**
     * Must be greater than every value getItemViewType returns; those values run from 0 to 19, so
     * the count is 20. A new row type needs this raised and a branch added in getItemViewType and
     * in both chains of getView.
     */
    @Override
    public final int getViewTypeCount() {
        return 20;
    }
    
	/**
	 * Checks run top to bottom and the first instanceof match wins, so their order matters only if
	 * one model class extends another. The numbers do not follow the order of the checks: a
	 * CheckoutTopTipsInfo row gives 13, and a MYAddress row gives 0.
	 */
	@Override
	public final int getItemViewType(int position) {

		// A position at or past the end skips every check and falls through to the base adapter.
		if (position < data.size()) {
			final MYData info = data.get(position);
			if(info instanceof CheckoutTopTipsInfo) {
			    return 13;
            } else if (info instanceof MYAddress) {
				return 0;
			} else if(info instanceof CheckoutAuthInfo) {
				return 1;
			} else if(info instanceof CheckoutGroup) {
				return 2;
			} else if (info instanceof MYOrderProductInfo) {
				return 3;
			} else if(info instanceof CheckoutProductStoreItem) {
				return 4;
			} else if(info instanceof CheckoutLeftRightInfo) {
				return 5;
			} else if(info instanceof CheckoutCouponInfos) {
				return 6;
			} else if(info instanceof CheckoutRedbagInfo) {
				return 7;
			} else if(info instanceof CheckoutBalanceInfo) {
				return 8;
			} else if(info instanceof CheckoutPlusInfo) {
			    return 15;
			} else if (info instanceof CheckoutReceiptContentInfo) {
                return 14;
            } else if (info instanceof MYBannerInfo) {
				return 11;
			} else if (info instanceof CheckoutBannerInfo) {
				return 9;
			} else if(info instanceof CheckoutBottomTipsInfo) {
				return 12;
			} else if(info instanceof CheckoutRuleInfo) {
			    return 10;
            } else if (info instanceof CheckoutAccountInfo) {
                return 16;
            } else if (info instanceof CheckoutPreSellInfo) {
                return 17;
            } else if (info instanceof CheckoutPreTipInfo) {
                return 18;
            } else if (info instanceof CheckoutProProtocol) {
                return 19;
            }
		}

		// Reached for out-of-range positions and for model classes with no branch; BaseAdapter's
		// default type is 0.
		return super.getItemViewType(position);
	}

    /**
     * Every row reports id 0, and no code in this adapter relies on ids to tell rows apart.
     */
    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        MYData info = getItemAt(position);

        // The list only hands back a convertView from a row of the same view type, so a non-null
        // one is reused as is and only the binding below runs. A new item view is built only when
        // none is supplied.
        View view = convertView;
        if (convertView == null) {
            if (viewType == 13) {
                view = new CartMessageView(activity);
            } else if(viewType == 0) {
                view = new CheckoutAddressItem(activity);
            } else if (viewType == 1) {
                view = new CheckoutIndentifyItem(activity);
            } else if(viewType == 2) {
				view = new CheckoutGroupItem(activity);
			} else if(viewType == 3) {
				view = new CheckoutProductViewHolder(activity);
			} else if (viewType == 4) {
				view = new CheckoutTotalInfoItem(activity);
			} else if (viewType == 5) {
				view = new CheckoutCommonItem(activity);
			} else if (viewType == 6) {
				view = new CheckoutCouponItemView(activity);
            } else if (viewType == 7) {
				view = new CheckoutRedbagItem(activity);
			} else if (viewType == 8) {
				view = new CheckoutBalanceItem(activity);
			} else if (viewType == 15) {
			    view = new CheckoutPlusItemView(activity);
			} else if (viewType == 14) {
                view = new CheckoutInvoicetem(activity);
            } else if (viewType == 11) {
				view = new CheckoutGrouponItem(activity);
			} else if (viewType == 9) {
				view = new CheckoutBannerItem(activity);
			} else if(viewType == 12) {
				view = new CheckoutBottomTipsItem(activity);
			} else if (viewType == 10) {
                view = new CheckoutRuleItem(activity);
            } else if(viewType == 16) {
                view = new CheckoutAccountItem(activity);
            } else if(viewType == 17) {
                view = new CheckoutPreSellInfoItem(activity);
            } else if(viewType == 18) {
                view = new CheckoutPreTipsItem(activity);
            } else if(viewType == 19) {
                view = new CheckoutPackageItem(activity);
            }
        }
        // Binding runs for both new and recycled views, so each row's content must be set fully
        // here from info. Item views that raise events get the current listener again on every
        // bind.
        if(viewType == 0) {
            ((CheckoutAddressItem)view).setData((MYAddress) info);
        } else if(viewType == 1) {
            ((CheckoutIndentifyItem)view).setData((CheckoutAuthInfo) info);
        } else if(viewType == 2) {
			((CheckoutGroupItem)view).setData((CheckoutGroup)info);
		} else if(viewType == 3) {
			// Product rows receive the listener through setAmountChangeListener rather than
			// through setListener, as the other rows do.
			CheckoutProductViewHolder holder = (CheckoutProductViewHolder)view;
			holder.setProduct((MYOrderProductInfo)info);
			holder.setAmountChangeListener(listener);
		} else if (viewType == 4) {
			((CheckoutTotalInfoItem)view).setStoreTotalInfo((CheckoutProductStoreItem)info);
		} else if (viewType == 5) {
			((CheckoutCommonItem)view).setData((CheckoutLeftRightInfo) info);
		} else if (viewType == 6) {
			CheckoutCouponItemView couponView = (CheckoutCouponItemView) view;
			couponView.bind((CheckoutCouponInfos) info);
			couponView.setListener(listener);
        } else if (viewType == 7) {
			CheckoutRedbagItem redbagView = (CheckoutRedbagItem) view;
			redbagView.setData((CheckoutRedbagInfo) info);
			redbagView.setListener(listener);
		} else if (viewType == 8) {
			CheckoutBalanceItem balanceView = (CheckoutBalanceItem) view;
			balanceView.setData((CheckoutBalanceInfo) info);
			balanceView.setListener(listener);
		} else if (viewType == 15) {
		    ((CheckoutPlusItemView)view).bind((CheckoutPlusInfo)info);
		}  else if (viewType == 14) {
            ((CheckoutInvoicetem)view).setData(( CheckoutReceiptContentInfo)info);
            ((CheckoutInvoicetem)view).setListener(listener);
        } else if (viewType == 11) {
			((CheckoutGrouponItem)view).setData((MYBannerInfo) info);
		} else if (viewType == 9) {
			((CheckoutBannerItem) view).setData((CheckoutBannerInfo) info);
		} else if(viewType == 12) {
			((CheckoutBottomTipsItem) view).setData((CheckoutBottomTipsInfo)info);
		} else if(viewType == 13) {
            ((CartMessageView)view).setCheckoutMessage((CheckoutTopTipsInfo) info);
        } else if(viewType == 10) {
            ((CheckoutRuleItem)view).setData((CheckoutRuleInfo) info);
        }else if(viewType == 16) {
            ((CheckoutAccountItem)view).setData((CheckoutAccountInfo) info);
        } else if(viewType == 17) {
            ((CheckoutPreSellInfoItem)view).setData((CheckoutPreSellInfo) info);
        } else if(viewType == 18) {
            ((CheckoutPreTipsItem)view).setData((CheckoutPreTipInfo) info);
            ((CheckoutPreTipsItem)view).setListener(listener);
        } else if(viewType == 19) {
            ((CheckoutPackageItem)view).setData((CheckoutProProtocol) info);
            ((CheckoutPackageItem)view).setListener(listener);
        }

        return view;
    }

	/**
	 * Callbacks the item views receive through setListener or setAmountChangeListener. The adapter
	 * never calls them itself; it only passes the implementation on.
	 */
	public interface CheckoutAdapterListener {
		public abstract void onAmountChanged(int quantity);
		public abstract void onRedbagSelected();
		public abstract void onCouponToggled(boolean isOn);
		public abstract void onPlusSelected();
		public abstract void onBalanceToggled(boolean isOn);
		public abstract void onCouponSelected();
		public abstract void onPlusToggled(boolean isOn);
		public abstract void onBalanceSelected();
		public abstract void onRedbagToggled(boolean isOn);
	}
}
