/*
 * Works out which kind of product detail page to open. It reads a product type and id from either
 * a deep-link URI or the intent extras, shows a loading view, and asks ProductApi for the
 * product's type. ProductTypeCallback then opens the real detail screen or updates the loading
 * view. A refresh after an error reads the intent again and repeats the request.
 */
package com.mia.miababy.module.product.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SwipeBackActivity.NoSwipeBack
public class AllProductDetailActivity extends BaseActivity {

	/**
	 * The type sent with the lookup; it can be null when neither the URI nor the extra supplies
	 * one.
	 */
	private ProductApi.ProductType productType;
	/**
	 * Package-visible so ProductTypeCallback can fall back to it when the reply carries no id.
	 */
	String productId;

    PageLoadingView pageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.product_detail_type_determine_activity);
		initTitleBar();

        pageView = (PageLoadingView) findViewById(R.id.page_view);
        pageView.subscribeRefreshEvent(this);
        pageView.setEmptyText(R.string.product_detail_type_error);
        pageView.showLoading();

		this.initData();
	}

	private void initData() {
		this.productType = this.parseProductType();
		this.productId = this.parseProductId();
		this.requestProductDetail();
	}

    // deep link时，url中的source属性是ProductType的枚举值
    private ProductApi.ProductType parseProductType() {
        // With no URI, or a URI whose source value is not recognized, the type comes from the
        // intent extra instead.
        Uri data = this.getIntent().getData();
        if (data != null) {
            String source = data.getQueryParameter("source");
            if(TextUtils.isEmpty(source)){
                return ProductApi.ProductType.normal;
            }
            if(ProductApi.ProductType.newer.toString().equals(source)){
                return ProductApi.ProductType.newer;
            }
            if (ProductApi.ProductType.is_cent.toString().equals(source)) {
                return ProductApi.ProductType.is_cent;
            }
        }
        return  (ProductApi.ProductType)this.getIntent().getSerializableExtra("productType");
    }

    // productId， deep link与app内点击传递参数不相同
    private String parseProductId() {
        Uri data = this.getIntent().getData();
        if (data != null) {
            String host = data.getHost();
            if ("productDetail".equals(host)) { // deep link时
                // sms=1 marks an SMS link, and the click is tracked before the id is read.
                if ("1".equals(data.getQueryParameter("sms"))) {
                    EventTracker.onEventSMSLinkClick(data.toString(), data.getQueryParameter("sfrom"));
                }

                String comeFrom = data.getQueryParameter("come_from");
                String skuid = data.getQueryParameter("id");
                Analytics.addPageParam(this,"come_from", comeFrom, mUuid);
                Analytics.addPageParam(this,"skuid", skuid, mUuid);
                return skuid;
            } else if (DomainConfig.apiDomain.equals(host) || DomainConfig.h5Domain.equals(host)) {
                EventTracker.onEventSMSLinkClick(data.toString(), data.getQueryParameter("sfrom"));
                return extractProductId(data.getPath());
            }
        } else {    // app内点击时
            return getIntent().getStringExtra("id");
        }
        // Any other host yields null, which requestProductDetail turns into the empty state.
        return null;
    }

    private static String extractProductId(String path) {
        if (path == null)
            return null;

        // Takes the first run of digits in the path; for example, "/item/12345.html" gives
        // "12345".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(path);

        if (matcher.find()) {
            return path.substring(matcher.start(), matcher.end());
        }

        return null;
    }

    private void requestProductDetail() {
        // A missing or empty id shows the empty state and skips the network call.
        if (TextUtils.isEmpty(productId)) {
            pageView.showEmpty();
            return;
        }

        ProductApi.getProductTypes(productId, productType, false, new ProductTypeCallback(this));
    }

    public void onEventErrorRefresh() {
        // Parses the intent again, so a retry uses the same inputs as the first attempt.
        initData();
    }
}
