/*
 * Handles the reply to the expert-comment list request sent from SubjectDetailAdapter.onClick and
 * swaps the returned comments into the adapter's expert block in place. Errors get the default
 * handling only once the adapter has rows, and alerts are ignored.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

//expert loaded
final class CommentRefreshCallback extends ApiCallbacks.ResponseCallback<CommentListDto> {
	final SubjectDetailAdapter adapter;

	CommentRefreshCallback(SubjectDetailAdapter subjectDetailAdapter) {
		adapter = subjectDetailAdapter;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		ArrayList<MYComment> new_comments = ((CommentListDto) data).content.comment_info;
		if (new_comments != null && !new_comments.isEmpty()) {
			// The first comment row is taken as the block start, because setComments puts experts
			// before users. For example, rows [title, e1, e2, e3, lookMore] with 5 new comments
			// become [title, n1..n5, lookMore]. With no comment row, nothing changes.
			for (int j = 0; j < adapter.items.size(); j++) {
				if (adapter.items.get(j) instanceof MYComment) {
					adapter.items.removeAll(adapter.expertComments);
					adapter.expertComments.clear();
					adapter.expertComments.addAll(new_comments);
					adapter.items.addAll(j, adapter.expertComments);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public final void onError(VolleyError error) {
		if (!adapter.isEmpty())
			super.onError(error);
	}

	@Override
	public final void onAlert(BaseDTO data) {
		if (!adapter.isEmpty()) {
		}
	}
}
