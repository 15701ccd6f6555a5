/*
 * Handles the red-bag info screen's receiver list request. onStart ends the pull-to-refresh,
 * clears the activity's loading flag and hides the loading view. On success it shows the content
 * and passes the DTO to onReceiveListLoaded. On failures it shows either a full-page network error
 * or a toast, depending on whether any receivers are already listed.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiverRedBagDto;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class RedBagInfoRequestCallback extends ApiCallbacks.ResponseCallback<ReceiverRedBagDto> {
    final RedBagInfoActivty activity;

    RedBagInfoRequestCallback( RedBagInfoActivty act ) {
        this.activity = act;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess( BaseDTO baseDTO ) {
        this.activity.pageLoadingView.showContent();
        this.activity.onReceiveListLoaded( baseDTO );
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
        this.activity.pageLoadingView.hideLoading();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError( VolleyError volleyError ) {
        // With no items loaded, the whole page shows the network error; with items listed, they
        // stay visible and only a toast appears.
        if ( this.activity.adapter.getItems().isEmpty() ) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast( R.string.netwrok_error_hint );
        }
        // The paging footer is hidden after a failure.
        this.activity.footerView.getPageView().setVisibility( View.GONE );
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert( BaseDTO baseDTO ) {
        // A server alert is handled like a network failure; null is passed because no VolleyError
        // exists, and onError does not read its argument.
        onError( ( VolleyError ) null );
        this.activity.footerView.getPageView().setVisibility( View.GONE );
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onLoginExpired() {
        super.onLoginExpired();
        // After the base login-expired handling, the activity is set as login target with request
        // code 1000.
        EventDispatcher.setLoginTarget( this.activity, 1000 );
    }
}
