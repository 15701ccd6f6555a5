package com.mia.miababy.module.sns.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.miababy.uiwidget.video.ListVideoItemView;

/**
 * Quiets the rows of a community list when its page leaves the screen: a video playing in a row
 * is released.
 */
public final class ListScrollHelper {

    public static void onListPause(ListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            releasePlayers(listView.getChildAt(i));
        }
    }

    private static void releasePlayers(View view) {
        if (view instanceof ListVideoItemView) {
            ((ListVideoItemView) view).release();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releasePlayers(group.getChildAt(i));
            }
        }
    }
}
