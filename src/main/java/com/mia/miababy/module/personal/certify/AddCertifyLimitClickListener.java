/*
 * Click handler for adding a certification entry that checks the list activity's loading flag and
 * entry count, then either opens the photo screen or shows a limit toast.
 */
package com.mia.miababy.module.personal.certify;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

final class AddCertifyLimitClickListener implements View.OnClickListener {
    final CertifyListActivity activity;

    AddCertifyLimitClickListener(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Taps while a load is in progress are ignored without any message.
        if (!this.activity.loading) {
            // Ten entries is the cap: with 9 entries the photo screen opens, and with 10 the toast
            // shows instead.
            if (this.activity.certifyList.size() < 10) {
                ActivityLauncher.openCertifyPhoto(this.activity);
                this.activity.needRefresh = true;
                return;
            }
            AppUtils.showToast("最多可添加10条实名信息，已经达到上限了。");
        }
    }
}
