/*
 * Fills a message fragment's list page by page, using the server's offset as a cursor, and picks
 * between the empty, content and network-error states. The fragment's loadingMore flag is set
 * whenever a page comes back empty, and the load-more listener checks that flag before asking
 * again.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCategoryListDto;

final class NewsDetailListCallback extends ApiCallbacks.ResponseCallback {

    final NewsDetailListFragment fragment;

    NewsDetailListCallback(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO basedto)
    {
        NewsCategoryListDto dto = (NewsCategoryListDto)basedto;
        if(dto == null || dto.content == null || dto.content.news_list == null || dto.content.news_list.isEmpty())
        {
            // A missing or empty page means there is nothing more to fetch, so the flag now blocks
            // further load-more calls.
            fragment.loadingMore = true;
        } else
        {
            // Offset "0" marks the first page, so old rows are dropped first; e.g. offset "0" and
            // a reply of ten rows with offset "10" leaves exactly those ten, and the next reply is
            // appended.
            if("0".equals(fragment.offset))
                fragment.newsList.clear();
            fragment.offset = dto.content.offset;
            fragment.newsList.addAll(dto.content.news_list);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadingMore = false;
        }
        if(fragment.newsList.isEmpty())
            fragment.pageLoading.showEmpty();
        else
            fragment.pageLoading.showContent();
    }

    @Override
    public final void onAlert(BaseDTO basedto)
    {
        // With nothing on screen the error replaces the page; otherwise the base class handles it
        // and the loaded rows stay visible.
        if(fragment.newsList.isEmpty())
            fragment.pageLoading.showNetworkError();
        else
            super.onAlert(basedto);
    }

    @Override
    public final void onError(VolleyError volleyerror)
    {
        if(fragment.newsList.isEmpty())
            fragment.pageLoading.showNetworkError();
        else
            super.onError(volleyerror);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        NewsDetailListFragment.access$9600(fragment);
        fragment.recyclerView.refreshComplete();
    }

    @Override
    protected final boolean shouldShowError()
    {
        return !fragment.newsList.isEmpty();
    }
}
