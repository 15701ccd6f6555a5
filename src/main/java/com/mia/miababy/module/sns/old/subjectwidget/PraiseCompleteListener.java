package com.mia.miababy.module.sns.old.subjectwidget;

/**
 * Told by a subject's praise button when its praise or cancel has come back: with the refresh to
 * run once the listener has shown it, or (after a login) that only the state was refreshed.
 */
public interface PraiseCompleteListener {
    void onPraiseComplete(PraiseRefreshCallback refresh, boolean praised);

    void onPraiseFinished(boolean praised);
}
