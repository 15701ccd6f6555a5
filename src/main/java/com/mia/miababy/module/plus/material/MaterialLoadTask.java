package com.mia.miababy.module.plus.material;

import android.os.AsyncTask;

import java.util.ArrayList;

final class MaterialLoadTask extends AsyncTask<Object, Integer, Object> {
    final PlusMaterialPublishActivity activity;


    MaterialLoadTask(PlusMaterialPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object result) {
        ArrayList<String> filePaths = (ArrayList<String>) result;
        // An empty list uploads nothing.
        if (!filePaths.isEmpty()) {
            PlusMaterialPublishActivity.uploadPictures(activity, filePaths);
        }
    }

    /**
     * The pictures are compressed on a worker thread; their paths reach onPostExecute on the UI thread.
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        return PlusMaterialPublishActivity.compressPictures(activity);
    }
}
