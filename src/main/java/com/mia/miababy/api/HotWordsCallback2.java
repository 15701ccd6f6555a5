/*
 * Delegates to the wrapped listener and, when the request starts, clears HotWordsApi.firstLoad so
 * later hot-word requests send first_load=0.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.HotWordsDto;

final class HotWordsCallback2 extends ApiCallbacks.DelegatingCallback<HotWordsDto> {
    HotWordsCallback2(ApiCallbacks.ResponseCallback listener) {
        super(listener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        HotWordsApi.firstLoad = false;
    }
}
