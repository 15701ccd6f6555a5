/*
 * Applies the album response to StoryAlbumActivity: it stores the album info, replaces the story
 * list, refreshes the adapter and shows the content. An error swaps in the network error page.
 * onStart clears the activity's loading flag so that loadAlbum can run again.
 */
package com.mia.miababy.module.parenting.story.album;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoryAlbumDto;

final class AlbumDataCallback extends ApiCallbacks.ResponseCallback {
    final StoryAlbumActivity activity;

    AlbumDataCallback(StoryAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        StoryAlbumDto dto = (StoryAlbumDto) baseDTO;
        super.onData(dto);
        this.activity.albumInfo = dto.content.album_info;
        // The list is replaced only when the response has stories; a null or empty list keeps the
        // stories already shown, while albumInfo is overwritten either way.
        if(dto.content.story_list != null && !dto.content.story_list.isEmpty()) {
            this.activity.storyList.clear();
            this.activity.storyList.addAll(dto.content.story_list);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.pageLoadingView.showContent();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Shown even when stories are already listed; its retry button calls loadAlbum through
        // ErrorRefreshListener.
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        this.activity.loading = false;
        this.activity.recyclerView.refreshComplete();
    }
}
