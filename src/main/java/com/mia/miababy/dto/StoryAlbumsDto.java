/*
 * Response DTO whose content wraps a list of story albums in album_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.StoryAlbum;

import java.util.ArrayList;

public class StoryAlbumsDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<StoryAlbum> album_list;
    }
}
