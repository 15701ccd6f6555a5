package com.mia.miababy.module.funplay.actcute;

/**
 * A finished recording becomes the photo's voice clip (shown with its length, ready to play); a
 * recording that is cancelled, too short or failed leaves the photo without one.
 */
final class RecordFinishListener implements RecordFinishedCallback {
    final PublishMengTagActivity activity;

    RecordFinishListener(PublishMengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordStart() {
        activity.playButton.stop();
        activity.playButton.setVisble(false);
        activity.audioReady = true;
        activity.imageReady = false;
    }

    @Override
    public void onRecordFinished(String filePath, int duration) {
        activity.imageReady = true;
        activity.duration = duration;
        activity.playButton.setPlayerPath(filePath);
        activity.playButton.setTime(duration);
        activity.playButton.setPlayEnable(true);
        activity.playButton.setVisble(true);
    }

    @Override
    public void onRecordCancelled() {
        clear();
    }

    @Override
    public void onRecordTooShort() {
        clear();
    }

    @Override
    public void onRecordFailed() {
        clear();
    }

    private void clear() {
        activity.audioReady = false;
        activity.imageReady = false;
    }
}
