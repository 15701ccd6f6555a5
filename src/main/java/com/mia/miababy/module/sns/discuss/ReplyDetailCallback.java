/*
 * Handles the responses for one page of a comment's reply detail and writes the results straight
 * into fields of SNSDiscussReplyDetailActivity, then refreshes its list, title and bottom bar.
 * Each instance keeps the offset it was requested with: offset "0" rebuilds the list as main
 * comment, reply-count title, then replies, and any other offset appends. The next request's
 * cursor is taken from the last reply received, and reachedEnd records that no more replies came
 * back. If the list is still empty, alerts and errors switch the page to its empty or
 * network-error state and hide the bottom bar; otherwise the base callback handles them.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentDetailDto;

final class ReplyDetailCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussReplyDetailActivity activity;
    private final String offset;

    ReplyDetailCallback(SNSDiscussReplyDetailActivity activity, String offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentDetailDto commentDetailDto = (CommentDetailDto) baseDTO;
        // A missing body, content or comment_info counts as the end of the data, and dataList is
        // left as it was.
        if (commentDetailDto == null || commentDetailDto.content == null || commentDetailDto.content.comment_info == null) {
            this.activity.reachedEnd = true;
        } else {
            this.activity.comment = commentDetailDto.content.comment_info;
            // The title is reply_count followed by a fixed suffix; updateReplyNum pushes the same
            // count to the activity's other count display.
            this.activity.header.getTitleTextView().setText(this.activity.comment.reply_count + "条回复");
            SNSDiscussReplyDetailActivity.updateReplyNum(this.activity, this.activity.comment.reply_count);
            // Only a current_user_praise of 1 selects the like button; any other value clears it.
            this.activity.likeButton.setSelected(this.activity.comment.current_user_praise == 1);
            // offset "0" means the first page: start over with the main comment on top
            if ("0".equals(this.offset)) {
                this.activity.dataList.clear();
                this.activity.dataList.add(this.activity.comment);
            }
            if (commentDetailDto.content.child_list == null || commentDetailDto.content.child_list.isEmpty()) {
                this.activity.reachedEnd = true;
            } else {
                if ("0".equals(this.offset)) {
                    // The title row is only added when the first page has replies. pageOffset
                    // becomes the index just after it: the main comment is at 0 and the title at
                    // 1, so pageOffset is 2. The submit callback inserts new replies at that
                    // index.
                    this.activity.dataList.add(new SNSDiscussReplyDetailReplyTitle.ReplyCountData(this.activity.comment));
                    this.activity.pageOffset = this.activity.dataList.size();
                }
                this.activity.dataList.addAll(commentDetailDto.content.child_list);
                // The cursor for the next page is the offset of the last reply in this batch.
                this.activity.pageCursor = commentDetailDto.content.child_list.get(commentDetailDto.content.child_list.size() - 1).offset;
                this.activity.reachedEnd = false;
            }
        }
        // Every response that reaches the end with a non-empty list appends a MoreMarker row.
        if (!this.activity.dataList.isEmpty() && this.activity.reachedEnd) {
            this.activity.dataList.add(this.activity.new MoreMarker());
        }
        if (!this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showContent();
            this.activity.bottomBarLayout.setVisibility(View.VISIBLE);
            this.activity.bottomSeparateLine.setVisibility(View.VISIBLE);
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        // Only an empty list gets here, whether no data came or a first page returned nothing.
        this.activity.pageLoadingView.showEmpty();
        this.activity.bottomSeparateLine.setVisibility(View.GONE);
        this.activity.bottomBarLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert on an empty list shows the empty state instead of the base callback's alert.
        if (this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.bottomBarLayout.setVisibility(View.GONE);
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.dataList.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.bottomBarLayout.setVisibility(View.GONE);
            return;
        }
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        // After the base start handling, this calls the activity's loadMore.
        super.onStart();
        this.activity.loadMore();
    }
}
