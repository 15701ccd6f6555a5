/*
 * Runs MediaLoader.loadMedia off the main thread, then calls onLoadFinished back on the main
 * thread. Any exception from that second step is caught and dropped.
 */
package com.mia.miababy.module.sns.publish.media;

import android.os.AsyncTask;

final class MediaLoadTask extends AsyncTask {

    final MediaLoader owner;

    MediaLoadTask(MediaLoader owner) {
        this.owner = owner;
    }

    @Override
    protected final void onPostExecute(Object o) {
        try {
            this.owner.onLoadFinished();
        } catch (Exception e) {
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The parameters passed to execute are not read.
        owner.loadMedia();
        return null;
    }


}
