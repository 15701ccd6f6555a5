/*
 * Shows the publish guide as a dialog pinned to the bottom of the screen. The back key and taps
 * outside cannot close it. Only a tap on its content view does, through GuideDismissListener,
 * which also records that the guide was shown.
 */
package com.mia.miababy.module.sns.publish.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.mia.miababy.R;

public final class GuideDialog extends Dialog {

	public GuideDialog(Context context) {
		super(context, R.style.sns_publish_guide_dialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sns_publish_guide_dialog);

		setCancelable(false);
		setCanceledOnTouchOutside(false);

		Window window = getWindow();

		// getWindow is non-null here because onCreate runs once the dialog is being shown.
		window.setGravity(Gravity.BOTTOM);

		View container = findViewById(R.id.sns_publish_guide_dialog_content);
		container.setOnClickListener(new GuideDismissListener(this));
	}
}
