/*
 * Receives BuyActionHelper's callbacks after a buy-button action and applies the outcome to the
 * page's views. onPrepare makes the tapped view clickable again and dismisses the progress dialog.
 * onResult first handles the specification dialog, then branches on buyParams.buyActionType. The
 * branches cover adding to the cart, starting checkout, flipping the arrival-notice button,
 * refreshing reminder labels, and opening share, groupon or URL pages. Button state is changed in
 * place on buyInfo and buyParams.buyButtonInfo, and then buyButton is asked to redraw.
 */
package com.mia.miababy.module.toppick.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.ProductPlusPopularizeGrouponDTO;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.BuyActionHelper;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.toppick.detail.dialog.ProductBuyDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * Updates a product page (the toppick page or the product page) after a buy-button action has run, branching on
 * the action type: the page's cart count, buy buttons and specification sheet.
 */
public final class ProductBuyActionListener implements BuyActionHelper.BuyCallback {
    /**
     * The page that started the action; it is the context for checkout and for opening other
     * screens.
     */
    final Activity activity;
    final ProductDetailActionView actionView;
    final ProductBuyNewButtonView buyButton;
    /**
     * May be null; every use below checks it first.
     */
    final ProductBuyDialog specDialog;
    final View clickedView;
    final MYProgressDialog progressDialog;
    /**
     * Its buyActionType is flipped between 6 and 7 here, so the next tap sends the opposite
     * request.
     */
    final ProductBuyButtonInfo buyInfo;

    /**
     * Convenience constructor that copies the action view, buy button and spec dialog from the
     * activity's fields when it is built, so later changes to those fields are not seen.
     */
    ProductBuyActionListener(ProductDetailActivity activity, View clickedView, MYProgressDialog progressDialog, ProductBuyButtonInfo buyInfo) {
        this(activity, activity.actionView, activity.buyButton, activity.specDialog, clickedView, progressDialog, buyInfo);
    }

    public ProductBuyActionListener(Activity activity, ProductDetailActionView actionView, ProductBuyNewButtonView buyButton,
                                    ProductBuyDialog specDialog, View clickedView, MYProgressDialog progressDialog, ProductBuyButtonInfo buyInfo) {
        this.activity = activity;
        this.actionView = actionView;
        this.buyButton = buyButton;
        this.specDialog = specDialog;
        this.clickedView = clickedView;
        this.progressDialog = progressDialog;
        this.buyInfo = buyInfo;
    }

    @Override
    public final void onPrepare() {
        this.clickedView.setClickable(true);
        this.progressDialog.dismiss();
    }

    @Override
    public final void onResult(BuyActionHelper.BuyParams buyParams, BaseDTO dto) {
        // For a second-kill subscription the dialog stays open; for every other result it is
        // closed before the type branch runs.
        if (this.specDialog != null && !this.buyInfo.isSecondKillSubscribe()) {
            this.specDialog.dismiss();
        }
        // Types without a case, such as 4 or 10, do nothing beyond the dialog step above.
        switch (buyParams.buyActionType) {
            case 0:{
                // 添加到购物车成功
                EventTracker.onEventAddToCartClick(buyParams.productId, true);
                // Passes the chosen quantity to the action view's cart count instead of reloading
                // the cart.
                this.actionView.addCartAmount(buyParams.quantity);
                AppUtils.showToast(R.string.product_detail_add_cart_success);
                // Posts an EmptyMarkerA on the default EventBus, so any subscriber to that type
                // hears that an item was added.
                EventBus.getDefault().post(new TypeHolders.EmptyMarkerA());
                break;
            }
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
            case 13:
            case 14: {
                // All of these action types go to checkout; for them dto must be an
                // OrderCheckoutInfo, or the cast throws.
                BuyActionHelper.startCheckout(this.activity, buyParams, (OrderCheckoutInfo) dto);
                break;
            }
            case 6: {
                // 到货提醒 => 取消提醒
                this.buyInfo.buyActionType = 7;
                buyParams.buyButtonInfo.display_main_text = ResourceStrings.getString(R.string.product_detail_cancel_notice);
                this.buyButton.refreshButtons();
                AppUtils.showToast(R.string.product_detail_arrival_notice_desc);
                break;
            }
            case 7: {
                // 取消提醒 => 到货提醒
                this.buyInfo.buyActionType = 6;
                buyParams.buyButtonInfo.display_main_text = ResourceStrings.getString(R.string.product_detail_arrival_notice);
                this.buyButton.refreshButtons();
                AppUtils.showToast(R.string.product_detail_cancel_notice_success);
                break;
            }
            case 16: {
                // 设置提醒我
                int stringId;
                // The reminder flag is read after the request, so the label names the next action:
                // cancel when a reminder is now set, set when it is not.
                boolean isReminder = GrouponApi.isFlagSet(buyParams.productId, buyParams.grouponId);
                if (isReminder) {
                    stringId = R.string.groupon_btn_cancel_reminder;
                } else {
                    stringId = R.string.groupon_btn_reminder;
                }
                buyParams.buyButtonInfo.display_son_text = ResourceStrings.getString(stringId);
                this.buyButton.refreshButtons();
                if (this.specDialog != null) {
                    this.specDialog.onDataChanged();
                }
                break;
            }
            case 11: {
                // Only the toppick page shares from a buy button.
                if (this.activity instanceof ProductDetailActivity) {
                    ((ProductDetailActivity) this.activity).showShareDialog();
                }
                break;
            }
            case 12: {
                ProductPlusPopularizeGrouponDTO grouponDTO = (ProductPlusPopularizeGrouponDTO) dto;
                // A null body opens nothing.
                if (grouponDTO != null) {
                    ActivityLauncher.openGrouponDetail(this.activity, grouponDTO.getGrouponSonId(), true);
                }
                break;
            }
            case 15:
                ActivityLauncher.openGrouponOneFenHome(this.activity);
                break;
            case 5: {
                // 是否标记了提醒我?
                int stringId;
                // Same pattern as case 16, but the reminder state comes from SecondKillApi, keyed
                // by product id and promotion id.
                boolean isReminder = SecondKillApi.hasReminder(buyParams.productId, buyParams.promotionId);
                if (isReminder) {
                    stringId = R.string.second_kill_list_btn_cancel_reminder;
                } else {
                    stringId = R.string.second_kill_list_btn_reminder;
                }
                buyParams.buyButtonInfo.display_son_text = ResourceStrings.getString(stringId);
                this.buyButton.refreshButtons();
                if (this.specDialog != null) {
                    this.specDialog.onDataChanged();
                }
                break;
            }
            case 17:
                // A page opens only when the button info exists and its mapping_url is non-empty.
                if (buyParams.buyButtonInfo != null && !TextUtils.isEmpty(buyParams.buyButtonInfo.mapping_url)) {
                    ActivityLauncher.openUrl(this.activity, buyParams.buyButtonInfo.mapping_url);
                }
                break;
        }
    }

}
