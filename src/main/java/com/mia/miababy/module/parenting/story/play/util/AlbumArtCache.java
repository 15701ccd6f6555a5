/*
 * Holds one eagerly built, process-wide LRU cache of bitmap arrays keyed by a string id and
 * bounded by bytes. getBitmap returns the first bitmap or null on a miss. getOrFetch reports a hit
 * to its callback synchronously and otherwise passes the id and callback to a background fetch
 * task.
 */
package com.mia.miababy.module.parenting.story.play.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

public final class AlbumArtCache {

    private static final int MAX_ALBUM_ART_CACHE_SIZE = 10485760;
    private static final AlbumArtCache instance = new AlbumArtCache();

    public abstract static class FetchCallback {
        public abstract void onAlbumArtReady(String stringUrl);
    }

    public static AlbumArtCache getInstance() {
        return instance;
    }

    final LruCache<String, Bitmap[]> cache;

    private AlbumArtCache() {
        // The byte limit is the smaller of 10485760 and a quarter of the heap limit; a 32 MB heap
        // gives 8388608, which wins.
        final int maxSize = Math.min(MAX_ALBUM_ART_CACHE_SIZE,
                (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4));
        cache = new ByteCountLruCache(this, maxSize);
    }

    public final Bitmap getBitmap(String musicId) {
        Bitmap[] bitmaps = cache.get(musicId);
        return bitmaps == null ? null : bitmaps[0];
    }

    public final void getOrFetch(final String musicId, final FetchCallback callback) {

        Bitmap[] result = cache.get(musicId);

        if (result != null) {
            Log.d("AlbumArtCache", "getOrFetch: album art is in cache, using it" + musicId);
            // On a hit the callback runs on the caller's thread before this method returns.
            callback.onAlbumArtReady(musicId);
            return;
        }

        Log.d("AlbumArtCache", "getOrFetch: starting asynctask to fetch " + musicId);

        new FetchAlbumArtTask(this, musicId, callback).execute();
    }
}
