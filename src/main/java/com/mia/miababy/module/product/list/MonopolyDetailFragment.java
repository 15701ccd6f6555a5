/*
 * Shows one monopoly's products as a two-column pull-to-refresh list, with banner images,
 * recommended brands and a filter bar added as list headers. The monopoly comes from the fragment
 * arguments. lazyLoad builds the RequestAdapter, and onEventBrandChanged then requests the banners
 * and the first product page. Products load through ProductsDataSource, which sends the shared
 * params map to the list endpoint. ProductsCallback parses each response and also feeds its filter
 * conditions into the filter bar. A filter change writes into the same params map and installs a
 * fresh ProductsDataSource, and callbacks that arrive from a replaced loader are ignored.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.dto.BannerContentDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandBannerDto;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.MonopolyProducts;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class MonopolyDetailFragment extends BaseFragment implements View.OnClickListener,
        OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>,
        CategoryCommonPropertyView.CategoryCallBack,CategoryCommonPropertyView.CategoryClickListener{

    SimpleDraweeView tipImage;
    LinearLayout topBar;
    SimpleDraweeView barImageTwo;
    SimpleDraweeView barImageThree;
    LinearLayout invisLayout;
    LinearLayout brandLayout;
    GridView brandGrid;
    PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    CategoryCommonPropertyView categoryPropertyView;
    LinearLayout categoryPropertyContainer;
    View scrollToTopButton;

    private RequestAdapter adapter;
    private CommonHeader header;
    private CategoryDto category;
    ArrayList<MYImage> banners;
    private MYMonopoly monopoly;
    private boolean inActivity;
    private View stickActionView;
    private View emptyTopView;
    BrandBannerDto bannerData;
    ImageGalleryAdapter recommendAdapter;
    private FrameLayout titleContainer;
    /**
     * Query map shared by every ProductsDataSource. monopoly_id and count are set in initView,
     * onFilterChanged merges filters in, and page is overwritten on each load, so filters persist
     * across pages.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();

    public static MonopolyDetailFragment newInstance(MYMonopoly monopoly) {
        return newInstance(false, monopoly);
    }

    /**
     * The flag and the monopoly travel in the arguments bundle under the same keys that onCreate
     * reads back, so they survive re-creation of the fragment.
     */
    public static MonopolyDetailFragment newInstance(boolean inActivity, MYMonopoly monopoly) {
        MonopolyDetailFragment fragment = new MonopolyDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable("monopoly", monopoly);
        args.putBoolean("in_activity", inActivity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        Bundle args = this.getArguments();
        this.monopoly = (MYMonopoly)args.getSerializable("monopoly");
        this.inActivity = args.getBoolean("in_activity");
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_monopoly_detail;
    }

    @Override
    public final void initView(View view) {
        invisLayout = (LinearLayout)view.findViewById(R.id.invis);
        pageLoadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        listView = (PullToRefreshListView)view.findViewById(R.id.list);
        // The list becomes the loading view's content and stays behind the loading state until
        // onDataLoaded calls showContent.
        pageLoadingView.setContentView(listView);
        pageLoadingView.showLoading();
        category = new CategoryDto();

        // 专题tip
        View tip = View.inflate(getActivity(), R.layout.monopoly_detail_tip, null);
        // Header order matters: the tip and banner block comes first, then the filter bar, whose
        // getTop value onCategoryChanged relies on.
        listView.addHeaderView(tip);

        stickActionView = View.inflate(getActivity(), R.layout.stick_action, null);
        listView.addHeaderView(stickActionView);

        // The empty placeholder is not added as a header here. onDataLoaded adds it when a result
        // is empty and removes it when the result has items.
        emptyTopView = View.inflate(getActivity(), R.layout.activity_listview_top_empty, null);
        emptyTopView.setVisibility(View.GONE);

        categoryPropertyView = (CategoryCommonPropertyView) stickActionView.findViewById(R.id.categoryPropertyView);
        categoryPropertyContainer = (LinearLayout)stickActionView.findViewById(R.id.ll_categoryPropertyView);
        categoryPropertyView.setCategoryCallBack(this);

        tipImage = (SimpleDraweeView)tip.findViewById(R.id.monopoly_tip_image);
        topBar = (LinearLayout)tip.findViewById(R.id.ll_topbar);
        barImageTwo = (SimpleDraweeView)tip.findViewById(R.id.monopoly_bar_image_two);
        barImageThree = (SimpleDraweeView)tip.findViewById(R.id.monopoly_bar_image_three);
        brandLayout = (LinearLayout)tip.findViewById(R.id.ll_brand);
        brandGrid = (GridView)tip.findViewById(R.id.gv_brand);
        brandGrid.setVerticalScrollBarEnabled(false);

        // Without a monopoly the map gets no id or page size, and loadData returns early in that
        // case anyway.
        if (monopoly != null) {
            params.put("monopoly_id", this.monopoly.id);
            params.put("count", 20);
        }

        titleContainer = (FrameLayout)view.findViewById(R.id.title_container);
        scrollToTopButton = view.findViewById(R.id.scroll_to_top);
    }

    @Override
    public final void initData() {
        scrollToTopButton.setOnClickListener(this);
        pageLoadingView.subscribeRefreshEvent(this);
        categoryPropertyView.setCategoryClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new MonopolyScrollListener(this));
        brandGrid.setOnItemClickListener(new MonopolyItemClickListener(this));
    }

    @Override
    public final void lazyLoad() {
        // When the fragment is hosted directly in an activity, it supplies its own title header
        // showing the monopoly name, with the right button hidden.
        if (this.inActivity) {
            header = new CommonHeader(getActivity());
            LinearLayout llayout = new LinearLayout(getActivity());
            llayout.setOrientation(LinearLayout.VERTICAL);
            llayout.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleContainer.addView(llayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.getTitleTextView().setText(this.monopoly.name);
            header.getRightButton().setVisibility(View.GONE);
        }
        // The adapter starts with no loader. onEventBrandChanged installs the first
        // ProductsDataSource, and when monopoly is null no loader is set and no request is made.
        adapter = new RequestAdapter(null, new ProductItemAdapter());
        listView.setAdapter(adapter);
        listView.setPtrEnabled(true);
        listView.showLoadMoreLoading();

        onEventBrandChanged();
    }

    @Override
    public final void onFilterApplied() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page collapses any open filter button. The analytics page parameter is set
        // only while the page is visible and a monopoly exists.
        if(!isVisibleToUser && categoryPropertyView != null){
            categoryPropertyView.deselectCurrentButton();
        }
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && this.monopoly != null){
            Analytics.addPageParam(this, "", monopoly.id, this.uuid);
        }
    }

    @Override
    public void onResume(){
        // This follows the same pattern as setUserVisibleHint, so returning to a visible page
        // reports the monopoly id again.
        if(categoryPropertyView != null){
            categoryPropertyView.deselectCurrentButton();
        }
        super.onResume();
        if(this.getUserVisibleHint() && this.monopoly != null){
            Analytics.addPageParam(this, "", monopoly.id, this.uuid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scroll_to_top:
                // Selection 0 jumps to the very first list item, which is the tip header.
                listView.getRefreshableView().setSelection(0);
                break;

            // Each banner image opens the URL of the banner at its own index (0, 1 or 2), but only
            // when that URL is non-empty. updateBannerViews attaches these listeners only to
            // images it has shown.
            case R.id.monopoly_tip_image:
                if(banners != null && banners.size() > 0) {
                    String urls = banners.get(0).url;
                    Log.e("--urls--","--"+urls);
                    if (!TextUtils.isEmpty(urls)){
                        ActivityLauncher.openUrl((Context) getActivity(), urls);
                    }
                }
                break;
            case R.id.monopoly_bar_image_two:
                if(banners != null){
                    if (banners.size() > 1){
                        String urls = banners.get(1).url;
                        if (!TextUtils.isEmpty(urls)){
                            ActivityLauncher.openUrl((Context) getActivity(), urls);
                        }
                    }
                }
                break;
            case R.id.monopoly_bar_image_three:
                if (banners != null && banners.size() > 1) {
                    String urls = banners.get(2).url;
                    Log.e("--urls--", "--" + urls);
                    if (!TextUtils.isEmpty(urls)) {
                        ActivityLauncher.openUrl((Context) getActivity(), urls);
                    }
                }
                break;
        }
    }

    @Override
    public final void onFilterChanged(boolean isMia, CategoryDto.FilterButtonValue filterButtonValue) {
        // Filter values are merged into the shared params map. A new data source then replaces the
        // loader, so late callbacks from the old one are dropped by their getLoader checks.
        filterButtonValue.generateSearchParams(isMia, params);
        adapter.setLoader(new ProductsDataSource(params));
        adapter.loadData();
    }

    @Override
    public final void onCategoryChanged() {
        // A negative top means the filter bar has already scrolled off the top, so no adjustment
        // is made.
        int top = stickActionView.getTop();
        if (top < 0) {
            return;
        }
        // With more than three list items (headers included), the list scrolls up by top+1 pixels
        // so the filter bar moves just past the top edge. For example, a top of 120 scrolls by
        // 121, and that negative distance is passed as both arguments.
        if (listView.getRefreshableView().getCount() > 3) {
            ListView refreshableView = listView.getRefreshableView();
            int listViewScrollBy = top + 1;
            if (refreshableView != null) {
                // trackMotionScroll 不是公开方法，只能反射调用
                invokeMethod(refreshableView, "trackMotionScroll", new Object[]{-listViewScrollBy, -listViewScrollBy},
                        new Class[]{int.class, int.class});
            }
        }
    }

    private void onEventBrandChanged() {
        if (monopoly == null) {
            return;
        }
        // Banner and recommended-brand data are requested separately from the products, and
        // MonopolyBannerCallback handles the result.
        HomeApi.getGroupWithParams("/monopoly/banners/", BannerContentDto.class, new MonopolyBannerCallback(this), new BaseApi.ApiParam("monopoly_id", monopoly.id));
        // Loads the first product page with the shared params, then reattaches the adapter to the
        // list.
        adapter.setLoader(new ProductsDataSource(params));
        adapter.loadData();
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshListView) {
        adapter.refresh();
    }

    @Override
    public void onLoadMore() {
        adapter.loadMore();
    }

    // 刷新顶部 banner 图片和推荐品牌
    static void updateBannerViews(MonopolyDetailFragment fragment) {
        // Reads fragment.bannerData, so that field must be assigned before this is called. The
        // banner count picks the layout: one banner shows only the tip image, three also fill both
        // bar images, and other counts leave topBar visibility as it was. An empty or missing list
        // hides the tip image.
        fragment.banners = fragment.bannerData.banner;
        ArrayList<MYImage> banners = fragment.banners;
        if (banners != null) {
            int size = banners.size();
            if (size > 0) {
                fragment.tipImage.setAspectRatio(fragment.banners.get(0).getAspectRatio());
                ImageHelper.display(fragment.banners.get(0).pic, fragment.tipImage);
                fragment.tipImage.setOnClickListener(fragment);
                if (size == 1) {
                    fragment.topBar.setVisibility(View.GONE);
                } else if (size == 3) {
                    fragment.topBar.setVisibility(View.VISIBLE);
                    fragment.barImageTwo.setAspectRatio(fragment.banners.get(1).getAspectRatio());
                    ImageHelper.display(fragment.banners.get(1).pic, fragment.barImageTwo);
                    fragment.barImageThree.setAspectRatio(fragment.banners.get(2).getAspectRatio());
                    ImageHelper.display(fragment.banners.get(2).pic, fragment.barImageThree);
                    fragment.barImageTwo.setOnClickListener(fragment);
                    fragment.barImageThree.setOnClickListener(fragment);
                }
            } else {
                fragment.tipImage.setVisibility(View.GONE);
            }
        } else {
            fragment.tipImage.setVisibility(View.GONE);
        }
        // After the first call the grid keeps its adapter and only swaps images and notifies. With
        // no recommendations the whole brand section is hidden.
        if (fragment.bannerData.recommend != null && fragment.bannerData.recommend.size() > 0) {
            fragment.brandLayout.setVisibility(View.VISIBLE);
            ImageGalleryAdapter recommendAdapter = fragment.recommendAdapter;
            if (recommendAdapter == null) {
                fragment.recommendAdapter = new ImageGalleryAdapter(fragment.bannerData.recommend);
                fragment.brandGrid.setAdapter(fragment.recommendAdapter);
                return;
            }
            recommendAdapter.setImages(fragment.bannerData.recommend);
            fragment.recommendAdapter.notifyDataSetChanged();
            return;
        }
        fragment.brandLayout.setVisibility(View.GONE);
    }

    private final class ProductItemAdapter extends RequestAdapter.ItemViewFactory {
        @Override
        public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new OutletProductsItemView(getActivity());
            }
            ArrayList<MYData> products = adapter.getLoader().getArray();

            // Each row holds two products. For example, row 2 of 5 products uses index 4 on the
            // left, and since index 5 is past the end, the right product is null.
            int leftIndex = position * 2;
            int rightIndex = leftIndex + 1;
            MYProductInfo leftProduct = (MYProductInfo) products.get(leftIndex);
            MYProductInfo rightProduct = rightIndex >= products.size() ?  null: (MYProductInfo) products.get(rightIndex);

            ((OutletProductsItemView)convertView).bindProducts(leftProduct, rightProduct, null);
            ((OutletProductsItemView)convertView).setTopSpacing(false);
            return convertView;
        }
    }

    private final class ProductsDataSource extends RequestAdapter.ListLoadCallback {

        private HashMap<String, Object> params;

        public ProductsDataSource(HashMap<String, Object> params) {
            this.params = params;
        }

        @Override
        public final int getCount() {
            // Converts the product count to a row count rounded up: 5 products give (5+2-1)/2 = 3
            // rows, 4 give 2, and zero stays zero.
            int count = super.getCount();
            if (count == 0) {
                return 0;
            }
            count += 2;
            return (count - 1) / 2;
        }

        @Override
        public final void loadData(RequestAdapter.PageRequest pagerequest) {
            if (monopoly == null) {
                return;
            }
            // The current page is written into the shared map before each request, so filter and
            // paging parameters go out together.
            this.params.put("page", this.getPage());
            HomeApi.getHost("/monopoly/lists/", MonopolyProducts.class, new ProductsCallback(pagerequest), params);
        }

        @Override
        protected final void onStartLoading() {
            pageLoadingView.showLoading();
        }

        @Override
        protected final void onDataLoaded(ArrayList<? extends MYData> list) {
            // Results are dropped if the fragment is detached or if a newer filter request has
            // replaced this source.
            if (getActivity() == null) {
                return;
            }
            if (adapter.getLoader() != this) {
                return;
            }
            pageLoadingView.showContent(true);
            // An empty result adds the placeholder header and shows a toast. A non-empty result
            // removes the placeholder again.
            if (isEmpty()) {
                listView.addHeaderView(emptyTopView);
                emptyTopView.setVisibility(View.VISIBLE);
                AppUtils.showToast(R.string.sepcial_select_nodata);
            } else {
                listView.getRefreshableView().removeHeaderView(emptyTopView);
                emptyTopView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }

        protected final void onRefreshSuccess(ArrayList<? extends MYData> list) {
            this.onDataLoaded(list);
        }

        @Override
        protected final void onLoadMoreDone(ArrayList<? extends MYData> list) {
            this.onDataLoaded(list);
            // Tells the list whether the returned page was null or empty.
            listView.onLoadMoreComplete(list == null || list.isEmpty());
        }

        @Override
        public final void loadMore(RequestAdapter.PageRequest pagerequest) {
            // Load-more uses the same request path, with the page number written in loadData
            // telling the requests apart.
            this.loadData(pagerequest);
        }

        @Override
        protected final void onRequestFinish() {
            // Clears both the loading view and the pull-to-refresh indicator once a request
            // finishes.
            pageLoadingView.hideLoading();
            listView.onRefreshComplete();
        }

        @Override
        protected final void showError() {
            if (adapter.getLoader() != this) {
                return;
            }
            // With nothing displayed yet, the whole page shows the network error. Otherwise the
            // existing rows stay, and only a toast and the list's load error appear.
            if (adapter.isEmpty()) {
                pageLoadingView.showNetworkError();
            } else {
                AppUtils.showToast(R.string.netwrok_error_hint);
                listView.showLoadNetworkError();
            }
        }
    }

    private final class ProductsCallback extends RequestAdapter.ResponseCallback {

        public ProductsCallback(RequestAdapter.PageRequest pageRequest) {
            super(pageRequest);
        }

        /**
         * Reports caching as disabled for product-list responses.
         */
        protected final boolean isCacheEnabled() {
            return false;
        }

        @Override
        protected final ArrayList parseResponse(BaseDTO baseDTO) {
            MonopolyProducts monopolyProducts = (MonopolyProducts)baseDTO;
            if (monopolyProducts != null && monopolyProducts.products != null) {
                MonopolyProducts.ProductsWrapper data = monopolyProducts.products;
                // Filter conditions from the response are copied into a fresh CategoryDto.Content
                // along with the total. Null conditions and an empty filterRank leave those fields
                // unset.
                CategoryDto.Content content = category.new Content();
                int pages = data.total;
                content.total = pages;
                if (data.brandCondition != null) {
                    content.brandCondition = data.brandCondition;
                }
                if (data.categoryCondition != null) {
                    content.categoryCondition = data.categoryCondition;
                }
                if (data.propertyCondition != null) {
                    content.propertyCondition = data.propertyCondition;
                }
                if (data.filterRank != null && data.filterRank.length > 0) {
                    content.filterRank = data.filterRank;
                }
                category.content = content;
                // The filter bar is rebuilt from the new conditions and its shadow overlay is
                // closed. If invisLayout is showing, its old children are cleared and
                // categoryPropertyView is added into it.
                if(invisLayout.getChildCount() > 0){
                    invisLayout.removeAllViewsInLayout();
                }
                categoryPropertyView.updateFilterValues(category.getFilterArray());
                if (categoryPropertyView.getShadowLayout().getVisibility() == LinearLayout.VISIBLE){
                    categoryPropertyView.getShadowLayout().setVisibility(LinearLayout.GONE);
                }
                if (invisLayout.getVisibility() == LinearLayout.VISIBLE) {
                    invisLayout.addView(categoryPropertyView);
                }
            }
            // Returns the product list, or null when the response or its products wrapper is
            // missing.
            return monopolyProducts != null && monopolyProducts.products != null ? monopolyProducts.products.products : null;
        }
    }

    /**
     * Walks from the owner's class up toward Object, looking for a declared method with the given
     * parameter types, so a non-public method in a superclass can be found. The first match is
     * made accessible and invoked once. Lookup and invocation failures are only printed, and the
     * result is null when the owner is null, no method matches, or the call throws.
     */
    private static Object invokeMethod(Object owner, String methodName, Object[] args, Class[] clzss) {
        if (owner == null) {
            return null;
        }
        Object object = null;
        Class clz = owner.getClass();
        Method method = null;
        for (; clz != Object.class; clz = clz.getSuperclass()) {
            try {
                method = clz.getDeclaredMethod(methodName, clzss);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            if (method != null) {
                method.setAccessible(true);
                try {
                    object = method.invoke(owner, args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        return object;
    }
}
