/*
 * Lower page of a snapping product detail screen, with three tabs sharing one scroll view: an
 * image-detail web page, an attribute table loaded from the API, and a FAQ web page. The views for
 * all three come from a ViewStub that refreshTopContent inflates once a product is given. That
 * call must therefore come before any tab switch, attribute request or loading view. Tab clicks
 * arrive through onClick; each switch saves the outgoing tab's scroll offset, restores the
 * incoming tab's offset through a post, marks the tab and sets the three views' visibility. The
 * attribute table is fetched on the first switch to it and shows an ItemLoadingView while loading
 * or after a network failure.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductParams;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.uiwidget.SnapScrollView.SnapPageLayout.SnapPageContent;
import com.mia.miababy.uiwidget.SnapScrollView.SnapScrollView;

import java.util.ArrayList;

public class ProductDetailBottomPage implements View.OnClickListener, SnapPageContent {
    private ItemLoadingView mItemLoadingView;
    private TableLayout mAttributeTableLayout;
    private Context mContext;
    private FloatTabView mTabView;
    private ProductDetailWebView mProductImageDetailWebView;
    private ProductDetailWebView mFaqWebView;
    SnapScrollView mSnapScrollView;
    private ViewStub mImageDetailViewStub;
    private View mRootView;
    /**
     * Set in onRequestFinish, so once a request has finished, later switches to the attribute tab
     * send no new one; onEventErrorRefresh requests again regardless of this flag.
     */
    boolean mLoadingAttributeCompleted;
    ArrayList<MYAttribute> mAttributes;
    private MYProduct mProduct;

    /**
     * Last scroll offsets of the image, attribute and FAQ tabs, each starting at 0, used to put a
     * tab back where it was when it is shown again.
     */
    private int mImageScrollY, mAttributeScrollY, mFaqScrollY;

    public ProductDetailBottomPage(Context context) {
        mContext = context;
        mRootView = View.inflate(context, R.layout.product_detail_bottom, null);
        initView();
    }

    public void onEventErrorRefresh() {
        requestAttributeData();
    }

    private void initView() {
        mSnapScrollView = (SnapScrollView) mRootView.findViewById(R.id.product_snapscrollview);
        mImageDetailViewStub = (ViewStub) mRootView.findViewById(R.id.product_image_detail_view_stub);
        mTabView = (FloatTabView) mRootView.findViewById(R.id.scroll_float_widget);
        mTabView.setLeftAction(R.string.product_float_tab_1, this);
        mTabView.setMiddleAction(R.string.product_float_tab_2, this);
        mTabView.setRightAction(R.string.product_float_tab_3, this);
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public boolean isAtTop() {
        return mSnapScrollView.getScrollY() == 0;
    }

    @Override
    public boolean isAtBottom() {
        // True when the visible window reaches the end of the content. For example, a scrollY of
        // 1200 and a height of 800 against a 2000-pixel child gives 2000 >= 2000, so the page is
        // at the bottom.
        return mSnapScrollView.getScrollY() + mSnapScrollView.getHeight() >= mSnapScrollView.getChildAt(0).getMeasuredHeight();
    }

    private void switchToAttribute() {
        // The outgoing offset goes to the image slot if the image page is visible, and to the FAQ
        // slot otherwise.
        if (UiUtils.isVisible(mProductImageDetailWebView)) {
            this.mImageScrollY = mSnapScrollView.getScrollY();
        } else {
            mFaqScrollY = mSnapScrollView.getScrollY();
        }
        this.setRestorePosition(this.mAttributeScrollY);
        this.mTabView.switchToMiddle();
        // Attributes are requested only until one request has finished.
        if (!mLoadingAttributeCompleted) {
            requestAttributeData();
        }
        this.mAttributeTableLayout.setVisibility(View.VISIBLE);
        this.mProductImageDetailWebView.setVisibility(View.GONE);
        this.mFaqWebView.setVisibility(View.GONE);
    }

    private void switchToFaq() {
        if (UiUtils.isVisible(mProductImageDetailWebView)) {
            this.mImageScrollY = mSnapScrollView.getScrollY();
        } else {
            mAttributeScrollY = mSnapScrollView.getScrollY();
        }
        setRestorePosition(this.mFaqScrollY);
        this.mTabView.switchToRight();
        // The FAQ page is given its URL again on every switch to this tab.
        this.mFaqWebView.setData(this.getFaqUrl());
        this.mFaqWebView.setVisibility(View.VISIBLE);
        this.mAttributeTableLayout.setVisibility(View.GONE);
        this.mProductImageDetailWebView.setVisibility(View.GONE);
    }

    private void switchToPic() {
        if (UiUtils.isVisible(mFaqWebView)) {
            this.mFaqScrollY = mSnapScrollView.getScrollY();
        } else {
            this.mAttributeScrollY = mSnapScrollView.getScrollY();
        }
        this.setRestorePosition(this.mImageScrollY);
        this.mTabView.switchToLeft();
        this.mProductImageDetailWebView.setVisibility(View.VISIBLE);
        this.mAttributeTableLayout.setVisibility(View.GONE);
        this.mFaqWebView.setVisibility(View.GONE);
    }

    private String getFaqUrl() {
        String result = mProduct.product.faqUrl;
        // Appends the query with or without its own "?". A base ending in "?" gets
        // "product_type=0&id=..." directly; any other base gets "?product_type=0&id=...".
        return result.endsWith("?")? result + "product_type=0&id=" + getFaqUrlProductId() : result + "?product_type=0&id=" + getFaqUrlProductId();
    }

    public String getFaqUrlProductId() {
        // For an SPU with several items, the id of the first item in the first SPU list is used.
        // If that lookup throws, for example on an empty list, the SKU id is used as for every
        // other product.
        if(mProduct.product.isSpu() && !mProduct.product.isSingleSpu()) {
            try {
                return mProduct.product.spu_lists.get(0).items.get(0).id;
            } catch (Exception e) {
                // no item in the SPU list, fall back to the SKU id
            }
        }

        return mProduct.product.getSkuId();
    }

    private String getProductDetailPicUrl() {
        // The device's large-image setting chooses the bigpic page over the pic page; both embed
        // the id from getProductDetailPicId.
        return DeviceInfo.useLargeImages() ? "http://m.shop.example/bigpic-" + this.getProductDetailPicId() + ".html" : "http://m.shop.example/pic-" + this.getProductDetailPicId() + ".html";
    }

    private String getProductDetailPicId() {
        // SPUs with several items use the SPU id; single-item SPUs and plain products use the SKU
        // id.
        return mProduct.product.isSpu() && !mProduct.product.isSingleSpu() ? mProduct.product.getSpuId() : mProduct.product.getSkuId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_pic_detail:
                this.switchToPic();
                break;
            case R.id.product_attribute:
                this.switchToAttribute();
                break;
            case R.id.product_faq:
                this.switchToFaq();
                break;
        }
    }

    public void showProductAttribute(boolean visible) {
        mTabView.setMiddleButtonVisible(visible);
    }

    public void showFaqTab(boolean visible) {
        mTabView.setRightButtonVisible(visible);
    }

    private void setRestorePosition(final int toY) {
        // Posted to the scroll view's queue, so the scroll runs after the calling switch has
        // finished changing which view is visible.
        mSnapScrollView.post(new Runnable() {
            @Override
            public void run() {
                mSnapScrollView.scrollTo(0, toY);
            }
        });
    }

    public void scrollUp() {
        mSnapScrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    public void refreshTopContent(MYProduct product) {
        if (product != null) {
            mProduct = product;

            // A ViewStub can be inflated only once, so this path expects a single call with a
            // non-null product. The three tab views found below are null until it runs.
            mImageDetailViewStub.inflate();
            mProductImageDetailWebView = (ProductDetailWebView) mRootView.findViewById(R.id.product_image_detail_web_view);
            mAttributeTableLayout = (TableLayout) mRootView.findViewById(R.id.product_attribute_layout);
            mFaqWebView = (ProductDetailWebView) mRootView.findViewById(R.id.product_faq_viewgroup);
            mProductImageDetailWebView.setData(getProductDetailPicUrl());
        }
    }

    public void destroyWebView() {
        if (this.mProductImageDetailWebView != null) {
            this.mProductImageDetailWebView.destroyWebView();
        }
    }

    private void requestAttributeData() {
        setLoadingView(MYItemLoading.Status.loading);
        // Asks for the attribute rows of the product's SKU id, after the loading view has replaced
        // the table contents.
        ApiRequestManager2.request("http://api.shop.example/item/params/", ProductParams.class, new ApiCallback<ProductParams>() {
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                mLoadingAttributeCompleted = true;
            }

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                ProductParams result = (ProductParams) baseDTO;
                // A null result or an empty attribute list leaves the loading view in place.
                if (result != null) {
                    mAttributes = result.attributes;
                    if (mAttributes != null && !mAttributes.isEmpty()) {
                        refreshAttributeContent();
                    }
                }
            }

            @Override
            public void onNetworkFailure(VolleyError error) {
                setLoadingView(MYItemLoading.Status.error);
            }
        }, new RequestParam("id", mProduct.product.getSkuId()));
    }

    final void refreshAttributeContent() {
        // Rebuilds the table from mAttributes, each attribute as a row followed by a divider row
        // 0.5dp high with a 13dp top margin.
        mAttributeTableLayout.removeAllViews();
        mAttributeTableLayout.setBackgroundColor(UiUtils.getColor(R.color.grey));

        for(MYAttribute attribute :mAttributes) {
            ProductDetailTableRow row = new ProductDetailTableRow(mContext);
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int topMargin = UiUtils.dpToPx(13f);
            // The table is empty only for the first row after removeAllViews, so that row gets a
            // 4dp top margin and later rows get 13dp.
            if(mAttributeTableLayout.getChildCount() <=0) {
                topMargin = UiUtils.dpToPx(4f);
            }

            layoutParams.topMargin = topMargin;
            row.setData(attribute);
            row.setStyle();
            mAttributeTableLayout.addView(row, layoutParams);

            TableRow lineRow = new TableRow(mContext);
            View line = new View(mContext);
            TableRow.LayoutParams lineLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5f), 1f);
            line.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
            lineRow.addView(line, lineLayoutParams);

            TableLayout.LayoutParams lineRowLayoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lineRowLayoutParams.topMargin = UiUtils.dpToPx(13f);
            mAttributeTableLayout.addView(lineRow, lineRowLayoutParams);
        }
    }

    public void setLoadingView(MYItemLoading.Status status) {
        // The loading view is created once and reused, so each status change swaps the same view
        // back into an emptied table.
        if (mItemLoadingView == null) {
            mItemLoadingView = new ItemLoadingView(mContext);
        }
        mItemLoadingView.subscribeRefreshEvent(this);

        MYItemLoading itemloading = new MYItemLoading(status);
        mItemLoadingView.setData(itemloading);
        mAttributeTableLayout.removeAllViews();
        mAttributeTableLayout.setBackgroundColor(UiUtils.getColor(R.color.grey2));
        mAttributeTableLayout.addView(mItemLoadingView);
    }

}
