/*
 * Stores the second-kill data on the fragment and counts down the latch that the fragment shares.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.SystemClock;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.KidClothesSecondKillDTO;

final class SecondKillCountdownCallback extends ApiCallbacks.ResponseCallback<KidClothesSecondKillDTO> {
    final KidClothesChannelFragment fragment;

    SecondKillCountdownCallback(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(KidClothesSecondKillDTO dto) {
        super.onData(dto);
        this.fragment.secondKillInfo = dto.content;
        // elapsedRealtime is monotonic and ignores wall-clock changes, so later elapsed times are
        // measured from the moment this data was received.
        this.fragment.secondKillInfo.startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each call counts the latch down once, and anything waiting on it is released when it
        // reaches zero.
        this.fragment.latch.countDown();
    }
}
