/*
 * Drives a rotating caption strip on a ProductBarrageView with two messages. Message 0 binds the
 * next koubei entry and shows it; message 1 fades the view out. Each message schedules the other,
 * giving a loop of 3 s visible, a 250 ms fade out, a 1 s pause and a 250 ms fade in.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.MYProductDetail;

final class BarrageHandler extends Handler {

    final ProductBarrageView barrageView;

    BarrageHandler(ProductBarrageView barrageView) {
        this.barrageView = barrageView;
    }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(barrageView, "alpha", 1.0F, 0.0F);
            objectAnimator.setDuration(250L);
            objectAnimator.start();
            barrageView.handler.sendEmptyMessageDelayed(0, 1000L);
            return ;
        }
        // Precondition: koubeiList must be non-empty, since currentIndex wraps by its size; with 3
        // entries and currentIndex 4 the entry shown is index 1.
        int index = barrageView.currentIndex % barrageView.koubeiList.size();
        final MYProductDetail.RollingKoubei rollingKoubei = barrageView.koubeiList.get(index);
        ((ProductBarrageView.SwitcherTextView)(barrageView.currentIndex != 0 ? barrageView.getNextView() : barrageView.getChildAt(1))).bindKoubei(rollingKoubei);
        if (barrageView.currentIndex != 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(barrageView, "alpha", 0.0F, 1.0F);
            objectAnimator.setDuration(250L);
            objectAnimator.start();
            barrageView.showNext();
        } else {
            barrageView.setDisplayedChild(1);
        }
        // A single entry stays shown and no further message is sent.
        if (barrageView.koubeiList.size() <= 1) return;
        barrageView.currentIndex++;
        barrageView.handler.sendEmptyMessageDelayed(1, 3000L);
    }
}
