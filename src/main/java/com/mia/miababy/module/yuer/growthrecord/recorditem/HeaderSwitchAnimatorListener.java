package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the header's avatar swap: hands the other baby to the header's listener, which shows
 * that baby's records.
 */
final class HeaderSwitchAnimatorListener extends AnimatorListenerAdapter {
    final YuerGrowthRecordHeader recordHeader;

    HeaderSwitchAnimatorListener(YuerGrowthRecordHeader recordHeader) {
        this.recordHeader = recordHeader;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.recordHeader.listener != null) {
            this.recordHeader.listener.onRecordClick(this.recordHeader.otherRecord);
        }
    }
}
