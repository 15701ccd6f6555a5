/*
 * Click handler for a video in the card details screen. It plays the video at once when it is
 * cached or the device is on Wi-Fi, and otherwise asks for confirmation first.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.analytics.utils.NetworkUtil;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ClientProvider;

final class VideoPlayClickListener implements View.OnClickListener {

    final CardDetailsActivity activity;
    final MYVideoInfo info;

    VideoPlayClickListener(CardDetailsActivity activity, MYVideoInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The cache is checked first, so a cached video plays without a prompt even on mobile
        // data.
        if (ClientProvider.getClient().isCached(info.video_url)) {
            CardDetailsActivity.playVideo(activity, info);
        } else if (!NetworkUtil.getNetworkConnection(activity).equals(NetworkUtil.NetworkConnection.WIFI_CONNECTED)) {
            MYAlertDialog alertDialog = new MYAlertDialog(activity, R.string.sns_detail_play_dialog_tips);
            alertDialog.setNegativeButton(ResourceStrings.getString(R.string.sns_detail_cancel), null);
            // Confirming goes through VideoPlayConfirmListener, which reads the activity and video
            // info back from this listener.
            alertDialog.setPositiveButton(ResourceStrings.getString(R.string.confirm), new VideoPlayConfirmListener(this));
            alertDialog.show();
        } else {
            CardDetailsActivity.playVideo(activity, info);
        }
    }
}
