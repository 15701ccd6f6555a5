/*
 * Shows one small product tile with image, name, price, and either a commission line or a
 * struck-through mark price. The caller first fills a ProductItemData, then calls setEnterType and
 * setData. A tap sends a home-module click event carrying that data and the enter type, then opens
 * the URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleExplosiveProductItemView extends FrameLayout implements View.OnClickListener{

    /**
     * These fields are package-private so that the ButterKnife binding class in the same package
     * can assign them; HomeModuleExplosiveProductView also reads two of them directly.
     */
    SimpleDraweeView mItemImage;
    TextView mItemName;
    TextView mItemPrice;
    DeleteLineTextView mItemMarkPriceView;
    TextView mCommissionView;


    private String url;
    private int enterType;
    private ProductItemData data;

    public HomeModuleExplosiveProductItemView(Context context) {
        this(context, null);
    }

    public HomeModuleExplosiveProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_module_explosive_product_item_view, this);
        // Fills the fields above through HomeModuleExplosiveProductItemView_ViewBinding; they stay
        // null until this runs.
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    /**
     * Null data is ignored and keeps the previous content. Otherwise it stores the data for
     * onClick and copies url separately.
     */
    public void setData(ProductItemData data) {
        if (data == null) {
            return;
        }
        this.data = data;

        url = data.url;
        ImageHelper.display(data.imageUrl, mItemImage);
        mItemName.setText(data.name);
        // The first character of the price string (its currency sign) gets absolute size 26, and
        // the rest keeps the layout size.
        SpannableString string = new SpannableBuilder(data.price,0, 1).setAbsoluteSize(26).build();
        mItemPrice.setText(string);
        // Commission text replaces the mark price only for Plus members. Otherwise the mark price
        // view shows only when markPrice is non-empty.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(data.commission)) {
            mItemMarkPriceView.setVisibility(GONE);
            mCommissionView.setVisibility(VISIBLE);
            mCommissionView.setText(data.commission);
        }else {
            mItemMarkPriceView.setVisibility(TextUtils.isEmpty(data.markPrice) ? GONE : VISIBLE);
            mCommissionView.setVisibility(GONE);
            mItemMarkPriceView.setText(data.markPrice);
        }
    }

    /**
     * Passed as the last argument of the click event; it stays 0 if never set.
     */
    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    @Override
    public void onClick(View v) {
        // A tap before the first setData sends no event and opens nothing.
        if (data == null) {
            return;
        }
        EventTracker.onEventHomeModuleClick(data.moduleClickEventId, data.url, data.productId, enterType);
        ActivityLauncher.openUrl(getContext(), url);

    }

    /**
     * Plain holder that the caller fills field by field. setData reads it once, and onClick reads
     * its event id, url and productId.
     */
    public static final class ProductItemData {
        public String imageUrl;
        public String name;
        public String price;
        public String markPrice;
        public String url;
        public String commission;
        public int moduleClickEventId;
        public String productId;
    }
}
