/*
 * Opens the URL held in the clicked view's tag through ActivityLauncher, passing null when the
 * view has no tag; a tag that is not a String makes the cast throw ClassCastException.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class TagUrlClickListener implements View.OnClickListener {
    final ProductSearchResultActivity activity;

    TagUrlClickListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, v.getTag() != null ? (String) v.getTag() : null);
    }
}
