/*
 * Hosts the headline channel screen: it loads the channel list, shows one fragment per channel in
 * a ViewPager with a tab strip, and offers an expandable four-column grid of all channels as
 * another way to switch. onCreate wires the views, reads reference ids from either a deep-link URI
 * or an intent extra, and starts loadChannels; the channel callback and the page-change listener
 * receive the activity itself. The reference list goes unchanged to every channel fragment, and
 * onClick serves the expand icon, the grid overlay and each grid item.
 */
package com.mia.miababy.module.headline;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.HeadLineApi;
import com.mia.miababy.model.HeadLineChannel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 资讯-媒体列表页入口activity
 */
@PageTrack
@SwipeBackActivity.NoSwipeBack
public class HeadLineHomeActivity extends BaseActivity implements View.OnClickListener {

	private final String initialTab = "0";
	String tabId;
	/**
	 * Index of the current channel; each grid cell compares its own position to this to choose
	 * highlighted or plain styling.
	 */
	int selectedPosition;
	/**
	 * True while the channel grid and its title are shown; flipped only by a click that reaches
	 * the ImageView branch of onClick.
	 */
	private boolean expanded;
	/**
	 * Reference ids handed to each channel fragment; null when neither the URI nor the intent
	 * supplies them.
	 */
	private ArrayList<String> references;

	private CommonHeader header;

	private FrameLayout pageContainer;
	PageLoadingView pageLoadingView;
	PagerSlidingTabStrip tabStrip;
	private TextView allTitle;
	private ImageView moreIcon;
	ViewPager viewPager;

