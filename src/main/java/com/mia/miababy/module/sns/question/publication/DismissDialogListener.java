/*
 * Button handler for both submission dialogs: it closes the dialog, then finishes the activity
 * with RESULT_OK so a caller that started it for result can tell the question was submitted.
 */
package com.mia.miababy.module.sns.question.publication;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final SnsPublicationQuestionActivity activity;

    DismissDialogListener(SnsPublicationQuestionActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
