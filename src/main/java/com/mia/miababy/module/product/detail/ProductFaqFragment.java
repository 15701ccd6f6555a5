/*
 * Shows a product FAQ page in a web view, loading it only when the fragment is lazily loaded. The
 * URL travels through the fragment arguments under the key faqUrl, and the scroll methods report
 * and reset the web view's position.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.annotation.IgnorePage;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.product.detail.view.ProductDetailWebView;

@IgnorePage
public class ProductFaqFragment extends BaseFragment implements ScrollableChild {

    private ProductDetailWebView webView;

    public static ProductFaqFragment newInstance(String faqUrl) {
        ProductFaqFragment fragment = new ProductFaqFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable and read back with a cast in lazyLoad, so the key and type must
        // match on both sides.
        bundle.putSerializable("faqUrl", faqUrl);

        fragment.setArguments(bundle);
        return fragment;
    }

	@Override
	public final int getLayoutResId() {
		return R.layout.product_faq_fragment;
	}

	@Override
	public final void initView(View view) {
		this.webView = (ProductDetailWebView) view.findViewById(R.id.webView);
	}

	@Override
	public final void onInvisible() {
	}

	@Override
	public final void initData() {
	}

	@Override
	public final void lazyLoad() {
		Bundle bundle = this.getArguments();
        if (bundle != null){
            String webUrl = (String) bundle.getSerializable("faqUrl");
            // Without arguments the web view is never given a URL.
            this.webView.setData(webUrl);
        }
	}

    @Override
    public final boolean isScrolledToTop() {
		// The web view counts as at the top when its scroll-top offset is 0.
		return this.webView.getScrollTopY() == 0;
	}

	@Override
	public final void scrollToTop() {
		if (this.webView != null) this.webView.scrollToTop();
	}

}
