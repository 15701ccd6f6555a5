package com.mia.miababy.module.sns.old.subjectwidget;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;

/**
 * The answer to a praise (or its cancel): the subject takes the praised state and count, its
 * praising users follow, and the button's listener is told.
 */
class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    final MYGroupWidgetPraiseButton button;
    final String subjectId;

    PraiseCallback(MYGroupWidgetPraiseButton button, String subjectId) {
        this.button = button;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        PraiseBaseDto dto = (PraiseBaseDto) result;
        if (dto.content != null && button.data != null && subjectId.equals(button.data.id)) {
            button.data.fancied_by_me = dto.content.fancied_by_me;
            button.data.fancied_count = dto.content.fancied_count;
            MYGroupWidgetPraiseButton.togglePraiseData(button.data);
            MYGroupWidgetPraiseButton.handlePraiseResult(button, button.data);
        }
    }
}
