/*
 * Dialog button listener that resets the activity's related-product area to just its add-product
 * button, shows the share title again, and then dismisses the dialog.
 */
package com.mia.miababy.module.plus.material;

import android.content.DialogInterface;
import android.view.View;

final class RestoreViewsClickListener implements DialogInterface.OnClickListener {
    final PlusMaterialPublishActivity activity;

    RestoreViewsClickListener(PlusMaterialPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.relationProductLayout.removeAllViews();
        // Re-adding after removeAllViews leaves the button as the only child.
        activity.relationProductLayout.addView(activity.addProductButton);
        activity.shareTitleText.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
