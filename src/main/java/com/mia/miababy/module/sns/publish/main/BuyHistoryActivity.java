/*
 * Lets the user choose what a post refers to: a previously bought item, a product found by keyword
 * search, or a custom tag from the header. On create it requests bought records from
 * /group/boughtrecords and shows them in a list under a BuyHistoryTagHeader. Searches page through
 * GroupApi.searchGroups, guarded by loading, hasMore and page. Each choice ends the activity with
 * RESULT_OK and an Intent extra named "Brand" holding an MYBoughtRecord or an MYTag, while back
 * returns RESULT_CANCELED.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mia.commons.widget.MiaEditText;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.BoughtRecords;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.brand.BoughtRecordAdapter;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtils;

import java.util.ArrayList;

public class BuyHistoryActivity extends BaseActivity implements OnLoadMoreListener, BuyHistoryTagHeader.OnTagClickListener {

    MiaEditText searchInput;
    private PullToRefreshListView brandListView;
    BuyHistoryTagHeader tagHeader;

    private View searchCancel;
    View searchTitleView;
    View searchLayout;
    View searchDelView;

    BoughtRecordAdapter adapter;

    /**
     * Search text: performSearch refuses an empty value, and searchBrands sends it trimmed.
     */
    String keyword = "";

    ArrayList<MYBoughtRecord> boughtRecords;
    ArrayList<MYBoughtRecord> historyRecords = new ArrayList<MYBoughtRecord>();

    /**
     * scheduleRefresh posts refreshRunnable through this handler, removing any pending copy first,
     * so at most one run waits at a time.
     */
    Handler handler = new Handler();
    Runnable refreshRunnable = new RefreshRunnable(this);

    /**
     * searchBrands only reads these three flags; performSearch resets them to false, true and 1
     * before each new search.
     */
    boolean loading = false;
    boolean hasMore = true;
    int page = 1;
    boolean searching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandselect);

        searchDelView = findViewById(R.id.search_edit_del);
        searchInput = (MiaEditText) findViewById(R.id.search_input);
        searchCancel = findViewById(R.id.search_cancel);
        brandListView = (PullToRefreshListView) findViewById(R.id.brand_listView);

        tagHeader = new BuyHistoryTagHeader(this);
        tagHeader.setOnTagClick(this);
        // The header is added as not selectable, so taps on it are not passed to the list's item
        // click listener.
        brandListView.getRefreshableView().addHeaderView(tagHeader, null, false);

        searchTitleView = findViewById(R.id.category_search_title);
        searchLayout = findViewById(R.id.category_search_lay);
        // The screen opens with the search title showing and the search input layout hidden.
        searchTitleView.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        searchTitleView.setOnClickListener(new SearchTitleClickListener(this));
        searchDelView.setOnClickListener(new SearchDelClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchCancel.setOnClickListener(new SearchCancelClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        adapter = new BoughtRecordAdapter(this);
        brandListView.setAdapter(adapter);
        brandListView.setOnLoadMoreListener(this);
        brandListView.setOnItemClickListener(new BuyHistoryItemClickListener(this));
        // The bought records are requested once here; further pages are loaded only in search
        // mode, through onLoadMore.
        CartApi.getHostWithParams("/group/boughtrecords", BoughtRecords.class, new BoughtRecordsCallback(this));
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onLoadMore() {
        // While the bought-record list is showing, reaching the end of the list does nothing.
        if (searching) {
            Log.v("start", "6");
            searchBrands();
        }
    }

    final void searchBrands() {
        // Returns at once while a request is pending or after the last page; loading stays true
        // until something clears it, and performSearch does so before every new search.
        if(!hasMore || loading) return;
        loading = true;
        searching = true;
        GroupApi.searchGroups(keyword.trim(), page, new SearchGroupsCallback(this));
    }

    @Override
    public final void onTagClick(String tagName) {
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        // The result reuses the Intent that started the activity, so its original extras go back
        // to the caller along with "Brand".
        Intent intent = getIntent();
        MYTag tag = new MYTag();
        tag.title = tagName;
        // A header tap returns a CUSTOM_TAG MYTag that carries only a title, under the same
        // "Brand" key as the other results.
        tag.type =  MYTag.TagType.CUSTOM_TAG;
        intent.putExtra("Brand", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Anything that is not an MYBoughtRecord is cast to MYProductInfo, so only those two types may
     * be passed.
     */
    final void returnBoughtRecord(MYData data) {
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        Intent intent = getIntent();
        MYBoughtRecord record = new MYBoughtRecord();
        if (data instanceof MYBoughtRecord) {
            record = (MYBoughtRecord) data;
        } else {
            // 搜索结果的商品转换为购买记录
            MYProductInfo info = (MYProductInfo) data;
            record.item_id = info.id;
            record.item_name = info.name;
            // Assumes the product has at least one picture; otherwise this throws.
            record.item_img = info.pic.get(0);
            // Without a brand, the record's brand fields keep their default values.
            if (info.brand != null) {
                record.brand_id = info.brand.id;
                record.brand_name = info.brand.name;
            }
            record.sale_price = info.sale_price;
        }
        intent.putExtra("Brand", record);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Takes the same two input types as returnBoughtRecord but returns an SKU_TAG MYTag. A bought
     * record supplies its brand id as resource_id; a product without a brand leaves resource_id
     * unset.
     */
    final void returnSkuTag(MYData data) {
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        Intent intent = getIntent();
        MYTag tag = new MYTag();
        if (data instanceof MYBoughtRecord) {
            MYBoughtRecord record = (MYBoughtRecord) data;
            tag.title = record.getTagTitle();
            tag.type = MYTag.TagType.SKU_TAG;
            tag.resource_id = record.brand_id;
            tag.item_id = record.item_id;
            tag.product_type = record.product_type;
            tag.is_spu = record.is_spu;
        } else {
            MYProductInfo info = (MYProductInfo) data;
            MYBrand brand = info.brand;
            String brandName;
            if (brand != null) {
                brandName = info.brand.name;
                tag.resource_id = info.brand.id;
            } else {
                brandName = "";
            }
            // 没有品牌名时，标签取商品名的前20个字符
            String productName = info.name != null ? info.name.substring(0, Math.min(20, info.name.length())) : "";
            // A brand name, when there is one, takes precedence over the shortened product name.
            tag.title = TextUtils.isEmpty(brandName) ? productName : brandName;
            tag.type = MYTag.TagType.SKU_TAG;
            tag.item_id = info.id;
            tag.product_type = info.product_type;
            tag.is_spu = info.is_spu;
        }
        intent.putExtra("Brand", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the header parts and empties the adapter before posting, so the list is blank until
     * refreshRunnable runs; several quick calls collapse into one run.
     */
    final void scheduleRefresh() {
        tagHeader.setDisplayHistory(false);
        adapter.clearItems();
        handler.removeCallbacks(refreshRunnable);
        handler.post(refreshRunnable);
    }

    /**
     * Returns true in both branches; with an empty keyword it only shows a toast, moves focus to
     * the input and sends no request.
     */
    final boolean performSearch() {
        Log.v("brandSelect", "start");
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("\u641c\u7d22\u5185\u5bb9\u4e3a\u7a7a");
            searchInput.requestFocus();
            return true;
        }
        // The reset lets a new keyword start again from page 1, even if an earlier search is still
        // marked loading or has no more pages.
        loading = false;
        hasMore = true;
        page = 1;
        tagHeader.setDisplayHistory(false);
        adapter.clearItems();
        searching = true;
        showProgressLoading();
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        searchBrands();
        Log.v("brandSelect", "start");
        return true;
    }
}
