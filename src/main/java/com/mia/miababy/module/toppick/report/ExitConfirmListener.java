/*
 * Positive-button handler of the discard dialog: closes the dialog, then finishes the report
 * screen, dropping the unsent input.
 */
package com.mia.miababy.module.toppick.report;

import android.content.DialogInterface;

/*
Description: 退出确认
*/
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ToppickReportCreateActivity activity;

    ExitConfirmListener(ToppickReportCreateActivity toppickReportCreateActivity) {
        this.activity = toppickReportCreateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
