/*
 * Renders one product row of a package list: image, title, description, struck-through market
 * price, optional promotion badge, optional growth value and sale price. ButterKnife.bind fills
 * the package-private view fields through NewPlusShopPackageItemView_ViewBinding, so the layout
 * must hold every id that class looks up. setData copies a PlusShopItemInfo into the views and
 * keeps it so the button's click can open its direct_url.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class NewPlusShopPackageItemView extends LinearLayout implements View.OnClickListener {
    LinearLayout mMainLayout;
    DeleteLineTextView mOrignalPrice;
    TextView mGrowValue;
    TextView mProductDesc;
    TextView mProductTitle;
    SimpleDraweeView mProductImage;
    TextView mSalePrice;
    TextView mUpateBtn;
    TextView mPromotionText;
    private PlusShopItemInfo item;

    public NewPlusShopPackageItemView(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.new_plus_shop_package_product_item, this);
        this.setBackgroundColor(Color.WHITE);
        // Must follow inflate so the binding can find the child views; the listener on the next
        // line needs mUpateBtn to be set here.
        ButterKnife.bind(this);
        mUpateBtn.setOnClickListener(this);
    }

    public final void setData(PlusShopItemInfo item, boolean isLast) {
        this.item = item;
        // The first item gets the top card shape and keeps its padding, while every other row has
        // its padding cleared. The backgrounds set here are replaced again at the end of this
        // method.
        if (item.position == 0) {
            mMainLayout.setBackgroundResource(R.drawable.caneat_index_card_top_shape);
        } else if (isLast) {
            mMainLayout.setBackgroundResource(R.drawable.caneat_index_card_bottom_shape);
            this.setPadding(0, 0, 0, 0);
        } else {
            mMainLayout.setBackgroundColor(Color.WHITE);
            this.setPadding(0, 0, 0, 0);
        }

        if (item.picture != null) {
            this.mProductImage.setVisibility(View.VISIBLE);
            // Fixing the aspect ratio lets the drawee take its height from its width before the
            // image loads.
            this.mProductImage.setAspectRatio(item.picture.getAspectRatio());
            ImageHelper.display(item.picture.url, this.mProductImage);
        } else {
            this.mProductImage.setVisibility(View.GONE);
        }

        this.mProductTitle.setText(item.name);
        this.mProductDesc.setText(item.pack_desc);
        // Both prices are prefixed with the yuan sign and formatted by NumberFormatter.format3.
        String market_text = "¥" + NumberFormatter.format3(item.market_price);
        this.mOrignalPrice.setText(market_text);

        // An empty or null mark_sign hides the badge; its text is set either way.
        this.mPromotionText.setVisibility(TextUtils.isEmpty(item.mark_sign) ? View.GONE : View.VISIBLE);
        this.mPromotionText.setText(item.mark_sign);

        if (!TextUtils.isEmpty(item.growth_value)) {
            this.mGrowValue.setVisibility(View.VISIBLE);
            String valueText = ResourceStrings.getString(R.string.plus_value_text, NumberFormatter.format3(item.growth_value));
            // The builder is handed the pattern \d+, which matches each run of digits in the
            // formatted text, along with a 14dp size.
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(valueText, "\\d+", (byte) 0);
            this.mGrowValue.setText(builder.setSizeDpCompat(14).build());
        } else {
            this.mGrowValue.setVisibility(View.GONE);
        }

        String price = "¥" + NumberFormatter.format3(item.sale_price);
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(price, "\\d+", (byte) 0);
        this.mSalePrice.setText(builder.setSizeDpCompat(24).build());

        // isLast decides the final background: the bottom drawable for the last row, the normal
        // drawable otherwise.
        if (isLast) {
            mMainLayout.setBackgroundResource(R.drawable.plus_shop_package_new_bottom_bg);
        } else {
            mMainLayout.setBackgroundResource(R.drawable.plus_shop_package_new_normal_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the update button carries this listener; a row without a direct_url does nothing
        // when tapped.
        if (this.item != null && !TextUtils.isEmpty(item.direct_url)) {
            ActivityLauncher.openUrl(getContext(), item.direct_url);
        }
    }

}
