/*
 * Dialog anchored to the top of the screen that reports a successful publish, with a title and a
 * message taken from the issue info. Only the close view dismisses it, because the back key and
 * outside taps are disabled.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PublishIssueInfo;

public final class PublishSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView closeView;

    public PublishSuccessDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_reputation_dialog_publish_success);
        this.titleView = (TextView)this.findViewById(R.id.title);
        this.messageView = (TextView)this.findViewById(R.id.message);
        this.closeView = (TextView)this.findViewById(R.id.close);
        this.closeView.setOnClickListener(this);
        this.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With both cancel paths turned off, the close view is the only way for the user to leave
        // the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * Call this after onCreate, which Android runs when the dialog is first shown or created,
     * because the text views are looked up there. A null info keeps the current texts.
     */
    public final void showIssue(PublishIssueInfo info) {
        if (info == null) {
            return;
        }
        this.titleView.setText(info.issue_title);
        this.messageView.setText(info.issue_content);
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        if (i == R.id.close) {
            this.dismiss();
        }
    }
}
