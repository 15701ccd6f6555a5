/*
 * Applies the balance-info response to MiaCashPackageActivity. It reveals the content, fills the
 * three balance text views and stores cashBalance in turnIntoPrice, which the activity's click
 * handler passes on.
 */
package com.mia.miababy.module.plus.balance;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BalanceInfoDto;
import com.mia.miababy.dto.BaseDTO;

final class CashPackageBalanceCallback extends ApiCallbacks.ResponseCallback{
    final MiaCashPackageActivity activity;

    CashPackageBalanceCallback(MiaCashPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BalanceInfoDto dto = (BalanceInfoDto) baseDTO;
        // Switches to the content only when it is not already shown.
        if(!this.activity.mPageLoadingView.isContentShow())
            this.activity.mPageLoadingView.showContent();
        // With null content, the views keep their previous text and turnIntoPrice stays unchanged.
        if(dto.content != null) {
            this.activity.turnIntoPrice = dto.content.cashBalance;
            this.activity.mPriceTextView.setText(dto.content.totalBalance);
            this.activity.mTurntoPriceTextView.setText(dto.content.cashBalance);
            this.activity.mDetailPriceTextView.setText(dto.content.consumeBalance);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the busy flag so that loadData can send another request, for example from the
        // error-retry button.
        this.activity.isLoading = false;
    }
}
