/*
 * Poster load listener for sharing a group card; it first hides the activity's progress indicator,
 * which requires the card's context to be a BaseActivity. On success it opens a MaterialDialog
 * built from the card's subject, video flag, poster info and top-share flag; on failure it shows a
 * toast.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.material.MaterialDialog;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterView;
import com.mia.miababy.utils.AppUtils;

final class GroupCardShareListener implements PlusMaterialSharePosterView.PosterLoadListener {

    final MYGroupCardItemView view;

    GroupCardShareListener(MYGroupCardItemView view) {
        this.view = view;
    }

    @Override
    public final void onAllLoaded() {
        ((BaseActivity)this.view.getContext()).dismissProgressLoading();
        MaterialDialog shareDialog = new MaterialDialog(this.view.getContext());
        shareDialog.showMaterial(this.view.subject, this.view.isVideo, this.view.posterInfo, this.view.showTopShare);
        shareDialog.show();
    }

    @Override
    public final void onLoadFailed() {
        ((BaseActivity)this.view.getContext()).dismissProgressLoading();
        AppUtils.showToast(R.string.sns_share_download_failed);
    }
}
