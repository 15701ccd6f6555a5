/*
 * Handles the reply to a question submission. It shows a dialog whose text comes from the server's
 * issue_info when present, or from fixed success strings otherwise. The dialog's one button closes
 * the screen through DismissDialogListener. onStart re-enables the publish button and hides the
 * progress loader that onClick showed.
 */
package com.mia.miababy.module.sns.question.publication;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.QuestionAskDto;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class AskSubmitCallback extends ApiCallbacks.ResponseCallback {
    final SnsPublicationQuestionActivity activity;

    AskSubmitCallback(SnsPublicationQuestionActivity activity) {
        this.activity = activity;
    }

    public final void onData(BaseDTO dtoData) {
        QuestionAskDto rst = (QuestionAskDto) dtoData;
        super.onData(rst);
        // No issue_info means the generic success title and message are used.
        if (rst.content.issue_info == null) {
            (new MYAlertDialog(activity)).setTitle(activity.getString(R.string.sns_question_publication_success))
                    .setMessage(activity.getString(R.string.sns_question_publication_success_des))
                    .setSingleButton(R.string.sns_question_have_know, new DismissDialogListener(activity))
                    .show();

        } else {
            (new MYAlertDialog(activity)).setTitle(rst.content.issue_info.issue_title)
                    .setMessage(rst.content.issue_info.issue_content)
                    .setSingleButton(R.string.sns_question_have_know, new DismissDialogListener(activity))
                    .show();
        }
    }

    public final void onStart() {
        // Re-enabling here undoes the setClickable(false) from onClick once a request has been
        // sent.
        super.onStart();
        activity.publishButton.setClickable(true);
        activity.dismissProgressLoading();
    }
}
