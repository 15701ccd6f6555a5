/*
 * Tags a subject with a type string such as banner, column or headline video.
 * changeMySubjectToRecommendSubjectData builds a new list with one wrapper per input subject, in
 * the same order, each tagged with the given type. An empty input gives an empty list, and a null
 * input throws NullPointerException from the loop.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RecommendSubjectData extends MYData {

    public final static String BANNER_TYPE = "banner"; // banner
    public final static String COLUMN_SUBJECT_TYPE = "column"; // 推荐专题
    public final static String HEADLINE_VIDEO_SUBJECT_TYPE = "headline_video"; // 头条视频专题

    public String subjectType; // banner || column
    public MYSubject subjectInfo;

    // 转换下当前list
    public static ArrayList<RecommendSubjectData> changeMySubjectToRecommendSubjectData(String subjectType, ArrayList<MYSubject> list) {
        ArrayList<RecommendSubjectData> newNewList = new ArrayList<RecommendSubjectData>();
        for (MYSubject mySubject : list) {
            RecommendSubjectData recommendSubjectData = new RecommendSubjectData();
            recommendSubjectData.subjectType = subjectType;
            recommendSubjectData.subjectInfo = mySubject;
            newNewList.add(recommendSubjectData);
        }
        return newNewList;
    }

}
