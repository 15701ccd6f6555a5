package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.SnsActionHandler;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A subject's action bar: comment and share open the subject's page (its comments, its share
 * dialog); the author also gets delete, after a confirmation.
 */
final class SubjectActionHelper implements View.OnClickListener, DialogInterface.OnClickListener {
    final Context context;
    final View deleteLine;
    final TextView deleteButton;
    SnsActionHandler handler;
    MYSubject subject;

    SubjectActionHelper(Context context, MYGroupWidgetActionBar bar) {
        this.context = context;
        deleteLine = bar.findViewById(R.id.line_for_delete);
        deleteButton = (TextView) bar.findViewById(R.id.delete_layout);
        bar.findViewById(R.id.comment_layout).setOnClickListener(this);
        bar.findViewById(R.id.share_layout).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    final void bindData(MYSubject subject) {
        this.subject = subject;
        int visibility = subject.isByMeCreate() ? View.VISIBLE : View.GONE;
        deleteLine.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
    }

    @Override
    public final void onClick(View v) {
        if (subject == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.comment_layout:
                ActivityLauncher.openSubjectDetail(context, subject.id, false);
                break;
            case R.id.share_layout:
                ActivityLauncher.openSubjectDetail(context, subject.id, true);
                break;
            case R.id.delete_layout:
                new MYAlertDialog(context, R.string.dialog_delete)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_delete, this)
                        .show();
                break;
            default:
                break;
        }
    }

    /** Deletion confirmed. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GroupApi.deleteGroup(subject.id, new SubjectDeleteCallback(subject));
        dialog.dismiss();
    }
}
