/*
 * Opens a page when the plus rights view is tapped.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class PlusRightsClickListener implements View.OnClickListener {
    final ProductPlusRigthsView plusRightsView;

    PlusRightsClickListener(ProductPlusRigthsView plusRightsView) {
        super();
        this.plusRightsView = plusRightsView;
    }

    @Override
    public final void onClick(View v) {
        // Taps before data is set do nothing; otherwise the data's title field is passed to
        // ActivityLauncher.openUrl as the URL.
        if(plusRightsView.data != null) {
            ActivityLauncher.openUrl(plusRightsView.getContext(), plusRightsView.data.title);
        }
    }
}
