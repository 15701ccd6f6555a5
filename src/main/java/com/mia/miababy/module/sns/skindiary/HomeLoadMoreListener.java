/*
 * Load-more listener for the home list adapter whose callback body is empty, so a load-more
 * request does nothing here.
 */
package com.mia.miababy.module.sns.skindiary;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HomeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final SkinDiaryHomeActivity activity;

    HomeLoadMoreListener(SkinDiaryHomeActivity skinDiaryHomeActivity) {
        this.activity = skinDiaryHomeActivity;
    }

    public void onLoadMoreRequested(){

    }
}
