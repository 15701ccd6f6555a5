/*
 * Asks before clearing message history: a tap builds a warning dialog whose confirm button goes to
 * ClearConfirmListener and whose cancel button goes to ClearCancelListener, each given this
 * listener so it can reach the activity.
 */
package com.mia.miababy.module.personal.message;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.mia.miababy.R;

final class ClearHistoryListener implements View.OnClickListener {
	final NewsDetailListActivity activity;

	ClearHistoryListener(NewsDetailListActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.news_clear_warning);
        builder.setPositiveButton(R.string.confirm, new ClearConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new ClearCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
