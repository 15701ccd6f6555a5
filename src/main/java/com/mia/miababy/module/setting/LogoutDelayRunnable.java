package com.mia.miababy.module.setting;

import com.mia.miababy.module.live.im.RongImManager;

final class LogoutDelayRunnable implements Runnable {

    @Override
    public void run() {
        RongImManager.disconnect();
    }
}
