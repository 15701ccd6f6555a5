/*
 * Relays a position chosen on the brand title view to the home activity's onBrandSelected, adding
 * nothing of its own.
 */
package com.mia.miababy.welfare;

final class HomeBrandTitleListener implements WelfareBrandTitleView.OnPositionSelectedListener {
    final WelfareHomeActivity activity;

    HomeBrandTitleListener(WelfareHomeActivity welfareHomeActivity) {
        this.activity = welfareHomeActivity;
    }

    @Override
    public final void onPositionSelected(int position) {
        this.activity.onBrandSelected(position);
    }
}
