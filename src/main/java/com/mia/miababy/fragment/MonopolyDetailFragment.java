/*
 * Shows one monopoly's detail page: a header with banners and recommended brands, a filter bar,
 * and a two-column product list with pull-to-refresh and load-more. onCreate reads the monopoly
 * and the in-activity flag from the arguments. findViews inflates the list headers and seeds the
 * search parameters. process then builds the optional title bar, sets up the adapter, and starts
 * both the banner request and the first product load. A filter click changes the shared
 * mSearchParams and installs a new ProductsLoader, whose delegate calls initHeaderData to rebuild
 * the filter bar from each response. While the list scrolls, the single filter view is moved
 * between its slot inside the list and a pinned bar above it.
 */
package com.mia.miababy.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.analytics.tracker.Analytics;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.BrandAdapter;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient2;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.dto.BannerContentDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandBannerDto;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CategoryDto$Content;
import com.mia.miababy.dto.CategoryDto$FilterButtonValue;
import com.mia.miababy.dto.MonopolyProducts$ProductsWrapper;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView$Callback;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView$CategoryClickListener;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ImageRequestListener;
import com.mia.miababy.utils.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class MonopolyDetailFragment extends BaseFragment implements View.OnClickListener, CategoryCommonPropertyView$Callback,CategoryCommonPropertyView$CategoryClickListener, OnLoadMoreListener, PullToRefreshBase$OnRefreshListener<ListView> {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARGUMENT_MONOPOLY = "monopoly";
    private static final String ARGUMENT_IN_ACTIVITY = "in_activity";
    private static final int PRODUCT_COLUMN_COUNT = 2;

    PageLoadingView mPageLoadingView;
    PullToRefreshListView mListView;
    /**
     * The product adapter. Its loader is replaced on each filter change, and each loader compares
     * itself with getLoader() to ignore stale results.
     */
    RequestAdapter mAdapter;
    View mScrollToTop;
    /**
     * Set from the arguments in onCreate; search parameters and both requests are only built while
     * it is non-null.
     */
    MYMonopoly mMonopoly;
    /**
     * The last banner response content. It is null until the first banner request succeeds, and
     * the error handlers check it to decide whether to show a toast.
     */
    BrandBannerDto mContentBanner;
    SimpleDraweeView mTipImage;
    /**
     * A pinned bar above the list that holds the filter view while the list is scrolled past its
     * first item.
     */
    LinearLayout mTopLinearLayout;
    /**
     * A slot inside the list's filter header that holds the filter view while the list is at its
     * top.
     */
    LinearLayout mCategoryPropertyViewLinearLayout;
    SimpleDraweeView mTopImageLeft;
    SimpleDraweeView mTopImageRight;
    private LinearLayout mBrandLinearLayout;
    SodukuGridView mBrandGridView;
    CategoryCommonPropertyView mPropertyHeaderView;
    private View mHeaderFilter;
    /**
     * Created in addHeaderView; initHeaderData replaces its content on each product response.
     */
    private CategoryDto mCategoryDto;
    /**
     * Banner images: index 0 feeds the tip image, index 1 the left top image and index 2 the right
     * top image.
     */
    private ArrayList<MYImage> mBanners;

    /**
     * The empty-state view; the loader adds it to the list as a header only when no products come
     * back.
     */
    View mHeaderEmpty;

    /**
     * When true, the fragment builds its own title bar inside mTitleContainer.
     */
    private boolean mIsInActivity;
    private CommonHeader mHeader;
    private FrameLayout mTitleContainer;
    private LinearLayout mTopBar;

    /**
     * Request parameters shared with each ProductsLoader made here. Monopoly id, page size, filter
     * choices and the current page all live in this one map.
     */
    private HashMap<String, Object> mSearchParams = new HashMap<String, Object>();

    private BrandAdapter mBrandAdapter;


    /**
     * Adds the banner header and then the filter header to the list. It prepares the empty-state
     * view without adding it, and finds the header widgets. It needs mListView from findViews and
     * mMonopoly from onCreate, because it seeds the search parameters.
     */
    private void addHeaderView() {
        mCategoryDto = new CategoryDto();
        View v = View.inflate(getActivity(), R.layout.fragment_monopoly_detail_fragment_header, null);
        mListView.addHeaderView(v);

        mHeaderFilter = View.inflate(getActivity(), R.layout.category_layout_property_filter_head_view, null);
        mListView.addHeaderView(mHeaderFilter);

        mHeaderEmpty = View.inflate(getActivity(), R.layout.user_comment_empty_view, null);
        mHeaderEmpty.setVisibility(View.GONE);

        mPropertyHeaderView = (CategoryCommonPropertyView) mHeaderFilter.findViewById(R.id.category_head_view);
        mCategoryPropertyViewLinearLayout = (LinearLayout)mHeaderFilter.findViewById(R.id.linear_property_view);
        mPropertyHeaderView.setCategoryCallBack(this);

        mTipImage = (SimpleDraweeView) v.findViewById(R.id.tip_imageView);
        mTopBar = (LinearLayout) v.findViewById(R.id.top_bar);
        mTopImageLeft = (SimpleDraweeView) v.findViewById(R.id.top_image_left);
        mTopImageRight = (SimpleDraweeView) v.findViewById(R.id.top_image_right);
        mBrandLinearLayout = (LinearLayout) v.findViewById(R.id.brand_linear_layout);
        mBrandGridView = (SodukuGridView) v.findViewById(R.id.soduku_gridView);
        mBrandGridView.setVerticalScrollBarEnabled(false);

        initSearchParams();
    }

    //初始化title bar
    private void initTitleBar() {
        // Only an instance hosted in an activity gets a title bar; otherwise mHeader stays null
        // and initHeader is never called.
        if (mIsInActivity) {
            mHeader = new CommonHeader(getActivity());
            LinearLayout headerContainer = new LinearLayout(getActivity());
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            headerContainer.addView(mHeader, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTitleContainer.addView(headerContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            initHeader();
        }
    }
    private void initHeader() {
        // Needs mMonopoly to be non-null. The right button is wired up but kept hidden.
        mHeader.getTitleTextView().setText(mMonopoly.name);
        mHeader.getRightButton().setText(R.string.all_products);
        mHeader.getRightButton().setOnClickListener(this);
        mHeader.getRightButton().setVisibility(View.GONE);
    }

    private void initListView() {
        // The adapter starts with no loader; onEventBrandChanged installs the first
        // ProductsLoader.
        mAdapter = new RequestAdapter(null , new MonopolyDetailFragment$MonopolyProductsViewProvider(this));
        mListView.setAdapter(mAdapter);
        mListView.setPtrEnabled(true);
    }

    private void initSearchParams() {
        if (mMonopoly != null) {
            mSearchParams.put("monopoly_id", mMonopoly.id);
            // Asks for 20 products per page; the loader adds the page number later.
            mSearchParams.put("count", 20);
        }
    }

    public static MonopolyDetailFragment newInstance(MYMonopoly monopoly) {
        // Passes false, so no title bar is built.
        return newInstance(false, monopoly);
    }

    public static MonopolyDetailFragment newInstance(boolean isInActivity, MYMonopoly monopoly) {
        MonopolyDetailFragment fragment = new MonopolyDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENT_MONOPOLY, monopoly);
        arguments.putBoolean(ARGUMENT_IN_ACTIVITY, isInActivity);
        fragment.setArguments(arguments);
        return fragment;
    }


    private void onEventBrandChanged(){
        if (mMonopoly != null) {
            // Banners and recommended brands come from their own request, separate from the
            // product list.
            ApiClient2.request("https://api.shop.example/monopoly/banners/", BannerContentDto.class, new ApiCallback<BannerContentDto>() {
                @Override
                protected boolean needShowError() {
                    return false;
                }

                @Override
                public void onRequestError(BaseDTO baseDTO) {
                    // Shows a toast only when banners were already on screen, so a failed first
                    // banner load stays silent.
                    if (baseDTO != null && mContentBanner != null) {
                        ToastUtil.show(baseDTO.alert);
                    }
                }

                @Override
                public void onNetworkFailure(VolleyError error) {
                    if (mContentBanner != null) {
                        ToastUtil.show(R.string.error_load_nextpage);
                    }

                }

                @Override
                public void onRequestFinish() {
                    // Runs on success and on failure; the product loader hides the same loading
                    // view when its own request ends.
                    mPageLoadingView.hideLoading();
                }

                @Override
                public void onRequestSuccess(BaseDTO baseDTO) {
                    mContentBanner = ((BannerContentDto) baseDTO).content;
                    showBanners();
                }
            }, new RequestParam("monopoly_id", mMonopoly.id));

            // The product load runs alongside the banner request and uses the shared parameter
            // map.
            mAdapter.setLoader(new MonopolyDetailFragment$ProductsLoader(this, mSearchParams));
            mAdapter.loadData();
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * Rebuilds the filter bar from a product response; ProductsDelegate calls this before it
     * returns the rows. Conditions missing from the response, and an empty filterRank array, are
     * left as the new Content object has them. It needs mCategoryDto from addHeaderView and
     * mTopLinearLayout from findViews.
     */
    final void initHeaderData(MonopolyProducts$ProductsWrapper products){
        CategoryDto$Content content = new CategoryDto$Content(mCategoryDto);
        content.total = products.total;
        if(products.brandCondition != null){
            content.brandCondition = products.brandCondition;
        }
        if(products.categoryCondition != null){
            content.categoryCondition = products.categoryCondition;
        }
        if(products.propertyCondition != null){
            content.propertyCondition = products.propertyCondition;
        }
        if(products.filterRank != null && products.filterRank.length > 0){
            content.filterRank = products.filterRank;
        }
        mCategoryDto.content = content;
        // Clearing the pinned bar detaches the filter view if it sat there, so the addView below
        // does not meet a view that already has a parent.
        if(mTopLinearLayout.getChildCount() > 0){
            mTopLinearLayout.removeAllViewsInLayout();
        }
        mPropertyHeaderView.fillFilterData(mCategoryDto.getFilterArray());
        if(mPropertyHeaderView.getShadowLayout().getVisibility() == View.VISIBLE){
            mPropertyHeaderView.getShadowLayout().setVisibility(View.GONE);
        }
        // The filter view is pinned again only while the pinned bar is showing, which means the
        // list is scrolled; at the top the view stays in its slot inside the list.
        if(mTopLinearLayout.getVisibility() == View.VISIBLE){
            mTopLinearLayout .addView(mPropertyHeaderView);
        }
    }

    /**
     * Scrolls the list by calling a method named trackMotionScroll through reflection, with -dy as
     * both arguments.
     */
    private void scrollVertical(ListView listView, int dy) {
        if (listView != null) {
            invokeMethod(listView, "trackMotionScroll", new Object[]{-dy, -dy}, new Class[]{int.class, int.class});
        }
    }
    /**
     * Looks up the named method on the object's class and then on each superclass, stopping before
     * Object, and invokes the first match with access checks turned off. A level without the
     * method only logs the exception, and the search moves up a level. If no level has the method,
     * or the call throws, the result is null, so a caller cannot tell a failure from a null
     * return.
     */
    private Object invokeMethod(Object obj, String method, Object[] args, Class[] parameterTypes) {
        if (obj == null) {
            return null;
        }
        Class superClass = obj.getClass();
        Method m = null;
        while (superClass != Object.class) {
            try {
                m = superClass.getDeclaredMethod(method, parameterTypes);
                if (m != null) {
                    break;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            superClass = superClass.getSuperclass();
        }
        if (m != null) {
            m.setAccessible(true);
            try {
                return m.invoke(obj, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    @Override
    public void onClick(View v) {
        // Handles the scroll-to-top button and the three banner images. Each banner opens its url,
        // and an empty url does nothing.
        switch (v.getId()) {
            case R.id.scroll_to_top:
                mListView.getRefreshableView().setSelection(0);
                break;
            case R.id.tip_imageView:
                // The size check stops a response with no banners from throwing on get(0).
                if(null != mBanners && mBanners.size() > 0){
                    String url = mBanners.get(0).url;
                    Log.e("--url--","--"+url);
                    if (!TextUtils.isEmpty(url)) {
                        ActivityNavigator.openUrl(getActivity(), url);
                    }
                }
                break;
            case R.id.top_image_left:
                if(null != mBanners && mBanners.size() > 1){
                    String url = mBanners.get(1).url;
                    if (!TextUtils.isEmpty(url)) {
                        ActivityNavigator.openUrl(getActivity(), url);
                    }
                }
                break;
            case R.id.top_image_right:
                if(null != mBanners && mBanners.size() > 1){
                    String url = mBanners.get(2).url;
                    Log.e("--url--","--"+url);
                    if (!TextUtils.isEmpty(url)) {
                        ActivityNavigator.openUrl(getActivity(), url);
                    }
                }
                break;
        }
    }
    @Override
    public void onClick() {
        int location = this.mHeaderFilter.getTop();
        if (location < 0) {
            return;
        }
        if (mListView.getRefreshableView().getCount() <= 3) {
            return;
        }
        scrollVertical(mListView.getRefreshableView(), location + 1);
    }
    /**
     * Fills the header from mContentBanner, which must be set first, as onRequestSuccess does. One
     * banner shows only the tip image and hides the top bar. Three banners also show the left and
     * right images. Any other non-zero count leaves the top bar as it was, and no banners hide the
     * tip image.
     */
    final void showBanners() {
        mBanners = mContentBanner.banner;
        if (mBanners != null ) {
            int size = mBanners.size();
            if (size > 0) {

                ImageLoader.display(mBanners.get(0).pic, mTipImage, new ImageRequestListener<CloseableStaticBitmap>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable CloseableStaticBitmap imageInfo, @Nullable Animatable anim) {
                        if (imageInfo == null) {
                            return;
                        }
                        Bitmap bitmap = imageInfo.getUnderlyingBitmap();
                        if (bitmap == null) {
                            return;
                        }
                        // Sizes the view to match the decoded image: a 750x300 bitmap gives an
                        // aspect ratio of 2.5.
                        mTipImage.setAspectRatio(((float) bitmap.getWidth()) / bitmap.getHeight());
                    }
                });
                mTipImage.setOnClickListener(this);
                //设置banner数据
                if (size == 1) {
                    mTopBar.setVisibility(View.GONE);
                } else if (size == 3) {
                    mTopBar.setVisibility(View.VISIBLE);
                    ImageLoader.display(mBanners.get(1).pic, mTopImageLeft, new ImageRequestListener<CloseableStaticBitmap>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable CloseableStaticBitmap imageInfo, @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            Bitmap bitmap = imageInfo.getUnderlyingBitmap();
                            if (bitmap == null) {
                                return;
                            }
                            mTopImageLeft.setAspectRatio(((float) bitmap.getWidth()) / bitmap.getHeight());
                        }
                    });
                    ImageLoader.display(mBanners.get(2).pic, mTopImageRight, new ImageRequestListener<CloseableStaticBitmap>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable CloseableStaticBitmap imageInfo, @Nullable Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            Bitmap bitmap = imageInfo.getUnderlyingBitmap();
                            if (bitmap == null) {
                                return;
                            }
                            mTopImageRight.setAspectRatio(((float) bitmap.getWidth()) / bitmap.getHeight());
                        }
                    });
                    mTopImageLeft.setOnClickListener(this);
                    mTopImageRight.setOnClickListener(this);
                }
            } else {
                mTipImage.setVisibility(View.GONE);
            }
        } else {
            mTipImage.setVisibility(View.GONE);
        }
        //设置brand数据
        if(mContentBanner.recommend != null && mContentBanner.recommend.size()>0){
            mBrandLinearLayout.setVisibility(View.VISIBLE);
            if(mBrandAdapter == null){
                mBrandAdapter = new BrandAdapter(mContentBanner.recommend);
                mBrandGridView.setAdapter(mBrandAdapter);
            }else {
                mBrandAdapter.setData(mContentBanner.recommend);
                mBrandAdapter.notifyDataSetChanged();
            }
        }else {
            mBrandLinearLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void categoryClicked(boolean selected, CategoryDto$FilterButtonValue filterItem) {
        // The filter item writes its choice into the shared map in place. A new loader then
        // replaces the old one, whose late results fail the current-loader check and are dropped.
        filterItem.generateSearchParams(selected, mSearchParams);
        mAdapter.setLoader(new MonopolyDetailFragment$ProductsLoader(this, mSearchParams));
        mAdapter.loadData();
    }
    @Override
    public void onLoadMore() {
        // Goes to the adapter's current loader, whose requestLoadMore sends the refresh request
        // again with the next page index.
        mAdapter.loadMore();
    }
    @Override
    public void findViews(View mainView) {
        // setListeners and process use the views and headers set up here, so this method has to
        // run before them.
        this.mTopLinearLayout = (LinearLayout) mainView.findViewById(R.id.top_linear_layout);
        mPageLoadingView = (PageLoadingView) mainView.findViewById(R.id.productsPageLoadingView);
        mListView = (PullToRefreshListView) mainView.findViewById(R.id.outlet_list_view);
        mPageLoadingView.setContentView(mListView);
        // Shown at once; it is hidden when the banner request or the product request finishes.
        mPageLoadingView.showLoading();
        addHeaderView();
        mTitleContainer = (FrameLayout) mainView.findViewById(R.id.titleContainer);
        mScrollToTop = mainView.findViewById(R.id.scroll_to_top);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_monopoly_detail_fragment;
    }

    @Override
    public void process() {
        // The title bar needs mTitleContainer from findViews, and the loader started in
        // onEventBrandChanged needs the adapter from initListView, so these steps must keep this
        // order.
        initTitleBar();
        initListView();
        onEventBrandChanged();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh reloads the products through the current loader; the banners are not
        // requested again.
        mAdapter.refresh();
    }
    @Override
    public void setListeners() {
        mScrollToTop.setOnClickListener(this);
        mPageLoadingView.subscribeRefreshEvent(this);
        mPropertyHeaderView.setCategoryClickListener(this);
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        // Runs on every scroll callback. The scroll-to-top button appears once five or more items,
        // header rows included, are above the first visible one. Past the first item, the filter
        // view moves into the pinned bar; a view can have only one parent, so its current parent
        // is emptied first. Back at the top, the view goes back to its slot inside the list, but
        // only if that slot is empty, and the pinned bar is hidden.
        mListView.setOnScrollListener(new SimpleOnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mScrollToTop.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
                if(firstVisibleItem > 0){
                    ViewGroup vg = (ViewGroup)mPropertyHeaderView.getParent();
                    if(vg != null){
                        vg.removeAllViewsInLayout();
                    }
                    mTopLinearLayout.addView(mPropertyHeaderView);
                    mTopLinearLayout.setVisibility(View.VISIBLE);
                }else {
                    mTopLinearLayout.removeAllViewsInLayout();
                    if(mCategoryPropertyViewLinearLayout.getChildCount() == 0){
                        mCategoryPropertyViewLinearLayout.addView(mPropertyHeaderView);
                    }
                    mTopLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        mBrandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's items are cast to MYImage, and an item's url is opened only when it
                // is not empty.
                String url = ((MYImage)mBrandGridView.getAdapter().getItem(position)).url;
                Log.e("--url--", "--" + url);
                if (!TextUtils.isEmpty(url)) {
                    ActivityNavigator.openUrl(getActivity(), url);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onResume() {
        // performClickButton runs before super.onResume. The page view is tracked only while the
        // fragment is visible to the user and has a monopoly.
        if (mPropertyHeaderView != null) {
            mPropertyHeaderView.performClickButton();
        }
        super.onResume();
        if(getUserVisibleHint() && mMonopoly != null){
            Analytics.trackPage(this, "", mMonopoly.id, mUuid);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // performClickButton runs only when the fragment is becoming hidden; becoming visible
        // tracks the page instead.
        if (!isVisibleToUser && mPropertyHeaderView != null) {
            mPropertyHeaderView.performClickButton();
        }
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && mMonopoly != null){
            Analytics.trackPage(this, "", mMonopoly.id, mUuid);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance. Creating the fragment any other way leaves
        // getArguments() null, and this line throws.
        mMonopoly = (MYMonopoly) getArguments().getSerializable(ARGUMENT_MONOPOLY);
        mIsInActivity = getArguments().getBoolean(ARGUMENT_IN_ACTIVITY);
    }
}
