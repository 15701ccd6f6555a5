package com.mia.miababy.module.funplay.actcute;

/**
 * Once the feed has laid out its middle position, moves the cell under the middle to the centre.
 */
final class CenterItemRunnable implements Runnable {
    final ActCuteActivity activity;

    CenterItemRunnable(ActCuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.centerView(activity.cuteList.findChildViewUnder(activity.cuteList.getWidth() / 2f, activity.cuteList.getHeight() / 2f));
    }
}
