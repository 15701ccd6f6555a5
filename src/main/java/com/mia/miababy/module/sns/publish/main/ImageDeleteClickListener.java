/*
 * Delete button handler for a PublishTopicImageView: it hands that image view to
 * imageDeleteListener and does nothing when no listener is set.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class ImageDeleteClickListener implements View.OnClickListener {
	final PublishTopicImageView topicImageView;

	ImageDeleteClickListener(PublishTopicImageView topicImageView) {
		super();
		this.topicImageView = topicImageView;
	}

	@Override
	public final void onClick(View v) {
		if(this.topicImageView.imageDeleteListener != null) {
			this.topicImageView.imageDeleteListener.onDelete(topicImageView);
		}
	}
}
