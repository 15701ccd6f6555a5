/*
 * Shows a tappable product card in the skin diary. It displays the image, name, an optional color
 * count, optional promotion text, the price and, for plus members, an extra commission line. The
 * constructor finds its views directly with findViewById rather than through ButterKnife, and the
 * whole card is its own click listener. setData stores the product, which onClick later uses to
 * open the product detail page by SKU.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class SkinDiaryRecommendProductView extends LinearLayout implements View.OnClickListener {

    private MYProductInfo product;
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView commissionView;
    private TextView promotionMark;
    private TextView salePrice;
    private TextView colorNumView;
	private View colorNumContainer;

    public SkinDiaryRecommendProductView(Context context) {
        super(context);
        inflate(context, R.layout.skin_diary_item_product_view,this);
	    setOrientation(VERTICAL);
	    setBackgroundResource(R.drawable.skin_product_desc_bg);

        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);
        promotionMark = (TextView) findViewById(R.id.promotion_mark);
        salePrice = (TextView) findViewById(R.id.product_sale_price);
        commissionView =  (TextView) findViewById(R.id.commission_proportion);

        colorNumView = (TextView) findViewById(R.id.color_num);

        colorNumContainer = findViewById(R.id.color_num_container);

        setOnClickListener(this);
    }

    public void setData(MYProductInfo product) {
        // The product is stored before the null check, so binding null leaves no click target
        // while the old text and image stay on screen.
        this.product = product;
        if (this.product == null) return;

        ImageHelper.display(this.product.getFirstPic(), productImage);
        productName.setText(this.product.name);
        // The color row collapses entirely when there is no color count.
        colorNumContainer.setVisibility(TextUtils.isEmpty(this.product.colour_nums) ? GONE : VISIBLE);
        colorNumView.setText(this.product.colour_nums);

        // INVISIBLE, unlike the GONE used for the color row, keeps the promotion label's space
        // when it is empty.
        promotionMark.setVisibility(TextUtils.isEmpty(this.product.promotion_range) ? INVISIBLE : VISIBLE);
        promotionMark.setText(this.product.promotion_range);


        // The price is the currency sign string followed by the sale price as formatted by
        // NumberFormatter.format2.
        String price = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(this.product.sale_price);
        salePrice.setText(price);

        // extend_f is decoded for every product, but the result is shown only to plus members and
        // only when it is non-empty; for everyone else the line is hidden.
        String extendF = CryptoUtils.decodeWithPrefixChecked(this.product.extend_f);
        if (UserSession.isPlusMember()) {
            commissionView.setVisibility(TextUtils.isEmpty(extendF) ? View.GONE : View.VISIBLE);
            commissionView.setText(extendF);
        } else {
            commissionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a non-null product has been bound.
        if (product != null) {
            ActivityLauncher.openProductDetail(getContext(), product.getSkuId());
        }
    }
}
