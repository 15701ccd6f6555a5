package com.mia.miababy.module.channel.kidclothes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs on the thread of the Looper it was created on. It touches views, so that must be the main
 * thread. Any message content is ignored.
 */
final class ChannelHandler extends Handler {
    final KidClothesChannelFragment fragment;

    ChannelHandler(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 去刷新列表
        this.fragment.recyclerView.refreshComplete();
        this.fragment.pageLoadingView.showContent();
        // The data is pushed into the chooser before it is made visible, so it never appears with
        // stale text.
        this.fragment.kidInfoChooseView.setData(this.fragment.defaultInfo, this.fragment.ageInfos, this.fragment.sexInfos);
        this.fragment.kidInfoChooseView.setVisibility(View.VISIBLE);
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.doRefreshCountdown();
        // The first recommendation page is asked for once the header rows are in, as the other
        // start path (onKidInfoChanged) does.
        this.fragment.loadRecommend(1);
        this.fragment.goCartView.setVisibility(this.fragment.showCart ? View.VISIBLE : View.INVISIBLE);
    }
}
