/*
 * Handles the response of one paged request for the not-yet-sent red bag list and writes the
 * results straight into the owning NonSendRedBagFragment's fields. onStart ends the
 * pull-to-refresh and hides the loading state before any result is handled. onSuccess or onError
 * then chooses between showing content, a full-page network error or a toast. onLoginExpired
 * registers the fragment as a login target.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class NonSendRedBagListCallback extends ApiCallbacks.ResponseCallback<MySendRedBagList> {

    final int pageIndex;
    final NonSendRedBagFragment fragment;

    NonSendRedBagListCallback(NonSendRedBagFragment fragment, int pageIndex) {
        super();
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onError(VolleyError error) {
        // The full-page error appears only when no rows are listed yet; once rows are showing, a
        // toast keeps them visible.
        if (fragment.adapter.getSendList().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        fragment.pageLoadingView.showContent();
        fragment.content = ((MySendRedBagList) dto).content;
        fragment.shareInfos = fragment.content == null ? null : fragment.content.redbag_share_lists;
        if(null != fragment.shareInfos) {
            // needRefresh is true only when the page came back with no share items, and that same
            // value is passed to onLoadMoreComplete.
            fragment.needRefresh = fragment.shareInfos.size() == 0 || fragment.shareInfos.isEmpty();
            fragment.listView.onLoadMoreComplete(fragment.needRefresh);
            NonSendRedBagFragment.onPageLoaded(fragment, this.pageIndex);
        }

        // Button state, description and help text are taken from the first page only, so later
        // pages never overwrite them.
        if(null != fragment.parentListener && this.pageIndex == 1 && null != fragment.content) {
            fragment.parentListener.onStatusChanged(fragment.content.isSendButton, fragment.content.activityDesc, fragment.content.highLight);
            fragment.parentListener.onText(fragment.content.redbagHelp);
        }
    }

    @Override
    public final void onStart() {
        fragment.listView.onRefreshComplete();
        fragment.pageLoadingView.hideLoading();
        NonSendRedBagFragment.clearLoading(fragment);
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(fragment);
    }
}
