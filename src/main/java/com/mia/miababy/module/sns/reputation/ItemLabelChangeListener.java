/*
 * Passes the label view's add-label request to the item's pick listener with the item itself. It
 * does nothing if no pick listener is set.
 */
package com.mia.miababy.module.sns.reputation;

final class ItemLabelChangeListener implements NewPublishLabelView.LabelChangeListener {
    final PublishReputationItem item;

    ItemLabelChangeListener(PublishReputationItem item) {
        this.item = item;
    }

    @Override
    public final void onAddLabel() {
        if (this.item.pickListener != null) {
            this.item.pickListener.onPick(this.item);
        }

    }
}
