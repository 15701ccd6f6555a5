/*
 * Maps a checkout error code to one of the CheckoutDialogs helpers, so each code gets the same
 * dialog whether the call comes from the cart, the checkout page or order creation. handleError
 * keeps no state. It passes the From value on only for code 626, and the text argument only for
 * 721, 722 and 777.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;

public final class CheckoutErroHandleUtil {

    /**
     * Names the calling screen; handleError passes it only to showConfirmDialogFrom.
     */
    public enum From {
        Cart,
        Checkout,
        Create
    }

    public static void handleError(String text, int errorCode, String errorMessage, final Activity activity, final CheckoutDialogs.CheckoutDialogCallback checkoutDialogCallback, final From from) {

        switch (errorCode) {
            case 718:
            case 719:
            case 28001:
            case 28002:
            case 28003:
            case 28004:
            case 22101:
            case 22102:
            case 21110:
            case 21104:
            case 704:
            case 708:
            case 48014:
                CheckoutDialogs.showFinishDialog(errorMessage, false, false, activity);

                break;
            case 726:
            case 725:
                CheckoutDialogs.showConfirmDialog(errorMessage, activity, checkoutDialogCallback, true);
                break;

            case 626:
                CheckoutDialogs.showConfirmDialogFrom(errorMessage, activity, checkoutDialogCallback, from);
                break;
            case 721:
            case 722:
            case 777:
                CheckoutDialogs.showErrorCodeDialog(text, errorMessage, errorCode, activity);
                break;
            // These five codes open two dialogs one after the other, both with the same message: a
            // finish dialog with its flags false and true, then a confirm dialog with its flag
            // false.
            case 22100:
            case 21102:
            case 21103:
            case 21106:
            case 21105:
                CheckoutDialogs.showFinishDialog(errorMessage, false, true, activity);
                CheckoutDialogs.showConfirmDialog(errorMessage, activity, checkoutDialogCallback, false);
                break;
            case 90003:
                CheckoutDialogs.showTipDialog(errorMessage, activity);
                break;
            // Any code not listed above, including zero or negative values, falls back to a finish
            // dialog with its first flag set to true.
            default:
                CheckoutDialogs.showFinishDialog(errorMessage, true, false, activity);
                break;
        }
    }

}
