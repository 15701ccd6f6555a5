/*
 * Applies a reward log response to PlusRewardDetailActivity. onData updates the empty view's text
 * and image, clears the shared list when the activity is on page 1, appends the new items, records
 * in allLoaded whether the page was empty, then increments page and refreshes the adapter. onStart
 * clears requesting, ends the refresh animation and shows the content view. onError shows a
 * network error only when nothing is loaded yet; otherwise a toast appears and the existing list
 * stays visible.
 */
package com.mia.miababy.module.plus.activityreward;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusActiveCashDTO;
import com.mia.miababy.model.PlusActiveCashInfo;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class RewardDetailCallback extends ApiCallbacks.ResponseCallback {

    final PlusRewardDetailActivity activity;

    RewardDetailCallback(PlusRewardDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PlusActiveCashDTO.PlusActiveCash content = ((PlusActiveCashDTO) baseDTO).content;
        if (content != null) {
            ArrayList<PlusActiveCashInfo> infos = content.activeCashInfoList;

            this.activity.emptyView.setEmptyInfo(content.prompt_note, content.prompt_img);
            if (this.activity.activeCashInfos == null) {
                this.activity.activeCashInfos = new ArrayList<>();
            }
            // Page 1 means a first load, a refresh or a retry, so old rows are dropped. For
            // example, after pages 1 and 2 the activity is on page 3; a refresh resets it to 1,
            // and this clear leaves only the new page.
            if (this.activity.page == 1) {
                this.activity.activeCashInfos.clear();
            }
            this.activity.allLoaded = infos == null || infos.isEmpty();
            if (infos != null) {
                this.activity.activeCashInfos.addAll(infos);
            }
            // When the list is still empty, for example page 1 with no items, the loading view
            // switches to the empty view configured above.
            if (this.activity.activeCashInfos.isEmpty()) {
                this.activity.pageLoadingView.showEmpty();
            }
            // The page advances even when no items came back; allLoaded then stops further
            // load-more.
            this.activity.page++;
            this.activity.adapter.notifyDataSetChanged();
        } else {
            // Without content the page is left unchanged, and only page 1 switches to the empty
            // view.
            if (this.activity.page == 1) {
                this.activity.pageLoadingView.showEmpty();
            }
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.activeCashInfos == null || this.activity.activeCashInfos.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        this.activity.requesting = false;
        this.activity.recyclerView.refreshComplete();
        this.activity.pageLoadingView.showContent();
    }
}
