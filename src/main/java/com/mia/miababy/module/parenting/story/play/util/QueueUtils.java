/*
 * Checks whether an index addresses a queue; a null queue, a negative index, or one equal to the
 * size fails.
 */
package com.mia.miababy.module.parenting.story.play.util;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public final class QueueUtils {

    public static boolean isValidIndex(int index, List<MediaSessionCompat.QueueItem> queue) {
        return queue != null && index >= 0 && index < queue.size();
    }
}
