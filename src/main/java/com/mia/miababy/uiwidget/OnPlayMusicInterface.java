/*
 * Playback contract with play, pause, stop and close methods and a completion-listener slot. Every
 * method body here is empty, so calling them on this class does nothing, and
 * setOnPlayCompleteListener only stores the listener in a public field.
 */
package com.mia.miababy.uiwidget;

public class OnPlayMusicInterface {
	public OnPlayCompletionListener listener = null;
	/**
	 * 播放选中音乐
	 * name：音乐名称
	 */
	public void play(String name) {
	}

	/**
	 * 播放
	 */
	public void play() {
	}

	/**
	 * 关闭
	 */
	public void close() {
	}

	/**
	 * 暂停
	 */
	public void pause() {
	}

	/**
	 * 停止
	 */
	public void stop() {
	}

	public void setOnPlayCompleteListener(OnPlayCompletionListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks for the playback lifecycle (prepare, start, pause, stop, completion, failure,
	 * error); nothing in this class invokes them.
	 */
	public interface OnPlayCompletionListener {
		public void onPlayComplete();
		
		public void onPlayStart();
		
		public void onPlayFail();
		
		public void onPlayError();
		
		public void onPlayPrepare();

		public void onPlayPause();

		public void onPlayStop();
	}
}
