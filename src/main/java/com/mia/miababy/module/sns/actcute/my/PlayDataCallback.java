/*
 * Applies one page of personal subjects to ActcuteMyPlayFragment. Page 1 replaces the list, later
 * pages append with a ranged insert, and a missing or empty page sets empty. pageIndex advances on
 * every success. The empty and content views then follow the whole list.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActcutePersonalDto;
import com.mia.miababy.dto.BaseDTO;

final class PlayDataCallback extends ApiCallbacks.ResponseCallback {

    final ActcuteMyPlayFragment fragment;

    PlayDataCallback(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        ActcutePersonalDto result = (ActcutePersonalDto) baseDto;
        super.onSuccess(result);

        // A missing content, a null list or an empty list all set empty, which stops
        // PlayLoadMoreListener.
        if (result.content != null && result.content.subject_lists != null && !result.content.subject_lists.isEmpty()) {
            if (fragment.pageIndex == 1) {
                fragment.subjects.clear();
            }
            fragment.subjects.addAll(result.content.subject_lists);

            if (fragment.pageIndex == 1) {
                fragment.adapter.notifyDataSetChanged();
            } else {
                int itemCount = result.content.subject_lists.size();
                // Only the new rows are announced. For example, 30 items after appending 10 gives
                // notifyItemRangeInserted(20, 10).
                fragment.adapter.notifyItemRangeInserted(fragment.subjects.size()-itemCount, itemCount);
            }
        } else {
            fragment.empty = true;
        }

        fragment.pageIndex++;

        // Both views are driven by the whole list, not by this page.
        fragment.loadingView.showEmpty(fragment.subjects.isEmpty());
        fragment.loadingView.showContent(!fragment.subjects.isEmpty());
    }

    @Override
    public final void onError(VolleyError error) {
        // Shows the full-page error only when nothing has loaded; otherwise the base handler runs
        // and the loaded rows stay visible.
        if (fragment.subjects.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        fragment.loading = false;
        // Ends the pull-to-refresh indicator.
        fragment.listView.onRefreshComplete();
    }
}
