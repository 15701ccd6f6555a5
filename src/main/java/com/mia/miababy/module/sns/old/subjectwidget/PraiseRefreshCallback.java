package com.mia.miababy.module.sns.old.subjectwidget;

/**
 * Redraws a praise button from its subject's state, when its listener is done showing the change.
 */
public final class PraiseRefreshCallback implements Runnable {
    final MYGroupWidgetPraiseButton button;

    PraiseRefreshCallback(MYGroupWidgetPraiseButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        button.refreshState();
    }
}
