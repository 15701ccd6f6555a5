/*
 * Read-only view of an audio item: text metadata, media and album ids, sizes, duration and artwork
 * URLs.
 */
package com.mia.miababy.model;

public interface IMusicInfo {

    String getTitle();

    String getArtist();

    String getMediaId();

    long getSize();

    String getAlbum();

    String getArtUrl();

    String getAlbumArtUrl();

    String getGenre();

    long getDuration();

    String getAlbumID();

    String getTopLevelId();

    String getDescription();

    String freeType();

    String getSource();

    long getAlbumSize();
}
