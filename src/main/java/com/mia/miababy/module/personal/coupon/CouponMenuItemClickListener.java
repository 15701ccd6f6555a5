/*
 * Routes clicks in the coupon menu popup. The first row opens the share records, the second opens
 * the popup's stored url, and the popup is dismissed after either.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityLauncher;

final class CouponMenuItemClickListener implements AdapterView.OnItemClickListener {
    final CouponMenuPopup popup;

    CouponMenuItemClickListener(CouponMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            ActivityLauncher.openCouponShareRecords(this.popup.context);
            this.popup.popupWindow.dismiss();
            return;
        }
        // Any other position does nothing and leaves the popup open.
        if (position == 1) {
            ActivityLauncher.openUrl(this.popup.context, this.popup.url);
            this.popup.popupWindow.dismiss();
        }
    }
}
