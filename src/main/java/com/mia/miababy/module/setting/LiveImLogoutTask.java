package com.mia.miababy.module.setting;

import com.mia.miababy.module.live.im.RongImManager;

final class LiveImLogoutTask implements Runnable {

    @Override
    public void run() {
        RongImManager.disconnect();
    }
}
