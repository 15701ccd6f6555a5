/*
 * Weighs each cache entry by the byte count of its first bitmap only, so the LruCache limit is
 * measured in bytes.
 */
package com.mia.miababy.module.parenting.story.play.util;

import android.graphics.Bitmap;
import android.util.LruCache;

final class ByteCountLruCache extends LruCache<String, Bitmap[]> {
    final AlbumArtCache owner;
    ByteCountLruCache(AlbumArtCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected final int sizeOf(String key, Bitmap[] value) {
        return value[0].getByteCount();
    }
}
