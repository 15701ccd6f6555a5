/*
 * Shows a product's image detail as a pull-to-refresh list and then pages in recommended products
 * below it. newInstance packs the product id, images, banner and the two type enums into the
 * arguments Bundle. initData reads them back, builds dataList with the banner first and the images
 * after it, reveals the list and sends the first recommendation request. Later requests come from
 * onLoadMore as the list nears its end, and the loading and noMore flags gate them so that one
 * request runs at a time and none runs once noMore is set. isAtTop and scrollToTop let the hosting
 * page check and reset the list's scroll.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ProductApi.ProductType;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.RecommendProductContent.RecommendType;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@com.mia.analytics.annotation.PageTrack
public class ProductImageDetailFragment extends BaseFragment implements OnLoadMoreListener, DetailPage {

    private PageLoadingView loadingView;
    private PullToRefreshListView listView;

    private String productId;
    /**
     * Package-private, like the paging fields below, so classes in this package that are handed
     * this fragment, such as the adapter and the load callback, can reach it.
     */
    ImageDetailAdapter adapter;
    private ProductType productType;
    private MYBannerInfo bannerInfo;
    RecommendType recommendType;

    /**
     * Page number sent with the next recommendation request; initData starts it at 2.
     */
    int page;
    boolean loading;
    boolean noMore;
    RecommendProductContent recommendContent;

    ArrayList<MYData> dataList = new ArrayList<MYData>();
    ArrayList<MYProductInfo> productList = new ArrayList<MYProductInfo>();
    ArrayList<MYImage> imageList;

    /**
     * The keys written here must match the ones read back in initData; the banner is stored under
     * "certified_guarantee".
     */
    public static ProductImageDetailFragment newInstance(String productId, ArrayList<MYImage> imageList, MYBannerInfo bannerInfo, ProductType productType, RecommendType recommendType) {
        ProductImageDetailFragment fragment = new ProductImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putSerializable("imageList", imageList);
        bundle.putSerializable("certified_guarantee", bannerInfo);
        bundle.putSerializable("productType", productType);
        bundle.putSerializable("recommendType", recommendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.layout_product_detail;
    }

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.loading_view);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.product_list_view);
        this.adapter = new ImageDetailAdapter(this);
        this.listView.setAdapter(adapter);
        this.loadingView.setContentView(listView);
        // The page stays in its loading state until initData finds a non-empty product id; without
        // one it is never switched to content.
        this.loadingView.showLoading();
        setListeners();
    }

    private void setListeners() {
        // Threshold of 4 given to the list's load-more trigger; onLoadMore below is the callback
        // it fires.
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(this);
    }

    @Override
    public final void initData() {
        // Relies on initView having run, since it uses loadingView and adapter. A missing Bundle
        // returns early and leaves the page loading.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.productId = bundle.getString("productId");
            this.productType = (ProductType) bundle.getSerializable("productType");
            this.recommendType = (RecommendType) bundle.getSerializable("recommendType");
            imageList = (ArrayList<MYImage>) bundle.getSerializable("imageList");
            bannerInfo = (MYBannerInfo) bundle.getSerializable("certified_guarantee");

            // The banner goes in before the images, so it comes first in dataList; a null banner
            // or a null or empty image list adds nothing.
            if (bannerInfo != null) {
                dataList.add(bannerInfo);
            }

            if (imageList != null && !imageList.isEmpty()) {
                dataList.addAll(imageList);
            }

            // The first request asks for page 2; if productId is empty the request below is
            // skipped.
            this.page = 2;
            this.noMore = false;

        } else {
            return;
        }

        if (!TextUtils.isEmpty(productId)) {
            // Content is shown before the network call so the banner and images already in
            // dataList appear while recommendations load.
            this.loadingView.showContent();
            this.adapter.notifyDataSetChanged();
            loadPage();
        }
    }

    private void loadPage() {
        // Skip while a request is still running
        if (loading) return;
        // Set before the request so that a second call arriving before it finishes is dropped by
        // the check above.
        loading = true;

        // Results go to a PageLoadCallback built around this fragment.
        ProductApi.getRecommendItemsByFrom(recommendType, productId, null, productType, page, new PageLoadCallback(this));
    }

    // The data is loaded in initData.
    @Override
    public final void lazyLoad() {
    }

    @Override
    public final boolean isAtTop() {
        // With items present, the list counts as at top only when row 0 is the first visible row
        // and its top edge is at 0, so a partly scrolled first row returns false. A null list or
        // an empty one counts as at top.
        if (this.listView != null && this.listView.getRefreshableView().getCount() > 0) {
            return this.listView.getRefreshableView().getFirstVisiblePosition() == 0
                    && this.listView.getRefreshableView().getChildAt(0).getTop() == 0;
        }
        return true;
    }

    @Override
    public final void scrollToTop() {
        if (this.listView != null) {
            this.listView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public void onLoadMore() {
        // Once noMore is set, no further pages are requested.
        if (noMore) return;

        loadPage();
    }
}
