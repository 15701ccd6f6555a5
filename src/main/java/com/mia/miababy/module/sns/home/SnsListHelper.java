package com.mia.miababy.module.sns.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetPlayButton;

/**
 * Quiets the rows of a community list when its page leaves the screen: the voice clips they play
 * stop (a clip starts over when played again, so pausing stops it too).
 */
public final class SnsListHelper {

    public static void pauseItems(ListView listView) {
        stopItems(listView);
    }

    public static void stopItems(ListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            stopPlayers(listView.getChildAt(i));
        }
    }

    private static void stopPlayers(View view) {
        if (view instanceof MYGroupWidgetPlayButton) {
            ((MYGroupWidgetPlayButton) view).stop();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                stopPlayers(group.getChildAt(i));
            }
        }
    }
}
