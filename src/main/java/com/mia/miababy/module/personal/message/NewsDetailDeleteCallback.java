/*
 * Handles the reply to deleting a category's messages: a successful reply empties the fragment's
 * list, refreshes the adapter and switches the page to its empty state. Any non-null reply shows
 * its alert text as a long toast, since the duration value 1 equals Toast.LENGTH_LONG.
 */
package com.mia.miababy.module.personal.message;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class NewsDetailDeleteCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final NewsDetailListFragment fragment;

    NewsDetailDeleteCallback(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO basedto)
    {
        if(basedto != null)
        {
            if(basedto.isSucceeded())
            {
                fragment.newsList.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.pageLoading.showEmpty();
            }
            Toast.makeText(fragment.getContext(), basedto.alert, 1).show();
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        NewsDetailListFragment.access$9800(fragment);
    }
}
