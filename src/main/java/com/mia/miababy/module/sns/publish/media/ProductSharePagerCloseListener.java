/*
 * The close listener the pager adapter hands to each share page. Closing any page dismisses the
 * whole share dialog.
 */
package com.mia.miababy.module.sns.publish.media;

final class ProductSharePagerCloseListener implements ProductSharePagerItem.OnCloseListener {

    final ProductImageShareDialog.SharePagerAdapter owner;

    ProductSharePagerCloseListener(ProductImageShareDialog.SharePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        owner.dialog.dismiss();
    }

}
