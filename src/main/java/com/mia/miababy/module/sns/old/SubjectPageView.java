package com.mia.miababy.module.sns.old;

import android.content.Context;
import android.widget.ScrollView;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;
import com.mia.miababy.utils.DataCache;

/**
 * A page of the subject pager: the subject's card, scrolling; refresh shows what changed
 * meanwhile (the cached subject).
 */
public class SubjectPageView extends ScrollView {
    private final MYGroupCardItemView cardView;
    private MYSubject subject;

    public SubjectPageView(Context context) {
        super(context);
        cardView = new MYGroupCardItemView(context);
        addView(cardView);
    }

    public final void bindSubject(MYSubject subject) {
        this.subject = subject;
        cardView.bindSubject(subject);
    }

    public final void refresh() {
        MYSubject cached = DataCache.getSubject(subject.id);
        bindSubject(cached != null ? cached : subject);
    }
}
