/*
 * Backs the upper page of a product detail screen: an inflated layout holding a SnapScrollView
 * around a ProductDetailHeaderView, handed to the snap-page container through SnapPageContent.
 * Most product calls go straight through to the header view. On each scroll it fades an outside
 * CommonHeader's background from transparent to opaque as the header image scrolls under it, and
 * shows a title only once the bar is fully opaque. setHeaderView has to come before any scroll or
 * refreshTopContent, because the alpha methods read mHeaderView. setTitleVisible reads the product
 * stored by refreshTopContent.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.uiwidget.SnapScrollView.SnapPageLayout.SnapPageContent;
import com.mia.miababy.uiwidget.SnapScrollView.SnapScrollView;
import com.mia.miababy.uiwidget.SnapScrollView.SnapScrollView.OnJDScrollListener;

import java.util.ArrayList;

public class ProductDetailTopPage implements SnapPageContent , OnJDScrollListener{

    private static final int ALPHA_OPAQUE = 255;
    private static final int ALPHA_TRANSPARENT = 0;
    private View mRootView;
    private SnapScrollView mSnapScrollView;
	private ProductDetailHeaderView mContent;
	private CommonHeader mHeaderView;
    /**
     * -1 means no alpha has been applied yet. refreshTopContent uses it to make the bar
     * transparent only on the first product load, so later refreshes keep the current fade.
     */
    private int mCurrentAlpha = -1;

    public ProductDetailTopPage(Context context) {
        mRootView = View.inflate(context, R.layout.product_top_frament, null);
        initView();
    }

    private void initView(){
        mSnapScrollView = (SnapScrollView) mRootView.findViewById(R.id.snap_scroll_view);
        mContent = (ProductDetailHeaderView) mRootView.findViewById(R.id.product_detail_header);
        mSnapScrollView.setOnJDScrollListener(this);
    }
    
	public int getBuyAmount() {
		return mContent.getBuyAmount();
	}
    
	@Override
    public View getRootView() {
        return mRootView;
    }

    public MYProductStock getSelectedSpecifition() {
	    return mContent.getSelectedSpecifition();
	}

	public void highLightSpecificationArea() {
	    mContent.highLightSpecificationArea();
	}

    @Override
    public boolean isAtBottom() {
        // The page is at the bottom once the window's lower edge reaches the scroll child's
        // measured height, e.g. scrollY 900 plus height 1000 is at least a child of 1900.
        return mSnapScrollView.getScrollY() + mSnapScrollView.getHeight() >= mSnapScrollView.getChildAt(0).getMeasuredHeight();
    }

    @Override
    public boolean isAtTop() {
        return true;
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        refreshTitleBarAlpha();
    }

    /** 刷新标题栏透明度 */
    public void refreshTitleBarAlpha() {
        final int visibleHeight = mHeaderView.getMeasuredHeight();
        final int realHeight = mContent.getImageHeight();
        // The fade range is the part of the header image that can slide under the title bar: image
        // height minus bar height.
        final int distance = realHeight - visibleHeight;
        final int scrollY = mSnapScrollView.getScrollY();

        int alpha;
        // Checking for distance 0 keeps the division below from dividing by zero. Example: image
        // 750 and bar 150 give distance 600. At scrollY 300 the alpha is 255*300/600 = 127 with
        // integer division, and at 600 or more it is 255.
        if (scrollY >= distance || distance == 0) {
            alpha = ALPHA_OPAQUE;
        } else {
            alpha = ALPHA_OPAQUE * scrollY / distance;
        }
        // The title shows only at full opacity. setTitleBarAlpha then sets the background to the
        // same alpha.
        setTitleVisible(alpha == ALPHA_OPAQUE);
        setTitleBarAlpha(alpha);
    }

    private boolean mOnlyPage;

    public void refreshTopContent(MYProduct product) {
        if (product != null) {
            mOnlyPage = !product.product.showDetails();
            mProduct = product;
            mContent.setData(product);
            // Skipped once an alpha has been applied, so reloading product data doesn't reset the
            // fade mid-scroll.
            if(mCurrentAlpha == -1){
                setTitleBarAlpha(ALPHA_TRANSPARENT);
            }
        }
    }

    public void scrollRelativeSizeView() {
        final Rect relativeSizeRect = mContent.getRelativeSizeHeight();
        int screenHeight = getRootView().getHeight();
        // The rect's top lands marginTop pixels below the window top, where marginTop is half of
        // root height minus rect.bottom. For example, height 1200, top 2000 and bottom 400 give
        // marginTop 400 and scrollY 1600.
        int marginTop = (screenHeight - relativeSizeRect.bottom) / 2;
        int scrollY = relativeSizeRect.top - marginTop;
        mSnapScrollView.scrollTo(0, scrollY);
    }

	public void scrollUp() {
		mSnapScrollView.fullScroll(ScrollView.FOCUS_UP);
	}

    public void setHeaderView(CommonHeader headerView) {
        mHeaderView = headerView;
    }

    public void setRecommendProductData(RecommendProductContent recommendProducts) {
        mContent.setRecommendProductData(recommendProducts);
    }

    public void setSpecifications(ArrayList<MYProductStock> model, boolean lowStock, boolean disabled, String specification_buy_btn_text) {
        mContent.setSpecifications(model, lowStock, disabled, specification_buy_btn_text);
    }

    /**
     * When it is visible and a product is loaded, the method sets the suite or product-information
     * title, shows the bottom line and forces the background opaque. Otherwise it clears the title
     * and hides the line, but leaves the background alpha unchanged.
     */
    public void setTitleVisible(boolean visible){
        MYProduct myProduct = mProduct;
        if (visible && myProduct != null && myProduct.product != null) {
            int labelId = myProduct.product.isSpu() ? R.string.suite_title : R.string.product_detail_product_information;
            mHeaderView.getTitleTextView().setText(labelId);
            mHeaderView.setBottomLineVisible(true);
            UiUtils.setBackgroundColorAlpha(mHeaderView.getWholeView(), ALPHA_OPAQUE, R.color.common_header_background);
            mHeaderView.getWholeView().invalidate();
        }else {
            mHeaderView.getTitleTextView().setText("");
            mHeaderView.setBottomLineVisible(false);
        }
    }

    private MYProduct mProduct;

    private void setTitleBarAlpha(int alpha){
        View rootView = mHeaderView.getWholeView();
        // An alpha at or below 0 is applied as 0, while the raw value is still recorded in
        // mCurrentAlpha.
        UiUtils.setBackgroundColorAlpha(rootView, alpha <= ALPHA_TRANSPARENT ? ALPHA_TRANSPARENT : alpha, R.color.common_header_background);
        mHeaderView.getWholeView().invalidate();
        this.mCurrentAlpha = alpha;
    }

    public void subscribeEvent(Object event) {
        mContent.subscribeEvent(event);
    }
}
