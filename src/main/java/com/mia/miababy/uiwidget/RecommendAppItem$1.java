/*
 * Row click listener for one RecommendApp. A click passes the app's download_url to goDownload,
 * and nothing happens when that URL is null or empty.
 */
package com.mia.miababy.uiwidget;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.RecommendApp;

class RecommendAppItem$1 implements View.OnClickListener {
    final RecommendAppItem recommendAppItem;
    final RecommendApp mRecommendApp;

    RecommendAppItem$1(RecommendAppItem recommendAppItem, RecommendApp mRecommendApp) {
        this.recommendAppItem = recommendAppItem;
        this.mRecommendApp = mRecommendApp;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(mRecommendApp.download_url))
            this.recommendAppItem.goDownload(this.mRecommendApp.download_url);
    }
}
