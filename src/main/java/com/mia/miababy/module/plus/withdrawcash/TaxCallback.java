/*
 * Fills the withdraw confirm dialog's received-amount and tax lines from the tax calculation
 * response. A response with content writes arrival_price into cashView and taxation_price into
 * taxView, each through the plus_confirm_dialog_get_cash string. Alerts are routed to onError,
 * which shows a toast and dismisses the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTaxDTO;
import com.mia.miababy.utils.AppUtils;

// Anonymous ResponseCallback for tax calculation
final class TaxCallback extends ApiCallbacks.ResponseCallback {
    final WithdrawConfirmDialog dialog;
    final TextView cashView;
    final TextView taxView;

    TaxCallback(WithdrawConfirmDialog dialog, TextView cashView, TextView taxView) {
        this.dialog = dialog;
        this.cashView = cashView;
        this.taxView = taxView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onData(BaseDTO dto) {
        PlusTaxDTO result = (PlusTaxDTO) dto;
        super.onData(result);
        if (result.content != null) {
            cashView.setText(
                ResourceStrings.getString(R.string.plus_confirm_dialog_get_cash, result.content.arrival_price));
            taxView.setText(
                ResourceStrings.getString(R.string.plus_confirm_dialog_get_cash, result.content.taxation_price));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // Passing null sends an alert down the same path as a network error, so either one closes
        // the confirm dialog.
        this.onError((VolleyError) null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        AppUtils.showToast(R.string.netwrok_error_hint);
        dialog.dismiss();
    }
}
