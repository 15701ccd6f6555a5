/*
 * Holds the play list twice: as session queue items, and as a media-id-to-metadata map that those
 * items point back into. updateQueue rebuilds both from a new list and then picks a start index.
 * Each change of position after construction goes through setCurrentIndex, which then reports
 * either the new current metadata or an empty queue to the callback. The lookup methods read the
 * same map, so they only see entries from the latest update.
 */
package com.mia.miababy.module.parenting.story.play;

import android.content.res.Resources;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.mia.miababy.module.parenting.story.play.util.QueueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MusicQueue {

    private QueueCallback callback;
    private Resources resources;
    private List<MediaSessionCompat.QueueItem> previousQueue;
    private List<MediaSessionCompat.QueueItem> queue;
    /**
     * Insertion-ordered, so queue order follows the incoming list; for ids a, b, a the queue gets
     * two items, a then b, and a maps to the later metadata.
     */
    private LinkedHashMap<String, MediaMetadataCompat> metadataById;
    private int currentIndex;
    private int previousIndex;
    private LinkedHashMap<String, MediaMetadataCompat> previousMetadataById;

    public MusicQueue(Resources resources, QueueCallback callback) {
        super();
        this.callback = callback;
        this.resources = resources;
        this.queue = Collections
                .synchronizedList(new ArrayList<MediaSessionCompat.QueueItem>());
        this.metadataById = new LinkedHashMap();
        this.currentIndex = 0;
        this.previousMetadataById = new LinkedHashMap<>();
    }

    public final void updateQueue(String mediaId, List<MediaMetadataCompat> newList, int queueIndex) {
        // Snapshot the old map before clearing it so the previous item can still be resolved
        // during the next index change.
        this.previousMetadataById.clear();
        this.previousMetadataById.putAll(this.metadataById);
        this.metadataById.clear();
        for (MediaMetadataCompat metadata : newList) {
            String itemMediaId = metadata.getString(
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            this.metadataById.put(itemMediaId, metadata);
        }

        Iterable newqueue = this.metadataById.values();
        List newQueueList = new ArrayList();
        // Queue ids run 0, 1, 2 in map order, so each id equals its list position; skipToQueueItem
        // matches against these ids.
        int queueId = 0;
        Iterator iterator = newqueue.iterator();

        while (iterator.hasNext()) {
            MediaMetadataCompat metadata = (MediaMetadataCompat) iterator
                    .next();
            MediaSessionCompat.QueueItem item = new MediaSessionCompat.QueueItem(
                    metadata.getDescription(), (long) queueId++);
            newQueueList.add(item);
        }

        this.previousQueue = this.queue;
        this.queue = newQueueList;
        // When isValidIndex rejects the requested index, 0 is tried instead.
        this.setCurrentIndex(QueueUtils.isValidIndex(queueIndex, this.queue) ? queueIndex : 0);
        // Runs after setCurrentIndex, so the callback hears of the new current metadata before it
        // gets the new queue.
        this.callback.onQueueUpdated(mediaId, newQueueList);
    }

    /**
     * Returns false and leaves every field unchanged when the index is rejected.
     */
    private boolean setCurrentIndex(int index) {
        if (QueueUtils.isValidIndex(index, this.queue)) {
            this.previousIndex = this.currentIndex;
            this.currentIndex = index;
            MediaSessionCompat.QueueItem previousItem = this
                    .getPreviousItem();
            if (previousItem != null) {
                String previousMediaId = previousItem
                        .getDescription().getMediaId();
                MediaMetadataCompat previousMetadata = this.previousMetadataById
                        .get(previousMediaId);
            }

            // The previous-queue state only lasts until the next successful change, so it is
            // dropped before the new current item is published.
            this.previousMetadataById.clear();
            this.previousQueue = null;
            this.previousIndex = -1;
            this.publishCurrent();
            return true;
        } else {
            return false;
        }
    }

    public final MediaMetadataCompat getCurrentMetadata() {
        MediaSessionCompat.QueueItem item = this.getCurrentQueueItem();
        if (item == null) {
            return null;
        } else {
            String currentMediaId = item.getDescription().getMediaId();
            return this.metadataById.get(currentMediaId);
        }
    }

    public final String getMediaUri(String currentMediaId) {
        MediaMetadataCompat metadata = this.metadataById
                .get(currentMediaId);
        return metadata == null ? null : metadata
                .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
    }

    public final MediaSessionCompat.QueueItem getCurrentQueueItem() {
        return !QueueUtils.isValidIndex(this.currentIndex, this.queue) ? null
                : this.queue
                .get(this.currentIndex);
    }

    /**
     * Looks up previousIndex in the old queue first, and falls back to the current queue at the
     * same position.
     */
    private MediaSessionCompat.QueueItem getPreviousItem() {
        return QueueUtils
                .isValidIndex(this.previousIndex, this.previousQueue) ? this.previousQueue
                .get(this.previousIndex)
                : (QueueUtils.isValidIndex(this.previousIndex, this.queue) ? this.queue
                .get(this.previousIndex) : null);
    }

    /**
     * Linear search by queue id; with no match the index becomes -1, and setCurrentIndex's
     * validity check decides the result.
     */
    public final boolean skipToQueueItem(long queueId) {
        int index = 0;
        Iterator iterator = this.queue.iterator();

        while (true) {
            if (iterator.hasNext()) {
                MediaSessionCompat.QueueItem queueItem = (MediaSessionCompat.QueueItem) iterator
                        .next();
                if (queueId != queueItem.getQueueId()) {
                    ++index;
                    continue;
                }
            } else {
                index = -1;
            }

            return this.setCurrentIndex(index);
        }
    }

    /**
     * mediaId must not be null: equals is called on it for each item, so a null throws
     * NullPointerException when the queue is not empty.
     */
    public final boolean skipToMediaId(String mediaId) {
        int index = 0;

        Iterator i = this.queue.iterator();

        while (true) {
            if (i.hasNext()) {
                MediaSessionCompat.QueueItem item = (MediaSessionCompat.QueueItem) i
                        .next();
                if (!mediaId.equals(item.getDescription().getMediaId())) {
                    ++index;
                    continue;
                }
            } else {
                index = -1;
            }

            return this.setCurrentIndex(index);
        }
    }

    /**
     * Relative move; with currentIndex 2, an amount of -1 selects index 1, and an index outside
     * the queue returns false without moving.
     */
    public final boolean skipRelative(int amount) {
        int newIndex = this.currentIndex + amount;
        if (QueueUtils.isValidIndex(newIndex, this.queue)) {
            this.setCurrentIndex(newIndex);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Throws IllegalArgumentException when the current item's media id has no entry in the
     * metadata map.
     */
    private void publishCurrent() {
        MediaSessionCompat.QueueItem currentItem = this
                .getCurrentQueueItem();
        if (currentItem == null) {
            this.callback.onQueueEmpty();
        } else {
            String currentMediaId = currentItem.getDescription().getMediaId();
            MediaMetadataCompat currentMetadata = this.metadataById
                    .get(currentMediaId);
            if (currentMetadata == null) {
                throw new IllegalArgumentException(
                        "Invalid musicId " + currentMediaId);
            } else {
                this.callback.onMetadataChanged(currentMetadata);
            }
        }
    }

    public interface QueueCallback {
        void onMetadataChanged(MediaMetadataCompat metadata);

        /**
         * updateQueue passes its mediaId argument here as title.
         */
        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue);

        void onQueueEmpty();
    }


}
