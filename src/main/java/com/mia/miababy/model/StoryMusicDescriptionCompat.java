/*
 * Serializable description of a story track: media id, story and album titles and duration. All
 * four fields are set together through the constructor.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class StoryMusicDescriptionCompat implements Serializable{
    public String mediaID;
    public String storyTitle;
    public String albumTitle;
    public long duration;

    public StoryMusicDescriptionCompat(String mediaID, String storyTitle, String albumTitle, long duration) {
        this.mediaID = mediaID;
        this.storyTitle = storyTitle;
        this.albumTitle = albumTitle;
        this.duration = duration;
    }
}
