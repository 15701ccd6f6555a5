/*
 * Shows a baby's growth records in one of two modes set by the baby_record_type extra. Mode 1
 * lists the records and mode 0 shows one day's detail. In mode 1, loadData fetches the baby index
 * (BabyIndexCallback) and then loadRecordList pages through records (BabyRecordListCallback). In
 * mode 0, loadData fetches the day detail (BabyRecordDetailCallback), which then pages recommended
 * products (RecommendProductCallback). The callbacks write into this activity's package-private
 * fields and call notifyDataSetChanged. The inner adapter builds every row and the header from
 * those fields. Three boolean flags, each cleared by its callback's onStart, keep each kind of
 * request to one at a time.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BabyRecordDetailDto;
import com.mia.miababy.dto.BabyRecordDto;
import com.mia.miababy.dto.BabyRecordListDTO;
import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.toppick.detail.view.ProductDoubleRowProductItemView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthAddRecordView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthBornDateView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthCircleStandardView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthDetailRecordHeader;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthHeaderContenter;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthImageHeader;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthKnowledgeHeaderView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthLineView;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthRecordHeader;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthRecordItem;
import com.mia.miababy.module.yuer.growthrecord.recorditem.YuerGrowthShareButtonView;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 育儿日记
 */
@SwipeBackActivity.NoSwipeBack
public class YuerGrowthRecordActivity extends BaseActivity implements View.OnClickListener, YuerGrowthRecordHeader.RecordClickListener{
    /**
     * 1 is the record list and 0 is the single-day detail; every branch in this class switches on
     * it.
     */
    int recordType = 1;
    /**
     * Day and baby id identify the detail to load in mode 0; both come only from the launch intent
     * read in onCreate.
     */
    private String accurateDay;
    private String babyId;
    private View lookDiaryView;
    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    YuerGrowthRecordAdapter adapter;
    /**
     * Guard for loadData, set there and cleared by BabyIndexCallback or BabyRecordDetailCallback
     * in onStart.
     */
    boolean isLoading = false;
    /**
     * Baby whose records and graphs are shown in mode 1; null until the index reply picks one, and
     * after onRecordClick(null).
     */
    BabyRecordDto.BabyRecordInfo selectedBaby;
    ArrayList<BabyRecordDto.BabyRecordInfo> babyInfoList;
    BabyRecordDetailDto detailDto;
    private List<BabyGraph> babyGraphs = new ArrayList<BabyGraph>();
    List<BabyRecord> records = new ArrayList<BabyRecord>();
    /**
     * Next record page to request, starting at 1; BabyRecordListCallback advances it only after a
     * non-empty page.
     */
    int recordPage;
    boolean noMoreRecords;
    /**
     * Guard for loadRecordList, cleared in BabyRecordListCallback.onStart.
     */
    boolean isRecordLoading;
    private YuerGrowthLineView growthLineView;
    List<MYSubject> knowledgeList = new ArrayList<MYSubject>();
    /**
     * Result description from the day detail, sent as the query for recommended products.
     */
    String resultDesc;
    ArrayList<MYProductInfo> recommendProducts = new ArrayList<MYProductInfo>();
    /**
     * Next product page, reset to 1 by loadData in mode 0 and advanced by
     * RecommendProductCallback.
     */
    int productPage;
    boolean noMoreProducts;
    boolean isProductLoading;
    String productTitle;
    //有其它页面添加或修改过记录，回来后需要刷新
    public static boolean needReload;

