/*
 * Audio play control with a close button and a duration label; every part starts hidden and is
 * shown through setVisble. The PlayButton gets its own Player and the progress bar when the layout
 * is inflated. A close tap, handled in onClick, hides the widget and stops playback before telling
 * the listener set by setCloseBtnListener.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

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
import com.mia.miababy.uiwidget.PlayButton;
import com.mia.miababy.uiwidget.Player;

public class MYGroupWidgetPlayButton extends RelativeLayout implements View.OnClickListener{
	private PlayButton playButton;
	private Button closeButton;
	private TextView timeView;
	private OnClickListener closeListener;
	private ProgressBar progressBar;

	public MYGroupWidgetPlayButton(Context context) {
		super(context);
		initView();
	}

	public MYGroupWidgetPlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public MYGroupWidgetPlayButton(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		 LayoutInflater.from(getContext()).inflate(R.layout.mygroup_widget_playbutton, this);
		 progressBar=(ProgressBar)findViewById(R.id.audio_progress);
		 playButton=(PlayButton)findViewById(R.id.sns_play_view);
		 playButton.setProcessBar(progressBar);
		 playButton.setPlayer(new Player());
		 closeButton=(Button)findViewById(R.id.scan_exit);
		 timeView=(TextView)findViewById(R.id.tv_audio_time);
		 timeView.setVisibility(GONE);
		 closeButton.setVisibility(GONE);
		 progressBar.setVisibility(GONE);
		 playButton.setVisibility(GONE);
		 
		 this.closeButton.setOnClickListener(this);
	}
	
	public final void stop(){
		this.playButton.stopPlay();
	}
	
	public final void hideCloseButton(){
		this.closeButton.setVisibility(GONE);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_exit:
			// Without a listener, a close tap leaves the widget and playback as they are.
			if (closeListener != null) {
				playButton.setEnabled(false);
				playButton.setEnabled(true);
				// Hiding and stopping come before the listener runs, so the listener sees the
				// widget already closed.
				setVisble(false);
				playButton.stopPlay();
				closeListener.onClick(v);
			}
			break;
		default:
			break;
		}
	}
		public void setCloseBtnListener(final OnClickListener listener) {
		this.closeListener = listener;
	}
		
	public void setPlayEnable(final boolean enable) {
		this.playButton.setEnabled(enable);
	}

	public void setPlayerPath(final String path) {
		this.playButton.setPlayerPath(path);
	}
	
	/**
	 * 设置播放时间，为0时显示1
	 */
	public void setTime(final int playtime) {
		// Examples: 0 shows 1", 12 shows 12".
		timeView.setText((playtime==0? "1" : playtime) + "\"");
	}
	
	
	
	/**
	 * Unlike setTime, this shows the value as given, so 0 shows 0".
	 */
	public void setTime2(final int playtime) {
		timeView.setText(playtime+ "\"");
	}
	
	/**
	 * Shows or hides the whole widget and its play, close and time views together; the progress
	 * bar is set to GONE either way.
	 */
	public void setVisble(final boolean visible){
		this.setVisibility(visible?VISIBLE:GONE);
		this.playButton.setVisibility(visible?VISIBLE:GONE);
		this.closeButton.setVisibility(visible?VISIBLE:GONE);
		this.timeView.setVisibility(visible?VISIBLE:GONE);
		this.progressBar.setVisibility(GONE);
	}

}
