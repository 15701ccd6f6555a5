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
        // An empty list keeps the current pictures instead of clearing them.
        if (!filePaths.isEmpty()) {
            activity.setPicList(filePaths);
        }
    }

    /**
     * loadProduct runs on a worker thread, and its result reaches onPostExecute on the UI thread.
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        return activity.loadProduct();
    }
}
