/*
 * Shows one product line of an order: image, name, optional size, quantity, tag, and either a
 * commission line or a tail-price block, chosen by the order's source type. The constructor looks
 * up every child view once and makes the whole row its own click listener. setData stores the item
 * id, which onClick uses to open that product's detail page.
 */
package com.mia.miababy.module.plus.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusOrderProductItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusOrderProductItemVIew extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productIcon;
    private View topLine;
    private TextView productCount;
    private TextView productPrice;
    private TextView preSaleTag;
    private String itemId;
    private TextView productName;
    private TextView productSize;
    private TextView productCommission;

    /**
     * These three views are package-private. The block is shown only for source type 11 orders in
     * status 8 with a positive tail price on the line marked last.
     */
    LinearLayout tailContent;
    TextView tailTitle;
    TextView tailPrice;

    public PlusOrderProductItemVIew(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.plus_mia_funs_order_product_item, this);
        productIcon = (SimpleDraweeView)this.findViewById(R.id.product_icon);
        topLine = this.findViewById(R.id.top_line);
        productCount = (TextView)this.findViewById(R.id.product_count);
        productPrice = (TextView)this.findViewById(R.id.product_price);
        productName = (TextView)this.findViewById(R.id.product_name);
        productSize = (TextView)this.findViewById(R.id.product_size);
        productCommission = (TextView)this.findViewById(R.id.product_commission);
        preSaleTag = (TextView)this.findViewById(R.id.pre_sale_tag);

        tailContent = (LinearLayout)this.findViewById(R.id.tail_content);
        tailTitle = (TextView)this.findViewById(R.id.tail_title);
        tailPrice = (TextView)this.findViewById(R.id.tail_price);

        this.setOnClickListener(this);
    }

    public void setData(PlusOrderProductItemInfo info) {
        // A null or empty pic skips loading, so the view keeps whatever image it already showed.
        if(!TextUtils.isEmpty(info.pic)) {
            ImageHelper.display(info.pic, productIcon);
        }
        this.itemId = info.itemId;
        this.productName.setText(info.name);

        if(info.hasProductSize()){
            this.productSize.setVisibility(VISIBLE);
            this.productSize.setText(info.size + "");
        }else{
            this.productSize.setVisibility(GONE);
        }
        this.productCount.setText(info.quantity + "");

        this.productPrice.setText(NumberFormatter.format2(info.payPrice) + "");
        this.productPrice.setVisibility(GONE);
        // For source type 11 no commission is shown. Example: status 8, orderTailPrice 12.5 and
        // isLastLine true shows the block with the tail price; the same item with isLastLine false
        // hides it.
        if (info.orderFromType == 11) {
            this.productCommission.setVisibility(GONE);
            if (info.orderStatus == 8 && info.orderTailPrice > 0 && info.isLastLine){
                this.tailContent.setVisibility(VISIBLE);
                this.tailPrice.setText(NumberFormatter.format2(info.orderTailPrice));
            } else {
                this.tailContent.setVisibility(GONE);
            }
        } else {
            // For other source types, a positive commAmount shows the commission line and hides
            // the tail block. Zero or below hides both.
            if(info.commAmount > 0) {
                this.productCommission.setVisibility(VISIBLE);
                this.tailContent.setVisibility(GONE);
                String priceText = info.orderStatus==5?"":"";
                priceText += "" + NumberFormatter.format2(info.commAmount);
                this.productCommission.setText(priceText);
            } else {
                this.productCommission.setVisibility(GONE);
                this.tailContent.setVisibility(GONE);
            }
        }

        // Only the line marked first in its order shows the top divider.
        this.topLine.setVisibility(info.isFirstLine?VISIBLE:GONE);
        // The tag view hides when itemTag is null or empty, but its text is set either way.
        this.preSaleTag.setVisibility(TextUtils.isEmpty(info.itemTag)?GONE:VISIBLE);
        this.preSaleTag.setText(info.itemTag);
    }

    @Override
    public void onClick(View v) {
        // A row with a null or empty itemId ignores taps.
        if(!TextUtils.isEmpty(this.itemId)) {
            ActivityLauncher.openProductDetail(this.getContext(), this.itemId);
        }
    }
}
