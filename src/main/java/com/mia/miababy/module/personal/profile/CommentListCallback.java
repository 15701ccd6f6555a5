/*
 * Handles one page of a user's comments by appending them to the fragment's data list, advancing
 * its page counter and refreshing the adapter. A first page with no comments adds one blank MYData
 * placeholder row. Errors and alerts show the full-page network error only while the list is
 * empty, and always show a toast.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentMyDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.ToastUtil;

final class CommentListCallback extends ApiCallbacks.ResponseCallback {

	final UserSpaceCommentFragment fragment;
	final int pageIndex;

	CommentListCallback(UserSpaceCommentFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	@Override
	public final void onData(BaseDTO data) {
		CommentMyDto myDto = (CommentMyDto) data;
		super.onData(data);

		if (pageIndex == 1) {
			if (myDto == null || myDto.content == null || myDto.content.comment_list == null || myDto.content.comment_list.isEmpty()) {
				fragment.dataList.add(new MYData());
			}
			fragment.pageLoadingView.showContent();
		}

		// Only a missing list ends paging here. A non-null but empty comment_list still increments
		// pageIndex and leaves loaded false, so load-more keeps requesting the following page.
		if (myDto != null && myDto.content != null && myDto.content.comment_list != null) {
			fragment.pageIndex++;
			fragment.dataList.addAll(myDto.content.comment_list);
			fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.loaded = true;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.loading = false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		onError(null);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (fragment.dataList.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
		}
		ToastUtil.show(R.string.netwrok_error_hint);
	}
}
