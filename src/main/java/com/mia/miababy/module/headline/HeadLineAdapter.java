/*
 * Keeps the rows of a headline list and turns each one into a row view. appendHeadlines adds a
 * page in one of two ways. A normal page goes at the end, and after the third such page a
 * "NO_READ" prompt is added if nothing has been read yet. A refresh page goes at the front, with a
 * single "LAST_READ" prompt placed between the new rows and the old ones. After either kind of
 * append, rows are dropped if HeadlineInfo.containType rejects their type and they are not a
 * prompt. getItemViewType maps each row's type to a view type, and getView builds or reuses the
 * matching row class and binds it. Every row view except the prompt gets a ReadMarkListener, so a
 * tap marks that row read.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class HeadLineAdapter extends BaseAdapter {
	/**
	 * Row views call this with their adapter position when the body of the row is tapped.
	 */
	public interface ItemClickedListener {
		void onItemClicked(int position);
	}

	private ArrayList<HeadlineInfo> items = new ArrayList<HeadlineInfo>();
	private Context context;
	private final String channelId;
	/**
	 * Counts the pages added at the end. Refresh inserts at the front are not counted. It decides
	 * when the NO_READ prompt is added.
	 */
	private int pageCount = 0;
	/**
	 * Set by the first row tap. Once it is true, the NO_READ prompt is no longer added.
	 */
	private boolean hasReadItem;
	private final String secondaryTag;
	private String viewType;
	/**
	 * Position of the prompt row drawn most recently. getView uses it to hide the divider on the
	 * row just after it.
	 */
	private int lastPosition = 0;
	private Refreshable refreshListListener;

	private ReadMarkListener clickListener;

	/**
	 * Flags the item at the tapped position as read. Later binds then pass isRead to setTitleRead
	 * or setTitleHighlighted, so the title stays greyed.
	 */
	public final class ReadMarkListener implements HeadLineAdapter.ItemClickedListener {

		@Override
		public final void onItemClicked(int position) {
			hasReadItem = true;
			items.get(position).isRead = true;
		}
	}

	public HeadLineAdapter(Context context, String channelId, String viewType) {
		this.context = context;
		this.channelId = channelId;
		// secondaryTag is always null here.
		this.secondaryTag = null;
		this.viewType = viewType;
		clickListener = new ReadMarkListener();
	}

	public final void setRefreshListListener(Refreshable refreshable){
        refreshListListener = refreshable;
    }

	/**
	 * A null or empty list does nothing and does not notify. A normal page goes at the end. So
	 * does a refresh into an empty list, which then counts as a page. With no row read, the third
	 * end append adds one NO_READ row; the fourth does not, because pageCount is 4 by then.
	 */
	public final void appendHeadlines(ArrayList<HeadlineInfo> appendList, boolean refreshNew) {
		if (appendList != null && ! appendList.isEmpty()) {
			if(!refreshNew || items.isEmpty()) {
				items.addAll(appendList);
				pageCount++;
				if (pageCount == 3 && !hasReadItem) {
					HeadlineInfo item = new HeadlineInfo();
					item.type = "NO_READ";
					items.add(item);
				}
			} else {
				// Refresh path. Any LAST_READ row already in the list is moved rather than
				// duplicated. The marker goes at the end of the caller's list, and that whole list
				// is put at the front. Example: [a, LAST, b] plus [x, y] gives [x, y, LAST, a, b].
				HeadlineInfo lastPositionHeadlineInfo = null;
				int index = 0;
				Iterator<HeadlineInfo> iterator = this.items.iterator();
				while (iterator.hasNext()) {
					HeadlineInfo tmp = iterator.next();
					if ("LAST_READ".equals(tmp.type)) {
						// Removing through the list while its iterator is open is only safe
						// because the loop stops straight after. Calling next() again would throw
						// ConcurrentModificationException.
						lastPositionHeadlineInfo = items.remove(index);
						break;
					}
					index++;
				}
				if (lastPositionHeadlineInfo == null) {
					lastPositionHeadlineInfo = new HeadlineInfo();
					lastPositionHeadlineInfo.type = "LAST_READ";
				}
				appendList.add(lastPositionHeadlineInfo);
				items.addAll(0, appendList);
			}
			// Walks backwards, so each removal leaves the indexes still to visit unchanged. The
			// filter runs over the whole list, not just the new page.
			for(int i = items.size() - 1; i>=0; i--) {
				HeadlineInfo headline = items.get(i);
				if(!HeadlineInfo.containType(headline.type)
						&& !"NO_READ".equals(headline.type)
						&& !"LAST_READ".equals(headline.type)) {
					items.remove(i);
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public final boolean isEmpty() {
		return this.items.size() <= 0;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.getHeadlineInfo(position);
	}

	private HeadlineInfo getHeadlineInfo(int position){
		return this.items.get(position);
	}

	/**
	 * The id is just the position, so ids move when a refresh inserts rows at the front.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * View types 0 to 7 are all produced by getItemViewType. The count must cover the largest of
	 * them.
	 */
	public final int getViewTypeCount() {
		return 8;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// A reused view is cast to the class for its type. This relies on the list only handing
		// back views of the same view type. Type 3 picks its class from viewType, which nothing
		// shown here reassigns after construction.
		int type = this.getItemViewType(position);
		OnPageSelectedListener pageSelectedListener;
		HeadlineInfo info = this.getHeadlineInfo(position);
		if (type == 0 || type == 7) {
			HeadLineColumnCoverItem cardItem;
			if (view == null){
				cardItem = new HeadLineColumnCoverItem(this.context);
				cardItem.setClickedItem(clickListener);
				pageSelectedListener = cardItem;
			} else {
				cardItem = (HeadLineColumnCoverItem)view;
				pageSelectedListener = cardItem;
			}
			// Type 0 binds the album directly. Type 7 is a banner: it is turned into an album by
			// toAlbum and given the banner's URL as its target.
			if (type == 0) {
				cardItem.bind(info.album, this.channelId, this.secondaryTag, position, "column");
			} else {
				cardItem.setGoToUrl(info.banner.url);
				cardItem.bind(info.toAlbum(), this.channelId, this.secondaryTag, position, "banner");
			}
			cardItem.setTitleRead(info.isRead);
			cardItem.setHeadlineType(info.type);
		} else if (type == 1) {
			HeadLineColumnNormalItem normalItem;
			if (view == null){
				normalItem = new HeadLineColumnNormalItem(this.context);
				normalItem.setClickedItem(clickListener);
				pageSelectedListener = normalItem;
			} else {
				normalItem = (HeadLineColumnNormalItem)view;
				pageSelectedListener = normalItem;
			}
			normalItem.bind(info.album, this.channelId, this.secondaryTag, position);
			normalItem.setTitleRead(info.isRead);
			normalItem.setHeadlineType(info.type);
		} else if (type == 2) {
			HeadLineSpecialSubjectItem subjectItem;
			if (view == null){
				subjectItem = new HeadLineSpecialSubjectItem(this.context);
				subjectItem.setItemClickedListener(clickListener);
				pageSelectedListener = subjectItem;
			} else {
				subjectItem = (HeadLineSpecialSubjectItem)view;
				pageSelectedListener = subjectItem;
			}
			subjectItem.bind(info.headline_topic, this.channelId, position);
			subjectItem.setTitleHighlighted(info.isRead);
			subjectItem.setHeadlineType(info.type);
		} else if (type == 3) {// video
			if(TextUtils.equals("video", viewType)) {
				HeadLineVideoTabItem headLineVideoTabItem;
				if (view == null) {
					headLineVideoTabItem = new HeadLineVideoTabItem(this.context);
					headLineVideoTabItem.setClickedItem(clickListener);
					pageSelectedListener = headLineVideoTabItem;
				} else {
					headLineVideoTabItem = (HeadLineVideoTabItem) view;
					pageSelectedListener = headLineVideoTabItem;
				}
				headLineVideoTabItem.bind(info.video, this.channelId, position);
				headLineVideoTabItem.setTitleRead(info.isRead);
				headLineVideoTabItem.setHeadlineType(info.type);
			} else {
				HeadLineVideoItem videoItem;
				if (view == null){
					videoItem = new HeadLineVideoItem(this.context);
					videoItem.setClickedItem(clickListener);
					pageSelectedListener = videoItem;
				} else {
					videoItem = (HeadLineVideoItem)view;
					pageSelectedListener = videoItem;
				}
				videoItem.bind(info.video, this.channelId, position);
				videoItem.setTitleHighlighted(info.isRead);
				videoItem.setHeadlineType(info.type);
			}
		} else if (type == 5 || type == 6){
            // Prompt rows: NO_READ is type 5 and gets status 1, LAST_READ is type 6 and gets
            // status 0. They return early, so they skip the divider step and get no read-mark
            // listener.
            HeadLinePromptItem promptItem;
            if (view == null){
                promptItem = new HeadLinePromptItem(this.context);
            } else {
                promptItem = (HeadLinePromptItem)view;
            }
            promptItem.setRefreshListListener(refreshListListener);
            lastPosition = position;
            promptItem.setStatus(type == 5? 1: 0);
            return promptItem;
        } else {
			HeadLineLiveItem liveItem;
			if (view == null){
				liveItem = new HeadLineLiveItem(this.context);
				liveItem.setClickedItem(clickListener);
				pageSelectedListener = liveItem;
			} else {
				liveItem = (HeadLineLiveItem)view;
				pageSelectedListener = liveItem;
			}
			// Live rows use the expanded layout only in the "video" view type.
			liveItem.setExpandedLayout(TextUtils.equals("video", viewType));
			liveItem.bind(info.live, this.channelId, position);
			liveItem.setTitleRead(info.isRead);
			liveItem.setHeadlineType(info.type);
		}
		// The divider is hidden on the first row and on the row right after a prompt row
		if (position == 0 || (position == lastPosition + 1 && lastPosition > 0)) {
			pageSelectedListener.onPageSelected(8);
		} else {
			pageSelectedListener.onPageSelected(0);
		}
		return (View)pageSelectedListener;
	}

	@Override
	public final int getItemViewType(int position) {
		HeadlineInfo headlineInfo = this.items.get(position);
		if ("album".equals(headlineInfo.type)){
			HeadlineInfo info = this.getHeadlineInfo(position);
			boolean multiColumnType = info.album.album_article != null
					&& info.album.album_article.images != null
					&& info.album.album_article.images.size() >= 3;
			if(multiColumnType) {
				return 1;
			} else {
				return 0;
			}
		}
		if ("headline_topic".equals(headlineInfo.type)) {
			return 2;
		}
		if ("video".equals(headlineInfo.type)) {
			return 3;
		}
		if ("live".equals(headlineInfo.type)) {
			return 4;
		}
		if ("banner".equals(headlineInfo.type)) {
			return 7;
		}
		if ("NO_READ".equals(headlineInfo.type)) {
			return 5;
		}
		if ("LAST_READ".equals(headlineInfo.type)) {
			return 6;
		}
		return -1;
	}

}
