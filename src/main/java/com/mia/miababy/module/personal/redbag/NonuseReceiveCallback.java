/*
 * Receives one page of received red bags for NonuseRedBagFragment and writes the results straight
 * into the fragment's fields. The page number given at construction goes to onPageLoaded, and when
 * it is 1 the help text is also passed to the fragment's listener. onStart ends the refresh and
 * loading indicators and calls clearLoading on the fragment. A login expiry registers the fragment
 * as a login target.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class NonuseReceiveCallback extends ApiCallbacks.ResponseCallback<MyReceiveRedBagList> {
    final NonuseRedBagFragment fragment;

    final int page;

    NonuseReceiveCallback(NonuseRedBagFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // With no rows yet, the whole page shows the network error. When rows are already listed
        // they stay, and only a toast appears.
        if(fragment.adapter.getReceiveList().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        fragment.pageLoadingView.showContent();
        fragment.content = ((MyReceiveRedBagList)baseDTO).content;
        // A null content or list skips the paging update entirely.
        fragment.shareInfos = fragment.content == null ? null : fragment.content.redbag_lists;
        if(fragment.shareInfos != null) {
            fragment.needRefresh = fragment.shareInfos.size() == 0 || fragment.shareInfos.isEmpty();
            fragment.listView.onLoadMoreComplete(fragment.needRefresh);
            NonuseRedBagFragment.onPageLoaded(fragment, page);
        }

        if(this.page == 1 && fragment.listener != null && fragment.content != null) {
            fragment.listener.onText(fragment.content.redbagHelp);
        }

    }

    @Override
    public final void onStart() {
        fragment.listView.onRefreshComplete();
        fragment.pageLoadingView.hideLoading();
        NonuseRedBagFragment.clearLoading(fragment);
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(fragment);
    }
}