	private FrameLayout categoryLayout;
	GridView categoryGrid;
	ChannelGridAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_home);

        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.pageContainer = (FrameLayout)this.findViewById(R.id.headlineHomeLayout);
		// The loading view swaps pageContainer with loading, empty and error states, so it is
		// given the container before showLoading is first called.
		this.pageLoadingView.setContentView(this.pageContainer);
        this.pageLoadingView.setEmptyText(R.string.headline_no_data);
        this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.tabStrip = (PagerSlidingTabStrip)this.findViewById(R.id.tab_layout);
        this.allTitle = (TextView)this.findViewById(R.id.allHeadLineTitle);
        this.moreIcon = (ImageView)this.findViewById(R.id.moreIcon);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.categoryLayout = (FrameLayout)this.findViewById(R.id.categoryLayout);
        this.categoryGrid = (GridView)this.findViewById(R.id.categoryGrid);
		this.pageLoadingView.subscribeRefreshEvent(this);
        this.moreIcon.setOnClickListener(this);
		this.categoryLayout.setOnClickListener(this);
		this.viewPager.addOnPageChangeListener(new HeadLinePageChangeListener(this));

		Intent intent = getIntent();
		Uri data = intent.getData();
		// A deep-link URI takes precedence: its tab and ref_ids query parameters are used and the
		// REFERENCE extra is ignored.
		if (data != null) {
			tabId = data.getQueryParameter("tab");

			//参数格式：id 用“,”连接，比如url 后面带参数：ref_ids="1,2,3"
			String ref_ids = data.getQueryParameter("ref_ids");
			if (!TextUtils.isEmpty(ref_ids)) {
				// For ref_ids="1,2,3" this yields ["1", "2", "3"]; split keeps empty middle
				// entries, so "1,,2" yields ["1", "", "2"], while trailing empty entries are
				// dropped. Wrapping in a new ArrayList gives a growable list instead of the
				// fixed-size Arrays.asList view.
				references = new ArrayList<>(Arrays.asList(ref_ids.split(",")));
			}
		} else {
			references = intent.getStringArrayListExtra("REFERENCE");
		}

		this.loadChannels();
	}

	private void loadChannels() {
		// The loading state is shown before the request so a retry after an error looks the same
		// as the first load; the result goes to HeadLineChannelCallback.
		this.pageLoadingView.showLoading();
		HeadLineApi.getChannels(new HeadLineChannelCallback(this));
	}

	public void onEventErrorRefresh() {
		this.loadChannels();
	}

	@Override
	public void onBackPressed() {
		// A video in full screen is left first: back exits full screen and clears the static
		// reference, and only a later back press leaves the activity.
		if(HeadLineVideoItem.fullScreenVideoView != null) {
			HeadLineVideoItem.fullScreenVideoView.exitFullScreen();
			HeadLineVideoItem.fullScreenVideoView = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks are told apart by view class: an ImageView is the expand icon, a FrameLayout is
		// the grid overlay, and any other view is taken as a grid item whose tag must be a
		// GridItemHolder.
		if (view instanceof ImageView) {
			this.expanded = !expanded;
			if (expanded) {
                allTitle.setVisibility(View.VISIBLE);
                categoryLayout.setVisibility(View.VISIBLE);
                moreIcon.setImageResource(R.drawable.headline_shrink_icon);
            } else {
                allTitle.setVisibility(View.GONE);
                categoryLayout.setVisibility(View.GONE);
                moreIcon.setImageResource(R.drawable.headline_expand_icon);
            }
		} else if(view instanceof FrameLayout) {
			// Tapping the overlay around the grid collapses it by replaying the icon click, so the
			// toggle logic lives in one branch.
			moreIcon.performClick();
		} else {
			GridItemHolder holder = (GridItemHolder) view.getTag();
			HeadLineChannel channel = (HeadLineChannel) gridAdapter.getItem(holder.position);
			EventTracker.onEventHeadlineTabClick(channel.id);
			// Switches the pager to the tapped channel, then collapses the grid through the icon.
			this.viewPager.setCurrentItem(holder.position);
			moreIcon.performClick();
		}

	}

	/**
	 * Maps channels to pages; getItem chooses the fragment by channel_style, so "follow" gets a
	 * subscribe fragment, "video" a home fragment in video style, and anything else, including
	 * null, a common home fragment.
	 */
	final class ChannelPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<HeadLineChannel> channels = new ArrayList<HeadLineChannel>();

		public ChannelPagerAdapter(ArrayList<HeadLineChannel> channels, FragmentManager fm) {
			super(fm);
			this.channels = channels;
		}

		@Override
		public final int getCount() {
			return channels.size();
		}

        public final boolean isChannelListEmpty() {
            return this.channels.isEmpty();
        }

		@Override
		public final CharSequence getPageTitle(int position) {
			return channels.get(position).channel_name;
		}

		@Override
		public final Fragment getItem(int position) {
			HeadLineChannel channel = channels.get(position);
			if (TextUtils.equals("follow", channel.channel_style)) {
				return HeadLineSubscribeFragment.newInstance(channel.id, references);
			} else if (TextUtils.equals("video", channel.channel_style)) {
				return HeadLineHomeFragment.newInstance(channel.id, references, "video");
			}
			return HeadLineHomeFragment.newInstance(channel.id, references, "common");
		}
	}

	final class ChannelGridAdapter extends BaseAdapter {
		private ArrayList<HeadLineChannel> channels = new ArrayList<>();

		public ChannelGridAdapter(ArrayList<HeadLineChannel> channels) {
			this.channels = channels;
		}

		@Override
		public final int getCount() {
			return channels.size();
		}

		@Override
		public final Object getItem(int position) {
			return channels.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View view, ViewGroup viewGroup) {
			GridItemHolder holder;
			// New cells create a holder and keep it in the view's tag; reused cells get it back
			// from the tag, so the tag must stay the holder because onClick reads it too.
			if (view == null) {
				holder = new GridItemHolder();
				view = holder.itemView;
				view.setTag(holder);
			} else {
				holder = (GridItemHolder)view.getTag();
			}
			holder.bind(position, this.channels.get(position));
			// Highlight and separator are recomputed on every call because a reused cell may still
			// carry the styling of another position.
			holder.updateSelected(selectedPosition);
			holder.updateSeparator(this.channels.size(), position);
			return view;
		}
	}

	private final class GridItemHolder {
		private final TextView titleView;
		private final View separateLine;
		private final View selectedLine;
		public int position;
		public View itemView;

		public GridItemHolder() {
			this.itemView = LayoutInflater.from(HeadLineHomeActivity.this).inflate(R.layout.headline_grid_item, null);
			// Every cell routes clicks to the activity's onClick, which finds this holder through
			// the view tag.
			this.itemView.setOnClickListener(HeadLineHomeActivity.this);

			this.titleView = (TextView)this.itemView.findViewById(R.id.headlineChannelTitle);
			this.selectedLine = this.itemView.findViewById(R.id.selectedLine);
			this.separateLine = this.itemView.findViewById(R.id.separateLine);
		}

		public final void bind(int position, HeadLineChannel channel) {
			this.position = position;
			titleView.setText(channel.channel_name);
		}

		// hides the separator for items in the last row of the 4-column grid
		public final void updateSeparator(int size, int position) {
			// For size 10 the remainder is 2, so positions 8 and 9 (size minus position 2 and 1)
			// hide the line and position 7 (3) shows it; for size 8 the remainder becomes 4 and
			// positions 4 to 7 hide it. INVISIBLE keeps the line's space so cells stay the same
			// height.
			int remainder = size % 4 <= 0? 4: size % 4;
			if (size - position > remainder) {
				separateLine.setVisibility(View.VISIBLE);
			} else {
				separateLine.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * The selected cell gets red text and a visible underline; the others get dark gray text
		 * and an invisible underline that still keeps its space.
		 */
		public final void updateSelected(int selectedPosition) {
			if (position == selectedPosition) {
				titleView.setTextColor(0xFFFF4A4A);
				selectedLine.setVisibility(View.VISIBLE);
			} else {
				titleView.setTextColor(Color.DKGRAY);
				selectedLine.setVisibility(View.INVISIBLE);
			}
		}
	}
}
