/*
 * Response DTO whose content wraps a list of stories in story_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.StoryInfo;

import java.util.ArrayList;

public class StoryRecDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<StoryInfo> story_list;
    }
}
