/*
 * Loads paged subjects into ActcuteSubjectFragment. A non-empty page replaces the list on page 1
 * and is appended otherwise. A missing or empty list sets hasMore instead. The page counter and
 * empty view update after every response that has content. Errors show the network error view and
 * a toast.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActCuteIndexSubjectDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class SubjectDataCallback extends ApiCallbacks.ResponseCallback {

    final ActcuteSubjectFragment fragment;

    SubjectDataCallback(ActcuteSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        ActCuteIndexSubjectDto result = (ActCuteIndexSubjectDto) baseDto;

        // With no content, the page counter and empty view stay as they were.
        if (result.content == null) {
            return;
        }

        // An empty page sets hasMore, and SubjectLoadMoreListener checks that flag before loading
        // again.
        if (result.content.subject_lists == null || result.content.subject_lists.isEmpty()) {
            fragment.hasMore = true;
        } else {
            if (fragment.page == 1) {
                fragment.items.clear();
            }
            fragment.items.addAll(result.content.subject_lists);

            if (fragment.page == 1) {
                fragment.adapter.notifyDataSetChanged();
            } else {
                // Only the new rows are announced. For example, 30 items after appending 10 gives
                // notifyItemRangeInserted(20, 10), so earlier rows are not rebound.
                int itemCount = result.content.subject_lists.size();
                fragment.adapter.notifyItemRangeInserted(fragment.items.size()-itemCount, itemCount);
            }
        }

        // The page advances even when the page came back empty.
        fragment.page++;
        fragment.pageLoadingView.showEmpty(fragment.items.isEmpty());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The loading flag clears when the answer arrives.
        fragment.loadingMore = false;
        fragment.pageLoadingView.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        fragment.pageLoadingView.showNetworkError();
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }
}
