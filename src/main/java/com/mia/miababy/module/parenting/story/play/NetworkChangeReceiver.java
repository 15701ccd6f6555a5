package com.mia.miababy.module.parenting.story.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mia.miababy.module.parenting.story.play.util.NetworkInfoUtils;

/**
 * Refreshes the activity's network and play state when a broadcast it is registered for arrives.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final StoryPlayIndexActivity activity;

    NetworkChangeReceiver(StoryPlayIndexActivity storyplayindexactivity) {
        super();
        activity = storyplayindexactivity;
    }

    public final void onReceive(Context context, Intent intent) {
        // react only when a network is available and the known connection is not a mobile one (type 0)
        if (activity.networkInfo == null
                && NetworkInfoUtils.isNetworkAvailable(activity.getApplicationContext())
                || activity.networkInfo != null && activity.networkInfo.getType() != 0
                && NetworkInfoUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.resetNetworkInfo();
            // The controller is only touched once ready. The play state is refreshed in either
            // case.
            if (activity.isControllerReady()) {
                activity.playController.getPosition();
            }
            activity.showDataUsageDialog();
        }
    }
}
