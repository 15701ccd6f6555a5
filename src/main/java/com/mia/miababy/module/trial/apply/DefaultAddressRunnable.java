package com.mia.miababy.module.trial.apply;

/**
 * Posted by AddressLoadCallback after it finds a default address. It redraws the activity's
 * address area on the handler's thread.
 */
final class DefaultAddressRunnable implements Runnable {

    final AddressLoadCallback callback;

    DefaultAddressRunnable(final AddressLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.refreshAddressView();
    }
}
