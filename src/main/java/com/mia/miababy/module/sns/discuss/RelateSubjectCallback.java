/*
 * Appends one page of related subjects to the detail activity's item list and refreshes the
 * adapter. The first page is preceded by a SubjectItemData entry built with type 9. An empty or
 * missing page calls onEndReached. Otherwise activity.page advances past the page that was loaded.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelateSubjectDTO;

final class RelateSubjectCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussDetailActivity activity;
    final int page;

    RelateSubjectCallback(SNSDiscussDetailActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RelateSubjectDTO relateSubjectDTO = (RelateSubjectDTO) baseDTO;
        super.onData(relateSubjectDTO);
        // A missing or empty list counts as the end, and activity.page stays unchanged.
        if (relateSubjectDTO.content == null || relateSubjectDTO.content.relate_subjects == null || relateSubjectDTO.content.relate_subjects.isEmpty()) {
            this.activity.onEndReached();
            return;
        }
        if (this.page == 1) {
            this.activity.items.add(this.activity.new SubjectItemData(null, 9));
        }
        this.activity.items.addAll(relateSubjectDTO.content.relate_subjects);
        this.activity.adapter.notifyDataSetChanged();
        // For example, a callback made for page 1 sets page to 2, so the next load asks for page
        // 2.
        this.activity.page = this.page + 1;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When onStart runs, the activity's loading flag is cleared.
        this.activity.loading = false;
    }
}
