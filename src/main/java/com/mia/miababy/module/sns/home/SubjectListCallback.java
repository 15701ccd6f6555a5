/*
 * Appends pages of recommended subjects below the home index rows of SNSHomeAgeFragment and tracks
 * paging. Each non-empty page advances pageIndex and notifies only the inserted range; an empty or
 * missing page marks the end.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class SubjectListCallback extends ApiCallbacks.ResponseCallback {
    final SNSHomeAgeFragment fragment;

    SubjectListCallback(SNSHomeAgeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseDTO dto) {
        SubjectListDTO subjectListDto = (SubjectListDTO) dto;
        if (subjectListDto != null && subjectListDto.content != null && subjectListDto.content.subject_lists != null && !subjectListDto.content.subject_lists.isEmpty()) {
            // The start index is taken before the title is added, so it points at the first new
            // row.
            int start = fragment.dataList.size();
            // Only the first page gets the section title row.
            if (fragment.pageIndex == 1) {
                fragment.dataList.add(fragment.new ShowTitleData());
            }
            fragment.dataList.addAll(subjectListDto.content.subject_lists);

            fragment.pageIndex++;
            fragment.endReached = false;
            // Example: 8 rows before a first page of 10 subjects gives start 8 and a count of 11,
            // title included.
            fragment.adapter.notifyItemRangeInserted(start, fragment.dataList.size() - start);
        } else {
            // An empty page leaves pageIndex unchanged.
            fragment.endReached = true;
        }
    }

    @Override
    public void onAlert(BaseDTO dto) {
        super.onAlert(dto);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the fragment's recommendLoading flag.
        fragment.recommendLoading = false;
    }
}
