/*
 * Click handler that opens a fixed special module page through ActivityLauncher, with the https
 * address built from DomainConfig.apiDomain plus a constant path.
 */
package com.mia.miababy.module.plus.accessrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

final class SpecialModuleClickListener implements View.OnClickListener {
    final AccessRecordActivity activity;

    SpecialModuleClickListener(AccessRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.openUrl(this.activity, "https://" + DomainConfig.apiDomain + "/special/module/index/32332/app/");
    }
}
