package com.mia.miababy.module.sns.old.subjectwidget;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYSubject;

/**
 * A subject's deletion answered: once the server says so, the subject counts as deleted (status 0)
 * wherever it is shown.
 */
final class SubjectDeleteCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
    final MYSubject subject;

    SubjectDeleteCallback(MYSubject subject) {
        this.subject = subject;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        BooleanBaseDto dto = (BooleanBaseDto) result;
        if (Boolean.TRUE.equals(dto.content)) {
            subject.status = 0;
        }
    }
}
