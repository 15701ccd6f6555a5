/*
 * Background thread that wakes every 300 ms and reports to the button's mVolumeHandler. It sends
 * -1 once 60000 ms have passed since mStartTime, -99 when realVolume is Integer.MAX_VALUE, and
 * otherwise the nonzero volume as the message code. It stops on timeout, on that error value, or
 * when the recorder is null. The volatile flag lets exit stop it from the UI thread.
 */
package com.mia.miababy.uiwidget;

/**
 * 用于检测音量大小的线程
 *
 */
class RecordButton$ObtainDecibelThread extends Thread {
    final RecordButton recordButton;
    private volatile boolean running = true;

    RecordButton$ObtainDecibelThread(RecordButton recordButton) {
        this.recordButton = recordButton;
    }

    public void exit() {
        this.running = false;
    }

    @Override
    public void run() {
        while (this.running) {
            try {
                sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Timeout is checked before the volume, so the handler can finish the recording at the
            // limit.
            if (System.currentTimeMillis() - this.recordButton.mStartTime >= 60000L) {
                this.recordButton.mVolumeHandler.sendEmptyMessage(-1);
                exit();
                break;
            }
            if ((this.recordButton.mAudioUtil != null)
                    && (this.running)) {
                int volume = this.recordButton.mAudioUtil.realVolume;
                if (Integer.MAX_VALUE == volume) {
                    this.recordButton.mVolumeHandler.sendEmptyMessage(-99);
                    exit();
                    this.recordButton.isException = true;
                }
                // Zero readings are not sent.
                if (volume != 0)
                    this.recordButton.mVolumeHandler.sendEmptyMessage(volume);
                continue;
            }
            exit();
        }
    }
}
