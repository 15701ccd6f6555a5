/*
 * List adapter for reputation feeds that mixes an optional header row with subject cards. Items
 * build up through addItems, and addHeader places a header at position 0. getItemViewType sorts
 * each item into header, blog or card, and getView builds and binds the matching view, reusing
 * convertView of the same type. Each card gets a click parameter carrying the track name and id
 * set earlier.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.SubjectClickParam;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.module.plus.material.PlusMaterialBlogItemView;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;

public final class ReputationListAdapter extends BaseAdapter {
    private Context context;
    private ReputationHeaderView.TagSelectListener tagClickListener;
    private ArrayList<MYData> items;
    private boolean showRating;
    private String trackName;
    private String trackId;

    public ReputationListAdapter(Context context) {
        this.items = new ArrayList<MYData>();
        this.showRating = true;
        this.context = context;
    }

    public final void addItems(ArrayList dataList) {
        // A null or empty list is ignored, so an empty page triggers no redraw.
        if (dataList != null && !dataList.isEmpty()) {
            this.items.addAll(dataList);
            this.notifyDataSetChanged();
        }
    }

    public final void addHeader(ReputationHeaderData header) {
        // Unlike addItems, this does not notify the list. A later notifyDataSetChanged or addItems
        // must follow before the header appears.
        this.items.add(0, header);
    }

    public final void setTrackInfo(String trackName, String trackId) {
        this.trackName = trackName;
        this.trackId = trackId;
    }

    public final void setTagClickListener(ReputationHeaderView.TagSelectListener listener) {
        this.tagClickListener = listener;
    }

    public final void setShowRating(boolean value) {
        this.showRating = value;
    }

    @Override
    public final boolean isEmpty() {
        // A list holding only the header counts as empty, so a single header row with no subjects
        // returns true.
        return this.items.isEmpty() || this.items.size() == 1 && this.items.get(0) instanceof ReputationHeaderData;
    }

    public final void clearItems() {
        // This also leaves notifying the list to the caller.
        this.items.clear();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final int getViewTypeCount() {
        // The three types match getItemViewType: 0 is the header, 1 a group card and 2 a blog.
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        MYData item = this.items.get(position);
        if (item instanceof ReputationHeaderData) {
            return 0;
        } else {
            // Any non-header item that is not a MYSubject of type "blog" gets type 1, and getView
            // then casts it to MYSubject.
            return item instanceof MYSubject && "blog".equals(((MYSubject)item).type)?2:1;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int i = this.getItemViewType(position);
        MYData item = this.items.get(position);
        View view;
        if (i == 0) {
            if (convertView == null) {
                convertView = new ReputationHeaderView(this.context);
            }
            ReputationHeaderView headerView = (ReputationHeaderView)convertView;
            headerView.setOnTagClickListener(this.tagClickListener);
            headerView.setData((ReputationHeaderData)item);
            view = convertView;
        } else if (i == 2) {
            if (convertView == null) {
                convertView = new PlusMaterialBlogItemView(this.context);
            }
            ((PlusMaterialBlogItemView)convertView).bindData((MYSubject)item);
            view = convertView;
        } else {
            if (convertView == null) {
                convertView = new MYGroupCardItemView(this.context);
            }
            MYGroupCardItemView goodsView = (MYGroupCardItemView)convertView;
            MYSubject subject = (MYSubject)item;
            // The rating shows only when rating display is on and the subject has a koubei score
            // above 0.
            goodsView.setShowReputationRating(this.showRating && subject.item_koubei != null && subject.item_koubei.getScore() > 0);
            goodsView.setShowReputationGoods(false);
            goodsView.bindSubject((MYSubject)item);
            // the header occupies the first row, pages hold 10 items
            int index = position - 1;
            // Position 12 gives index 11 and page 11 / 10 + 1 = 2. Position 1 gives index 0 on
            // page 1.
            goodsView.setClickParam(new SubjectClickParam(2139, index, index / 10 + 1, this.trackName, this.trackId));
            view = convertView;
        }
        return view;
    }

    /**
     * This is an inner, non-static class, so each header instance needs an enclosing adapter.
     */
    public final class ReputationHeaderData extends MYData {
        public String title;
        public String subTitle;
        public String mainText;
        public float score;
        public ArrayList<TextBannerInfo> bannerTexts;
        public ArrayList<MYTagInfo> tags;
    }

}
