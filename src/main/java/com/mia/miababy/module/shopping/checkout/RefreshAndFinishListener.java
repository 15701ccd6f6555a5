/*
 * Dialog button listener that can finish the activity and can also return a refresh result to the
 * caller.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class RefreshAndFinishListener implements DialogInterface.OnClickListener {
	final boolean finishFirst;
	final Activity activity;
	final boolean setRefreshResult;

	RefreshAndFinishListener(boolean finishFirst, Activity activity, boolean setRefreshResult) {
		this.finishFirst = finishFirst;
		this.activity = activity;
		this.setRefreshResult = setRefreshResult;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// With both flags false, the click only closes the dialog.
		if (finishFirst) {
            activity.finish();
        }
		if (setRefreshResult) {
			// Reuses the activity's launching intent, adding refresh = true, and returns it with
			// RESULT_OK before finishing.
			Intent intent = activity.getIntent();
			intent.putExtra("refresh", true);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
