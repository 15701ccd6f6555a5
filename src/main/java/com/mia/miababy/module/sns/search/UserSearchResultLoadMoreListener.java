/*
 * Asks MYGroupUserSearchResultFragment for its stored next page when the list reaches its end,
 * unless noMore is set. While a request is pending, loadUsers drops any page other than 1.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UserSearchResultLoadMoreListener implements OnLoadMoreListener {

    final MYGroupUserSearchResultFragment fragment;

    UserSearchResultLoadMoreListener(MYGroupUserSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.noMore) {
            fragment.loadUsers(fragment.page);
        }
    }
}
