/*
 * Adapts a StoryInfo record to the IMusicInfo interface so a story's audio can be handled as a
 * track. The constructor keeps the story and pulls out its audio_info once, and every getter then
 * reads from these two references. Getters tied to the audio (media id, source, duration, size)
 * fall back to "" or 0 when the story has no audio. Equality compares media ids, so any two
 * audio-less instances compare equal.
 */
package com.mia.miababy.model;

public class MusicInfo extends MYData implements IMusicInfo {

    private StoryInfo mStoryInfo;
    private AudioInfo mAudioInfo;
    public MusicInfo(StoryInfo info) {
        mStoryInfo = info;
        // Reading audio_info here throws if info is null. audio_info itself may be null, and the
        // audio getters check for that.
        mAudioInfo = mStoryInfo.audio_info;
    }

    @Override
    public String getTopLevelId() {
        return mStoryInfo.id;
    }

    @Override
    public String getMediaId() {
        // The media id is the story id, but only when audio is present.
        return mAudioInfo == null ? "" : mStoryInfo.id;
    }

    @Override
    public String getSource() {
        return mAudioInfo == null ? "" : mAudioInfo.url;
    }

    @Override
    public String getArtUrl() {
        return mStoryInfo.pic_info == null ? "" : mStoryInfo.pic_info.getUrl();
    }

    @Override
    public String getTitle() {
        return mStoryInfo.title;
    }

    @Override
    public String getDescription() {
        return mStoryInfo.content;
    }

    @Override
    public String getArtist() {
        return mStoryInfo.title;
    }

    @Override
    public String getAlbum() {
        return mStoryInfo.album_title;
    }

    @Override
    public String getAlbumArtUrl() {
        return mStoryInfo.pic_info == null ? "" : mStoryInfo.pic_info.getUrl();
    }

    @Override
    public String freeType() {
        return "1";
    }

    @Override
    public String getGenre() {
        return "";
    }

    @Override
    public long getDuration() {
        // Scales duration by 1000 and rounds it, so 12.3456 gives 12346, and a missing audio block
        // gives 0.
        return mAudioInfo == null ? 0 : Math.round(mAudioInfo.duration * 1000.0);
    }

    @Override
    public String getAlbumID() {
        return mStoryInfo.album_id == null ? "" : mStoryInfo.album_id;
    }

    @Override
    public long getSize() {
        return mAudioInfo == null ? 0 : mAudioInfo.size;
    }

    @Override
    public long getAlbumSize() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MusicInfo musicInfo = (MusicInfo) o;

        // Equality rests on media id alone, so two stories with audio and the same id are equal
        // even when their other fields differ.
        return getMediaId() != null ? getMediaId().equals(musicInfo.getMediaId()) :musicInfo.getMediaId() == null;
    }
}
