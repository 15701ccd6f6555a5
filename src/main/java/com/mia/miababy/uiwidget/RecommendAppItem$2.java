/*
 * Icon click listener that works like the row listener. A tap on the icon starts the download only
 * when download_url is non-empty.
 */
package com.mia.miababy.uiwidget;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.RecommendApp;

class RecommendAppItem$2 implements View.OnClickListener {
    final RecommendAppItem recommendAppItem;
    final RecommendApp mRecommendApp;

    RecommendAppItem$2(RecommendAppItem recommendAppItem, RecommendApp mRecommendApp) {
        this.recommendAppItem = recommendAppItem;
        this.mRecommendApp = mRecommendApp;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(mRecommendApp.download_url))
            this.recommendAppItem.goDownload(this.mRecommendApp.download_url);
    }
}
