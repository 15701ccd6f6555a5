package com.mia.miababy.module.funplay.actcute;

/**
 * Reads the recording's volume every 300 ms for the button's handler; after 60 s it asks the
 * handler to finish the recording (-1), and a recorder that cannot be read aborts it (-99).
 */
final class VolumeMonitorThread extends Thread {
    final RecordButton button;
    private volatile boolean running = true;

    VolumeMonitorThread(RecordButton button) {
        this.button = button;
    }

    void stopMonitoring() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                sleep(300L);
            } catch (InterruptedException e) {
                return;
            }
            if (!running || button.cancelled) {
                return;
            }
            if (System.currentTimeMillis() - button.pressTime >= 60000L) {
                button.handler.sendEmptyMessage(-1);
                stopMonitoring();
                return;
            }
            int volume = button.recorder.getVolume();
            if (volume == AudioRecorder.VOLUME_FAILED) {
                button.handler.sendEmptyMessage(-99);
                stopMonitoring();
                button.cancelled = true;
                return;
            }
            if (volume != 0) {
                button.handler.sendEmptyMessage(volume);
            }
        }
    }
}
