/*
 * Runs once after the first layout pass: it unregisters itself, measures the free width beside the
 * inspector view, and stores that width and how many 34dp slots fit in static fields shared by
 * every BetaProductItemView. It then asks the item view to show its inspectors when the product
 * status is "1", or "2" with fewer than three reports.
 */
package com.mia.miababy.module.toppick.home;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.commons.util.UiUtils;

/**
 * 检查器宽度，初始化最大值
 */
final class BetaProductItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BetaProductItemView itemView;

    BetaProductItemLayoutListener(BetaProductItemView betaProductItemView) {
        this.itemView = betaProductItemView;
    }

    @Override
    public final void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removing the listener before anything else keeps later layout passes from
            // recomputing the shared statics.
            this.itemView.inspectorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.itemView.inspectorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        int width = UiUtils.dpToPx(34.0F);
        // An unmeasured container leaves the previous static values in place and shows nothing.
        if (this.itemView.inspectorContainer.getMeasuredWidth() <= 0) {
            return;
        }
        BetaProductItemView.inspectorWidth = (this.itemView.inspectorContainer.getMeasuredWidth() -
                this.itemView.inspectorView.getMeasuredWidth()) - UiUtils.dpToPx(15.0F);
        // Each slot counts as 34dp, and 10dp is added back for the last one. For example, at 1px
        // per dp a 300px container with a 60px inspector view gives 300 - 60 - 15 = 225, and (225
        // + 10) / 34 = 6 slots.
        BetaProductItemView.maxInspectors = (BetaProductItemView.inspectorWidth + UiUtils.dpToPx(10.0F)) / width;
        if (this.itemView.product != null) {
            String status = this.itemView.product.status;
            // 49 and 50 are the String hash codes of "1" and "2", and equals confirms the match.
            switch (status.hashCode()) {
                case 49:
                    if (status.equals("1")) {
                        this.itemView.showInspectors(this.itemView.product.beta_user);
                        return;
                    }
                    break;
                case 50:
                    if (status.equals("2") && (this.itemView.product.report_list == null || this.itemView.product.report_list.size() < 3)) {
                        this.itemView.showInspectors(this.itemView.product.beta_user);
                    }
                    break;
                default:
            }
        }
    }
}
