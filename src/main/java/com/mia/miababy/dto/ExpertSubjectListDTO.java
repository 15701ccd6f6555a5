package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

public class ExpertSubjectListDTO extends SubjectListDTO {

    /**
     * Updates each subject only. The list itself is not passed through DataCache.
     */
    @Override
    public void updateData() {
        if(this.content == null || this.content.subject_lists == null) {
            return;
        }

        for(MYSubject subject : this.content.subject_lists) {
            subject.updatePoolData();
        }
    }
}
