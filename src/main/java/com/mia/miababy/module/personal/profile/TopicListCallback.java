/*
 * Applies one page of a user's published topics to UserSpaceTopicFragment, with end-of-list rules
 * that differ from SubjectListCallback. Page 1 clears items, adds failed drafts for the owner and
 * pending items, and inserts an empty MYData placeholder when nothing else is there. Any non-null
 * topic_list advances fragment.page, even an empty one; only a null list or missing content calls
 * setNoMore. onAlert falls through to onError, so alerts and errors both show a toast.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishTopicListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class TopicListCallback extends ApiCallbacks.ResponseCallback {
    final UserSpaceTopicFragment fragment;
    final int page;

    TopicListCallback(UserSpaceTopicFragment fragment, int i) {
        this.fragment = fragment;
        this.page = i;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PublishTopicListDTO data = (PublishTopicListDTO) baseDTO;
        // The superclass sees the response before the fragment's list is touched.
        super.onData(data);
        if (this.page == 1) {
            this.fragment.items.clear();
            if (UserSession.isCurrentUser(this.fragment.userId)) {
                UserSpaceTopicFragment.addFailedDrafts(this.fragment);
            }
            if (!this.fragment.pendingItems.isEmpty()) {
                this.fragment.items.addAll(this.fragment.pendingItems);
                this.fragment.pendingItems.clear();
            }
            // The placeholder goes in only when the response has no topics and no drafts or
            // pending items were added.
            if ((data == null || data.content == null || data.content.topic_list == null || data.content.topic_list.isEmpty()) && this.fragment.items.isEmpty()) {
                this.fragment.items.add(new MYData());
            }
            this.fragment.loadingView.showContent();
        }
        // Null data, content or topic_list ends paging through setNoMore and returns before the
        // adapter is notified.
        if (data == null || data.content == null || data.content.topic_list == null) {
            UserSpaceTopicFragment.setNoMore(this.fragment);
            return;
        }
        // Example: the callback for page 3 receiving an empty topic_list sets fragment.page to 4
        // and leaves noMore as it was.
        this.fragment.page = this.page + 1;
        UserSpaceTopicFragment.removeSubjects(this.fragment.items, data.content.topic_list);
        this.fragment.items.addAll(data.content.topic_list);
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        UserSpaceTopicFragment.resetRequesting(this.fragment);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Reuses the error path with a null VolleyError.
        onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // The toast below shows even when the network error view is shown.
        if (this.fragment.items.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
