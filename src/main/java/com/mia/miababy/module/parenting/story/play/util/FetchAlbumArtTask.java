package com.mia.miababy.module.parenting.story.play.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one album art picture, keeps it in the cache as a large and an icon-sized bitmap, and
 * tells the callback once it is there.
 */
final class FetchAlbumArtTask extends AsyncTask<Void, Void, Bitmap[]> {

    private static final int MAX_ART_WIDTH = 800;
    private static final int MAX_ART_HEIGHT = 480;
    private static final int MAX_ICON_SIZE = 128;

    final AlbumArtCache owner;
    final String musicId;
    final AlbumArtCache.FetchCallback callback;

    FetchAlbumArtTask(AlbumArtCache owner, String musicId, AlbumArtCache.FetchCallback callback) {
        this.owner = owner;
        this.musicId = musicId;
        this.callback = callback;
    }

    @Override
    protected final Bitmap[] doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(musicId).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            connection.disconnect();
            if (bitmap == null) {
                return null;
            }
            Bitmap[] bitmaps = new Bitmap[]{scale(bitmap, MAX_ART_WIDTH, MAX_ART_HEIGHT), scale(bitmap, MAX_ICON_SIZE, MAX_ICON_SIZE)};
            owner.cache.put(musicId, bitmaps);
            return bitmaps;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Bitmap[] bitmaps) {
        if (bitmaps != null) {
            callback.onAlbumArtReady(musicId);
        }
    }

    /** Shrinks the bitmap to fit the box, keeping its aspect ratio. */
    private static Bitmap scale(Bitmap src, int maxWidth, int maxHeight) {
        double scale = Math.min((double) maxWidth / src.getWidth(), (double) maxHeight / src.getHeight());
        if (scale >= 1) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, (int) (src.getWidth() * scale), (int) (src.getHeight() * scale), false);
    }
}
