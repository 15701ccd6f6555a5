/*
 * Handles the reply to one album page request, writing the result and paging flags straight into
 * the activity's fields. On success it stores the DTO, chooses between the empty view and the
 * content, and clears hasMore when a page brings no articles. It then hands the page to
 * showAlbumData and advances the page counter.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ColumnAlbumDTO;
import com.mia.miababy.utils.AppUtils;

final class ColumnAlbumRequestCallback extends ApiCallbacks.ResponseCallback<ColumnAlbumDTO> {
    final ColumnAlbumActivity activity;
    /**
     * The page this request asked for. On page 1 an empty reply shows the empty view; on later
     * pages it only ends paging.
     */
    final int pageNo;

    ColumnAlbumRequestCallback(ColumnAlbumActivity activity, int pageNo) {
        this.activity = activity;
        this.pageNo = pageNo;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.activity.albumDto = (ColumnAlbumDTO) baseDTO;
        if (this.activity.albumDto == null || this.activity.albumDto.content == null) {
            if(this.pageNo == 1){
                this.activity.pageLoadingView.setEmptyText(R.string.sns_column_album_empty_string);
                this.activity.pageLoadingView.showEmpty();
            }else{
                this.activity.hasMore = false;
            }
        }else{
            this.activity.pageLoadingView.showContent();
            if(this.activity.albumDto.content.article_list == null || this.activity.albumDto.content.article_list.isEmpty()){
                this.activity.hasMore = false;
            }
        }
        // The counter advances even when the page was empty, so the next load asks for the
        // following page number.
        ColumnAlbumActivity.showAlbumData(this.activity, this.pageNo);
        this.activity.page++;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (baseDTO == null) {
            return;
        }

        // Reuses onStart to end the refresh animation and clear the loading flag before showing a
        // blank empty view.
        this.onStart();
        this.activity.pageLoadingView.setEmptyText("");
        this.activity.pageLoadingView.showEmpty();
    }

    @Override
    public final void onError(VolleyError TError) {
        super.onError(TError);
        this.activity.loading = false;
        // While albumDto is still null, a failure gets the full-page network error. Once a reply
        // has been stored, the shown list stays and only a toast appears.
        if(this.activity.albumDto == null){
            this.activity.pageLoadingView.showNetworkError();
        }else{
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
