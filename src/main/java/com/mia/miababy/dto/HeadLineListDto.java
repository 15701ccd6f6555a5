/*
 * Holds the headline list inside a static content class; callers null-check content themselves.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

public class HeadLineListDto extends BaseDTO {

    public HeadLineList content;

    public static class HeadLineList {
        public ArrayList<HeadlineInfo> headline_list;
    }

}
