/*
 * When the result list reaches its end, asks the fragment for its next page of the current keyword
 * unless an empty page set noMore; loadUsers also drops the call while loading.
 */
package com.mia.miababy.module.sns.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class UserFilterLoadMoreListener implements OnLoadMoreListener {

    final MYGroupUserFilterFragment fragment;

    UserFilterLoadMoreListener(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.noMore) {
            fragment.loadUsers(fragment.keyword, fragment.page);
        }
    }
}
