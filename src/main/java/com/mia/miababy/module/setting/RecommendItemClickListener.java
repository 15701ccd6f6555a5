package com.mia.miababy.module.setting;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.RecommendApp;

final class RecommendItemClickListener implements View.OnClickListener {

    final RecommendAppItem item;
    final RecommendApp app;

    RecommendItemClickListener(RecommendAppItem item, final RecommendApp app) {
        this.item = item;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.app.download_url)) {
            RecommendAppItem.openUrl(item, app.download_url);
        }
    }
}
