/*
 * Health home screen. Its pull-to-refresh list starts with a user header, followed by one row per
 * health note entry, followed by recommended products shown two per row. onCreate wraps the list
 * in a PageLoadingView, adds the header, wires the refresh, load-more and scroll listeners, and
 * makes the title bar transparent before the first reload. Pull-to-refresh, error retry and a new
 * intent all lead to reload, which resets paging and requests the health record. loadMore fetches
 * pages of recommended products, guarded by the loading and reachedEnd flags. The adapter reads
 * the notes, products and recommendContent fields that the callback classes receive through this
 * activity.
 */
package com.mia.miababy.module.sns.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.HealthRecordApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHealthNoteInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.toppick.detail.view.ProductDoubleRowProductItemView;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class MYHealthActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener ,PullToRefreshBase.OnRefreshListener<ListView> {

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    MYHealthUserBaseView userBaseView;
    HealthListAdapter mAdapter;
    /**
     * getView casts each element to MYHealthNoteInfo, so anything else placed here fails with a
     * ClassCastException when its row is drawn.
     */
    ArrayList<MYData> notes = new ArrayList<>();
    public ArrayList<MYProductInfo> products = new ArrayList<>();
    RecommendProductContent recommendContent;
    /**
     * Page number sent with the recommend request. It restarts at 1 on every reload.
     */
    int page = 1;
    /**
     * While true, further loadMore calls are ignored, which prevents overlapping requests for the
     * same page.
     */
    boolean loading;
    /**
     * Once set, loadMore stops requesting. Only reload clears it.
     */
    boolean reachedEnd;

    /**
     * Passed unchanged as the user argument of the recommend request.
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mia_health_main_activity);

        listView = (PullToRefreshListView) findViewById(R.id.list);
        listView.setPtrEnabled(true);
        listView.showLoadMoreLoading();

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        // The loading view covers the list and shows a spinner until it is switched to content or
        // an error state.
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();

        userBaseView = new MYHealthUserBaseView(this);
        // The header is added with null data and isSelectable false, so it is not clickable as a
        // list item. It sits before the adapter's rows in the ListView.
        listView.getRefreshableView().addHeaderView(userBaseView, null, false);

        pageLoadingView.setOnErrorRefreshClickListener(this);

        mAdapter = new HealthListAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnRefreshListener(this);

        listView.setOnLoadMoreListener(new HealthLoadMoreListener(this));
        listView.setOnScrollListener(new HealthScrollListener(this));

        initTitleBar();

        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        // The title bar starts fully transparent with a white back icon and white edit text,
        // because it sits over the header. updateHeaderAlpha later fades it in.
        mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg,0);
        mHeader.setBottomLineVisible(false);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back_white);
        mHeader.getRightButton().setText("编辑");
        mHeader.getRightButton().setOnClickListener(new MYHealthClickListener(this));
        mHeader.getRightButton().setTextColor(Color.WHITE);

        reload();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reload();
    }

    /**
     * Starts at -1 so the first updateHeaderAlpha call that computes an alpha from 0 to 255 always
     * applies the title-bar styling.
     */
    int titleAlpha = -1;

    /**
     * Adapter positions run over notes first, then product rows. With 2 notes and 3 products,
     * positions 0–1 are notes and 2–3 are product rows.
     */
    final class HealthListAdapter extends BaseAdapter {
        private final int typeNote = 0;
        private final int typeProduct = 1;
        private final int typeCount = 2;

        @Override
        public final int getCount() {
            int count = notes.size();
            if(recommendContent != null && products != null && !products.isEmpty()) {
                // Each product row holds two products, so the rows round up. For example, 5
                // products give (5+1)/2 = 3 rows, the last holding one product. No product rows
                // appear without recommendContent.
                count += ((products.size() + 1) / 2);
            }
            return count;
        }
        @Override
        public final Object getItem(int position) {
            // Returns the position itself rather than the data; rows get their data directly from
            // the lists in getView.
            return position;
        }
        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final int getViewTypeCount() {
            return typeCount;
        }
        @Override
        public final int getItemViewType(int position) {
            // Any position at or beyond notes.size() is treated as a product row.
            int type = typeProduct;
            if(position < notes.size()) {
                type = typeNote;
            }
            return type;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            View view = convertView;
            // A recycled convertView is reused only for the same view type, because
            // getViewTypeCount and getItemViewType report the two types to the ListView.
            if (view == null) {
                switch (type) {
                    case typeNote:
                        view = new MYHealthNotesView(MYHealthActivity.this);
                        break;
                    case typeProduct:
                        view = new ProductDoubleRowProductItemView(MYHealthActivity.this);
                        break;
                    default:
                        break;
                }
            }
            switch (type) {
                case typeNote:
                    MYHealthNoteInfo item = (MYHealthNoteInfo) notes.get(position);
                    ((MYHealthNotesView) view).setData(item);
                    break;
                case typeProduct:
                    final int total = products.size();
                    ProductDoubleRowProductItemView itemView = (ProductDoubleRowProductItemView) view;
                    // Only the first product row, directly after the last note, shows the
                    // recommendation title.
                    boolean showTitle = position == notes.size();
                    // Example: with 1 note, position 2 gives index 2, so products 2 and 3 are
                    // shown. With 3 products in total, index+1 = 3 >= 3 and the right slot is
                    // null.
                    int index = (position - notes.size()) * 2;
                    MYProductInfo left = products.get(index);
                    itemView.setProducts(left, index + 1 >= total ? null : products.get(index + 1));
                    if(showTitle) {
                        // recommendContent is non-null here, because getCount counts product rows
                        // only when it is set.
                        itemView.setTitle(recommendContent.title);
                    } else {
                        itemView.setTitle(null);
                    }
                    break;
                default:
                    break;
            }
            return view;
        }
    }

    private void reload() {
        // Only the paging state is reset. The lists and the loading flag are left for the
        // callbacks to update.
        page = 1;
        reachedEnd = false;
        fetchHealthInfo();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        reload();
    }

    @Override
    public void onErrorRefreshClick() {
        reload();
    }

    private void fetchHealthInfo() {

        MYHealthRecordCallback healthCallback = new MYHealthRecordCallback(this);
        HealthRecordApi.getHealthRecord(healthCallback);
    }

    void loadMore() {
        // The page is not advanced here; the request's callback receives the activity to handle
        // the response.
        if (!loading && !reachedEnd) {
            loading = true;
            BabyFoodApi.getDiaryRecommendItems(2, page, userId, new HealthProductListCallback(this));
        }
    }

    // fades the title bar in while the user header scrolls out of view
    void updateHeaderAlpha() {
        // getTop becomes negative as the header scrolls up, so this is the number of pixels of
        // header hidden above the list.
        int scrolled = -userBaseView.getTop();
        int fadeDistance = UiUtils.dpToPx(150.0F);
        int alpha;
        if (scrolled >= fadeDistance) {
            alpha = 255;
        } else {
            // Linear fade over 150dp. Example: if 150dp is 450px and scrolled is 225, alpha is
            // 225*255/450 = 127 after integer division.
            alpha = scrolled * 255 / fadeDistance;
        }
        // The title bar is restyled only when alpha changes, so repeated scroll events at the same
        // alpha do no work.
        if (titleAlpha != alpha) {
            // The divider line and the normal dark-text style appear only when the bar is fully
            // opaque; any partial alpha keeps the white style.
            if (alpha == 255) {
                mHeader.setBottomLineVisible(true);
            } else {
                mHeader.setBottomLineVisible(false);
            }
            if (alpha == 255) {
                mHeader.getTitleTextView().setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
                mHeader.switchToNormalStyle();
            } else {
                mHeader.getTitleTextView().setTextColor(Color.WHITE);
                mHeader.switchToWhiteStyle();
            }
            mHeader.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
            titleAlpha = alpha;
        }
        // Runs on every call, outside the change check: style 3 when alpha is exactly 0, otherwise
        // 2.
        setStatusBarStyle(alpha == 0 ? 3 : 2);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
