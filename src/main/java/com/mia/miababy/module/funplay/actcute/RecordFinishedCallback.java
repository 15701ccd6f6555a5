package com.mia.miababy.module.funplay.actcute;

/**
 * How a recording of the record button ended (on the main thread).
 */
interface RecordFinishedCallback {
    void onRecordStart();

    /** duration in whole seconds */
    void onRecordFinished(String filePath, int duration);

    void onRecordCancelled();

    void onRecordTooShort();

    void onRecordFailed();
}
