/*
 * Handles one page request of the sent red-bag list for SendRedBagFragment and remembers the page
 * it was made for. onStart ends the pull-to-refresh, hides the loading view and resets the
 * fragment's loading state. On success it stores the content and list on the fragment, sets
 * noMoreData and passes the page to onDataLoaded. For page 1 it also gives the fragment's listener
 * the send-button status, activity text, highlight and help text.
 */
package com.mia.miababy.module.personal.redbag;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MySendRedBagList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class SendRedBagCallback extends ApiCallbacks.ResponseCallback<MySendRedBagList> {
    /**
     * Page this request asked for; only page 1 updates the listener.
     */
    final int page;
    final SendRedBagFragment fragment;

    SendRedBagCallback( SendRedBagFragment fragment, int i ) {
        this.fragment = fragment;
        this.page = i;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError( VolleyError volleyError ) {
        // With an empty list, the page shows a full network error; otherwise the loaded rows stay
        // and only a toast is shown.
        if ( this.fragment.adapter.getSendList().isEmpty() ) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast( R.string.netwrok_error_hint );
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        this.fragment.listView.onRefreshComplete();
        this.fragment.pageLoadingView.hideLoading();
        SendRedBagFragment.resetLoading( this.fragment );
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess( BaseDTO baseDTO ) {
        this.fragment.pageLoadingView.showContent();
        this.fragment.sendContent = ( ( MySendRedBagList ) baseDTO ).content;
        // Null content leaves shareInfoList null, so onDataLoaded is skipped and noMoreData keeps
        // its old value.
        this.fragment.shareInfoList = this.fragment.sendContent == null ? null : this.fragment.sendContent.redbag_share_lists;
        if ( this.fragment.shareInfoList != null ) {
            // An empty page sets noMoreData true; a page with one or more entries sets it false.
            this.fragment.noMoreData = ( this.fragment.shareInfoList.size() == 0
                    || this.fragment.shareInfoList.isEmpty() ) ? true : false;
            SendRedBagFragment.onDataLoaded( this.fragment, this.page );
        }
        // Status and help text are passed only for page 1, so load-more pages leave the listener
        // untouched.
        if ( this.fragment.listener != null
                && this.page == 1 && this.fragment.sendContent != null ) {
            this.fragment.listener.onStatusChanged( this.fragment.sendContent.isSendButton, this.fragment.sendContent.activityDesc,
                    this.fragment.sendContent.highLight );
            this.fragment.listener.onText( this.fragment.sendContent.redbagHelp );
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onLoginExpired() {
        super.onLoginExpired();
        // After the base login-expired handling, the fragment is registered as login target.
        EventDispatcher.registerLoginTarget( this.fragment );
    }
}
