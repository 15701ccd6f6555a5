/*
 * Response DTO whose Serializable content pairs a list of headline entries with one headline topic
 * object, in headline_list and headline_topic.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HeadlineInfo;
import com.mia.miababy.model.HeadlineSpecialSubject;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialSubjectListDto extends BaseDTO {

    public SpecialSubject content;

    public static class SpecialSubject implements Serializable {
        public ArrayList<HeadlineInfo> headline_list;
        public HeadlineSpecialSubject headline_topic;
    }
}
