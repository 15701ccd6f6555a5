/*
 * Appends one page of related subjects to the detail activity's dataList. position is the page
 * number this callback was made for. Page 1 also gets an ad banner row, added in onStart, and an
 * ItemTypeData(8) row ahead of its subjects. A missing or empty page sets the activity's
 * loadedAll.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelateSubjectDTO;

final class RelateSubjectCallback extends ApiCallbacks.ResponseCallback {
    final  ParentingKnowledgeDetailActivity activity;
    final int position;

    RelateSubjectCallback(ParentingKnowledgeDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RelateSubjectDTO relateSubjectDTO = (RelateSubjectDTO) baseDTO;
        super.onData(relateSubjectDTO);
        // On this path loadedAll becomes true, pageIndex stays the same and the adapter is not
        // notified.
        if (relateSubjectDTO.content == null || relateSubjectDTO.content.relate_subjects == null || relateSubjectDTO.content.relate_subjects.isEmpty()) {
            activity.loadedAll = true;
        } else {
            if (position == 1) {
                activity.dataList.add(activity.new ItemTypeData(8));
            }
            activity.dataList.addAll(relateSubjectDTO.content.relate_subjects);
            activity.adapter.notifyDataSetChanged();
            // For example, a non-empty page 1 sets pageIndex to 2, so the next request asks for
            // page 2.
            activity.pageIndex = position + 1;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears isLoading so another page can be requested. The banner is added only for page 1
        // and only when advertisment is non-null and non-empty.
        activity.isLoading = false;
        if (position == 1 && activity.subject.advertisment != null && !activity.subject.advertisment.isEmpty()) {
            activity.dataList.add(new ParentingKnowledgeDetailActivity.AdBannerItem(activity.subject.advertisment));
        }
    }
}
