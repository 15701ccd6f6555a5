package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.ActivityNavigator;

/**
 * The last tile of a subject's praisers' row: it opens the whole list of who praised the subject.
 */
final class PraiseMoreView extends TextView implements View.OnClickListener {
    private MYSubject subject;

    PraiseMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.praise_people);
        setOnClickListener(this);
    }

    final void setData(MYSubject subject) {
        this.subject = subject;
    }

    @Override
    public final void onClick(View v) {
        if (subject != null) {
            ActivityNavigator.openFollowList(getContext(), subject.id);
        }
    }
}
