/*
 * Handles the reply to the all-knowledge category request for ParentingHomeAllKnowledgeFragment by
 * writing straight into the fragment's fields. Errors and alerts switch the fragment's loading
 * view to its network error state. A successful, non-empty reply fills the fragment's category
 * list and category view and then shows the content.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchKnowledgeCategoryDto;

final class AllKnowledgeResponseListener extends ApiCallbacks.ResponseCallback {

    final ParentingHomeAllKnowledgeFragment fragment;

    AllKnowledgeResponseListener(ParentingHomeAllKnowledgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        fragment.loadingView.showNetworkError();
    }

    @Override
    public void onError(VolleyError volleyError) {
        fragment.loadingView.showNetworkError();
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        SearchKnowledgeCategoryDto categoryDto = (SearchKnowledgeCategoryDto) baseDTO;
        if (categoryDto != null && categoryDto.content != null
                && categoryDto.content.categorys != null && !categoryDto.content.categorys.isEmpty()) {
            // Only the children of the first top-level category go into the fragment's list, while
            // the category view receives the whole top-level list.
            fragment.categories.addAll(categoryDto.content.categorys.get(0).child_categorys);
            fragment.categoryView.setCategories(categoryDto.content.categorys);
            fragment.loadingView.showContent();
        } else {
            fragment.loadingView.showEmpty();
        }
    }

}
