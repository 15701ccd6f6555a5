/*
 * A Handler tied to one HomeNewerEntranceSwitcherItemView. Every message it receives, whatever its
 * what code, calls showNextItems on that view. It runs on the looper of the thread that built it.
 */
package com.mia.miababy.module.homepage.view;

import android.os.Handler;
import android.os.Message;

final class NewerEntranceHandler extends Handler {
    final HomeNewerEntranceSwitcherItemView switcherItemView;

    NewerEntranceHandler(HomeNewerEntranceSwitcherItemView homeNewerEntranceSwitcherItemView) {
        this.switcherItemView = homeNewerEntranceSwitcherItemView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        HomeNewerEntranceSwitcherItemView.showNextItems(this.switcherItemView);
    }
}
