/*
 * Wraps a list of MYSubject entries for this activity.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ActCuteIndexSubjectInfo extends MYData {
    public ArrayList<MYSubject> subject_lists;    //投稿列表
}
