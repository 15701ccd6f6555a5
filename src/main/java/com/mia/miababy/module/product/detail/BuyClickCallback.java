package com.mia.miababy.module.product.detail;

import android.content.Context;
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
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

/** The result of a buy-button action of the product page, by action type. */
final class BuyClickCallback implements BuyActionHelper.BuyCallback {
    final ProductDetailActivity activity;
    final View clickedView;
    final MYProgressDialog progressDialog;
    final ProductBuyButtonInfo buyInfo;

    BuyClickCallback(ProductDetailActivity activity, View clickedView, MYProgressDialog progressDialog, ProductBuyButtonInfo buyInfo) {
        this.activity = activity;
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
        // After a seckill subscribe the spec dialog stays open; after other actions it is closed.
        if (this.activity.specificationDialog != null && !this.buyInfo.isSecondKillSubscribe()) {
            this.activity.specificationDialog.dismiss();
        }
        switch (buyParams.buyActionType) {
            case 0:
                EventTracker.onEventAddToCartClick(buyParams.productId, true);
                this.activity.actionView.addCartAmount(buyParams.quantity);
                AppUtils.showToast(R.string.product_detail_add_cart_success);
                EventBus.getDefault().post(new TypeHolders.EmptyMarkerA());
                break;
            case 1:
            case 2:
            case 3:
            case 8:
            case 9:
            case 13:
            case 14:
                BuyActionHelper.startCheckout(this.activity, buyParams, (OrderCheckoutInfo) dto);
                break;
            case 6:
                // 到货提醒 => 取消提醒
                this.buyInfo.buyActionType = 7;
                buyParams.buyButtonInfo.display_main_text = ResourceStrings.getString(R.string.product_detail_cancel_notice);
                this.activity.buyButtonView.refreshButtons();
                AppUtils.showToast(R.string.product_detail_arrival_notice_desc);
                break;
            case 7:
                // 取消提醒 => 到货提醒
                this.buyInfo.buyActionType = 6;
                buyParams.buyButtonInfo.display_main_text = ResourceStrings.getString(R.string.product_detail_arrival_notice);
                this.activity.buyButtonView.refreshButtons();
                AppUtils.showToast(R.string.product_detail_cancel_notice_success);
                break;
            case 16:
                buyParams.buyButtonInfo.display_son_text = ResourceStrings.getString(
                        GrouponApi.isFlagSet(buyParams.productId, buyParams.grouponId)
                                ? R.string.groupon_btn_cancel_reminder : R.string.groupon_btn_reminder);
                this.activity.buyButtonView.refreshButtons();
                break;
            case 5:
                buyParams.buyButtonInfo.display_son_text = ResourceStrings.getString(
                        SecondKillApi.hasReminder(buyParams.productId, buyParams.promotionId)
                                ? R.string.second_kill_list_btn_cancel_reminder : R.string.second_kill_list_btn_reminder);
                this.activity.buyButtonView.refreshButtons();
                break;
            case 12: {
                ProductPlusPopularizeGrouponDTO grouponDTO = (ProductPlusPopularizeGrouponDTO) dto;
                if (grouponDTO != null) {
                    ActivityLauncher.openGrouponDetail(this.activity, grouponDTO.getGrouponSonId(), true);
                }
                break;
            }
            case 15:
                ActivityLauncher.openGrouponOneFenHome(this.activity);
                break;
            case 17:
                if (buyParams.buyButtonInfo != null && !TextUtils.isEmpty(buyParams.buyButtonInfo.mapping_url)) {
                    ActivityLauncher.openUrl((Context) this.activity, buyParams.buyButtonInfo.mapping_url);
                }
                break;
            default:
                break;
        }
    }
}
