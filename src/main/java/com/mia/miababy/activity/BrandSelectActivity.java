/*
 * Lets the user pick a product or a tag, either by keyword search or from purchase history, and
 * returns the choice to the launching screen. onCreate wires the search box, result list and tag
 * header, and requests the bought records. startSearch resets the paging state and calls
 * recordChannel, which asks GroupApi for 20 items per page, guarded by loading and hasMore.
 * onLoadMore keeps paging only while a search is active. Each choice path puts its result under
 * the "Brand" extra of the launching intent, sets RESULT_OK and finishes, while back sets
 * RESULT_CANCELED.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.R;
import com.mia.miababy.adapter.BrandSelectAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BoughtRecords;
import com.mia.miababy.dto.GroupSearchDto;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.net.JsonRequest;
import com.mia.miababy.uiwidget.BrandSelectTagHeader;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class BrandSelectActivity extends BaseActivity implements BrandSelectTagHeader.OnCustomTagClickListener, OnLoadMoreListener {
    MiaEditText searchInput;
    private View clearButton;
    private PullToRefreshListView resultList;

    String keyword = "";
    View cancelButton;
    BrandSelectAdapter adapter;
    View historyContainer;
    View searchContainer;
    ArrayList<MYBoughtRecord> recordList;
    ArrayList<MYBoughtRecord> historyRecords = new ArrayList<MYBoughtRecord>();
    BrandSelectTagHeader tagHeader;
    /**
     * The handler runs pendingSearch, which scheduleSearch queues.
     */
    Handler handler = new Handler();
    Runnable pendingSearch = new BrandSearchRunnable(this);
    /**
     * loading is true from the moment recordChannel sends a request, and it blocks further
     * requests until cleared.
     */
    boolean loading = false;
    boolean hasMore = true;
    /**
     * The next page to request, reset to 1 by startSearch.
     */
    int page = 1;
    /**
     * Set once a search starts. onLoadMore pages only when it is true.
     */
    boolean searching = false;

    /**
     * A bought record is returned as is. Product info is copied into a new record: id, name, first
     * picture, brand id and name, and sale price.
     */
    void onProductSelected(MYData data) {
        KeyboardUtils.hideSoftInput(getApplicationContext(), getCurrentFocus());
        Intent intent = this.getIntent();
        MYBoughtRecord record = new MYBoughtRecord();
        if (data instanceof MYBoughtRecord) {
            record = (MYBoughtRecord) data;
        } else {
            MYProductInfo info = (MYProductInfo) data;
            record.item_id = info.id;
            record.item_name = info.name;
            record.item_img = info.pic.get(0);
            record.brand_id = ((MYBrand) info.brand).id;
            record.brand_name = info.brand.name;
            record.sale_price = info.sale_price;
        }
        intent.putExtra("Brand", record);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Both branches build an SKU tag. A record supplies its own tag title and brand id as the
     * resource id.
     */
    void onTagSelected(MYData data) {
        KeyboardUtils.hideSoftInput(getApplicationContext(), getCurrentFocus());
        Intent intent = this.getIntent();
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
            String brandName = "";
            if (info.brand != null) {
                brandName = info.brand.name;
                tag.resource_id = ((MYBrand) info.brand).id;
            }
            // 商品名最多取前20个字符
            String productName = info.name == null ? "" : info.name.substring(0, Math.min(20, info.name.length()));
            // The brand name is used when non-empty, else the product name cut to 20 characters.
            // Example: no brand and a 30-character name gives its first 20 characters.
            tag.title = !TextUtils.isEmpty(brandName) ? brandName : productName;
            tag.type = MYTag.TagType.SKU_TAG;
            tag.item_id = info.id;
            tag.product_type = info.product_type;
            tag.is_spu = info.is_spu;
        }
        intent.putExtra("Brand", tag);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Removing the queued runnable before posting keeps at most one search pending, so repeated
     * calls before the handler runs collapse into one.
     */
    void scheduleSearch() {
        this.tagHeader.setDisplayHistory(false);
        this.adapter.clearData();
        this.handler.removeCallbacks(this.pendingSearch);
        this.handler.post(this.pendingSearch);
    }

    /**
     * An empty keyword only shows a toast and refocuses the input. Otherwise paging restarts at
     * page 1, and loading is cleared so recordChannel's guard lets the new request through. Both
     * branches return true.
     */
    boolean startSearch() {
        if (TextUtils.isEmpty(this.keyword)) {
            ToastUtil.show("\u641c\u7d22\u5185\u5bb9\u4e3a\u7a7a");
            this.searchInput.requestFocus();
        } else {
            this.loading = false;
            this.hasMore = true;
            this.page = 1;
            this.tagHeader.setDisplayHistory(false);
            this.adapter.clearData();
            this.searching = true;
            this.showProgressLoading();
            KeyboardUtils.hideSoftInput(getApplicationContext(), getCurrentFocus());
            this.recordChannel();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(getApplicationContext(), getCurrentFocus());
        this.setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.brand_select_layout);

        this.cancelButton = this.findViewById(R.id.cancel_button);
        this.searchInput = (MiaEditText)this.findViewById(R.id.search_input);
        this.clearButton = this.findViewById(R.id.clear_button);
        this.resultList = (PullToRefreshListView) this.findViewById(R.id.result_list);

        this.tagHeader = new BrandSelectTagHeader(this);
        this.tagHeader.setOnTagClick(this);
        this.resultList.getRefreshableView().addHeaderView(tagHeader, null, false);

        this.historyContainer = this.findViewById(R.id.history_container);
        this.searchContainer = this.findViewById(R.id.search_container);

        // History is visible at start and the search area is hidden.
        this.historyContainer.setVisibility(View.VISIBLE);
        this.searchContainer.setVisibility(View.GONE);

        this.historyContainer.setOnClickListener(new BrandSelectHistoryClickListener(this));
        this.cancelButton.setOnClickListener(new BrandSelectCancelListener(this));
        this.searchInput.addTextChangedListener(new BrandSelectTextWatcher(this));
        this.clearButton.setOnClickListener(new BrandSelectClearListener(this));
        this.searchInput.setOnEditorActionListener(new BrandSelectEditorActionListener(this));
        this.adapter = new BrandSelectAdapter(this);
        this.resultList.setAdapter(this.adapter);
        this.resultList.setOnLoadMoreListener(this);

        this.resultList.setOnItemClickListener(new BrandSelectItemClickListener(this));

        //加载购买记录
        ApiCallback callback = new BrandSelectBoughtRecordsCallback(this);
        // Purchase history is requested once, when the screen is created.
        ApiRequestManager2.addRequest(new JsonRequest("http://api.babystore.example/group/boughtrecords", BoughtRecords.class,
                callback.getListener(), callback.getErrorListener()));
    }

    /**
     * Returns at once when no pages remain or a request is in flight. Otherwise it sends the
     * trimmed keyword, the current page and a count of 20.
     */
    final void recordChannel() {
        if (!hasMore || loading) return;
        loading = true;
        this.searching = true;
        GroupApi.get("http://api.babystore.example/group/getSearchItems/", GroupSearchDto.class, new BrandSearchResponseCallback(this), new RequestParam("key", this.keyword.trim()), new RequestParam("page", page), new RequestParam("count", 20));
    }

    @Override
    public void onCustomTagClick(String tagTitle) {
        KeyboardUtils.hideSoftInput(getApplicationContext(), getCurrentFocus());
        Intent intent = this.getIntent();
        MYTag tag = new MYTag();
        tag.title = tagTitle;
        tag.type = MYTag.TagType.CUSTOM_TAG;
        intent.putExtra("Brand",tag);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onLoadMore() {
        // Guards against paging before any search has started.
        if(this.searching){
            this.recordChannel();
        }
    }
}
