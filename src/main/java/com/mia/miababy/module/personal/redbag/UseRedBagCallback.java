/*
 * Handles one page request of the received red-bag list for UseRedBagFragment and remembers the
 * page it was made for. onStart ends the pull-to-refresh, hides the loading view and resets the
 * fragment's loading state. On success it stores the content and list on the fragment, tells the
 * list whether paging ended and passes the page to onDataLoaded. Page 1 also gives the fragment's
 * listener the help text.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyReceiveRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class UseRedBagCallback extends ApiCallbacks.ResponseCallback<MyReceiveRedBagList> {
    /**
     * Page this request asked for; only page 1 sends help text to the listener.
     */
    final int page;
    final UseRedBagFragment fragment;

    UseRedBagCallback( UseRedBagFragment fragment, int i ) {
        this.fragment = fragment;
        this.page = i;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError( VolleyError volleyError ) {
        // With an empty list, the page shows a full network error; otherwise the loaded rows stay
        // and only a toast is shown.
        if ( this.fragment.adapter.getReceiveList().isEmpty() ) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast( R.string.netwrok_error_hint );
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        this.fragment.listView.onRefreshComplete();
        this.fragment.pageLoadingView.hideLoading();
        UseRedBagFragment.resetLoading( this.fragment );
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess( BaseDTO baseDTO ) {
        this.fragment.pageLoadingView.showContent();
        this.fragment.content = ( ( MyReceiveRedBagList ) baseDTO ).content;
        // A response with no content is taken as a page with no list.
        this.fragment.redBagList = this.fragment.content == null ? null : this.fragment.content.redbag_lists;
        // With no list, noMoreData, the load-more footer and onDataLoaded are all left as they
        // were.
        if ( this.fragment.redBagList != null ) {
            this.fragment.noMoreData = ( this.fragment.redBagList.size() == 0
                    || this.fragment.redBagList.isEmpty() ) ? true : false;
            // The list is told whether paging ended before the page is passed to onDataLoaded.
            this.fragment.listView.onLoadMoreComplete( this.fragment.noMoreData );
            UseRedBagFragment.onDataLoaded( this.fragment, this.page );
        }
        // Help text is passed only for the first page, so load-more pages leave the listener
        // untouched.
        if ( this.page == 1
                && this.fragment.listener != null && this.fragment.content != null ) {
            this.fragment.listener.onText( this.fragment.content.redbagHelp );
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onLoginExpired() {
        super.onLoginExpired();
        // After the base login-expired handling, the fragment is registered as login target.
        EventDispatcher.registerLoginTarget( this.fragment );
    }
}
