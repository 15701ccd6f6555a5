package com.mia.miababy.module.sns.detail;

/**
 * Posted after the list scrolls to a just-added comment: lets scrolling hide and show the comment
 * input again.
 */
final class InputToggleResetTask implements Runnable {
    final CardDetailsActivity activity;

    InputToggleResetTask(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CardDetailsActivity.clearSuppressInputToggle(activity);
    }
}
