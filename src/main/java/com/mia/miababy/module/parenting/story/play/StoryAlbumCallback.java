/*
 * Handles the album response. An alert or a network error makes the activity show a load error. On
 * success, when the activity's controller is ready, each story gets the album's picture, intro,
 * title and size, is wrapped as music info, and the whole list is handed to the activity. A size
 * label then goes to checkNetworkAndPlay.
 */
package com.mia.miababy.module.parenting.story.play;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoryAlbumDto;
import com.mia.miababy.model.MusicInfo;
import com.mia.miababy.model.StoryInfo;

import java.util.ArrayList;

final class StoryAlbumCallback extends
		ApiCallbacks.ResponseCallback<StoryAlbumDto> {
    final StoryPlayIndexActivity activity;

	StoryAlbumCallback(StoryPlayIndexActivity storyplayindexactivity) {
        activity = storyplayindexactivity;
	}

	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
		activity.showLoadError();
	}

	@Override
	public final void onError(VolleyError volleyerror) {
		super.onError(volleyerror);
		activity.showLoadError();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        // Size label: the formatted audio size of the story whose id matches the activity's
        // storyId, else the album's size_count.
        String mTotalSize = null;
        StoryAlbumDto.Content content = null;
        activity.loadingView.showContent();
        boolean isready = activity.isControllerReady();
        if(isready) {
            // Replaces the activity's list instead of appending, so each success starts a fresh
            // list.
            activity.musicList = new ArrayList<>();
            StoryAlbumDto storyAlbumDto = (StoryAlbumDto) baseDTO;
            content = storyAlbumDto.content;
            for(StoryInfo storyInfo: content.story_list) {
                storyInfo.album_pic_info = content.album_info.pic_info;
                storyInfo.album_intro = content.album_info.intro;
                storyInfo.album_title = content.album_info.title;
                storyInfo.album_size =content.album_info.size_count;
                if (storyInfo.id.equals(activity.storyId)) {
                    mTotalSize = Formatter.formatFileSize(activity,
                            storyInfo.audio_info.size);
                }
                MusicInfo musicInfo = new MusicInfo(storyInfo);
                activity.musicList.add(musicInfo);
            }
            mTotalSize = TextUtils.isEmpty(mTotalSize) ? Formatter.formatFileSize(activity,
                    content.album_info.size_count) : mTotalSize;
            activity.checkNetworkAndPlay(mTotalSize);
        }
		// content stays null when the controller is not ready, so the album title is only shown
		// after a success with a ready controller.
		if(content != null) activity.showAlbumTitle(content.album_info.title);
	}
}
