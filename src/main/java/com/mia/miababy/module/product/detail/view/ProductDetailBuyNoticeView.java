/*
 * Shows a purchase-notice block made of an optional SPU code line, an insurance image and a
 * wrapping list of attribute values. bindAttributes decides the whole view's visibility from the
 * attributes and the insurance URL, starts the insurance image load with a listener holding this
 * view, and rebuilds the attribute list. setSpuCode can be called on its own to reveal the code
 * line.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.List;

/**
 * 商品详情-购买须知
 */
public class ProductDetailBuyNoticeView extends LinearLayout {

    RatioImageView insuranceImage;
    private FlowLayout attributeFlow;
    View insuranceContainer;
    private TextView spuCodeView;

    public ProductDetailBuyNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        View.inflate(getContext(), R.layout.product_detail_buy_notice_view, this);

        spuCodeView = (TextView) findViewById(R.id.product_detail_spu_code);
        attributeFlow = (FlowLayout) findViewById(R.id.product_detail_flow_layout);
        // Items in the flow are spaced 36dp apart horizontally, converted to pixels for the
        // current screen density.
        attributeFlow.setHorizontalSpacing(UiUtils.dpToPx(36f));
        insuranceContainer = findViewById(R.id.product_detail_insurance_container);
        insuranceImage = (RatioImageView) findViewById(R.id.product_detail_insurance_image);

    }

    public final void bindAttributes(List<MYAttribute> attrs, String insuranceUrl){
        // The whole view stays visible if either source has content; a null or empty list together
        // with an empty URL hides it and skips all binding below.
        boolean visible = (attrs != null && !attrs.isEmpty()) || !TextUtils.isEmpty(insuranceUrl);
        setVisibility(visible ? VISIBLE : GONE);
        if(visible) {
            boolean emptyAttrs = attrs == null || attrs.isEmpty();
            // The insurance container is hidden on every bind, including when a URL is present;
            // the load below passes this view to its listener.
            insuranceContainer.setVisibility(GONE);
            if(!TextUtils.isEmpty(insuranceUrl)) {
                ImageLoader.loadImage(insuranceUrl, insuranceImage, new InsuranceImageLoadListener(this));
            }

            attributeFlow.setVisibility(!emptyAttrs ? VISIBLE : GONE);
            // Old items are cleared first so that binding again does not stack a second copy of
            // the list.
            attributeFlow.removeAllViews();
            if(!emptyAttrs){
                for(int i = 0; i < attrs.size(); i++){
                    String attr = attrs.get(i).value;
                    LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.product_detail_buy_notice_view_item, null);
                    TextView textView = (TextView) layout.findViewById(R.id.product_detail_buy_notice_text);
                    textView.setText(attr);
                    attributeFlow.addView(layout);
                }
            }
        }
    }

    public void setSpuCode(String code) {
        spuCodeView.setVisibility(VISIBLE);
        spuCodeView.setText(code);
    }
}
