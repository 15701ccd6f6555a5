/*
 * Handles one page of user search results for MYGroupUserFilterFragment. The page it was built
 * with decides whether results replace or extend userItems, and the fragment's page becomes the
 * one after it. onStart clears the fragment's loading flag. A failure shows a full-page network
 * error only when nothing has been loaded yet.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupSearchUserDTO;
import com.mia.miababy.utils.AppUtils;

final class UserFilterSearchCallback extends ApiCallbacks.ResponseCallback<MYGroupSearchUserDTO> {

    final MYGroupUserFilterFragment fragment;

    final int page;
    UserFilterSearchCallback(MYGroupUserFilterFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }


    @Override
    public void onStart() {
        // Does not call super.onStart; it only clears loading so that loadUsers accepts the next
        // call.
        fragment.loading = false;
    }

    @Override
    public void onData(MYGroupSearchUserDTO data) {
        super.onData(data);
        fragment.pageLoadingView.showContent();
        // data.content is read without a check. An empty or missing list marks the end, though
        // page still advances below.
        if (data.content.search_users == null || data.content.search_users.size() == 0) {
            fragment.noMore = true;
        }
        // Page 1 means a new search: the list scrolls back to the top and earlier users are
        // dropped before the new ones are added.
        if (page == 1) {
            fragment.refreshList.getRefreshableView().scrollToPosition(0);
            fragment.userItems.clear();
        }
        if (data.content.search_users != null) {
            fragment.userItems.addAll(data.content.search_users);
        }

        fragment.userAdapter.notifyDataSetChanged();
        // Example: data for page 2 sets page to 3, which the load-more listener asks for next.
        fragment.page = page + 1;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // A server alert is handled the same way as a network failure.
        onError(null);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // When results are already shown, a toast keeps them on screen instead of replacing the
        // list with the error view.
        if (fragment.userItems.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
