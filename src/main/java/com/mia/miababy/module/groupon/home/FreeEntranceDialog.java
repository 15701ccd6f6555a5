/*
 * Builds a centered dialog as wide as the display, whose subtitle shows the given text with its
 * first run of digits colored red. Tapping the content area dismisses it, records a click event
 * and opens the free product list. Tapping close only dismisses it.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FreeEntranceDialog extends Dialog implements View.OnClickListener {

	private FreeEntranceListener listener;

	public FreeEntranceDialog(Context context, String text, FreeEntranceListener listener) {
		super(context, R.style.ShareDialog);

		this.listener = listener;
		this.getWindow().setGravity(Gravity.CENTER);

		super.setContentView(R.layout.groupon_home_free_entrance_dialog);

		this.setCanceledOnTouchOutside(true);
		this.getWindow().getAttributes().width = UiUtils.getDisplayWidth();
		this.findViewById(R.id.content).setOnClickListener(this);
		this.findViewById(R.id.close).setOnClickListener(this);

		TextView subTitle = (TextView)findViewById(R.id.sub_title);
		SpannableString span = new SpannableString(text);
		// Only the first match is colored: for "Pick 2 of 10" only "2" turns red, and text without
		// digits is shown unstyled.
		final Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(text);
		if (matcher.find()) {
			span.setSpan(new ForegroundColorSpan(0xFFFF4A49), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		subTitle.setText(span);
	}

	@Override
	public final void onClick(View v) {
		// Only the content and close views are registered with this listener; any other id falls
		// through and does nothing.
		switch (v.getId()) {
			case R.id.close:
				this.dismiss();
				if (listener != null) {
					// the listener declares no callback
				}
				break;
			case R.id.content:
				this.dismiss();
				EventTracker.onEventGrouponHomeDialogClick();
				ActivityLauncher.openFreeProductList(this.getContext());
				break;
		}
	}

	/**
	 * Declares no methods, so the dialog does no more than null-check the listener it stores.
	 */
	public interface FreeEntranceListener {
	}

}
