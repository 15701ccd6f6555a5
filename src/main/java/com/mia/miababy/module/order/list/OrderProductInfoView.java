/*
 * Shows one product line of an order: image, name with an optional group-buy label drawn as an
 * image span, paid and original prices, spec, quantity, return mark, gift icon, arrival notice and
 * an add-on tag. setData stores the model and fills the views. refreshReturnButton is a separate
 * call that shows the after-sale button according to return_status and gives it a
 * ProductInfoClickListener built with this view. handleReturnButtonClick holds the action taken
 * for each return status.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.ToastUtils;

/**
 * 每个订单里面的商品信息
 */
public class OrderProductInfoView extends LinearLayout {

    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView payPrice; // 现价
    private TextView salePrice; // 原价
    private TextView sizeText; // 尺码信息
    private TextView amountText; // 数量
    private TextView returnMarkText; // 退货标志
    private ImageView gifIcon; // 赠品标志
    private TextView addPriceTag; // 换购 加价购提示
    private TextView returnButton; // 发起售后
    private TextView arrivalNoticeText; // 预计到货时间


    /**
     * Last model passed to setData, and null until then. It is package-private so the static
     * handleReturnButtonClick can read it.
     */
    MYOrderProductInfo productInfo;

    public OrderProductInfoView(Context context) {
        super(context);
        this.initViews();
    }

    public OrderProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public OrderProductInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Shared by all three constructors, so the fields are set however the view is created.
     */
    private void initViews() {
        this.inflate(this.getContext(), R.layout.order_product_info_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.productImage);
        this.productName = (TextView) this.findViewById(R.id.productName);
        this.payPrice = (TextView) this.findViewById(R.id.payPrice);
        this.salePrice = (TextView) this.findViewById(R.id.salePrice);
        this.sizeText = (TextView) this.findViewById(R.id.size);
        this.amountText = (TextView) this.findViewById(R.id.productAmount);
        this.returnMarkText = (TextView) this.findViewById(R.id.returnMark);
        this.addPriceTag = (TextView) this.findViewById(R.id.add_price_tag);
        this.gifIcon = (ImageView) this.findViewById(R.id.gifIcon);

        this.returnButton = (TextView) this.findViewById(R.id.return_button);
        this.arrivalNoticeText = (TextView) this.findViewById(R.id.arrival_notice);
    }

    /**
     * Null input is ignored and the earlier content stays. Missing parts are hidden either with
     * INVISIBLE, which keeps their space in the layout, or with GONE.
     */
    public void setData(MYOrderProductInfo productInfo) {
        if(productInfo == null) return;

        this.productInfo = productInfo;
        ImageHelper.display(productInfo.pic, this.productImage);
        // An empty paid price is hidden with INVISIBLE, so the row keeps its width.
        if(TextUtils.isEmpty(productInfo.pay_price)) {
            this.payPrice.setVisibility(View.INVISIBLE);
        } else {
            this.payPrice.setText("¥" + NumberFormatter.format3(productInfo.pay_price));
            this.payPrice.setVisibility(View.VISIBLE);
        }

        // The original price is hidden when absent or equal to the paid price; for example, sale
        // 99 and pay 99 shows only the paid price. The check compares the raw strings, so "99" and
        // "99.00" count as different.
        this.salePrice.setText("¥" + NumberFormatter.format3(productInfo.sale_price));
        if(productInfo.sale_price == null || (productInfo.sale_price != null && productInfo.sale_price.equals(productInfo.pay_price))) {
            this.salePrice.setVisibility(View.INVISIBLE);
        } else {
            this.salePrice.setVisibility(View.VISIBLE);
        }
        // Spec text is shown in preference to the plain size when both exist.
        if(!productInfo.hasProductSize()) {
            this.sizeText.setVisibility(View.INVISIBLE);
        } else {
            this.sizeText.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(productInfo.spec_show)) {
                this.sizeText.setText(productInfo.spec_show);
            } else {
                this.sizeText.setText(productInfo.size);
            }
        }
        // Quantity is shown with an "x" prefix; for example, 2 becomes "x2".
        this.amountText.setText("x" + productInfo.quantity);
        this.returnMarkText.setText(productInfo.item_return_title);
        this.returnMarkText.setVisibility(TextUtils.isEmpty(productInfo.item_return_title) ? View.INVISIBLE : View.VISIBLE);
        this.gifIcon.setVisibility(productInfo.isGift() ? View.VISIBLE : View.GONE);

