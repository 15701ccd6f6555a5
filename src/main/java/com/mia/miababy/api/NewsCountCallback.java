/*
 * Caches the content of each successful unread-count response into NewsApi, then passes the result
 * on to the wrapped callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCountDto;

final class NewsCountCallback extends ApiCallbacks.DelegatingCallback<NewsCountDto> {

    NewsCountCallback(ApiCallbacks.ResponseCallback callback) {
        super(callback);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        NewsCountDto newsCountDto = (NewsCountDto)baseDTO;
        // A null DTO or null content leaves the previously cached counts in place.
        if(newsCountDto != null && newsCountDto.content != null) {
            NewsApi.cachedNewsCount = newsCountDto.content;
        }
        super.onSuccess(baseDTO);
    }
}
