package com.mia.miababy.module.sns.home;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupList;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * A page of one use type's subjects: a first page replaces what that type held, a page with
 * subjects moves its page number on; the list shown follows the type on screen.
 */
final class RecommendResponseCallback extends ApiCallbacks.ResponseCallback<GroupList> {
    final MYGroupRecommendFragment fragment;
    final String useType;

    RecommendResponseCallback(MYGroupRecommendFragment fragment, String useType) {
        this.fragment = fragment;
        this.useType = useType;
    }

    @Override
    public final void onStart() {
        fragment.requestingByType.put(useType, false);
        fragment.listView.refreshComplete();
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        GroupList dto = (GroupList) result;
        int page = fragment.pageByType.get(useType);
        if (page == 1) {
            fragment.subjectsByType.remove(useType);
        }
        ArrayList<MYSubject> subjects = dto.content == null ? null : dto.content.subject_lists;
        MYGroupRecommendFragment.appendSubjects(fragment, subjects, useType);
        boolean empty = subjects == null || subjects.isEmpty();
        if (!empty) {
            fragment.pageByType.put(useType, page + 1);
        }
        if (page == 1 && dto.content != null && TextUtils.equals(useType, GroupApi.SubjectUseType.focus_label.name())) {
            fragment.labels = dto.content.label_lists;
        }
        fragment.initializedByType.put(useType, true);
        if (TextUtils.equals(fragment.useType, useType)) {
            if (page == 1 && dto.content != null && !TextUtils.equals(useType, GroupApi.SubjectUseType.focus.name())) {
                fragment.tagHeaderView.setLabels(dto.content.label_lists);
            }
            fragment.adapter.setSubjects(fragment.subjectsByType.get(useType));
            fragment.listView.onLoadMoreComplete(empty);
        }
        ArrayList<MYSubject> all = fragment.subjectsByType.get(useType);
        fragment.setViewState(all == null || all.isEmpty() ? MYGroupRecommendFragment.ViewType.Empty : MYGroupRecommendFragment.ViewType.Content, useType);
    }

    @Override
    public final void onError(VolleyError error) {
        ArrayList<MYSubject> all = fragment.subjectsByType.get(useType);
        if (all == null || all.isEmpty()) {
            fragment.setViewState(MYGroupRecommendFragment.ViewType.Error, useType);
        } else {
            super.onError(error);
            fragment.listView.showLoadNetworkError();
        }
    }
}
