/*
 * Click handler shared by every control on one related-product card, dispatching on the clicked
 * view's id. The cart button starts a purchase refresh, and the share button asks for storage
 * permission or shares. Any other view logs an event and opens either the item's redirect URL or
 * its product detail page.
 */
package com.mia.miababy.module.sns.detail;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.plus.material.MaterialShareDialog;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class RelateProductClickListener implements View.OnClickListener {
    final RelateProductStrategy strategy;
    final MYUserBoughtRecord item;

    RelateProductClickListener(RelateProductStrategy strategy, MYUserBoughtRecord item) {
        this.strategy = strategy;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The root item view and goToSimilar have no case of their own, so both reach the default
        // branch.
        switch (v.getId()) {
            case R.id.shoppingCart:
                new ProductPurchaseHelper(strategy.owner.getContext(), item.item_id).refresh();
                break;
            case R.id.shareGetMoney:
                // Without storage permission, only the permission request is made when the context
                // is an Activity, and the user must tap again to share.
                if(!PermissionUtils.hasStoragePermission() && strategy.owner.getContext() instanceof Activity) {
                    PermissionUtils.requestStoragePermission((Activity) (strategy.owner.getContext()));
                    return;
                }
                // A share listener set on the owner takes over; otherwise a share dialog is shown
                // first and then given the subject and item.
                if(strategy.owner.shareListener != null) {
                    strategy.owner.shareListener.onShare(item);
                } else {
                    MaterialShareDialog dialog = new MaterialShareDialog(strategy.owner.getContext());
                    dialog.show();
                    dialog.share(strategy.owner.subject, item);
                }
                break;
            default:
                EventTracker.onEventMYGroupSubjectDetailRelateProductClick(item.item_id, item.redirect);
                // Outer items open their redirect URL; others open the product detail page by
                // item_id.
                if (item.isOuter()) {
                    ActivityLauncher.openUrl(strategy.owner.getContext(), item.redirect);
                } else {
                    ActivityLauncher.openProductDetail(strategy.owner.getContext(), item.item_id);
                }
                break;
        }
    }
}
