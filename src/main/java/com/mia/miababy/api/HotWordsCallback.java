/*
 * Wraps the hot-words callback; its onStart override only calls the inherited forwarding, so it
 * behaves like DelegatingCallback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.HotWordsDto;

final class HotWordsCallback extends ApiCallbacks.DelegatingCallback<HotWordsDto> {

    HotWordsCallback(ApiCallbacks.ResponseCallback callback) {
        super(callback);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
