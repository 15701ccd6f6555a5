/*
 * Bound to one subject at construction; a click starts the subject detail activity for that
 * subject's id, using the host holder's context.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityLauncher;

final class RelateSubjectClickListener implements View.OnClickListener {
    private final SubjectRelationHolder host;
    private final MYSubject item;

    RelateSubjectClickListener(final SubjectRelationHolder host, final MYSubject item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        ActivityLauncher.startSubjectDetailActivity(host.context, this.item.id);
    }
}
