/*
 * Runnable that reloads the trial list by calling reloadTrials on the fragment it was given.
 */
package com.mia.miababy.module.trial.mytrial;

final class RefreshRunnable implements Runnable {
    final MyTrialListFragment fragment;

    RefreshRunnable(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.reloadTrials();
    }
}
