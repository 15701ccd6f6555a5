/*
 * Handles one page of user search results for MYGroupUserSearchResultFragment: page 1 replaces
 * users, later pages append, and the fragment's page becomes this page plus one. onStart clears
 * the fragment's loading flag.
 */
package com.mia.miababy.module.sns.search;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MYGroupSearchUserDTO;

final class UserSearchResultCallback extends ApiCallbacks.ResponseCallback<MYGroupSearchUserDTO> {

    final MYGroupUserSearchResultFragment fragment;
    final int page;

    UserSearchResultCallback(MYGroupUserSearchResultFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onStart() {
        fragment.loading = false;
    }

    @Override
    public void onData(MYGroupSearchUserDTO data) {
        super.onData(data);
        fragment.pageLoadingView.showContent();
        // data.content is read without a check; an empty or missing list sets noMore, which stops
        // the load-more listener.
        if (data.content.search_users == null || data.content.search_users.size() == 0) {
            fragment.noMore = true;
        }
        if (page == 1) {
            fragment.users.clear();
        }
        if (data.content.search_users != null) {
            fragment.users.addAll(data.content.search_users);
        }

        // The empty view replaces the content only when no users are held after merging, as when
        // page 1 brings no results.
        if (fragment.users.isEmpty()) {
            fragment.pageLoadingView.showEmpty();
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.page = page + 1;
    }
}
