/*
 * Sends a tap to PublishTopicActivity's static validateTopic for the held activity.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class TopicClickListener implements View.OnClickListener {

    final PublishTopicActivity activity;

    TopicClickListener(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishTopicActivity.validateTopic(activity);
    }
}
