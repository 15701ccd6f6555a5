/*
 * Starts a fresh spring each time the birthday dialog is shown, moving it from 1 to rest at 0 and
 * passing every update to BirthdaySpringListener, which animates the dialog's images.
 */
package com.mia.miababy.module.homepage.dialog;

import android.content.DialogInterface;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

final class BirthdayShowListener implements DialogInterface.OnShowListener {
    final BirthdayDialog dialog;

    BirthdayShowListener(BirthdayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Spring spring = SpringSystem.create().createSpring();
        // The listener is attached before the values are set, so it sees the whole movement from
        // the start value.
        spring.addListener(new BirthdaySpringListener(this.dialog));
        spring.setCurrentValue(1);
        spring.setEndValue(0);
        // Tension 40 with friction 3 leaves little damping, so the value swings past 0 before
        // settling.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 3));

    }
}
