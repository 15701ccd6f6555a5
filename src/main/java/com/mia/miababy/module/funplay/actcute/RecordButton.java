/*
 * Press-and-hold button that records audio to the record file path from StoragePaths. Pressing
 * shows a volume popup above the button and starts the recorder plus a volume monitor thread, and
 * releasing either finishes or cancels the take. Results go to a RecordFinishedCallback as
 * finished, too short, cancelled or failed, and the file is deleted on every outcome except
 * finished. releaseRecording is the stop step shared by each of these paths. The slid and
 * cancelled flags are set outside the shown methods, and while either is true a release is left
 * unhandled here.
 */
package com.mia.miababy.module.funplay.actcute;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.data.storage.StoragePaths;

import java.io.File;

public class RecordButton extends Button {
    PopupWindow recordPopup;
    AudioRecorder recorder;
    Handler handler;

    String filePath;
    private View popupView;
    LevelListDrawable volumeDrawable;
    RecordVolumeCallback volumeListener;
    RecordFinishedCallback finishedListener;

    /**
     * Set on each press; finishRecording measures the length of the take from it.
     */
    long pressTime;

    public RecordButton(Context context) {
        super(context);
        // This null is replaced when init sets the path from StoragePaths; onTouchEvent ignores
        // touches while it is null.
        filePath = null;
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        filePath = null;
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        filePath = null;
        init();
    }

    // Stops recording, deletes the file and reports the failure
    static void abortRecording(RecordButton button) {
        button.releaseRecording();
        button.recordPopup.dismiss();
        File file = new File(button.filePath);
        if (file.exists()) {
            file.delete();
        }
        if (button.finishedListener != null) {
            button.finishedListener.onRecordFailed();
        }
    }

    @SuppressLint("HandlerLeak")
    private void init() {
        handler = new RecordTimerHandler(this);

        filePath = StoragePaths.getRecordFilePath();
        // The recorder is built once per button, always with this one path.
        recorder = new AudioRecorder(filePath);

        recorder.setRecordListener(new RecorderStateListener(this));
        cancelled = false;

        popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pic_record_action, null);
        // The popup takes focus and closes on touches outside it.
        recordPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recordPopup.setOutsideTouchable(true);
        // dismissListener is a field initializer, which runs before the constructor body, so it is
        // already set when init runs.
        recordPopup.setOnDismissListener(dismissListener);

        View volumeLevel = popupView.findViewById(R.id.volume_level);
        volumeDrawable = (LevelListDrawable)volumeLevel.getBackground();

        volumeDrawable.setLevel(2000);
    }

    final void finishRecording() {
        releaseRecording();
        recordPopup.dismiss();

        long endTime = System.currentTimeMillis();

        // Takes under 700ms count as too short and are deleted. Longer takes report whole seconds,
        // truncated: 2900ms gives 2 and 800ms gives 0.
        if (endTime - pressTime < 700) {
            // recording time less than .7s
            if (finishedListener != null) {
                finishedListener.onRecordTooShort();
            }

            File file = new File(filePath);
            file.delete();
        } else {
            // recording succeeded
            if (finishedListener != null) {

                finishedListener.onRecordFinished(filePath, (int) ((endTime - pressTime) / 1000));
            }
        }
    }

    public boolean cancelled = false;
    public boolean slid = false;

    final void releaseRecording() {
        // The monitor is stopped and nulled first, so later calls skip it; the recorder is stopped
        // on every call.
        if (volumeMonitor != null) {
            volumeMonitor.stopMonitoring();
            volumeMonitor = null;
        }

        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    private VolumeMonitorThread volumeMonitor;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        // Without a path nothing is recorded and the touch is not consumed.
        if (filePath == null) {
            return false;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // start recording...

                cancelled = false;
                slid = false;

                pressTime = System.currentTimeMillis();

                // show the popup above the button and start recording
                int popupH = UiUtils.measureHeight(popupView);

                int[] location = new int[2];
                RecordButton.this.getLocationOnScreen(location);

                // x is the button's left edge, and y puts the popup its measured height plus 41dp
                // above the button's top.
                recordPopup.showAtLocation(RecordButton.this, Gravity.NO_GRAVITY, location[0], location[1] - popupH - UiUtils.dpToPx(41F));
                recorder.startRecording();

                // start the volume monitoring thread
                volumeMonitor = new VolumeMonitorThread(this);
                volumeMonitor.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // When slid or cancelled is set, the release neither finishes nor cancels the take
                // here.
                if (!slid && !cancelled) {
                    // getY is relative to the button, so a release more than 50px above its top
                    // cancels: recording stops, the file is deleted and onRecordCancelled is
                    // called.
                    if (event.getY() < -50F) {
                        releaseRecording();
                        recordPopup.dismiss();

                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }

                        if (finishedListener != null) {
                            finishedListener.onRecordCancelled();
                        }
                    } else {
                        finishRecording();
                    }
                }
                break;
            }
            default:
                break;
        }

        // Every event is consumed and super is never called, so the button's normal click handling
        // never sees them.
        return true;
    }

    public void setmFinishedListerer(RecordFinishedCallback finishedListerer) {
        this.finishedListener = finishedListerer;
    }

    public void setmVolumeListener(RecordVolumeCallback volumeListener) {
        this.volumeListener = volumeListener;
    }

    private final PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

    public RecordFinishedCallback getmFinishedListerer() {
        return finishedListener;
    }

    public RecordVolumeCallback getmVolumeListener() {
        return volumeListener;
    }

    /**
     * Stops only the recorder; the volume monitor and the popup are left as they are.
     */
    public final void stopRecorder() {
        recorder.stopRecording();
    }
}
