/*
 * Applies one page of group search results to its fragment; topic, knowledge, koubei and
 * recommended lists arrive in one response. Each handler returns at once unless this instance is
 * still fragment.callback, so replies to superseded requests are ignored. Page 1 clears the
 * adapter and picks the content or empty state. Results then go to the adapter with the page index
 * and keyword. A page that carries recommended items, or no items at all, sets noMoreData;
 * otherwise pageIndex advances.
 */
package com.mia.miababy.module.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SearchHotSubjectDto;

final class HomeSearchGroupCallback extends ApiCallbacks.ResponseCallback {
    final HomeSearchGroupFragment fragment;

    HomeSearchGroupCallback(HomeSearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        if (this != fragment.callback) return;
        SearchHotSubjectDto result = (SearchHotSubjectDto) data;
        // Each field check treats a null content as empty.
        boolean topicIsEmpty = result.content == null || result.content.topic_list == null || result.content.topic_list.isEmpty();
        boolean knowledgesEmpty = result.content == null || result.content.knowledge_list == null || result.content.knowledge_list.isEmpty();
        boolean koubeiIsEmpty = result.content == null || result.content.koubei_list == null || result.content.koubei_list.isEmpty();
        boolean recommendIsEmpty = result.content == null || result.content.recommend_list == null || result.content.recommend_list.isEmpty();
        // The response is empty only when all four lists are empty. Example: an empty topic_list
        // with two knowledge items is not empty.
        boolean isEmpty = result.content == null || topicIsEmpty && knowledgesEmpty && koubeiIsEmpty && recommendIsEmpty;

        if (fragment.pageIndex == 1) {
            //第一页进行数据处理
            //清除原有数据 滚动到最前
            fragment.recyclerView.scrollToPosition(0);
            // The adapter's list is cleared and notified before new results are added, so page 1
            // never mixes with older data.
            fragment.adapter.getData().clear();
            fragment.adapter.notifyDataSetChanged();
            //数据是否为空
            if (isEmpty) {
                fragment.loadingView.showEmpty();
            } else {
                fragment.loadingView.showContent();
            }
        }
        if (!isEmpty) {
            fragment.adapter.updateSearchResults(result.content, fragment.pageIndex, fragment.searchKeyword);
            // Recommended items mark the final page. With recommend_list present, loading ends and
            // noMoreData is set instead of pageIndex advancing.
            if (recommendIsEmpty) {
                fragment.adapter.loadMoreComplete();
                //正常加载完成 ,则自增 页码
                fragment.pageIndex++;
            } else {
                fragment.adapter.loadMoreEnd(false);
                fragment.noMoreData = true;
            }
        } else {
            fragment.adapter.loadMoreEnd(false);
            fragment.noMoreData = true;
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // The base callback shows errors only when results are already listed; otherwise the
        // loading view's network error covers the failure.
        return !fragment.adapter.isDataEmpty();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (this != fragment.callback) return;
        // Clears the request flag, then picks the network error view for an empty list or the
        // adapter's load-more failure footer.
        fragment.isRequesting = false;
        if (fragment.adapter.isDataEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.loadMoreFail();
            super.onAlert(data);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (this != fragment.callback) return;
        fragment.isRequesting = false;
        if (fragment.adapter.isDataEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.loadMoreFail();
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        if (this != fragment.callback) return;
        fragment.isRequesting = false;
        super.onStart();
    }
}
