package com.mia.miababy.module.trial.apply;

/**
 * Posted by AddressLoadCallback when the address list is null or empty. It redraws the activity's
 * address area, which shows the no-address state.
 */
final class NoAddressRunnable implements Runnable {

    final AddressLoadCallback callback;

    NoAddressRunnable(final AddressLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.refreshAddressView();
    }
}
