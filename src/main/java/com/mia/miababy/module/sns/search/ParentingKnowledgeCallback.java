/*
 * Shows or hides the parenting filter page's hot knowledge area. A reply with knowledge items
 * makes it visible and passes them to the fragment's showKnowledge; anything else hides it.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks.ResponseCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchHotKnowledgeDto;

final class ParentingKnowledgeCallback extends ResponseCallback {
	final MYGroupParentingFilterFragment fragment;

	ParentingKnowledgeCallback(MYGroupParentingFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		SearchHotKnowledgeDto dto = (SearchHotKnowledgeDto) baseDTO;
		// A null reply, missing content or an empty list all hide the area the same way.
		if (dto == null || dto.content == null || dto.content.knowledge_list == null || dto.content.knowledge_list.isEmpty()) {
			this.fragment.hotContainer.setVisibility(View.GONE);
			return;
		}
		this.fragment.hotContainer.setVisibility(View.VISIBLE);
		this.fragment.showKnowledge(dto.content.knowledge_list);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}
}
