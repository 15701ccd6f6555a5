/*
 * Callbacks from RecordButton covering recording start and status changes. They also deliver a
 * finished file with its length in whole seconds, and cancellation by slide, by being too short,
 * or by error.
 */
package com.mia.miababy.uiwidget;

public interface RecordButton$OnFinishedRecordListener {

    public void onFinishedRecordChange();

    public void onFinishedRecord(String audioPath, int recordTime);

    public void onCancleRecord();

    public void onCancleRecordByShort();

    public void cancelRecordNan();

    public void onRecordStart();
}
