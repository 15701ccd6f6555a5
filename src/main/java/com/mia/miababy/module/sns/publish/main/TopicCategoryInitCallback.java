/*
 * Handles the publish-init response for the topic screen. When the response has categories, it
 * fills the activity's category view and inserts it at the top of the content layout; errors and
 * alerts are ignored.
 */
package com.mia.miababy.module.sns.publish.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;

final class TopicCategoryInitCallback extends ApiCallbacks.ResponseCallback {

    final PublishTopicActivity activity;

    TopicCategoryInitCallback(PublishTopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    protected boolean shouldShowError() {
        // The default error display is turned off, and onError is empty, so a failed request
        // leaves the screen without a category view.
        return false;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        PublishInitInfoDTO data = (PublishInitInfoDTO) baseDTO;
        // Calls the base handling first, before the categories are read.
        super.onData(data);
        if (data.content.category_list == null || data.content.category_list.isEmpty()) {
            // do nothing
        } else {
            activity.categoryView.setCategories(data.content.category_list);
            // Index 0 places the category view above all existing content; each call adds it
            // again.
            activity.contentLayout.addView(activity.categoryView, 0);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
    }
}
