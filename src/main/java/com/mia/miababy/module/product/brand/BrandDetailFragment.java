/*
 * Shows a brand's products in a pull-to-refresh RecyclerView: a header row holding a sort bar and
 * a category filter, the brand's products, and, when present, a title row followed by products of
 * a selected activity. initView reads the brand, sku and activity ids from the launching intent's
 * URI or extras and builds the views. initData then attaches listener objects, each handed this
 * fragment, and lazyLoad starts paging at page 1. The product lists, the tracking content and the
 * loading flags are package-visible fields that this class shares with the listener and callback
 * objects it creates.
 */
package com.mia.miababy.module.product.brand;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;
import com.mia.miababy.module.search.SelectionBar;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class BrandDetailFragment extends BaseFragment {

    /**
     * Set only from the actId query parameter of a brandPolymerize URI, and passed unchanged to
     * every product request.
     */
    private String actId;
    private String brandName;
    /**
     * When non-empty it replaces brandType as the sort argument that loadData sends.
     */
    private String sortType;
    String brandId;
    private String sku;
    /**
     * Holds "1" for a brand_dutyfree URI and stays null otherwise; loadData sends it only while
     * sortType is empty.
     */
    private String brandType;

    PullToRefreshRecyclerView recyclerView;
    CategoryCommonPropertyView categoryPropertyView;

    /**
     * Main product rows sit at adapter positions 1 to products.size(); moreProducts come after
     * them, behind one title row.
     */
    ArrayList<MYProductInfo> products = new ArrayList<>();
    ArrayList<MYProductInfo> moreProducts = new ArrayList<>();
    /**
     * Sent as-is with every brand product request.
     */
    HashMap<String, Object> requestParams = new HashMap<>();
    int pageIndex;
    boolean hasMore;
    /**
     * Supplies exp_id, recs_id, sku and ruuid for click tracking; every product row dereferences
     * it when bound, so it must be set before any product is shown.
     */
    CategoryDto.Content content;

    boolean initialized;
    int page;
    /**
     * While true, loadActivityProducts sends no further activity request.
     */
    boolean filterLoading;
    /**
     * Keeps loadData from starting a second request while one is running, and decides whether the
     * empty row shows a spinner or the empty state.
     */
    boolean loading;
    /**
     * Set when an activity load is asked for before the filter has a promotion id.
     */
    boolean pendingFilter;

    BrandDetailAdapter adapter;
    BrandDetailFragmentHeader header;

    SelectionBar selectionBar;

    CategoryCommonPropertyView topCategoryPropertyView;

    /**
     * Created by the adapter when it builds the empty row, so it is null until then; loadData
     * checks for that.
     */
    PageLoadingView loadingView;


    public static BrandDetailFragment newInstance() {
        return new BrandDetailFragment();
    }


    @Override
    public final void initView(View view) {
        this.initialized = true;
        Intent intent = getActivity().getIntent();
        Uri uri = intent.getData();
        // The URI host picks the entry type; a URI with any other host sets none of brandType,
        // actId or sku, and only brandId is read.
        if (uri != null && uri.getHost().equals("brand_dutyfree")) {
            this.brandType = "1";
        } else if (uri != null && uri.getHost().equals("brandPolymerize")) {
            this.actId = uri.getQueryParameter("actId");
            this.sku = uri.getQueryParameter("sku");

        }
        // With a URI the brand id comes from its brandId query parameter; without one it comes
        // from the "id" extra.
        this.brandId = uri != null ? uri.getQueryParameter("brandId") : getActivity().getIntent().getStringExtra("id");

        // Without a URI the name and sku come from intent extras, and this is the only place
        // brandName is assigned.
        if (uri == null) {
            this.brandName = getActivity().getIntent().getStringExtra("name");
            this.sku = getActivity().getIntent().getStringExtra("skuId");
        }

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerview);
        categoryPropertyView = (CategoryCommonPropertyView) view.findViewById(R.id.categoryPropertyView);

        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));

        this.adapter = new BrandDetailAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.getRefreshableView().addItemDecoration(new ItemOffsetDecoration());

        // The header is built in code rather than inflated, and the adapter returns it as row 0.
        this.header = new BrandDetailFragmentHeader(this.getContext());

        selectionBar = header.getSelectionBar();
        topCategoryPropertyView = header.getTopCategoryPropertyView();

        // The pinned categoryPropertyView comes from the layout, while topCategoryPropertyView
        // lives inside the header; the next line links the two.
        categoryPropertyView.setInitiativeGetData(true);

        topCategoryPropertyView.setRelationView(categoryPropertyView);

    }

    @Override
    public final void initData() {
        // These listeners depend on the views assigned in initView, so initView must run first.
        recyclerView.setOnLoadMoreListener(new BrandLoadMoreListener(this));
        topCategoryPropertyView.setCategoryCallBack(new BrandScrollToTopListener(this));
        selectionBar.setActionListener(new BrandSelectionChangeListener(this));
        categoryPropertyView.setCategoryClickListener(new BrandFilterChangeListener(this));

        recyclerView.getRefreshableView().addOnScrollListener(new BrandRecyclerScrollListener(this));
    }

    /**
     * Shows the pinned category view once the header has scrolled off. When the first visible row
     * is past the header it is shown at once. Otherwise the header's top plus the selection bar's
     * height, counted only while the bar is visible, decides: a top of -50 with a 40px bar gives
     * -10, so the view is shown, and a top of -30 gives 10, so it is hidden.
     */
    public final void updateCategoryVisibility() {
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisibleItemPosition > 0) {
            categoryPropertyView.setVisibility(View.VISIBLE);
            return;
        }

        int headerTop = header.getTop();
        headerTop += (this.selectionBar.getVisibility() == View.VISIBLE ? this.selectionBar.getHeight() : 0);
        int categoryVisibility = headerTop > 0 ? View.GONE : View.VISIBLE;
        // Returns early so that setVisibility is not called when nothing changes.
        if (categoryVisibility == this.categoryPropertyView.getVisibility()) {
            return;
        }
        this.categoryPropertyView.setVisibility(categoryVisibility);
    }

    @Override
    public final void lazyLoad() {
        // A fresh load starts from page 1 and clears hasMore before the first response arrives.
        this.pageIndex = 1;
        this.hasMore = false;
        this.loadData(pageIndex);
    }

    // Loads the products of the selected activity; without an activity id only the flag is set.
    static void loadActivityProducts(BrandDetailFragment fragment, int pageIndex) {
        if (TextUtils.isEmpty(fragment.categoryPropertyView.getFilterCondition().promotionId)) {
            fragment.pendingFilter = true;
            return;
        }
        // Because filterLoading is set before the request, repeated calls send no duplicate
        // request until the flag is cleared again.
        if (!fragment.filterLoading) {
            fragment.filterLoading = true;
            BrandApi.getMoreActivityItems(fragment.brandId, fragment.categoryPropertyView.getFilterCondition().promotionId, pageIndex, new BrandActivityProductsCallback(fragment, pageIndex));
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.brand_detail_fragment;
    }


    /**
     * Row layout: position 0 is the header, then products, then, only if moreProducts is
     * non-empty, a title row and the moreProducts. With 3 products and 2 more: 0 is the header, 1
     * to 3 are products, 4 is the title, and 5 and 6 are the more products.
     */
    public final class BrandDetailAdapter extends RecyclerView.Adapter {
        final BrandDetailFragment fragment = BrandDetailFragment.this;
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_PRODUCT = 1;
        private static final int VIEW_TYPE_ACTIVITIES_TITLE = 2;
        private static final int VIEW_TYPE_MORE_PRODUCT = 3;
        private static final int VIEW_TYPE_EMPTY = 4;
        private static final int VIEW_TYPE_ERROR = 5;

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            }
            // With no products, every row after the header is the empty row; getItemCount then
            // reports exactly 2 rows.
            if (products.isEmpty()) {
                return VIEW_TYPE_EMPTY;
            } else {
                if (position <= products.size()) {
                    return VIEW_TYPE_PRODUCT;
                }
            }

            // The title row is the single position right after the last main product.
            if (!moreProducts.isEmpty() && products.size() + 1 == position) {
                return VIEW_TYPE_ACTIVITIES_TITLE;
            } else if (!moreProducts.isEmpty() && products.size() + 1 < position) {
                return VIEW_TYPE_MORE_PRODUCT;
            }
            return VIEW_TYPE_ERROR;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    return new BrandItemViewHolder(this, header);

                case VIEW_TYPE_EMPTY:
                    // The created view is kept in the field so that loadData can switch it to the
                    // loading state later.
                    loadingView = (PageLoadingView) LayoutInflater.from(getContext()).inflate(R.layout.brand_empty_view, parent, false);
                    loadingView.setOnErrorRefreshClickListener(new DetailErrorRefreshListener(this));
                    // The new empty row starts in whichever state matches the current request: a
                    // spinner while loading, otherwise the empty message.
                    if (loading) {
                        loadingView.showLoading();
                    } else {
                        loadingView.showEmpty();
                    }
                    return new DetailViewHolder(this, loadingView);
                case VIEW_TYPE_ACTIVITIES_TITLE:
                    BrandActivitiesTitle brandActivitiesTitle = new BrandActivitiesTitle(getContext());
                    return new BrandTitleViewHolder(this, brandActivitiesTitle);
                case VIEW_TYPE_PRODUCT:
                case VIEW_TYPE_MORE_PRODUCT:

                    SingleColumnProductItemView itemView = new SingleColumnProductItemView(getContext());
                    return new BrandBannerViewHolder(this, itemView);

                case VIEW_TYPE_ERROR:
                default:
                    MyBrandCouponView couponView = new MyBrandCouponView(getContext());
                    return new DetailAltViewHolder(this, couponView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int viewType = holder.getItemViewType();
            switch (viewType) {
                case VIEW_TYPE_HEADER:
                    break;
                case VIEW_TYPE_PRODUCT:
                case VIEW_TYPE_MORE_PRODUCT: {

                    // The page is derived from the adapter position, with 20 rows to a page and
                    // the header counted: position 19 gives ceil(20/20) = 1, and position 20 gives
                    // ceil(21/20) = 2.
                    int pageIndex = (int) Math.ceil((position + 1) / 20f);
                    MYProductInfo data;
                    int pos;
                    // pos is the index within the row's own list. With 3 products, position 2 maps
                    // to products[1], and position 5 maps to 5 - 2 - 3 = 0 in moreProducts,
                    // skipping the header and the title row.
                    if (position <= products.size()) {
                        pos = position - 1;
                        data = products.get(pos);
                    } else {
                        pos = position - 2 - products.size();
                        data = moreProducts.get(pos);
                    }
                    String exp_id = content.exp_id;
                    String recs_id = content.recs_id;
                    String sku = content.sku;
                    String ruuid = content.ruuid;
                    ProductClickParam clickParam = new ProductClickParam(2175, pos, data.getId(), exp_id, recs_id, sku, data.model_id, ruuid, data.srank, pageIndex);
                    SingleColumnProductItemView v = (SingleColumnProductItemView) holder.itemView;
                    // A product without a name is hidden instead of bound, so its row keeps its
                    // position but takes no space.
                    if (TextUtils.isEmpty(data.name)) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.setVisibility(View.VISIBLE);
                        v.setClickParam(clickParam);
                        v.setData(data);
                    }
                }
                break;
                case VIEW_TYPE_ACTIVITIES_TITLE:
                    BrandActivitiesTitle titleView = (BrandActivitiesTitle) holder.itemView;
                    // The title text is taken from the current filter condition each time the row
                    // is bound.
                    titleView.setData(categoryPropertyView.getFilterCondition().promotionName);
                    break;
                case VIEW_TYPE_EMPTY:
                case VIEW_TYPE_ERROR:
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // The counts match getItemViewType: 2 rows when there are no products, header plus
            // products when moreProducts is empty, and otherwise header, products, title and more
            // products (3 and 2 give 7).
            if (products.isEmpty()) {
                return 2;
            }
            if (moreProducts.isEmpty()) {
                return 1 + products.size();
            }
            return 2 + products.size() + moreProducts.size();
        }

    }

    /**
     * Requests one page of brand products; the callback object receives the page index it was
     * asked for.
     */
    public final void loadData(int pageIndex) {
        if (loading) {
            return;
        }
        loading = true;
        // The spinner is shown only when no products are on screen and the empty row has already
        // been created.
        if (products.isEmpty() && null != loadingView) {
            loadingView.showLoading();
        }
        // A non-empty sortType takes priority over brandType as the sort argument.
        BrandApi.getBrandRecommendItems(requestParams, brandId, sku, actId, pageIndex, TextUtils.isEmpty(sortType) ? brandType : sortType, selectionBar.getSortCondition(), new BrandProductListCallback(this, pageIndex));
    }

    /**
     * Adds 10dp above the header. It also pads the last row when the whole list fits on screen, so
     * that the content runs past the bottom edge.
     */
    public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getLayoutManager().getPosition(view);
            if (position == 0) {
                outRect.top = UiUtils.dpToPx(10f);
            }
            // This branch applies only to the last row, only while the header or the first row is
            // the first visible one, and only when that last row lies between the header's bottom
            // and the list's height plus the selection bar's height.
            if (position == adapter.getItemCount() - 1 && ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() <= 1 && view.getTop() >= header.getHeight() && view.getBottom() <= recyclerView.getHeight() + header.getSelectionBar().getHeight()) {

                // Example: with a 1000px list, a row bottom of 700, a 40px bar and 10dp equal to
                // 30px, the padding is 300 + 1 + 40 + 30 = 371px.
                int top = recyclerView.getHeight() - view.getBottom();
                outRect.bottom = top + 1 + header.getSelectionBar().getHeight() + UiUtils.dpToPx(10f);
            }
        }
    }

}
