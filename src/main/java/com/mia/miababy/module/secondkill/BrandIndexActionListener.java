/*
 * Handles the two options of the brand index popup for SecondKillBrandIndexFragment. The first
 * option opens the share dialog. The second opens, in the fragment's activity, the URL returned by
 * getCurrentShareUrl.
 */
package com.mia.miababy.module.secondkill;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.module.secondkill.customview.SecondKillPopup;
import com.mia.miababy.utils.ActivityLauncher;

final class BrandIndexActionListener implements SecondKillPopup.PopupActionListener {
    final SecondKillBrandIndexFragment fragment;

    BrandIndexActionListener(SecondKillBrandIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFirstOptionSelected() {
        SecondKillBrandIndexFragment.showShareDialog(fragment);
    }

    @Override
    public final void onSecondOptionSelected() {
        final String ruleUrl = SecondKillBrandIndexFragment.getCurrentShareUrl(fragment);
        // A null or empty URL makes the second option do nothing.
        if (!TextUtils.isEmpty(ruleUrl)) {
            ActivityLauncher.openUrl((Context) fragment.getActivity(), ruleUrl);
        }
    }
}
