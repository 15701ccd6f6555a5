/*
 * Callback receiving an item's metadata and a long position to record.
 */
package com.mia.miababy.module.parenting.story.play.util;

import android.support.v4.media.MediaMetadataCompat;

public interface RecordSaveListener {
    void onSaveRecord(MediaMetadataCompat metadata, long position);
}
