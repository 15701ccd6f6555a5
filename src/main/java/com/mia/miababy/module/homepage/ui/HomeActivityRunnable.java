/*
 * Task that, when run, asks the home activity reached through the red-rain countdown timer to
 * fetch the home configuration.
 */
package com.mia.miababy.module.homepage.ui;

final class HomeActivityRunnable implements Runnable {
    final HomeActivity.RedRainCountDownTimer owner;

    HomeActivityRunnable(HomeActivity.RedRainCountDownTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        //发起检测配置接口
        owner.activity.fetchHomeConfig();
    }
}
