/*
 * A screen that lists channel rows and product rows under a header view in a pull-to-refresh list.
 * `onCreate` sets up the title bar, header, adapter and listener objects, each listener holding
 * the activity, then calls `requestData` to fetch the experience info. The `loading` flag allows
 * one request at a time: `requestData` and `requestProductList` return early while it is set, and
 * `clearLoading` resets it. `items` is the adapter's only data; its entries are section markers,
 * channel records or products, and the adapter picks a row kind from each entry's class.
 * `updateTitleBar` fades the title bar in as the header moves up past the top.
 */
package com.mia.miababy.module.plus.experience;

import com.mia.commons.util.UiUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusExperienceProductListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.PlusExperienceChannelInfo;
import com.mia.miababy.model.PlusExperienceDetailInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class PlusExperienceDetailActivity extends BaseActivity {

    PageLoadingView mPageLoadingView;
    PullToRefreshListView mListView;
    private Unbinder unbinder;

    String sourceUrl;
    boolean hasMore;
    /**
     * Starts at 1; `requestProductList` takes the page as a parameter instead of reading this
     * field.
     */
    int page = 1;
    /**
     * Set before each network call by `requestData` and `requestProductList`, and reset through
     * `clearLoading`; while it is true, both request methods do nothing.
     */
    boolean loading;
    ArrayList<MYData> items = new ArrayList<>();

    PlusExperienceHeaderView headerView;

    ContentAdapter adapter;

    /**
     * Resets the flag and returns false, so a caller can clear loading and yield false in one
     * expression.
     */
    static boolean clearLoading(PlusExperienceDetailActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_exprience_detail_activity);
        unbinder = ButterKnife.bind(this);

        initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.getTitleTextView().setText("免费体验会员活动");
        mHeader.getRightButton().setText("活动说明");
        mHeader.getRightButton().setTextColor(Color.WHITE);
        // The right button gets its text, color and listener here but starts hidden.
        mHeader.getRightButton().setVisibility(View.GONE);
        mHeader.getRightButton().setOnClickListener(new DetailExplainClickListener(this));

        mListView.showLoadMoreLoading();
        mListView.setPtrEnabled(true);
        headerView = new PlusExperienceHeaderView(this);
        mListView.addHeaderView(headerView);
        adapter = new ContentAdapter();
        mListView.setAdapter(adapter);
        // The loading view wraps the list, and `showLoading` covers the list until data arrives.
        mPageLoadingView.setContentView(mListView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(new DetailErrorRefreshListener(this));
        mListView.setOnScrollListener(new DetailScrollListener(this));
        mListView.setOnRefreshListener(new DetailRefreshListener(this));
        mListView.setOnLoadMoreListener(new DetailLoadMoreListener(this));
        // First fetch; `loading` is still false at this point, so the request goes out.
        requestData();
    }

    final void requestData() {
        if (loading) {
            return;
        }

        loading = true;
        PlusApi.requestExperienceInfo(new DetailInfoCallback(this));
    }

    /**
     * -1 lies outside the 0..255 range that an upward-scrolled header produces, so the first such
     * call applies the title bar styling.
     */
    int lastAlpha = -1;

    @Override
    protected void onDestroy() {
        // Unbinding before `super.onDestroy` nulls the page loading view and list fields.
        unbinder.unbind();
        super.onDestroy();
    }

    // Fades the title bar in as the header scrolls out of view.
    static void updateTitleBar(PlusExperienceDetailActivity activity) {
        // The header's top becomes negative as it scrolls up, so negating it gives the pixels
        // scrolled.
        int scrollY = -activity.headerView.getTop();
        int fadeDistance = UiUtils.dpToPx(150.0F);
        int alpha;
        if (scrollY >= fadeDistance) {
            alpha = 255;
        } else {
            // Integer math gives a linear fade, e.g. at 2 px per dp fadeDistance is 300, so
            // scrollY 150 gives 150*255/300 = 127.
            alpha = scrollY * 255 / fadeDistance;
        }
        // The bar is restyled only when alpha changes; the status bar style below is set on every
        // call.
        if (activity.lastAlpha != alpha) {
            if (alpha == 255) {
                activity.mHeader.setBottomLineVisible(true);
            } else {
                activity.mHeader.setBottomLineVisible(false);
            }
            if (alpha == 255) {
                activity.mHeader.getTitleTextView()
                        .setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
                activity.mHeader.switchToNormalStyle();
            } else {
                activity.mHeader.getTitleTextView().setTextColor(Color.WHITE);
                activity.mHeader.switchToWhiteStyle();
            }
            activity.mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
            activity.lastAlpha = alpha;
        }
        // Style 3 is used only at alpha 0, the same value `preferredStatusBarStyle` returns, and
        // style 2 otherwise.
        activity.setStatusBarStyle(alpha == 0 ? 3 : 2);
    }

    static void requestProductList(PlusExperienceDetailActivity activity, int page) {
        if (!activity.loading) {
            activity.loading = true;
            // The callback receives the same page number that is sent as the `page` parameter.
            PlusApi.getHostWithParams("/recommend/secondKill/", PlusExperienceProductListDTO.class,
                    new DetailProductListCallback(activity, page),
                    new BaseApi.ApiParam("page", Integer.valueOf(page)));
        }
    }

    /**
     * Adds a title marker followed by every channel record; with a null or empty channel list
     * nothing is added, so no heading appears without channels.
     */
    static void addChannelItems(PlusExperienceDetailActivity activity, PlusExperienceDetailInfo info) {
        if (info.channel != null && info.channel.size() > 0) {
            activity.items.add(activity.new SectionItem(SectionItem.TYPE_TITLE));
            activity.items.addAll(info.channel);
        }
    }

    @Override
    public int preferredStatusBarStyle() {
		return 3;
	}

    /**
     * Each row maps to one entry of `items`; `getItem` returns the position, not the entry, so
     * `getView` reads `items` directly.
     */
    class ContentAdapter extends BaseAdapter {

        private final int viewTypeTitle = 0;
        private final int viewTypeRecommendTitle = 1;
        private final int viewTypeChannel = 2;
        private final int viewTypeProduct = 3;
        private final int viewTypeSpare = 4;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // The row kind comes from the entry's class, and for markers from `sectionType`; any
            // other entry falls through to BaseAdapter's default, which returns 0, the same value
            // as `viewTypeTitle`.
            MYData item = items.get(position);
            if (item instanceof SectionItem) {
                if (((SectionItem) item).sectionType == SectionItem.TYPE_TITLE) {
                    return viewTypeTitle;
                }
                else if (((SectionItem) item).sectionType == SectionItem.TYPE_RECOMMEND) {
                    return viewTypeRecommendTitle;
                }
            }
            else if (item instanceof PlusExperienceChannelInfo) {
                return viewTypeChannel;
            }
            else if (item instanceof MYProductInfo) {
                return viewTypeProduct;
            }

            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int viewType = this.getItemViewType(position);

            // Views are built only when none is recycled; the title and recommend views get their
            // fixed text here once and need no rebinding below.
            if (convertView == null) {

                switch (viewType) {
                    case viewTypeTitle :
                        PlusExperienceTitleView titleView = new PlusExperienceTitleView(PlusExperienceDetailActivity.this);
                        titleView.setTitleText(PlusExperienceDetailActivity.this.getString(R.string.plus_experience_channel_title));
                        convertView = titleView;
                        break;
                    case viewTypeRecommendTitle :
                        TextView recommendView = new TextView(PlusExperienceDetailActivity.this);

                        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT,
                                AbsListView.LayoutParams.WRAP_CONTENT
                        );
                        recommendView.setTextColor(0xFF333333);
                        recommendView.setTextSize(16);
                        recommendView.setTypeface(Typeface.DEFAULT_BOLD);
                        recommendView.setLayoutParams(lp);
                        recommendView.setGravity(Gravity.CENTER);
                        recommendView.setText(R.string.plus_experience_recommend_product_title);
                        // 15 dp of top and bottom padding, converted to pixels for `setPadding`.
                        int padding = UiUtils.dpToPx(15.0F);
                        recommendView.setPadding(0, padding, 0, padding);
                        convertView = recommendView;
                        break;
                    case viewTypeChannel :
                        convertView = new PlusExperienceChannelView(PlusExperienceDetailActivity.this);
                        break;
                    case viewTypeProduct :
                        convertView = new SingleColumnProductItemView(PlusExperienceDetailActivity.this);
                        break;
                }
            }

            // Channel and product rows are rebound on every call, because a recycled view of those
            // kinds still shows the previous entry's data.
            switch (viewType) {
                case viewTypeChannel :
                    ((PlusExperienceChannelView) convertView).bind(((PlusExperienceChannelInfo) items.get(position)));
                    break;
                case viewTypeProduct:
                    ((SingleColumnProductItemView) convertView).setData(((MYProductInfo) items.get(position)));
                    break;
            }
            return convertView;

        }
    }

    /**
     * A data-free entry that marks where a heading row goes in `items`. As a non-static inner
     * class it is created through an activity instance, as in `activity.new SectionItem(...)`.
     */
    final class SectionItem extends MYData {

        public SectionItem(int sectionType) {
            this.sectionType = sectionType;
        }

        public static final int TYPE_TITLE = 0;
        public static final int TYPE_RECOMMEND = 1;

        public int sectionType;

    }
}
