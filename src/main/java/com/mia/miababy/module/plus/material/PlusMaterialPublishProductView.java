/*
 * Shows one bought product's image, name, price line, secondary amount and promotion text, all
 * filled from a MYUserBoughtRecord by bind after the constructors inflate the layout into this
 * view.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class PlusMaterialPublishProductView extends FrameLayout {

    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView rmbFlag;
    private TextView priceText;
    private TextView getMoneyText;
    private TextView discountText;

    public PlusMaterialPublishProductView(Context context) {
        this(context, null);
    }

    public PlusMaterialPublishProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialPublishProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this FrameLayout, so the child views found below belong to this
        // instance.
        this.inflate(this.getContext(), R.layout.plus_material_publish_product, this);

        this.productImage = (SimpleDraweeView) this.findViewById(R.id.productImage);
        this.productName = (TextView) this.findViewById(R.id.productName);
        this.rmbFlag = (TextView) this.findViewById(R.id.rmbFlag);
        this.priceText = (TextView) this.findViewById(R.id.price);
        this.getMoneyText = (TextView) this.findViewById(R.id.getMoney);
        this.discountText = (TextView) this.findViewById(R.id.product_discount);
    }

    /**
     * A null record returns early and leaves whatever was shown before.
     */
    public final void bind(MYUserBoughtRecord record) {
        if (record == null) {
            return;
        }

        ImageHelper.display(record.item_img, this.productImage);
        this.productName.setText(record.item_name);

        // Discounted form: the flag carries discount_text before the currency sign, the main price
        // is the discounted one, and the secondary line shows the regular sale price in grey.
        if (record.isShowDiscount()) {
            this.rmbFlag.setText(record.discount_text + "¥");
            this.priceText.setText(record.getDiscountPrice());
            this.getMoneyText.setText(NumberFormatter.format2(record.sale_price));
            this.getMoneyText.setTextColor(0xFF999999);
        } else {
            // Regular form: the sale price is the main price, and the secondary line turns gold
            // and shows commission only when commission is non-empty.
            this.rmbFlag.setText("¥");
            this.priceText.setText(NumberFormatter.format2(record.sale_price));
            this.getMoneyText.setTextColor(0xFFBEA474);
            if (TextUtils.isEmpty(record.commission)) {
                this.getMoneyText.setVisibility(GONE);
            } else {
                this.getMoneyText.setVisibility(VISIBLE);
                // The commission is shown only after passing through
                // CryptoUtils.decodeWithPrefixChecked, never as the raw field.
                this.getMoneyText.setText(CryptoUtils.decodeWithPrefixChecked(record.commission));
            }
        }

        // Promotion text appears only when promotion_range is non-empty, and is hidden otherwise,
        // so a rebind clears an earlier value.
        if (!TextUtils.isEmpty(record.promotion_range)) {
            this.discountText.setVisibility(VISIBLE);
            this.discountText.setText(record.promotion_range);
        } else {
            this.discountText.setVisibility(GONE);
        }
    }
}
