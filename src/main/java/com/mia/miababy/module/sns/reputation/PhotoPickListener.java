/*
 * Pick listener that stores the PublishReputationItem passed to onPick on the activity as
 * reputationItem. It reaches the activity through the adapter.
 */
package com.mia.miababy.module.sns.reputation;

final class PhotoPickListener implements PublishReputationItem.OnPickListener {
    final NewPublishReputationActivity.ReputationAdapter adapter;

    PhotoPickListener(NewPublishReputationActivity.ReputationAdapter reputationAdapter) {
        this.adapter = reputationAdapter;
    }

    @Override
    public final void onPick(PublishReputationItem item) {
        this.adapter.activity.reputationItem = item;
    }
}
