/*
 * Applies one page of a user's subject list to UserSpaceSubjectFragment. The page number is fixed
 * at construction: page 1 rebuilds items from scratch, with drafts and pending items first, and
 * each later page adds to what is there. A non-empty response advances fragment.page and clears
 * noMore, which SubjectLoadMoreListener checks before asking for the next page. Errors and alerts
 * show the full-page network error only when items is empty.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class SubjectListCallback extends ApiCallbacks.ResponseCallback {
    final UserSpaceSubjectFragment fragment;
    /**
     * The page this request asked for; onData compares it with 1 and stores page + 1 as the next
     * page to load.
     */
    final int page;

    SubjectListCallback(UserSpaceSubjectFragment fragment, int i) {
        this.fragment = fragment;
        this.page = i;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        boolean loaded = false;
        SubjectListDTO dto = (SubjectListDTO) baseDTO;
        // The content view is shown before any result check, so even an empty page leaves the
        // loading state.
        this.fragment.loadingView.showContent();
        // Page 1 is a full reload: clear items, add failed drafts for the signed-in owner, then
        // move pendingItems in and empty that list, so each pending item is added once.
        if (this.page == 1) {
            this.fragment.items.clear();
            if (UserSession.isCurrentUser(this.fragment.userId)) {
                UserSpaceSubjectFragment.addFailedDrafts(this.fragment);
            }
            if (!this.fragment.pendingItems.isEmpty()) {
                this.fragment.items.addAll(this.fragment.pendingItems);
                this.fragment.pendingItems.clear();
            }
        }
        // A null or empty response adds nothing. page stays the same, and noMore is set to true
        // so load-more stops.
        if (!(dto == null || dto.content == null || dto.content.subject_lists == null || dto.content.subject_lists.isEmpty())) {
            // removeSubjects runs on items with the incoming list before it is appended. Example:
            // a callback for page 2 that receives 10 subjects sets fragment.page to 3 and noMore
            // to false.
            UserSpaceSubjectFragment.removeSubjects(this.fragment.items, dto.content.subject_lists);
            this.fragment.items.addAll(dto.content.subject_lists);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.noMore = false;
            this.fragment.page = this.page + 1;
            loaded = true;
        }
        if (!loaded) {
            this.fragment.noMore = true;
        }
        // An empty list gets one EmptyMarkerItem. Because items is then non-empty, a later error
        // here goes to the superclass handling rather than the network error view.
        if (this.fragment.items.isEmpty()) {
            this.fragment.items.add(this.fragment.new EmptyMarkerItem());
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Calls resetRequesting on the fragment and ends the refresh animation.
        UserSpaceSubjectFragment.resetRequesting(this.fragment);
        this.fragment.listView.refreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Shows the full-page error only when nothing is listed; otherwise the superclass reports
        // it. The adapter is notified in both cases.
        if (this.fragment.items.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.items.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
