package com.mia.miababy.module.sns.home;

import android.os.AsyncTask;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.module.sns.publish.draft.PublishManager;

import java.util.ArrayList;

/**
 * Reads the user's unfinished publishes (drafts whose upload failed) off the main thread; they head
 * the list of the user's own subjects.
 */
final class PublishLoadTask extends AsyncTask<Void, Void, ArrayList<GroupApi.PublishDraft>> {
    final MYGroupPublishFragment fragment;

    PublishLoadTask(MYGroupPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final ArrayList<GroupApi.PublishDraft> doInBackground(Void... params) {
        return PublishManager.getPendingIssues(0);
    }

    @Override
    protected final void onPostExecute(ArrayList<GroupApi.PublishDraft> drafts) {
        if (fragment.adapter != null) {
            fragment.adapter.setDrafts(drafts);
        }
    }
}
