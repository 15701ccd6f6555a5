/*
 * Wraps a PlayButton with a progress bar, a duration label and a delete button for a voice clip.
 * init connects the progress bar and a new Player to the button and hides every part. setVisble
 * shows or hides the parts together, but always keeps the progress bar hidden. A delete tap does
 * something only if a callback is set.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class MYGroupWidgetPlayButton extends RelativeLayout implements View.OnClickListener{
	
	private PlayButton mPlayButton;
	private  TextView mRecordTime;
	private Button mDeleteBtn;
	
	/**
	 * Null until setCloseBtnListener runs; while it is null, delete taps are ignored.
	 */
	private View.OnClickListener deleteCallBack;
	private ProgressBar pb ;
	
	public MYGroupWidgetPlayButton(Context context) {
        super(context);
        init();
    }

    public MYGroupWidgetPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("NewApi")
    public MYGroupWidgetPlayButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 加载布局
    public void init() {
    	
        LayoutInflater.from(getContext()).inflate(R.layout.user_dynamic_list_item_speak_widget, this);
        pb = (ProgressBar) findViewById(R.id.progress_bar_danying);
        mPlayButton = (PlayButton) findViewById(R.id.play_button);
        mPlayButton.setProcessBar(pb);
        mPlayButton.setPlayer(new Player());
        mDeleteBtn = (Button) findViewById(R.id.delete_speack);
        mRecordTime = (TextView) findViewById(R.id.record_time);

        mRecordTime.setVisibility(View.GONE);
        mDeleteBtn.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        
        mDeleteBtn.setOnClickListener(this);
    }
    
    public void hideCloseBtn() {
    	// Hides only the delete button; a later setVisble(true) shows it again.
    	mDeleteBtn.setVisibility(View.GONE);
    }
    
    public void setCloseBtnListener(final View.OnClickListener closeBtnListen) {
    	this.deleteCallBack = closeBtnListen;
    }
    
    public void stopPlay() {
    	mPlayButton.stopPlay();
    }
    
    public void setPlayerPath(String path) {
    	mPlayButton.setPlayerPath(path);
    }

    public void setPlayEnable(boolean enable) {
        mPlayButton.setEnabled(enable);
    }
    
    public void setTime(int time) {
        // Zero is shown as one second: 0 gives 1" and 12 gives 12". setTime2 below shows the raw
        // value.
        mRecordTime.setText((time == 0 ? "1" : String.valueOf(time))+"\"");
    }
    
    public void setTime2(int time) {
    	mRecordTime.setText(time+"\"");
    }
    
    public void setVisble(boolean isV) {
    	
    	setVisibility(isV ? View.VISIBLE : View.GONE);
    	mPlayButton.setVisibility(isV ? View.VISIBLE : View.GONE);
    	mDeleteBtn.setVisibility(isV ? View.VISIBLE : View.GONE);
    	mRecordTime.setVisibility(isV ? View.VISIBLE : View.GONE);
    	pb.setVisibility(View.GONE);
    }



	@Override
	public void onClick(View v) {
		switch ( v.getId()) {
		case R.id.delete_speack:
			if (deleteCallBack!= null) {
			    // The button ends up enabled. The widget is then hidden and playback stopped
			    // before the callback gets the delete button's view.
			    mPlayButton.setEnabled(false);
			    mPlayButton.setEnabled(true);
			    setVisble(false);
			    mPlayButton.stopPlay();
				deleteCallBack.onClick(v);
			}
			break;

		default:
			break;
		}
		
	}
    
	
	
}
