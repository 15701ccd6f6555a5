package com.mia.miababy.module.funplay.actcute;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Once the photo shows, the price and shout editor opens, as a tap on the empty photo does; what it
 * hands back becomes the photo's tags.
 */
final class DelayedInitTask implements Runnable {
    final PublishMengTagActivity activity;

    DelayedInitTask(PublishMengTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ActivityLauncher.openMengTag(activity, activity.tagLayer.price, activity.tagLayer.description);
        }
    }
}
