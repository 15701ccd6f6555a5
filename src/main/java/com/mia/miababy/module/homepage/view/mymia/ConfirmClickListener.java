/*
 * Positive-button handler for the same dialog. It opens the profit view's buyPlusUrl, read at
 * click time, so it uses the last URL stored by setData.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MyMiaPlusProfitView profitView;

    ConfirmClickListener(MyMiaPlusProfitView profitView) {
        super();
        this.profitView = profitView;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityLauncher.openUrl(this.profitView.getContext(), this.profitView.buyPlusUrl);
    }
}
