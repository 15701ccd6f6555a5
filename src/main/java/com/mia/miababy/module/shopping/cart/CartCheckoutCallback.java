/*
 * Handles the checkout request made from ShoppingCartFragment. Each callback first returns when
 * the fragment has no activity, because the dialogs and screen launches need one. A success either
 * lists the items that cannot be checked out in a dialog, whose confirm button retries through
 * WrongItemsDialogListener, or opens the checkout screen with the fragment's second-kill flag.
 * Alerts are routed by response code to the fragment's gift-choice, second-kill, checkout-error or
 * generic error handlers.
 */
package com.mia.miababy.module.shopping.cart;

import android.support.v4.app.FragmentActivity;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.model.CheckoutWrongItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutListDialogAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class CartCheckoutCallback extends ApiCallbacks.ResponseCallback<OrderCheckoutInfo> {
    final ShoppingCartFragment fragment;

    CartCheckoutCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.fragment.getActivity() == null) {
            return;
        }
        ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (this.fragment.getActivity() == null) {
            return;
        }
        OrderCheckoutInfo checkoutInfo = (OrderCheckoutInfo) baseDTO;
        // A null reply or null content ends here with no dialog and no navigation.
        if (checkoutInfo != null) {
            if (checkoutInfo.content != null) {
                // hasWrongItems chooses between the dialog, which lists content.wrong_items, and
                // the checkout launch.
                if (checkoutInfo.content.hasWrongItems()) {
                    FragmentActivity activity = this.fragment.getActivity();
                    ArrayList<CheckoutWrongItem> wrongItems = checkoutInfo.content.wrong_items;
                    WrongItemsDialogListener dialogListener = new WrongItemsDialogListener(this);
                    MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
                    dialog.setItemAdapter(new CheckoutListDialogAdapter(activity, wrongItems), null);
                    dialog.setSingleButton(R.string.confirm, dialogListener);
                    dialog.hideTitle();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    EventTracker.onEventCheckoutClick();
                    // The flag is copied into the content before launch and reset to 0 right
                    // after, so it applies to this checkout only.
                    checkoutInfo.content.secondKillCheckoutLimitFlag = this.fragment.secondKillFlag;
                    ActivityLauncher.openCheckout(this.fragment.getActivity(), checkoutInfo.content,
                            this.fragment.checkoutType == 2 ? CheckOutActivity.CheckoutType.Suning : CheckOutActivity.CheckoutType.Product);
                    this.fragment.secondKillFlag = 0;
                    // The selection dialog may not exist, so it is dismissed only when set.
                    if (this.fragment.checkoutSelectDialog != null) {
                        this.fragment.checkoutSelectDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (baseDTO == null) {
            return;
        }

        // Codes 22010 and 626 cast the reply to OrderCheckoutInfo, so those replies must arrive as
        // that type; 44001 and all other codes pass the plain BaseDTO.
        if (22010 == baseDTO.code) {
            ShoppingCartFragment.showChooseGiftDialog(this.fragment, this.fragment.getActivity(), (OrderCheckoutInfo) baseDTO);
        } else if (44001 == baseDTO.code) {
            ShoppingCartFragment.showSecondKillDialog(this.fragment, this.fragment.getActivity(), baseDTO);
        } else if (626 == baseDTO.code) {
            ShoppingCartFragment.showCheckoutError(this.fragment, this.fragment.getActivity(), (OrderCheckoutInfo) baseDTO);
        } else {
            ShoppingCartFragment.handleCheckoutError(this.fragment, this.fragment.getActivity(), baseDTO);
        }
    }
}
