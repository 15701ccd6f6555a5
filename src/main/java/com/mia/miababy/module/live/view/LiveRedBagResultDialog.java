/*
 * Result dialog for claiming a red bag, showing either a failure tip or a formatted success
 * message, each with its own background. Callers set the content through the chained setters
 * before the first show, because onCreate reads those fields once when it builds the view; the OK
 * button closes the dialog.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;

/**
 * 直播区领取红包结果
 */

public final class LiveRedBagResultDialog extends Dialog {

	public LiveRedBagResultDialog(Context context) {
		super(context, R.style.live_get_red_bag_result_dialog);
	}

	private String failureTip;
	private String messageFormat;
	private String messageArg;

	private View background;
	private TextView tipText;
	private View okButton;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.live_get_red_bag_result);
		this.getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.background = this.findViewById(R.id.live_get_red_bag_result_bg);
		this.tipText = (TextView) this.findViewById(R.id.live_get_red_bag_result_tip);
		this.okButton = this.findViewById(R.id.live_get_red_bag_result_ok);
		this.okButton.setOnClickListener(new RedBagResultDismissListener(this));

		// A non-null failure tip wins over any success message that was also set.
		if(this.failureTip != null) {
			this.tipText.setText(this.failureTip);
			this.background.setBackgroundResource(R.drawable.live_get_red_bag_result_bg_failed);
		} else {
			// Example: format "You got %s" with arg "5" gives "You got 5", and the builder is also
			// given "5" to colour within that message.
			String message = String.format(this.messageFormat, this.messageArg);
			SpannableString builder = new SpanUtils
					.SpannableBuilder(message, this.messageArg)
					.setColor(0xFFFFEE20).build();
			this.tipText.setText(builder);
			this.background.setBackgroundResource(R.drawable.live_get_red_bag_result_bg_success);
		}
	}

	public final Dialog setFailureTip(String failureTip) {
		this.failureTip = failureTip;
		return this;
	}

	public final Dialog setSuccessMessage(String format, String arg) {
		this.messageFormat = format;
		this.messageArg = arg;
		return this;
	}
}
