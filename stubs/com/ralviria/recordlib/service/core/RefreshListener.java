// Stand-in for the KSYun streamer SDK's time-watermark timer task (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): each tick draws the current time as a text bitmap and hands it to the streamer as the time watermark.
package com.ralviria.recordlib.service.core;

import android.graphics.Bitmap;

import com.ralviria.recordlib.service.util.TextBitmapUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

final class RefreshListener extends TimerTask {
    final KSYStreamer owner;

    RefreshListener(KSYStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.mWmiTimeEnable || owner.ksyStreamer == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        Bitmap bitmap = TextBitmapUtils.createTextBitmap(time, owner.mWmiTimeFontColor, 32f);
        owner.ksyStreamer.setWaterMarkTime(bitmap, owner.mWmiTimeX, owner.mWmiTimeY, owner.mWmiTimeW, owner.mWmiTimeAlpha);
    }
}
