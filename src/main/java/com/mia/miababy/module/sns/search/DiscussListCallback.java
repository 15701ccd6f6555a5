/*
 * Shows or hides the discuss filter fragment's hot-topic container from a discuss list response,
 * and passes a non-empty topic list to the fragment's static showHotSubjects.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.DiscussListDto;

final class DiscussListCallback extends ApiCallbacks.ResponseCallback<DiscussListDto> {

    final MYGroupDiscussFilterFragment fragment;

    DiscussListCallback(MYGroupDiscussFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(DiscussListDto data) {
        // A null response, missing content or empty topic list hides the container without calling
        // showHotSubjects.
        if (data == null || data.content == null || data.content.topic_list == null || data.content.topic_list.isEmpty()) {
            fragment.hotContainer.setVisibility(View.GONE);
        } else {
            fragment.hotContainer.setVisibility(View.VISIBLE);
            MYGroupDiscussFilterFragment.showHotSubjects(fragment, data.content.topic_list);
        }
    }
}
