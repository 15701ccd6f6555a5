/*
 * Gson maps content.special_subject_list onto subjects.subjects, a list of MYServiceSubject,
 * renaming both levels through @SerializedName.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceSubject;

import java.util.ArrayList;

/**
 * 零账户专场数据
 */
public class ServiceRecommendSubjectDTO extends BaseDTO {

    @SerializedName("content")
    public ServiceRecommendSubjects subjects;

    public static class ServiceRecommendSubjects {
        @SerializedName("special_subject_list")
        public ArrayList<MYServiceSubject> subjects;
    }
}
