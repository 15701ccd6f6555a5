package com.mia.miababy.module.sns.reputation;

import android.os.AsyncTask;

import com.mia.miababy.api.PublishApi;

/**
 * Runs a step on the request off the main thread and sends the request only when that step returns
 * true.
 */
final class CompressImageTask extends AsyncTask {
    final PublishReputationActivity activity;
    final PublishApi.MaterialParams request;

    CompressImageTask(PublishReputationActivity activity,
               PublishApi.MaterialParams request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Null or false from the background step means nothing is sent.
        Boolean b = (Boolean) result;
        if (b != null && b) {
            this.activity.uploadImages(request);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.activity.compressImages(request);
    }

    @Override
    protected final void onPreExecute() {
    }
}
