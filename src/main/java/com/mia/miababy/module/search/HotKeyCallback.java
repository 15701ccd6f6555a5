package com.mia.miababy.module.search;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.HotWordsDto;

/**
 * Hands the hot search words to ProductSearchActivity's search page.
 */
final class HotKeyCallback extends ApiCallbacks.ResponseCallback<HotWordsDto> {
    final ProductSearchActivity activity;

    HotKeyCallback(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(HotWordsDto dto) {
        if (dto.content != null) {
            activity.searchFragment.setHotWords(dto.content.hot_words);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