        // 拼团，SpannableString
        if(!TextUtils.isEmpty(productInfo.groupon_label)) {
            // Label and name are joined with one space. The span covers indices 0 up to the label
            // length, so a 3-character label covers 0–3 and the name follows after the space.
            String grouponLabelWithProductName = productInfo.groupon_label + " " + productInfo.name;
            // Draws the label as white 11-size text on the group-buy background drawable, in place
            // of the plain characters.
            ImageSpan grouponSpan = new SpanUtils.ImageSpanBuilder(R.drawable.new_order_groupon_label_bg, productInfo.groupon_label)
                    .setTextColor(this.getResources().getColor(R.color.white))
                    .setTextSize(11f)
                    .setSpacing(3f)
                    .setHeightPadding(1.5f)
                    .build();
            SpannableString spannableString = new SpanUtils.SpannableBuilder(grouponLabelWithProductName, 0, productInfo.groupon_label.length())
                    .setCustomSpan(grouponSpan)
                    .build();

            this.productName.setText(spannableString);
        } else {
            this.productName.setText(productInfo.name);
        }

        // 预计到货时间
        if(!TextUtils.isEmpty(productInfo.arrival_notice)) {
            this.arrivalNoticeText.setVisibility(View.VISIBLE);
            this.arrivalNoticeText.setText(productInfo.arrival_notice);
        } else {
            this.arrivalNoticeText.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(productInfo.item_tag)) {
            this.addPriceTag.setVisibility(VISIBLE);
            this.addPriceTag.setText(productInfo.item_tag);
        } else {
            this.addPriceTag.setVisibility(GONE);
        }
    }

    /**
     * Does nothing before setData. A return_status of 1 shows the return-request text, 2 shows the
     * progress-follow-up text, and any other value hides the button. A new listener is attached on
     * every call, even when the button is hidden.
     */
    public final void refreshReturnButton() {
        if(this.productInfo == null) return;

        if(this.productInfo.return_status == 1) {
            this.returnButton.setVisibility(View.VISIBLE);
            this.returnButton.setText(R.string.order_refund_request_back_goods);
        }
        else if(this.productInfo.return_status == 2) {
            this.returnButton.setVisibility(View.VISIBLE);
            this.returnButton.setText(R.string.order_refund_refund_follow_up_status);
        }
        else {
            this.returnButton.setVisibility(View.GONE);
        }

        this.returnButton.setOnClickListener(new ProductInfoClickListener(this));
    }

    // 售后按钮点击：申请退货、查看退货进度或提示已超时
    static void handleReturnButtonClick(OrderProductInfoView view) {
        // Needs view.productInfo to be non-null. Status 1 opens the return application with order
        // code, item id, SPU flag and size. Status 2 opens the product-return tab of the return
        // list. Status 0 shows the out-of-time toast, and other values do nothing.
        if(view.productInfo.return_status == 1) {
            MYOrderProductInfo info = view.productInfo;
            if(info != null) {
                String itemId = info.item_id;
                int isSpu = view.productInfo.is_spu;
                String orderCode = view.productInfo.order_code;
                String size = view.productInfo.size;
                // The cast needs the view's context to be an Activity; any other context throws
                // ClassCastException.
                ActivityLauncher.openReturnApply((Activity) view.getContext(), orderCode, itemId, isSpu, size);
            }
        } else if(view.productInfo.return_status == 2) {
            ActivityLauncher.openReturnList(view.getContext(), ReturnListActivity.AllReturnTab.product_return);
        } else if(view.productInfo.return_status == 0) {
            ToastUtils.show(R.string.order_refund_out_of_time);
        }
    }
}
