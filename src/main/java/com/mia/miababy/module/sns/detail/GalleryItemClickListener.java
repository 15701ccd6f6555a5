/*
 * Handles clicks on items in SubjectRelationHolder's two horizontal galleries, acting according to
 * the type given at construction.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class GalleryItemClickListener implements View.OnClickListener {
    private final int type;
    private final SubjectRelationHolder.GalleryViewHolder holder;
    private final SubjectRelationHolder host;

    GalleryItemClickListener(final SubjectRelationHolder.GalleryViewHolder holder, final SubjectRelationHolder host, final int type) {
        this.holder = holder;
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(final View v) {
        // Type 0 items are bought records and open the product detail for the record at the
        // holder's current position. Any other type logs a relative-subject click event and opens
        // the related subject card at that position.
        if (this.type == 0) {
            ActivityLauncher.openProductDetail(host.context, String.valueOf(host.boughtRecords.get(holder.getPosition()).item_id));
            return;
        }
        EventTracker.onEventCardDetailRelativeSubjectClick(host.subject.getId(), 0, 0, null);
        ActivityLauncher.openSubjectCard(host.context, host.relateSubjects.get(holder.getPosition()), "1");
    }
}
