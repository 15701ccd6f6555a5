/*
 * Backs a list of headline rows, using five row layouts chosen per item from its type string.
 * addItems appends rows and refreshes the list, and clearItems drops both the rows and the record
 * of clicked rows. getItemViewType picks a layout, and getView then builds or reuses the matching
 * item view, binds the part of HeadlineInfo that layout needs, and marks the row read when its
 * position was clicked. All item views share one ItemClickListener, which records clicked
 * positions for later getView calls to read.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

public final class HeadLineAdapter2 extends BaseAdapter {
    /**
     * Rows in display order; adapter positions index straight into this list.
     */
    private ArrayList<HeadlineInfo> items = new ArrayList<HeadlineInfo>();
    private Context context;
    /**
     * Used as a set of clicked positions: only the keys matter, and every stored value is null. A
     * position counts as read when indexOfKey finds it.
     */
    private SparseArray<View> checkedPositions = new SparseArray<>();
    /**
     * One listener instance, shared by every item view this adapter creates.
     */
    private ItemClickListener clickListener;
    private final String source;
    /**
     * Only ever set to null by the shown constructor, and passed as is to the two column item
     * binds.
     */
    private final String extraTag;

    @Override
    public final Object getItem(int position) {
        return getHeadline(position);
    }

    public HeadLineAdapter2(Context context, String source) {
        this.context = context;
        this.source = source;
        this.extraTag = null;
        this.clickListener = new ItemClickListener();
    }

    /**
     * Handed to every item view, so a click on any row stores that row's position and the next
     * getView for it shows the row as read.
     */
    public final class ItemClickListener implements HeadLineAdapter.ItemClickedListener {
        @Override
        public final void onItemClicked(int position) {
            // SparseArray.append falls back to put when the key is not above the largest key.
            // Clicks that arrive out of order or repeat still leave one entry per position.
            checkedPositions.append(position, null);
        }
    }

    /**
     * Null or empty input is ignored and causes no refresh.
     */
    public final void addItems(ArrayList<HeadlineInfo> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Clicked marks are keyed by position, so they are dropped with the rows; otherwise new rows
     * at the same positions would show as read.
     */
    public final void clearItems() {
        items.clear();
        checkedPositions.clear();
    }

    @Override
    public final boolean isEmpty() {
        return items.size() <= 0;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private HeadlineInfo getHeadline(int index) {
        return items.get(index);
    }

    /**
     * A non-null convertView is cast to the class of the requested type. This works because the
     * list only hands back views made for the same getItemViewType value, out of the five that
     * getViewTypeCount reports. The click listener is wired in once, when a view is created, and
     * reused views keep it.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        HeadlineInfo headlineInfo = getHeadline(position);
        OnPageSelectedListener item;
        // Type 0 is an album with fewer than three images, shown in the cover layout and bound
        // with the extra "column" argument.
        if (type == 0) {
            if (convertView == null) {
                HeadLineColumnCoverItem coverItem = new HeadLineColumnCoverItem(context);
                item=coverItem;
                coverItem.setClickedItem(clickListener);
            } else {
                item = (HeadLineColumnCoverItem) convertView;
            }
            ((HeadLineColumnCoverItem) item).bind(headlineInfo.album, source, extraTag, position,"column");
            ((HeadLineColumnCoverItem) item).setTitleRead(checkedPositions.indexOfKey(position) >= 0);
            ((HeadLineColumnCoverItem) item).setHeadlineType(headlineInfo.type);
        }else if (type==1){
            // Type 1 is an album with at least three images: the same album data as type 0, shown
            // in the normal column layout.
            if (convertView == null) {
                HeadLineColumnNormalItem normalItem = new HeadLineColumnNormalItem(context);
                item=normalItem;
                normalItem.setClickedItem(clickListener);
            } else {
                item = (HeadLineColumnNormalItem) convertView;
            }
            ((HeadLineColumnNormalItem) item).bind(headlineInfo.album, source, extraTag, position);
            ((HeadLineColumnNormalItem) item).setTitleRead(checkedPositions.indexOfKey(position) >= 0);
            ((HeadLineColumnNormalItem) item).setHeadlineType(headlineInfo.type);
        }
        else if (type == 2) {
            // Type 2 is a headline_topic row, which uses the subject item's own highlight call to
            // show the read state.
            if (convertView == null) {
                HeadLineSpecialSubjectItem subjectItem = new HeadLineSpecialSubjectItem(context);
                item=subjectItem;
                subjectItem.setItemClickedListener(clickListener);
            } else {
                item = (HeadLineSpecialSubjectItem) convertView;
            }
            ((HeadLineSpecialSubjectItem) item).bind(headlineInfo.headline_topic, source, position);
            ((HeadLineSpecialSubjectItem) item).setTitleHighlighted(checkedPositions.indexOfKey(position) >= 0);
            ((HeadLineSpecialSubjectItem) item).setHeadlineType(headlineInfo.type);
        }  else if (type == 3) {
            if (convertView == null) {
                HeadLineVideoItem videoItem = new HeadLineVideoItem(context);
                item=videoItem;
                videoItem.setClickedItem(clickListener);
            } else {
                item = (HeadLineVideoItem) convertView;
            }
            ((HeadLineVideoItem) item).bind(headlineInfo.video, source, position);
            ((HeadLineVideoItem) item).setTitleHighlighted(checkedPositions.indexOfKey(position) >= 0);
            ((HeadLineVideoItem) item).setHeadlineType(headlineInfo.type);
        }
        else {
            // Every other view type value lands here, including the live rows of type 4.
            if (convertView == null) {
                HeadLineLiveItem  liveItem = new HeadLineLiveItem(context);
                item=liveItem;
                liveItem.setClickedItem(clickListener);
            } else {
                item = (HeadLineLiveItem) convertView;
            }
            ((HeadLineLiveItem) item).bind(headlineInfo.live, source, position);
            ((HeadLineLiveItem) item).setTitleRead(checkedPositions.indexOfKey(position) >= 0);
            ((HeadLineLiveItem) item).setHeadlineType(headlineInfo.type);
        }
        // Only the row at position 0 gets onPageSelected, called with View.GONE; the other rows
        // are left as bound.
        if(position==0){
            item.onPageSelected(View.GONE);
        }
        return (View) item;
    }

    /**
     * Maps the type string in two steps: first to 0–3, then to the view type that getView switches
     * on. For example, "album" whose album_article holds 3 images goes 0 then 1 (normal layout),
     * and with 2 images or no article it goes 0 then 0 (cover). "video" goes 2 then 3, "live" goes
     * 3 then 4, and any other string yields -1.
     */
    @Override
    public final int getItemViewType(int position) {
        int type = -1;
        String headlineType = items.get(position).type;
        switch (headlineType) {
            case "album":
                type = 0;
                break;
            case "headline_topic":
                type = 1;
                break;
            case "video":
                type = 2;
                break;
            case "live":
                type=3;
                break;
            default:
                break;
        }
        switch (type) {
            case 0: {
                HeadlineInfo headlineInfo = getHeadline(position);
                // A missing article or image list counts as fewer than three images, so the row
                // falls back to the cover layout.
                boolean isNormalLayout = headlineInfo.album.album_article != null && headlineInfo.album.album_article.images != null
                        && headlineInfo.album.album_article.images.size() >= 3;
                return isNormalLayout ? 1 : 0;
            }
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows are inserted before it.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Must cover every value 0–4 that getItemViewType returns for a known type.
     */
    @Override
    public final int getViewTypeCount() {
        return 5;
    }
}
