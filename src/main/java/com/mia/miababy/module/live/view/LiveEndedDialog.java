/*
 * Two-button dialog that forwards each press to an optional DialogInterface.OnClickListener as
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, then closes itself. Its window width is set to wrap the
 * content.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mia.miababy.R;

/**
 * 直播已结束弹窗
 */

public final class LiveEndedDialog extends Dialog implements View.OnClickListener {

	/**
	 * Optional; while null, button presses only close the dialog.
	 */
	private DialogInterface.OnClickListener listener;

	public LiveEndedDialog(Context context) {
		super(context, R.style.live_ended_dialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.live_ended_dialog);
		Window window = this.getWindow();
		window.getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;

		View positiveButton = this.findViewById(R.id.live_ended_dialog_positive);
		View negativeButton = this.findViewById(R.id.live_ended_dialog_negative);

		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}

	public final void setButtonListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.live_ended_dialog_positive:
			if(this.listener != null) {
				this.listener.onClick(this, BUTTON_POSITIVE);
			}
			break;
		case R.id.live_ended_dialog_negative:
			if(this.listener != null) {
				this.listener.onClick(this, BUTTON_NEGATIVE);
			}
			break;
		}
		// Runs after the switch for every click, so the dialog closes whether or not a listener is
		// set and only after the listener returns.
		this.dismiss();
	}
}
