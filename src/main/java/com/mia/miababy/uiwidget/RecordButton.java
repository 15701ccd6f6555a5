/*
 * Press-and-hold button that records MP3 audio while a volume popup shows above it. Pressing down
 * stores the start time, shows the popup, and starts the recorder and a level-polling thread.
 * Lifting the finger finishes the recording, or cancels it if the finger is more than 50 pixels
 * above the button. The recorder handler, the polling handler and the popup dismiss all end in
 * stopRecording. overend and isException stop a finger lift from ending a recording a second time.
 */
package com.mia.miababy.uiwidget;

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
import com.mia.miababy.util.AudioFilePaths;
import com.mia.miababy.util.MP3Recorder;

import java.io.File;

public class RecordButton extends Button {


    /**
     * Writes to mAudioFile. Its realVolume is polled by ObtainDecibelThread, and its status codes
     * go to RecordButton$1.
     */
    MP3Recorder mAudioUtil ;
    /**
     * Recordings shorter than this are deleted in finishRecord.
     */
    private static final int MIN_INTERVAL_TIME = 700;// 最短录制时间，单位毫秒
    private static final int MAX_INTERVAL_TIME = 60*1000;//最大录制时间事件 单位毫秒
    /**
     * Set on each press and used for the 60000 ms timeout, the too-short check and the reported
     * length.
     */
    long mStartTime;// 开始录音的时间
	private String mAudioFile = null;
	
    PopupWindow mRecordDialog;
    RecordButton$OnVolumeChangeListener mVolumeListener;
    RecordButton$OnFinishedRecordListener mFinishedListerer;
    Handler mVolumeHandler;
    private View popView;
    LevelListDrawable levellist;
    /**
     * True once the timeout has finished the recording; it is reset on each press.
     */
    public  boolean overend = false;
    /**
     * True once an error has cancelled the recording; it is reset on each press.
     */
    public  boolean isException = false;

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
		init();
    }

    public RecordButton(Context context) {
        super(context);
		init();
    }
	
    @SuppressLint("HandlerLeak")
	private void init() {
        // The volume handler is created here, so its messages are handled on the thread that
        // builds the view.
        mVolumeHandler = new RecordButton$ShowVolumeHandler(this);

		// The path is chosen once, so every recording from this button writes to the same file.
		mAudioFile = AudioFilePaths.newAudioFilePath();

		// 创建录音对象
		mAudioUtil = new MP3Recorder(mAudioFile);
		mAudioUtil.setHandler(new RecordButton$1(this));
        overend = false;
		// The popup is built once and reused for every press.
		showPop();
	}

    private final PopupWindow.OnDismissListener onDismiss = new RecordButton$2(this);

    public RecordButton$OnVolumeChangeListener getmVolumeListener() {
        return mVolumeListener;
    }

    public void setmVolumeListener(RecordButton$OnVolumeChangeListener mVolumeListener) {
        this.mVolumeListener = mVolumeListener;
    }

    public RecordButton$OnFinishedRecordListener getmFinishedListerer() {
        return mFinishedListerer;
    }

    public void setmFinishedListerer(
            RecordButton$OnFinishedRecordListener mFinishedRecordListerer) {
        this.mFinishedListerer = mFinishedRecordListerer;
    }

    private void initlization(){
		// mStartTime is set before the thread starts, so the timeout and the length are counted
		// from the press.
		mStartTime = System.currentTimeMillis();
        int y = UiUtils.measureHeight(popView);
        int[] location = new int[2];
        getLocationOnScreen(location);
        mRecordDialog.showAtLocation(RecordButton.this,
                Gravity.NO_GRAVITY, location[0], location[1] - y-UiUtils.dpToPx(41.0F));
        startRecording();
    }
    private  RecordButton$ObtainDecibelThread mThread;
    private void startRecording() {

		mAudioUtil.start2();
        // Each press starts a new polling thread. stopRecording exits it.
        mThread = new RecordButton$ObtainDecibelThread(this);
		mThread.start();
    }

    /**
     * This can run more than once per recording, from finish, cancel, error or popup dismiss.
     * Clearing mThread means a repeat call only stops the recorder again.
     */
    final void stopRecording() {
		//停止线程
        if (mThread != null) {
            mThread.exit();
            mThread = null;
        }
		//停止录音
        if (mAudioUtil != null) {
            mAudioUtil.stop();
        }
    }

    @SuppressLint("InflateParams")
    private void showPop() {
		//createRecordDialog
		popView = LayoutInflater.from(getContext()).inflate(R.layout.custom_act_record_audio, null);
        mRecordDialog = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mRecordDialog.setOutsideTouchable(true);
		//setOnDismissListener
        mRecordDialog.setOnDismissListener(onDismiss);
		//setVolumePic
        View mVolumeImageView = popView.findViewById(R.id.recorded_volume_imageview);
        // The volume view's background must be a LevelListDrawable. The volume handler sets its
        // level to each reading.
        levellist = (LevelListDrawable) mVolumeImageView.getBackground();
        levellist.setLevel(2000);
    }

    final void finishRecord() {
		stopRecording();
		// Dismissing the popup also fires onDismiss, which calls stopRecording again.
		mRecordDialog.dismiss();
        // A 500 ms tap calls onCancleRecordByShort and deletes the file. A 2500 ms hold reports 2
        // seconds, because the division truncates.
        if (System.currentTimeMillis() - mStartTime < MIN_INTERVAL_TIME) {
            if (mFinishedListerer != null) {
                mFinishedListerer.onCancleRecordByShort();
            }
            File f = new File(mAudioFile);
            f.delete();
        } else {
            if (mFinishedListerer != null) {
                mFinishedListerer.onFinishedRecord(mAudioFile, (int) ((System.currentTimeMillis() - mStartTime)/1000));
            }
        }
    }

    /**
     * Error path taken from the recorder handler or the volume handler. It deletes the file and
     * calls cancelRecordNan.
     */
    final void cancelRecordNan() {
		stopRecording();
        mRecordDialog.dismiss();
        // 删除录音文件
        File file = new File(mAudioFile);
        if (file.exists()) {
            file.delete();
        }
        if (mFinishedListerer != null) {
            mFinishedListerer.cancelRecordNan();
        }
    }

    /**
     * Slide-up cancel with the same cleanup as the error path, except that it calls
     * onCancleRecord.
     */
    private void cancelRecord() {
		stopRecording();
        mRecordDialog.dismiss();
        // 删除录音文件
        File file = new File(mAudioFile);
        if (file.exists()) {
            file.delete();
        }
        if (mFinishedListerer != null) {
            mFinishedListerer.onCancleRecord();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an output path the touch is not handled at all.
        if (mAudioFile == null)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Flags are cleared so that any ending from the previous recording does not block
                // this one.
                overend =false;
                isException =false;
                initlization();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Skipped when the timeout or an error has already ended the recording.
                if(!isException && !overend){
                    // getY is relative to the button, so a value below -50 means the finger is
                    // more than 50 pixels above its top.
                    if (event.getY() < -50f) {
                        cancelRecord();
                    } else {
                        finishRecord();
                    }
                }
                
                break;
        }
        return true;
    }

    public void stop() {
        // Stops the recorder only. It does not stop the polling thread or dismiss the popup.
        mAudioUtil.stop();
    }

}
