/*
 * Implements the header's ReturnListener for ReturnProgressActivity and keeps a reference to that
 * activity.
 */
package com.mia.miababy.module.order.refund;

final class ReturnProgressHeaderListener implements ReturnProcessHeaderView.ReturnListener {

    ReturnProgressHeaderListener(ReturnProgressActivity activity) {
        this.activity = activity;
    }

    final ReturnProgressActivity activity;
}
