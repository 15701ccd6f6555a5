/*
 * Opens the page matching a won reward's type, using the dialog's context; it runs from
 * PositiveClickListener after the dialog is dismissed.
 */
package com.mia.miababy.module.funplay.shake;

import android.view.View;

import com.mia.miababy.model.MYShakeResult;
import com.mia.miababy.utils.ActivityLauncher;

final class ResultViewClickListener implements View.OnClickListener {
    final ShakeResultDialog dialog;
    final MYShakeResult result;

    ResultViewClickListener(ShakeResultDialog dialog, MYShakeResult result) {
        this.dialog = dialog;
        this.result = result;
     }

    @Override
    public final void onClick(View view) {
        // Coupons and red bags open their own pages, while score and mebean both open the member
        // instruction page with 0 or 1 as the second argument; any other type does nothing.
        if(this.result.type == MYShakeResult.ResultType.coupon) {
            ActivityLauncher.openCoupon(this.dialog.getContext());
        } else if(this.result.type == MYShakeResult.ResultType.score) {
            ActivityLauncher.openMemberInstruction(this.dialog.getContext(), 0);
        } else if(this.result.type == MYShakeResult.ResultType.mebean) {
            ActivityLauncher.openMemberInstruction(this.dialog.getContext(), 1);
        } else if(this.result.type == MYShakeResult.ResultType.redbag) {
            ActivityLauncher.openRedBag(this.dialog.getContext());
        }

    }
}
