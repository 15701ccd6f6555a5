/*
 * Shows a paged list of beta-test products, each optionally followed by report rows, under a
 * tappable banner header and a title bar that fades in while the list scrolls. onCreate wires the
 * loading view, list, adapter and listeners, then requests page one. loadPage sends requests whose
 * RequestCallback fills items, nextPage and loadedAll and creates headerImage, so these fields are
 * shared state between this class and its callbacks. The nested adapter renders items as product
 * or report rows according to each item's runtime type.
 */
package com.mia.miababy.module.toppick.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PickApi;
import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class BetaIndexActivity extends BaseActivity {
    PageLoadingView loadingView;
    PullToRefreshListView listView;
    BetaIndexAdapter adapter;
    /**
     * loading blocks overlapping requests until the callback's onStart clears it; loadedAll stops
     * load-more once a page comes back with no products.
     */
    boolean loading, loadedAll;
    /**
     * Last alpha applied to the title bar; starting at -1 means the first computed value from 0 to
     * 255 always differs and gets applied.
     */
    int headerAlpha = -1;
    SimpleDraweeView headerImage;
    int nextPage = 1;//下次请求的页码
    /**
     * Flat row list shared with RequestCallback and the adapter: BetaProductInfo rows and
     * MYSubject report rows in display order.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toppick_beta_index);
        this.initTitleBar();
        int padding = UiUtils.dpToPx(10f);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getTitleTextView().setText(R.string.toppick_beta_index_title);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.setClickable(true);
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);

        this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        // The list becomes the loading view's content, and the spinner stays up until the first
        // response calls showContent.
        this.loadingView.setContentView(this.listView);
        this.loadingView.showLoading();
        this.loadingView.subscribeRefreshEvent(this);
        this.adapter = new BetaIndexAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnLoadMoreListener(new LoadMoreListener(this));
        this.listView.setOnScrollListener(new ScrollListener(this));

        // Starts fresh so load-more is allowed, then asks for the first page, which also builds
        // the header.
        loadedAll = false;
        this.loadPage(1);
    }

    /**
     * Retries from nextPage, which only advances on success, so an error after several pages
     * resumes at the page that failed; with nothing loaded yet it retries page one.
     */
    public void onEventErrorRefresh() {
        this.loadPage(nextPage);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    /**
     * Ignores calls while a request is in flight; the page number travels in the RequestCallback
     * so the response knows whether to reset the list and what nextPage becomes.
     */
    final void loadPage(int page) {
        if (this.loading) {
            return;
        }
        this.loading = true;
        PickApi.getBetaIndex(page, new RequestCallback(this, page));
    }

    // Fades the title bar in as the banner header scrolls out of view
    void updateHeaderAlpha() {
        // top is how far the header has scrolled above the list top, and the fade spans 150dp;
        // with 150dp = 450 px, top 225 gives 225 * 255 / 450 = 127, and any top of 450 or more
        // gives 255.
        int top = -this.headerImage.getTop(), height = UiUtils.dpToPx(150f);
        int alpha = (top >= height) ? 255 : (top * 255 / height);
        // Views are touched only when the alpha changes; the bottom line shows only at full
        // opacity, and at zero the title hides and the back button returns to the member_back
        // drawable set in onCreate.
        if (this.headerAlpha != alpha) {
            if (alpha == 255) {
                this.mHeader.setBottomLineVisible(true);
            } else {
                this.mHeader.setBottomLineVisible(false);
            }
            if (alpha == 0) {
                this.mHeader.getTitleTextView().setVisibility(View.INVISIBLE);
                this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
            } else {
                this.mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
            }
            this.mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            this.headerAlpha = alpha;
        }
    }

    /**
     * Type 0 rows are products and type 1 rows are reports, matching a view type count of 2 so
     * ListView recycles each kind only into rows of the same type.
     */
    final class BetaIndexAdapter extends BaseAdapter {

        @Override
        public final int getItemViewType(int position) {
            MYData item = items.get(position);
            if (item instanceof BetaProductInfo) {
                return 0;
            } else if (item instanceof MYSubject) {
                return 1;
            }

            return super.getItemViewType(position);
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // ListView only passes back a convertView of the same type, so the cast in the second
            // switch matches; a new item view is built only when none can be recycled.
            int type = this.getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = new BetaProductItemView(BetaIndexActivity.this);
                        break;
                    case 1:
                        convertView = new BetaReportItemView(BetaIndexActivity.this);
                        break;
                }
            }
            switch (type) {
                case 0:
                    ((BetaProductItemView)convertView).bind((BetaProductInfo)items.get(position));
                    break;
                case 1:
                    ((BetaReportItemView)convertView).bind((MYSubject) items.get(position));
                    break;
            }

            return convertView;
        }
    }
}
