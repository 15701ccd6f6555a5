/*
 * Loads the share details shown after a red-bag payment. onStart drops the progress dialog. Data
 * shows the page and stores the returned share info on the activity. Alerts show the content
 * before the base alert handling, and network errors switch the page to the error view.
 */
package com.mia.miababy.module.personal.redbag;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.NewRedBagShareDto;

final class RedBagPaySuccessCallback extends ApiCallbacks.ResponseCallback {
    final RedBagPaySuccessActivity activity;

    RedBagPaySuccessCallback( RedBagPaySuccessActivity act ) {
        this.activity = act;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onData( BaseDTO baseDTO ) {
        NewRedBagShareDto newRedBagShareDto = ( NewRedBagShareDto ) baseDTO;
        super.onData( newRedBagShareDto );
        this.activity.mPageLoadingView.showContent();
        // A null DTO or content still shows the page but leaves shareInfo and the time text
        // unchanged.
        if ( newRedBagShareDto != null && newRedBagShareDto.content != null ) {
            this.activity.shareInfo = newRedBagShareDto.content;
            if ( !TextUtils.isEmpty( this.activity.shareInfo.invalid_time ) ) {
                // Each two-character backslash-n in invalid_time becomes a real line break, so
                // a\nb shows as a and b on two lines.
                this.activity.invalidTimeTextView.setText( this.activity.shareInfo.invalid_time.replace( "\\n", "\n" ) );
            }
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    /**
     * The content is shown first so the base alert handling appears over the page and not over the
     * loading view.
     */
    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert( BaseDTO baseDTO ) {
        this.activity.mPageLoadingView.showContent();
        super.onAlert( baseDTO );
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError( VolleyError volleyError ) {
        super.onError( volleyError );
        this.activity.mPageLoadingView.showNetworkError();
    }
}
