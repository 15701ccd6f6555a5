/*
 * Opens the certification photo screen from the list activity, then sets that activity's
 * needRefresh flag, without checking how many entries already exist.
 */
package com.mia.miababy.module.personal.certify;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class AddCertifyClickListener implements View.OnClickListener {
    final CertifyListActivity activity;

    AddCertifyClickListener(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openCertifyPhoto(this.activity);
        this.activity.needRefresh = true;
    }
}
