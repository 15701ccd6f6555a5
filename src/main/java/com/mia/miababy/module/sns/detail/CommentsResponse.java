package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RelateSubjectDTO;

/**
 * Loads one page of related subjects and appends them after the comment rows.
 */
final class CommentsResponse extends ApiCallbacks.ResponseCallback {
    final SubjectDetailActivity activity;
    final int page;

    CommentsResponse(SubjectDetailActivity detailActivity, int page) {
        activity = detailActivity;
        this.page = page;
    }
    @Override
    public final void onData(BaseDTO baseDTO) {
        RelateSubjectDTO dto = (RelateSubjectDTO) baseDTO;
        super.onData(dto);
        if (dto.content != null && dto.content.relate_subjects != null && !dto.content.relate_subjects.isEmpty()) {
            // Header row of type 8 is added only once, before the first page.
            if (page == 1) {
                activity.items.add(activity.new ItemData(null, 8));
            }
            // Records where the related entries start, before they are appended.
            activity.categoryOffset = activity.items.size();
            activity.items.addAll(dto.content.relate_subjects);

            if (activity.videoView == null) {
                activity.adapter.notifyDataSetChanged();
            } else {
                // With a video view present, position 0 is left out of the refresh.
                activity.adapter.notifyItemRangeChanged(1, activity.items.size() - 1);
            }
            // The next request asks for the page after this one.
            activity.page = page + 1;
            activity.loading = false;
        } else {
            activity.showContentView();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.showStatusView();
        // On the first page, rows of type 7 and the advertisement block go in before the related
        // list.
        if (page == 1) {
            if (activity.subject.relate_items != null && !activity.subject.relate_items.isEmpty()) {
                activity.items.add(activity.new ItemData(null, 7));
            }
            if (activity.subject.advertisment != null && !activity.subject.advertisment.isEmpty()) {
                activity.items.add(new SubjectDetailActivity.AdvertisementData(activity.subject.advertisment));
            }
        }
    }
}
