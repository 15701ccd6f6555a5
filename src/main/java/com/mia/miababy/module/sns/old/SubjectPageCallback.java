package com.mia.miababy.module.sns.old;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * A page of subjects after (next) or before the ones the pager shows: added at that end; an empty
 * page means there are no more that way.
 */
final class SubjectPageCallback extends ApiCallbacks.ResponseCallback<SubjectListDTO> {
    final SubjectInfoPageActivity activity;
    final boolean next;

    SubjectPageCallback(SubjectInfoPageActivity activity, boolean next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        ArrayList<MYSubject> list = ((SubjectListDTO) result).getSubjects();
        boolean empty = list == null || list.isEmpty();
        if (next) {
            activity.hasNextPage = !empty;
            if (!empty) {
                activity.nextPage++;
                activity.adapter.addSubjects(list);
            }
        } else {
            activity.hasPreviousPage = !empty;
            if (!empty) {
                activity.previousPage--;
                int current = activity.viewPager.getCurrentItem();
                activity.adapter.addSubjectsBefore(list);
                activity.viewPager.setCurrentItem(current + list.size(), false);
            }
        }
    }

    @Override
    public final void onStart() {
        if (next) {
            activity.isLoadingNext = false;
        } else {
            activity.isLoadingPrevious = false;
        }
    }
}
