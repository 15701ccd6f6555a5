/*
 * Response DTO whose content wraps a single story in story_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.StoryInfo;

public class StoryInfoDto extends BaseDTO {
    public Content content;

    public class Content {
        public StoryInfo story_info;
    }
}
