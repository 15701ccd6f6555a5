/*
 * Shows a product's attribute table in a fragment that loads lazily. initView starts the spinner,
 * lazyLoad reads the product id from the arguments and requests the parameters, and showAttributes
 * rebuilds the table from the attributes field. Each attribute becomes a row followed by a thin
 * divider row. isScrolledToTop and scrollToTop report and reset the scroll view's position.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.mia.analytics.annotation.IgnorePage;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.ProductParams;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.product.detail.view.ProductDetailTableRow;
import com.mia.miababy.uiwidget.snapscroll.SnapScrollView;

import java.util.ArrayList;

@IgnorePage
public class ProductAttributeFragment extends BaseFragment implements ScrollableChild{

    private String productId;

	PageLoadingView loadingView;
    private SnapScrollView scrollView;
	TableLayout attributeTable;
    /**
     * The list that showAttributes renders; it must be assigned before that call.
     */
    ArrayList<MYAttribute> attributes;

    @Override
	public final int getLayoutResId() {
		return R.layout.product_attributes_fragment;
	}

	@Override
	public final void initView(View view) {
		this.loadingView = (PageLoadingView)view.findViewById(R.id.loadingView);
		this.scrollView = (SnapScrollView)view.findViewById(R.id.scrollView);
		this.attributeTable = (TableLayout)view.findViewById(R.id.attributeTable);
		this.loadingView.setContentView(this.scrollView);
		this.loadingView.showLoading();
	}

    public static ProductAttributeFragment newInstance(String productId) {
        ProductAttributeFragment fragment = new ProductAttributeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 每条属性一行，行下加分隔线
    static void showAttributes(ProductAttributeFragment fragment) {
        // Existing rows are cleared first, so calling it again does not duplicate the table.
        fragment.attributeTable.removeAllViews();
        fragment.attributeTable.setBackgroundColor(UiUtils.getColor(R.color.product_attribute_bg));
        for (MYAttribute attribute : fragment.attributes) {
            ProductDetailTableRow row = new ProductDetailTableRow(fragment.getContext());
            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            int topMargin = UiUtils.dpToPx(13.0F);
            // The child count includes divider rows, so only the very first row gets 4dp. The
            // second attribute sees two children and gets 13dp.
            if (fragment.attributeTable.getChildCount() <= 0) {
                topMargin = UiUtils.dpToPx(4.0F);
            }
            rowParams.topMargin = topMargin;
            row.setData(attribute);
            row.adjustSpacing();
            fragment.attributeTable.addView(row, rowParams);
            TableRow dividerRow = new TableRow(fragment.getContext());
            View divider = new View(fragment.getContext());
            // The divider is 0.5dp tall with weight 1, so it spans the whole row.
            TableRow.LayoutParams dividerParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5F), 1.0F);
            divider.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.product_attribute_divider));
            dividerRow.addView(divider, dividerParams);
            TableLayout.LayoutParams dividerRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            dividerRowParams.topMargin = UiUtils.dpToPx(13.0F);
            fragment.attributeTable.addView(dividerRow, dividerRowParams);
        }
    }

	@Override
	public final void onInvisible() {
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void lazyLoad() {
		// Without arguments nothing is requested and the spinner stays up.
		Bundle bundle = this.getArguments();
        if (bundle != null){
            this.productId = bundle.getString("productId");
            this.requestAttributes();
        }
	}

    private void requestAttributes() {
        // Requests /item/params/ with the id parameter and parses the response as ProductParams.
        ProductApi.getHostWithParams("/item/params/", ProductParams.class, new AttributeApiRequestHandler(this), new BaseApi.ApiParam("id", this.productId));
    }

    @Override
    public final boolean isScrolledToTop() {
		// A view that is not yet set up counts as scrolled to top.
		return this.scrollView == null || this.scrollView.getScrollY() == 0;
	}

	@Override
	public final void scrollToTop() {
		if (this.scrollView != null) this.scrollView.fullScroll(View.FOCUS_UP);
	}

    public void onEventErrorRefresh() {
        // Retries with the productId saved by lazyLoad.
        this.requestAttributes();
    }
}