    /**
     * Last header container built by the adapter, kept so a recycled header view is rebuilt in
     * place.
     */
    private YuerGrowthHeaderContenter headerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_growth_record_activity);
        // Defaults to list mode when the extra is absent.
        recordType = this.getIntent().getIntExtra("baby_record_type", 1);
        accurateDay = this.getIntent().getStringExtra("accurate_day");
        babyId = this.getIntent().getStringExtra("baby_id");

        // A signed-out user is sent to the login screen and this activity is finished.
        if(!UserSession.isLoggedIn()){
            ActivityLauncher.openLoginWithoutWeChat(this);
            this.finish();
        }
        listView = (PullToRefreshListView) this.findViewById(R.id.growth_record_lv);
        listView.setPtrEnabled(true);
        ((PullToRefreshHeader)listView.getHeaderView()).setShowWhiteTheme();
        adapter = new YuerGrowthRecordAdapter();
        listView.setAdapter(adapter);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.yuer_growth_record_pvl);
        pageLoadingView.showLoading();
        pageLoadingView.setContentView(this.findViewById(R.id.yuer_content_view));
        pageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshClickListener(this));
        lookDiaryView = this.findViewById(R.id.look_diary_view);
        lookDiaryView.setOnClickListener(this);

        // The look-diary entry is hidden in detail mode.
        boolean isDaily = recordType == 0;
        lookDiaryView.setVisibility(isDaily ? View.GONE : View.VISIBLE);

        // Shown by pageLoadingView.showEmpty; its start button is handled in onClick.
        View emptyView = View.inflate(this, R.layout.yuer_growth_boot_page, null);
        pageLoadingView.setEmptyView(emptyView);
        emptyView.findViewById(R.id.yuer_start_first_record).setOnClickListener(this);

        this.initTitleBar();
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        // Both the initial load and pull-to-refresh, through RefreshListener, go through loadData.
        this.loadData();
    }

    /**
     * Starts the first request for the current mode and resets record paging; it does nothing
     * while a previous load is still pending.
     */
    final void loadData() {
        if(isLoading){
            return;
        }
        isLoading = true;
        recordPage = 1;
        switch (recordType){
            case 0:
                // Product paging restarts with each detail load so BabyRecordDetailCallback
                // requests page 1.
                productPage = 1;
                isProductLoading = false;
                noMoreProducts = false;
                BabyFoodApi.getBabyRecordDetail(accurateDay, babyId, new BabyRecordDetailCallback(this));
                break;
            case 1:
                // With no baby selected yet, an empty id is sent; BabyIndexCallback then picks the
                // baby from the returned list.
                String babyId = selectedBaby != null ? selectedBaby.getBabyId() : "";
                BabyFoodApi.getBabyRecord(babyId, new BabyIndexCallback(this));
                break;
        }

    }
    /**
     * Requests page recordPage of the selected baby's records; it is skipped when no baby is
     * chosen or a page is already in flight.
     */
    void loadRecordList() {
        if (selectedBaby == null) {
            return;
        }
        if(isRecordLoading){
            return;
        }
        isRecordLoading = true;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("baby_id", selectedBaby.getBabyId());
        params.put("page", this.recordPage);
        BabyFoodApi.getGroup("/home/list_baby_records", BabyRecordListDTO.class, new BabyRecordListCallback(this), params);
    }
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The header starts transparent with white text; the callbacks switch it to the normal
        // style for empty states and back again.
        mHeader.setBackgroundColor(getResources().getColor(R.color.transparent));
        mHeader.setBottomLineVisible(false);
        mHeader.switchToWhiteStyle();
        mHeader.getTitleTextView().setTextColor(0xFFffffff);

        // In detail mode the right button edits the record. In list mode BabyIndexCallback sets or
        // hides it once the baby count is known.
        if (recordType == 0) {
            mHeader.getTitleTextView().setText(R.string.yuer_growth_baby_detail_record);
            mHeader.getRightButton().setText(getString(R.string.yuer_growth_edit));
            mHeader.getRightButton().setOnClickListener(new EditClickListener(this));
        } else {
            mHeader.getTitleTextView().setText(R.string.yuer_growth_baby_record);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only list mode reloads; detail screens only raise the flag for list screens.
        if (needReload && recordType == 1){
            this.loadData();
            needReload = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // In list mode the new intent opens the detail screen for the given day and baby. In
        // detail mode it raises needReload and shows the loading view. Either way, record paging
        // is reset and data reloads with the extras read in onCreate.
        if (recordType == 1) {
            String day = intent.getStringExtra("accurate_day");
            String id = intent.getStringExtra("baby_id");
            ActivityLauncher.openGrowthRecordByDay(this, day, id);
        } else {
            needReload = true;
            this.pageLoadingView.showLoading();
        }
        this.recordPage = 1;
        this.noMoreRecords = false;
        this.loadData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yuer_start_first_record:
                EventTracker.onEventBabyRecordHomeNextClick();
                // Passes the selected baby's info when known, so the add-baby screen can start
                // from it; otherwise it opens empty.
                if(this.selectedBaby != null && this.selectedBaby.baby_info != null){
                    ActivityLauncher.openAddBabyInfoWithSource(this, this.selectedBaby.baby_info, 1);
                }else{
                    ActivityLauncher.openAddBabyInfoWithSource(this, null, 1);
                }
                break;
            case R.id.look_diary_view:
                ActivityLauncher.openUserSpaceDefault(this, UserSession.getCurrentUser());
                break;
        }
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return 0xFFFF9713;
    }

    @Override
    public int preferredStatusBarStyle() {
        return 1;
    }

    /**
     * Turns the activity's fields into list rows. Row 0 is always the header. List mode adds one
     * row per record, plus an optional born-date row at the end. Detail mode adds one row per
     * knowledge item, then product rows of two items each.
     */
    final class YuerGrowthRecordAdapter extends BaseAdapter {
        final YuerGrowthRecordActivity activity = YuerGrowthRecordActivity.this;
        private final int viewTypeHeader = 0;
        private final int viewTypeRecord = 1;
        private final int viewTypeKnowledge = 2;
        private final int viewTypeBornDate = 3;
        private final int viewTypeProduct = 4;

        /**
         * Header plus knowledge rows: with two knowledge items, product rows start at position 3.
         */
        private int getKnowledgeOffset(){
            return knowledgeList.size() + 1;//+1 是表头
        }

        @Override
        public final int getViewTypeCount() {
            return 6;
        }

        /**
         * List mode: rows between the header and the last row are records, and the last row is a
         * record when first_record_show is 0, otherwise the born-date row. With 3 records and
         * first_record_show 1 there are 5 rows, positions 1 to 3 are records and 4 is the born
         * date. Detail mode: rows up to the knowledge offset are knowledge, the rest are products.
         */
        @Override
        public final int getItemViewType(int position) {
            if(position == 0){
                return viewTypeHeader;
            }
            if(recordType == 1){
                if(position < getCount()-1 && position > 0){
                    return viewTypeRecord;
                }else{
                    if(selectedBaby.first_record_show == 0){
                        return viewTypeRecord;
                    }else {
                        return viewTypeBornDate;
                    }
                }
            }else{
                if(position < this.getKnowledgeOffset() && position > 0){
                    return viewTypeKnowledge;
                }else{
                    return viewTypeProduct;
                }
            }
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        /**
         * Detail mode always has at least the header row, even before data, and rounds products up
         * to whole rows. Two knowledge items and 5 products give 3 + 3 = 6 rows. List mode has no
         * rows at all when there are no records, so the header is hidden too.
         */
        @Override
        public final int getCount() {
            int count = 0;
            if (recordType == 0) {
                if(recommendProducts != null && !recommendProducts.isEmpty()){
                    count = recommendProducts.size();
                }
                return this.getKnowledgeOffset() + (count + 1) / 2;//商品两个一行
            } else {
                if (records == null || records.isEmpty()){
                    return 0;
                }
                if(selectedBaby.first_record_show == 0){
                    return records.size() + 1;//+1 是表头
                }else{
                    return records.size() + 2;//+2 是表头和出生年月日
                }
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            switch (getItemViewType(position)){
                case viewTypeHeader:
                    view = getHeader(convertView);
                    break;
                case viewTypeRecord:
                    YuerGrowthRecordItem recordItem = null;
                    if(convertView != null){
                        recordItem = (YuerGrowthRecordItem) convertView;
                    } else {
                        recordItem = new YuerGrowthRecordItem(YuerGrowthRecordActivity.this);
                    }
                    recordItem.setBackgroundColor(0xffffffff);
                    // The last record is flagged as last only when no born-date row follows it.
                    boolean isLast = selectedBaby.first_record_show == 0 && position - 1 == records.size() - 1;
                    recordItem.bind(records.get(position - 1), isLast, selectedBaby.baby_info);
                    view = recordItem;
                    break;
                case viewTypeKnowledge:
                    ParentingHomeKnowledgeItem knowledgeItem = new ParentingHomeKnowledgeItem(YuerGrowthRecordActivity.this);
                    // Knowledge row n shows knowledgeList item n - 1, as row 0 is the header.
                    MYSubject item = knowledgeList.get(position - 1);
                    knowledgeItem.bind(item);
                    view = knowledgeItem;
                    break;
                case viewTypeProduct:
                    // The index of the product row, not the product. Product row p shows items 2p
                    // and 2p + 1. With 5 products, row 2 shows item 4 alone, as item2 is null.
                    int p = position - this.getKnowledgeOffset();
                    if(p < 0){
                        break;
                    }
                    ProductDoubleRowProductItemView doubleRow = new ProductDoubleRowProductItemView(YuerGrowthRecordActivity.this);
                    int r = p * 2;
                    MYProductInfo item1 = recommendProducts.get(r);
                    MYProductInfo item2 = r + 1 >= recommendProducts.size() ? null : recommendProducts.get(r + 1);
                    doubleRow.setProducts(item1,item2);
                    // Only the first product row carries the section title.
                    doubleRow.setTitle(r == 0 ? productTitle : null);
                    view = doubleRow;
                    break;
                case viewTypeBornDate:
                    YuerGrowthBornDateView yuerGrowthBornDateView = new YuerGrowthBornDateView(YuerGrowthRecordActivity.this);
                    yuerGrowthBornDateView.setOnClickListener(new AddRecordClickListener(this));
                    view = yuerGrowthBornDateView;
                    break;

            }

            return view;
        }

        /**
         * Reuses a recycled header container, clears it, and rebuilds its child views from the
         * current data on every call, so the header always matches the latest fields.
         */
        private View getHeader(View convertView){
            if (convertView != null) {
                headerContainer = (YuerGrowthHeaderContenter) convertView;
            } else {
                headerContainer = new YuerGrowthHeaderContenter(YuerGrowthRecordActivity.this);
            }
            headerContainer.clearAll();

            if (recordType == 0) {
                // Without a detail the header stays empty and the page switches to the
                // network-error view.
                if (detailDto == null) {
                    pageLoadingView.showNetworkError();
                    return headerContainer;
                }

                // A record without a picture gets the text header, which also takes the baby's
                // sex; one with a picture gets the image header.
                if (TextUtils.isEmpty(detailDto.content.baby_record.record_pic)) {
                    YuerGrowthDetailRecordHeader yuerGrowthDetailRecordHeader = new YuerGrowthDetailRecordHeader(YuerGrowthRecordActivity.this);
                    headerContainer.addView(yuerGrowthDetailRecordHeader);
                    yuerGrowthDetailRecordHeader.bindRecord(detailDto.content.baby_record, detailDto.content.baby_info.baby_sex);
                } else {
                    YuerGrowthImageHeader yuerGrowthImageHeader = new YuerGrowthImageHeader(YuerGrowthRecordActivity.this);
                    headerContainer.addView(yuerGrowthImageHeader);
                    yuerGrowthImageHeader.bindRecord(detailDto.content.baby_record);
                }

                growthLineView = new YuerGrowthLineView(YuerGrowthRecordActivity.this);
                growthLineView.setGraphs(detailDto.content.height_graph, detailDto.content.weight_graph, detailDto.content.head_circumference_graph);
                headerContainer.addView(growthLineView);

                YuerGrowthCircleStandardView yuerGrowthCircleStandardView = new YuerGrowthCircleStandardView(YuerGrowthRecordActivity.this);
                headerContainer.addView(yuerGrowthCircleStandardView);
                yuerGrowthCircleStandardView.bindData(detailDto.content.baby_record, detailDto.content.pie_chart_list);

                YuerGrowthShareButtonView shareButtonView = new YuerGrowthShareButtonView(YuerGrowthRecordActivity.this);
                headerContainer.addBottomView(shareButtonView);
                shareButtonView.setOnClickListener(new ShareClickListener(YuerGrowthRecordActivity.this));

                // The knowledge section heading is added only when knowledge rows will follow it.
                if(detailDto.content.knowledge_recommend!=null && !detailDto.content.knowledge_recommend.isEmpty()){
                    headerContainer.addBottomView(new YuerGrowthKnowledgeHeaderView(YuerGrowthRecordActivity.this));
                }
            } else if (recordType == 1) {
                if (selectedBaby == null) {
                    pageLoadingView.showNetworkError();
                    return headerContainer;
                }

                // The baby switcher and the latest-record summary appear only once records exist.
                if (!records.isEmpty()) {
                    YuerGrowthRecordHeader yuerGrowthRecordHeader = new YuerGrowthRecordHeader(YuerGrowthRecordActivity.this);
                    headerContainer.addTopView(yuerGrowthRecordHeader);
                    yuerGrowthRecordHeader.setListener(YuerGrowthRecordActivity.this);
                    yuerGrowthRecordHeader.bindBabyInfo(selectedBaby, babyInfoList);
                    if(records!=null && !records.isEmpty()){
                        yuerGrowthRecordHeader.bindRecord(records.get(0), records.size());
                    }
                }

                growthLineView = new YuerGrowthLineView(YuerGrowthRecordActivity.this);
                growthLineView.setGraphs(selectedBaby.height_graph, selectedBaby.weight_graph, selectedBaby.head_circumference_graph);
                headerContainer.addMiddleView(growthLineView);

                YuerGrowthAddRecordView yuerGrowthAddRecordView = new YuerGrowthAddRecordView(YuerGrowthRecordActivity.this);
                // The add-record button shows the baby's current record count;
                // BabyInfoClickListener passes the same count to the add screen.
                yuerGrowthAddRecordView.setRecordCount(selectedBaby.baby_info.record_num);
                yuerGrowthAddRecordView.setOnClickListener(new BabyInfoClickListener(YuerGrowthRecordActivity.this));
                headerContainer.addBottomView(yuerGrowthAddRecordView);
            }
            return headerContainer;
        }
    }

    /*********RecordClickListener***********/
    @Override
    public final void onRecordClick(BabyRecordDto.BabyRecordInfo item) {
        if (item != null) {
            if (item.recordListIsEmpty()) {
                ActivityLauncher.openAddBabyInfoWithSource(this, item.baby_info, 1);
            }else{
                this.selectedBaby = item;
                recordPage = 1;
                loadRecordList();
            }
        }else{
            this.selectedBaby = null;
            records.clear();
            adapter.notifyDataSetChanged();
            // The progress shown here is dismissed by BabyIndexCallback.onStart.
            this.showProgressLoading();
            this.loadData();
        }
    }
}
