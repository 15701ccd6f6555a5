package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.video.ListVideoItemView;

/**
 * A row of a group subject list: the subject's card, and the player of its video while the row is
 * the one playing.
 */
final class SubjectListHolder {
    final MYGroupCardItemView cardView;
    MYSubject subject;
    ListVideoItemView mediaView;

    SubjectListHolder(MYGroupCardItemView cardView) {
        this.cardView = cardView;
    }
}
