/*
 * Response DTO whose content pairs an album_info object with a story_list of stories.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.StoryAlbum;
import com.mia.miababy.model.StoryInfo;

import java.util.ArrayList;

public class StoryAlbumDto extends BaseDTO {
    public Content content;

    public class Content {
        public StoryAlbum album_info;
        public ArrayList<StoryInfo> story_list;
    }
}
