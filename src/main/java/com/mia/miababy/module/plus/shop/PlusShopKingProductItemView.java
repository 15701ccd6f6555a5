/*
 * Renders one product card in the plus shop list, filling its name, image, corner mark, colour
 * count and two prices from a PlusShopItemInfo. bindItem stores the item and sets every view. The
 * item's position and the needTopPadding flag choose the card's background and whether the sale
 * tag shows. Only the buy button listens for clicks, and it opens the product detail page for the
 * bound item's id.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusShopKingProductItemView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout backgroundLayout;
    private RelativeLayout saleTagLayout;
    private SimpleDraweeView pictureView;
    private TextView colourNumsView;
    private TextView nameView;
    private TextView salePriceView;
    private TextView discountPriceView;
    /**
     * Item from the last bindItem call; null until then, which onClick checks.
     */
    private PlusShopItemInfo item;
    private View colourNumsContainer;
    private SimpleDraweeView markSignView;
    private TextView buyButton;

    public PlusShopKingProductItemView(Context context) {
        super(context);

        inflate(getContext(), R.layout.plus_shop_king_product_item_view, this);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.background_layout);
        this.saleTagLayout = (RelativeLayout) findViewById(R.id.sale_tag_layout);
        this.pictureView = (SimpleDraweeView) findViewById(R.id.picture_view);
        this.colourNumsView = (TextView) findViewById(R.id.colour_nums_view);
        this.colourNumsContainer = findViewById(R.id.colour_nums_container);
        this.nameView = (TextView) findViewById(R.id.name_view);
        this.discountPriceView = (TextView) findViewById(R.id.discount_price_view);
        this.salePriceView = (TextView) findViewById(R.id.sale_price_view);
        this.markSignView = (SimpleDraweeView) findViewById(R.id.mark_sign_view);
        this.buyButton = (TextView) findViewById(R.id.buy_button);

        this.buyButton.setOnClickListener(this);
    }

    /**
     * Expects a non-null item and item.picture, since both are dereferenced directly.
     */
    public final void bindItem(PlusShopItemInfo item, boolean needTopPadding) {
        this.item = item;

        nameView.setText(item.name);
        ImageHelper.display(item.picture.url, pictureView);
        ImageHelper.display(item.mark_sign, markSignView);
        // The mark view is hidden when there is no mark URL rather than left as an empty image.
        markSignView.setVisibility(TextUtils.isEmpty(item.mark_sign) ? View.GONE : View.VISIBLE);

        // The whole colour-count container is hidden when colour_nums is empty, not just its text.
        colourNumsContainer.setVisibility(TextUtils.isEmpty(this.item.colour_nums)
                ? View.GONE : View.VISIBLE);
        colourNumsView.setText(this.item.colour_nums);
        // Concatenating with an empty string turns the formatter's result into text for setText.
        salePriceView.setText("" + NumberFormatter.formatPrice(item.sale_price));
        String price = "" + NumberFormatter.formatPrice(this.item.discount_price);
        // The span covers index 0 to 1 of the formatted price, its first character, drawn at an
        // absolute 9dp size while the rest keeps the view's own text size.
        discountPriceView.setText(new SpannableBuilder(price, 0, 1).setAbsoluteSize(UiUtils.dpToPx(9.0F)).build());

        // The first item shows the sale tag
        if (item.position == 0) {
            saleTagLayout.setVisibility(View.VISIBLE);
            backgroundLayout.setBackgroundColor(Color.WHITE);
        } else {
            // Later items never show the tag; needTopPadding only switches their background
            // between the plus_shop_king_shape drawable and plain white. For example, position 2
            // with needTopPadding true gets the drawable, and with false gets white.
            if (needTopPadding) {
                saleTagLayout.setVisibility(View.GONE);
                backgroundLayout.setBackgroundResource(R.drawable.plus_shop_king_shape);
            } else {
                backgroundLayout.setBackgroundColor(Color.WHITE);
                saleTagLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing opens before bindItem has run or when the bound item has an empty id.
        if (item != null && !TextUtils.isEmpty(item.id)) {
            ActivityLauncher.openProductDetail(getContext(), item.id);
        }
    }
}
