/*
 * Maps each spring value onto the birthday dialog's images, scaling the title image and switching
 * the flower's opacity.
 */
package com.mia.miababy.module.homepage.dialog;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

final class BirthdaySpringListener extends SimpleSpringListener {
    final BirthdayDialog dialog;

    BirthdaySpringListener(BirthdayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float springCurrentValue = (float) spring.getCurrentValue();
        // Spring 1 gives scale 0.2, 0.5 gives 0.6 and rest at 0 gives 1.0; a swing below 0 makes
        // the scale go past 1.
        float currentValue = 1 - springCurrentValue * 0.8f;
        // floor is 0 while the scale is in [0, 1), so the flower is at 0.5 alpha during the
        // approach, e.g. at 0.6; it shows at full alpha at 1.0 and above, e.g. 1.05.
        this.dialog.flowerImage.setAlpha(Math.floor(currentValue) == 0 ? 0.5f : 1);
        this.dialog.birthdayTextImage.setScaleX(currentValue);
        this.dialog.birthdayTextImage.setScaleY(currentValue);
    }
}
