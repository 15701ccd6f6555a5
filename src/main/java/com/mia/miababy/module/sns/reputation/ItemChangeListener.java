/*
 * Passes the media adapter's add-button request to the item's pick listener, handing over the item
 * itself. Nothing happens when no pick listener is set.
 */
package com.mia.miababy.module.sns.reputation;

import com.mia.miababy.module.sns.publish.main.PublishMediaAdapter;

final class ItemChangeListener implements PublishMediaAdapter.AddClickListener {
    final PublishReputationItem item;

    ItemChangeListener(PublishReputationItem item) {
        this.item = item;
    }

    @Override
    public final void onAddRequested() {
        if (this.item.pickListener != null) {
            this.item.pickListener.onPick(this.item);
        }

    }
}
