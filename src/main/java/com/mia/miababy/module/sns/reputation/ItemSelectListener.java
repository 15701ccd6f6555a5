package com.mia.miababy.module.sns.reputation;

/**
 * Records the picked item on the activity through the adapter.
 */
final class ItemSelectListener implements PublishReputationItem.OnPickListener {
    final NewPublishReputationActivity.ReputationAdapter adapter;

    ItemSelectListener(NewPublishReputationActivity.ReputationAdapter reputationAdapter) {
        this.adapter = reputationAdapter;
    }

    @Override
    public final void onPick(PublishReputationItem item) {
        this.adapter.activity.reputationItem = item;
    }
}
