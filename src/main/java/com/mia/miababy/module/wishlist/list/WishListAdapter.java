package com.mia.miababy.module.wishlist.list;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.WishListApis.WishListType;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.uiwidget.ItemLoadingView;
import com.mia.miababy.uiwidget.SmartFooterView;

import java.util.ArrayList;

/**
 * The rows of a wish-list page: on the recommend tab the recommended lists and then the news
 * lists, on the top tab the top lists. A wish list is a card (stars on the top tab, the author's
 * level elsewhere); a loading, empty or error placeholder is a loading row whose retry reaches
 * the page's onEventErrorRefresh. With a footer set, the footer fills what the rows leave of the
 * content height, so the tabs can still scroll up to the top.
 */
public class WishListAdapter extends BaseAdapter {
    private static final int TYPE_WISHLIST = 0;
    private static final int TYPE_LOADING = 1;

    private final Activity activity;
    private ArrayList<MYData> recommendItems;
    private ArrayList<MYData> newsItems;
    private ArrayList<MYData> topItems;
    private WishListType listType;
    private SmartFooterView footerView;
    private int contentHeight;

    public WishListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<MYData> recommendItems, ArrayList<MYData> newsItems, ArrayList<MYData> topItems) {
        this.recommendItems = recommendItems;
        this.newsItems = newsItems;
        this.topItems = topItems;
    }

    /** Starts on no tab: the page's first switch to a tab sets it up. */
    public void init() {
        listType = null;
    }

    public WishListType getListType() {
        return listType;
    }

    public void setListType(WishListType listType) {
        this.listType = listType;
    }

    public void setFooterView(SmartFooterView footerView) {
        this.footerView = footerView;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    @Override
    public int getCount() {
        if (listType == WishListType.top) {
            return topItems.size();
        }
        return recommendItems.size() + newsItems.size();
    }

    @Override
    public MYData getItem(int position) {
        if (listType == WishListType.top) {
            return topItems.get(position);
        }
        return position < recommendItems.size() ? recommendItems.get(position) : newsItems.get(position - recommendItems.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof MYItemLoading ? TYPE_LOADING : TYPE_WISHLIST;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MYData item = getItem(position);
        if (item instanceof MYItemLoading) {
            ItemLoadingView view = convertView instanceof ItemLoadingView ? (ItemLoadingView) convertView : new ItemLoadingView(activity);
            view.subscribeRefreshEvent(activity);
            view.setData((MYItemLoading) item);
            return view;
        }
        MYWishlistContentView view = convertView instanceof MYWishlistContentView ? (MYWishlistContentView) convertView : new MYWishlistContentView(activity);
        view.setData((Wishlist) item);
        view.setShowStar(listType == WishListType.top);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        if (footerView != null && contentHeight > 0) {
            SparseArray<View> views = new SparseArray<View>();
            int rowsHeight = 0;
            for (int i = 0; i < getCount() && rowsHeight <= contentHeight; i++) {
                int type = getItemViewType(i);
                View view = getView(i, views.get(type), null);
                views.put(type, view);
                rowsHeight += UiUtils.measureHeight(view);
            }
            footerView.setHeight(Math.max(contentHeight - rowsHeight, 0));
        }
        super.notifyDataSetChanged();
    }
}
