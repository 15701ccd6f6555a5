/*
 * Handles a comment-list response for SubjectDetailActivity. The fetched comments are copied and
 * the sort value is set on the hot-title entry. The activity then rebuilds its items and the
 * adapter is notified. On a first load with showComment set, the list scrolls to the comments.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYComment;

import java.util.ArrayList;

final class CommentListCallback extends ApiCallbacks.ResponseCallback {
    final SubjectDetailActivity activity;
    final boolean loadMore;
    final String sort;

    CommentListCallback(SubjectDetailActivity detailActivity, String sort, boolean loadMore) {
        activity = detailActivity;
        this.sort = sort;
        this.loadMore = loadMore;
    }
    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentListDto dto = (CommentListDto) baseDTO;
        // A null DTO, content or comment list ends the call with no change to the page or adapter.
        if (dto == null || dto.content == null || dto.content.comment_info == null) {
            return;
        }

        ArrayList<MYComment> comments = new ArrayList<>();
        comments.addAll(dto.content.comment_info);

        if (activity.hotTitle != null) {
            activity.hotTitle.sort = sort;
        }

        SubjectDetailActivity.rebuildItemsForceMore(activity, true, comments);

        if (activity.videoView == null) {
            activity.adapter.notifyDataSetChanged();
        } else {
            // With a video view present, position 0 is left out of the notification, so its row is
            // not rebound; with 10 items, positions 1 to 9 are refreshed.
            activity.adapter.notifyItemRangeChanged(1, activity.items.size() - 1);
        }

        // 跳转到评论页面
        if (activity.showComment && !loadMore) {
            // This treats the fetched comments as the last entries of items: 30 items with 10
            // comments scrolls position 20 to the top.
            int position = activity.items.size() - comments.size();
            activity.layoutManager.scrollToPositionWithOffset(position, 0);
        }


    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.pageLoading.showContent();
        if (!loadMore) {
            activity.loadComments(activity.page);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }
}
