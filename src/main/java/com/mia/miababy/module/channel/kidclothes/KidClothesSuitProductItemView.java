/*
 * Row for one product inside a suit, with a check box, prices, a sold-out tag and a size control.
 * setData stores the product in a field that the click handler and the check-change listener read
 * later, so the row always acts on the product bound last. Tapping the size text starts the
 * purchase helper's selection flow for that item, and its result goes to ProductSelectListener.
 * Tapping anywhere else opens the product detail page.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class KidClothesSuitProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView nameView;
    private TextView activityView;
    private TextView salePriceView;
    private TextView marketPriceView;
    TextView sizeView;
    private CheckBox checkBox;
    private View soldOutTag;

    KidClothesProductInfo product;

    public KidClothesSuitProductItemView(Context context) {
        super(context);

        this.setBackgroundColor(0xfff0f0f0);
        inflate(getContext(), R.layout.kid_clothes_suit_product_item, this);

        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        nameView = (TextView) this.findViewById(R.id.product_name);
        activityView = (TextView) this.findViewById(R.id.activities);
        salePriceView = (TextView) this.findViewById(R.id.sale_price);
        marketPriceView = (TextView) this.findViewById(R.id.market_price);
        sizeView = (TextView) this.findViewById(R.id.size);
        sizeView.setOnClickListener(this);
        checkBox = (CheckBox) this.findViewById(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new ProductCheckChangeListener(this));
        soldOutTag = findViewById(R.id.sellout_tag);
        this.setOnClickListener(this);
    }

    public final void setData(KidClothesProductInfo product) {
        // Assigned first so that any check-change callback fired by setChecked below updates this
        // product, not the one bound before it.
        this.product = product;
        ImageHelper.display(product.image, productImage);
        nameView.setText(product.item_full_name);
        activityView.setText(product.activity_string);

        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(
                ResourceStrings.getString(R.string.kid_clothes_suit_product_sale_price,
                        NumberFormatter.format2(product.sale_price)),
                "", (byte) 0);
        builder.setAbsoluteSize(UiUtils.spToPx(15));
        salePriceView.setText(builder.build());
        builder = new SpanUtils.SpannableBuilder(
                String.valueOf(NumberFormatter.format2(product.market_price)), 0);
        builder.setStrikethrough();
        marketPriceView.setText(builder.build());

        // Only a product that needs no option choice can be blocked as sold out. A product with a
        // choice keeps its check box enabled.
        if (!product.isShowSelection() && product.isSoldOut()) {
            checkBox.setEnabled(false);
            soldOutTag.setVisibility(VISIBLE);
        } else {
            checkBox.setEnabled(true);
            soldOutTag.setVisibility(GONE);
        }

        // A product that needs a choice shows a prompt until an option is picked, then shows the
        // option text. Other products show their size note.
        if(product.isShowSelection()) {
            if (TextUtils.isEmpty(product.option_name)) {
                sizeView.setText(ResourceStrings.getString(R.string.kid_clothes_suit_size_default));
            } else {
                sizeView.setText(getSizeString());
            }
        } else {
            sizeView.setText(product.getSizeNote());
        }
        // The size text can only be tapped when a choice is needed, which keeps the selection flow
        // away from products without options.
        sizeView.setEnabled(product.isShowSelection());
        checkBox.setChecked(product.isChecked);
    }

    /**
     * Formats the picked option, then adds a space and the size when the size is non-empty; an
     * empty size adds nothing.
     */
    final String getSizeString() {
        StringBuilder builder = new StringBuilder(ResourceStrings.getString(
                R.string.kid_clothes_suit_size_selected, product.option_name));
        if(!TextUtils.isEmpty(product.getSize())) {
            builder.append(" "+product.getSize());
        }

        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        if(v == sizeView) {
            new ProductPurchaseHelper(getContext(), product.item_id)
                    .setSelectionListener(new ProductSelectListener(this)).loadDirectBuy();
        } else {
            ActivityLauncher.openProductDetail(getContext(), product.item_id);
        }
    }
}
