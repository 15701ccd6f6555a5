/*
 * Builds the super factory home screen: a pull-to-refresh list headed by a must-buy view, with
 * fixed sections followed by recommended products in rows of two. items holds the sections and
 * products holds the recommendations. MYAdapter counts rows from both, picks a view type for each
 * row from the section's class and binds it. refreshData restarts at page one and requests the
 * index, while requestMoreData asks for the page in pageNum, guarded by loadingMore. Both answers
 * arrive in callback objects that are given this activity.
 */
package com.mia.miababy.module.superfactory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.SuperFactoryApi;
import com.mia.miababy.dto.SuperFactoryMoreDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuperFactoryBannerInfo;
import com.mia.miababy.model.SuperFactoryColumnInfo;
import com.mia.miababy.model.SuperFactoryMNSixListInfo;
import com.mia.miababy.model.SuperFactoryReduceInfo;
import com.mia.miababy.model.SuperFactorySurpriserInfo;
import com.mia.miababy.model.SuperFactoryXinpinInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class SuperFactoryHomeActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener {
    CommonHeader mCommonHeader;
    PageLoadingView mPageLoadingView;
    FrameLayout mContentLayout;
    PullToRefreshListView mListView;
    EditText mSearchEditText;
    ImageView mBtnTextView;

    SuperFactoryMustBuyView mustBuyView;

    int pageNum;
    boolean hasMore;
    boolean loadingMore;
    MYAdapter adapter;

    /**
     * Section data, one MYData per fixed row, typed by its class in getItemViewType.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    /**
     * Recommended products shown after the sections, two per row.
     */
    public ArrayList<MYProductInfo> products = new ArrayList<MYProductInfo>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.super_factory_home_layout);
        // Binding follows setContentView because it looks the fields up in that layout.
        ButterKnife.bind(this);
        this.initTitleBar();
        mPageLoadingView.setContentView(mContentLayout);
        mListView.showLoadMoreLoading();
        mListView.setPtrEnabled(true);

        this.adapter = new MYAdapter();
        mListView.setAdapter(adapter);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        mustBuyView = new SuperFactoryMustBuyView(this);
        // The must-buy view sits above every row as a non-selectable list header.
        mListView.getRefreshableView().addHeaderView(mustBuyView, null, false);
        Editable etext = mSearchEditText.getText();
        // Puts the cursor at the end of any text already in the search box.
        Selection.setSelection(etext, etext.length());

        this.refreshData();
        mListView.setOnRefreshListener(new SuperFactoryHomeRefreshListener(this));
        mListView.setOnLoadMoreListener(new SuperFactoryHomeLoadMoreListener(this));
        mBtnTextView.setOnClickListener(new SuperFactoryHomeSearchClickListener(this));
    }

    /**
     * Called at creation and from the error-refresh button. It resets paging to the first page and
     * clears hasMore before asking for the index again.
     */
    final void refreshData() {
        pageNum = 1;
        hasMore = false;
        requestHomeData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Uses the same style value that preferredStatusBarStyle returns.
        this.setStatusBarStyle(3);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, 0);
        mHeader.getTitleTextView().setText("超级工厂");
        mHeader.switchToWhiteStyle();
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
    }

    final class MYAdapter extends BaseAdapter {

        /**
         * Must be larger than the highest type getItemViewType returns, which is 7, because the
         * list requires every type to be below this count.
         */
        private final int viewTypeCount = 8;

        @Override
        public final Object getItem(int position) {
            return getDataItem(position);
        }

        @Override
        public final int getCount() {
            // Fixed sections first, then the recommended products two per row
            int count = items.size();
            // Example: 5 products make (5 + 1) / 2 = 3 rows, the last holding one product.
            if (!products.isEmpty()) {
                return count + ((products.size() + 1) / 2);
            } else {
                return count;
            }
        }

        /**
         * Only valid for section rows, meaning positions below items.size().
         */
        private MYData getDataItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int viewType = this.getItemViewType(position);
            // A new view is created only for a fresh row. A recycled convertView already matches
            // viewType, because the list reuses views per type.
            if (view == null) {
                if (viewType == 0) {
                    view = new SuperFactoryBannerView(SuperFactoryHomeActivity.this) {};
                } else if (viewType == 1) {
                    view = new SuperFactoryXinPinView(SuperFactoryHomeActivity.this) {};
                } else if (viewType == 3) {
                    view = new SuperFactorySurpriseView(SuperFactoryHomeActivity.this) {};
                } else if (viewType == 2) {
                    view = new SuperFactoryMNView(SuperFactoryHomeActivity.this) {};
                } else if (viewType == 4) {
                    view = new SuperFactoryReduceView(SuperFactoryHomeActivity.this) {};
                } else if (viewType == 5) {
                    view = new SuperFactoryCategoryView(SuperFactoryHomeActivity.this) {};
                } else if (viewType == 6) {
                    view = new SuperFactoryRecommandDoubleView(SuperFactoryHomeActivity.this) {};
                }
            }

            // Each row of types 0 to 6, new or recycled, is rebound here to the data at its
            // position.
            if (viewType == 0) {
                ((SuperFactoryBannerView)view).setData((SuperFactoryBannerInfo)items.get(position));
            } else if (viewType == 1) {
                ((SuperFactoryXinPinView)view).setData((SuperFactoryXinpinInfo) items.get(position));
            } else if (viewType == 3) {
                ((SuperFactorySurpriseView)view).setData((SuperFactorySurpriserInfo) items.get(position));
            } else if (viewType == 2) {
                ((SuperFactoryMNView)view).bindData((SuperFactoryMNSixListInfo) items.get(position));
            } else if (viewType == 4) {
                ((SuperFactoryReduceView)view).setData((SuperFactoryReduceInfo) items.get(position));
            } else if (viewType == 5) {
                ((SuperFactoryCategoryView)view).setData((SuperFactoryColumnInfo) items.get(position));
            } else if (viewType == 6) {
                SuperFactoryRecommandDoubleView doubleView = (SuperFactoryRecommandDoubleView)view;
                int count = products.size();
                // Product rows start right after the sections. Example: with 6 sections and 5
                // products, position 8 gives index (8 - 6) * 2 = 4. secondIndex 5 is out of range,
                // so the row shows product 4 with a null second slot.
                int index = (position - items.size()) * 2;
                MYProductInfo info1 = null;
                MYProductInfo info0 = products.get(index);
                int secondIndex = index + 1;

                // An odd product count leaves the last row's second item null.
                if (secondIndex < count) {
                    info1 = products.get(secondIndex);
                }
                doubleView.setData(info0, info1);
            }
            return view;
        }

        @Override
        public final int getItemViewType(int position) {
            // Positions past the sections are product-pair rows of type 6; a section of any
            // unlisted class gets type 7.
            if (position < items.size()) {
                MYData tmp = getDataItem(position);
                if (tmp instanceof SuperFactoryBannerInfo) {
                    return 0;
                } else if (tmp instanceof SuperFactoryXinpinInfo) {
                    return 1;
                } else if (tmp instanceof SuperFactorySurpriserInfo) {
                    return 3;
                } else if (tmp instanceof SuperFactoryMNSixListInfo) {
                    return 2;
                } else if (tmp instanceof SuperFactoryReduceInfo) {
                    return 4;
                } else if (tmp instanceof SuperFactoryColumnInfo) {
                    return 5;
                } else {
                    return 7;
                }
            }  else {
                return 6;
            }
        }
    }

    /**
     * The result is handled by SuperFactoryHomeIndexCallback, which receives this activity.
     */
    private void requestHomeData() {
        SuperFactoryApi.getSuperFactoryIndex(new SuperFactoryHomeIndexCallback(this));
    }

    @Override
    public void onErrorRefreshClick() {
        this.refreshData();
    }

    /**
     * Does nothing while loadingMore is set, so only one more-request is out at a time. This
     * method sets the flag but never clears it. It sends the current pageNum as the pageNum
     * parameter.
     */
    void requestMoreData() {
        if (!loadingMore) {
            loadingMore = true;
            SuperFactoryApi.getHostWithParams("/superFactory/more/", SuperFactoryMoreDto.class, new SuperFactoryHomeMoreCallback(this),
                    new BaseApi.ApiParam("pageNum", Integer.valueOf(pageNum)));
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
