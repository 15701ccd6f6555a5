/*
 * Forwards a finished image path to the dialog's listener as a share to moments; with no listener
 * set, the path is dropped.
 */
package com.mia.miababy.module.sns.publish.media;

final class ProductShareSendCallback implements ProductSharePagerItem.OnPathListener {

    final ProductImageShareDialog owner;

    ProductShareSendCallback(ProductImageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onPath(String path) {
        if (owner.listener != null) {
            owner.listener.onShareToMoments(path);
        }
    }

}
