/*
 * Receives the hot-user list for the user filter fragment, stores it in the fragment's hotUsers
 * and shows or hides the header's hot-user section. It overrides shouldShowError to return false.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MYGroupHotUserSearchDTO;

final class HotUserSearchCallback extends ApiCallbacks.ResponseCallback<MYGroupHotUserSearchDTO> {

    final MYGroupUserFilterFragment fragment;

    HotUserSearchCallback(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onData(MYGroupHotUserSearchDTO data) {
        super.onData(data);
        // Without content, hotUsers and the hot layout keep their previous state.
        if (data == null || data.content == null) {
            return;
        }
        // The list adapter reads hotUsers directly, so this assignment before notifyDataSetChanged
        // is what makes the new rows appear.
        fragment.hotUsers = data.content.user_list;
        if (fragment.hotUsers == null || fragment.hotUsers.isEmpty()) {
            fragment.hotLayout.setVisibility(View.GONE);
        } else {
            fragment.hotUserAdapter.notifyDataSetChanged();
            fragment.hotLayout.setVisibility(View.VISIBLE);
        }
    }
}
