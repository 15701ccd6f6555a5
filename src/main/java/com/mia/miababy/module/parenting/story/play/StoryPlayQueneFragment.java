/*
 * Bottom-anchored dialog listing the album's stories. StoryPlayIndexActivity passes them as a
 * serialized map whose "story_list" entry holds the descriptions. onCreateView styles the window,
 * builds the RecyclerView and adapter, fills it, and shows the album title from the first entry. A
 * tapped row is sent back to the activity's playMedia. The activity's playback callback calls
 * refresh or refreshAndScrollToPlaying so rows redraw their play status.
 */
package com.mia.miababy.module.parenting.story.play;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.StoryMusicDescriptionCompat;
import com.mia.miababy.module.parenting.story.play.controller.StoryPlayController;
import com.mia.miababy.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class StoryPlayQueneFragment extends DialogFragment {

	private RecyclerView playList;
	private TextView albumTitleView;

	private StoryPlayQueneAdapter adapter;

	private LinearLayoutManager layoutManager;
	/**
	 * Half a dp converted to pixels for the current screen.
	 */
	int dividerHeight = UiUtils.dpToPx(0.5f);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.bottomDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Anchors the dialog window at the bottom centre of the screen.
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setAttributes(params);

		View view = inflater.inflate(R.layout.parenting_story_play_quene_fragment, container);
		albumTitleView = view.findViewById(R.id.albumTitle);
		playList = view.findViewById(R.id.play_list);
		layoutManager = new LinearLayoutManager(getActivity());
		adapter = new StoryPlayQueneAdapter(new ArrayList());

		playList.setLayoutManager(layoutManager);
		playList.setHasFixedSize(true);
		playList.setAdapter(adapter);

		HashMap<String,ArrayList<StoryMusicDescriptionCompat>> total_list = (HashMap<String,ArrayList<StoryMusicDescriptionCompat>>)this.getArguments().getSerializable("story_list");

		// Without a controller or arguments, the list stays empty and the album title is not set.
		if (StoryPlayController.getInstance() != null && total_list != null) {
			// Add data to adapter
			ArrayList<StoryMusicDescriptionCompat> story_list = total_list.get("story_list");
			adapter.addData(story_list);
			// The first entry's albumTitle is read, so the list must be non-empty; showPlaylist
			// opens this dialog only with a non-empty musicList.
			TextViewUtils.setTextOrFallback(albumTitleView, story_list.get(0).albumTitle, "");

		}

		playList.addItemDecoration(new ListDividerDecoration(this));

		adapter.setOnItemClickListener((quickAdapter, itemView, position)->this.onItemClick(quickAdapter, itemView, position));
		playList.setOnFocusChangeListener((v, hasFocus)->this.onFocusChange(v, hasFocus));

		return view;
	}

	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if(getActivity() instanceof StoryPlayIndexActivity) {
			// position indexes the adapter data directly, because the list has no header rows.
			StoryMusicDescriptionCompat playItem = (StoryMusicDescriptionCompat) this.adapter.getData().get(position);
			((StoryPlayIndexActivity) getActivity()).playMedia(playItem.mediaID);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Applied in onStart, once the dialog window exists: full width and a fixed 300dp height,
		// closable by touching outside.
		int dialogHeight = UiUtils.dpToPx(300.0F);
		getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,dialogHeight);
		getDialog().setCanceledOnTouchOutside(true);
	}

	private void onFocusChange(View v,boolean hasFocus) {
		if(hasFocus) {
			this.scrollToPlaying();
		}
	}

	/**
	 * Scroll play list to the playing item
	 */
	private void scrollToPlaying(){
		// Looks up the current media id in the adapter data. A match at index 0 leaves the list as
		// is, any later index scrolls there with stackFromEnd set, and no match does nothing.
		if(StoryPlayController.getInstance() !=null && StoryPlayController.getInstance().getMetadata()!=null) {
			for(int i=0;i < adapter.getData().size();i++){
				StoryMusicDescriptionCompat item = (StoryMusicDescriptionCompat) adapter.getData().get(i);
				if(item.mediaID.equals(StoryPlayController.getInstance().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
					if(i !=0 ){
						layoutManager.scrollToPositionWithOffset(i,0);
						layoutManager.setStackFromEnd(true);
					}
					break;
				}
			}

		}
	}

	public final void refreshAndScrollToPlaying() {
		this.scrollToPlaying();
		// Scrolls first, then rebinds every row so the status markers follow the new current item.
		adapter.notifyDataSetChanged();
	}

	public final void refresh() {
		// Rebinds all rows, without scrolling, to reflect a playback state change.
		adapter.notifyDataSetChanged();
	}

}
