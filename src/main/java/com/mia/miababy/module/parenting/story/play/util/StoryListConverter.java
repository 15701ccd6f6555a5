/*
 * Converts lists of IMusicInfo into media-session types, keeping input order with one output per
 * input. toDescriptionList carries only id, title, album and duration into
 * StoryMusicDescriptionCompat objects. toMediaMetadataList copies every field into a
 * MediaMetadataCompat under standard keys plus four custom keys.
 */
package com.mia.miababy.module.parenting.story.play.util;

import android.support.v4.media.MediaMetadataCompat;

import com.mia.miababy.model.IMusicInfo;
import com.mia.miababy.model.StoryMusicDescriptionCompat;

import java.util.ArrayList;
import java.util.List;

public final class StoryListConverter {

    public static <T extends IMusicInfo> ArrayList<StoryMusicDescriptionCompat> toDescriptionList(List<T> iMusicInfos) {
        // Presizing to the input count avoids regrowth; an empty list yields an empty result,
        // while a null list throws NullPointerException here.
        ArrayList<StoryMusicDescriptionCompat> descriptionCompatList = new ArrayList<>(iMusicInfos.size());
        for (T iMusicInfo : iMusicInfos) {
            StoryMusicDescriptionCompat descriptionCompat = new StoryMusicDescriptionCompat(iMusicInfo.getMediaId(),
                    iMusicInfo.getTitle(),
                    iMusicInfo.getAlbum(), iMusicInfo.getDuration());
            descriptionCompatList.add(descriptionCompat);
        }
        return descriptionCompatList;
    }

    public static <T extends IMusicInfo> ArrayList<MediaMetadataCompat> toMediaMetadataList(List<T> iMusicInfos) {
        ArrayList<MediaMetadataCompat> metadataCompatList = new ArrayList<>(iMusicInfos.size());
        for (T iMusicInfo : iMusicInfos) {
            // The custom keys ALBUM_ID and TOP_LEVEL_ID hold strings, while MEDIA_SIZE and
            // ALBUM_SIZE hold longs, so readers must use the matching getString or getLong.
            MediaMetadataCompat metadataCompat = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, iMusicInfo.getMediaId())
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, iMusicInfo.getSource())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, iMusicInfo.getAlbum())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, iMusicInfo.getArtist())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, iMusicInfo.getDescription())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, iMusicInfo.getDuration())
                    .putString(MediaMetadataCompat.METADATA_KEY_GENRE, iMusicInfo.getGenre())
                    .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, iMusicInfo.getArtUrl())
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, iMusicInfo.getAlbumArtUrl())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, iMusicInfo.getTitle())
                    .putString("ALBUM_ID", iMusicInfo.getAlbumID())
                    .putString("TOP_LEVEL_ID", iMusicInfo.getTopLevelId())
                    .putLong("MEDIA_SIZE", iMusicInfo.getSize())
                    .putLong("ALBUM_SIZE", iMusicInfo.getAlbumSize())
                    .build();
            // Element i of the result always comes from element i of the input, so indexes can be
            // shared between the two lists.
            metadataCompatList.add(metadataCompat);
        }
        return metadataCompatList;
    }
}
