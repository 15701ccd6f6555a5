/*
 * Handles one page of posts for ActiveInfoFragment: it appends them to the adapter, advances the
 * page or marks the end, and switches the loading view between empty and content.
 */
package com.mia.miababy.module.sns.active;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class ActiveInfoListCallback extends ApiCallbacks.ResponseCallback<SubjectListDTO> {
	final ActiveInfoFragment fragment;

	ActiveInfoListCallback(ActiveInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
        SubjectListDTO dto = (SubjectListDTO) baseDTO;
		fragment.adapter.addSubjects(dto.getSubjects());
		
        // A non-empty page moves on to the next page, and an empty or null one sets noMoreData,
        // which stops ActiveInfoLoadMoreListener.
        if(dto.getSubjects() != null && !dto.getSubjects().isEmpty()) {
            fragment.page++;
            fragment.noMoreData = false;
        }else {
            fragment.noMoreData = true;
        }
		
		if(fragment.adapter.isEmpty()) {
			fragment.pageLoadingView.showEmpty();
		}else {
			fragment.pageLoadingView.showContent();
		}
	}

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loading = false;
    }
}
