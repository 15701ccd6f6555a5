/*
 * Inflates a product row with an image, name, price and check icon. bind fills those views from a
 * ProductOrderInfo and shows whether the row is the current selection. Selection appears in two
 * places: the view's own selected state, which the background drawable set in the constructor can
 * respond to, and the visibility of the check icon.
 */
package com.mia.miababy.module.order.selectorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.ProductOrderInfo;
import com.mia.miababy.utils.NumberFormatter;

public class OrderProductItem extends RelativeLayout {

    private SimpleDraweeView productImageView;
    private TextView titleView;
    private TextView salePriceView;
    private ImageView clickIconView;

    public OrderProductItem(Context context) {
        super(context);

        this.setBackgroundResource(R.drawable.order_share_item_bg_selecter);

        View.inflate(this.getContext(), R.layout.activity_redpacket_listview_item, this);
        productImageView = (SimpleDraweeView) this.findViewById(R.id.productImage);
        clickIconView = (ImageView) this.findViewById(R.id.clickIcon);

        titleView = (TextView) this.findViewById(R.id.title);
        salePriceView = (TextView) this.findViewById(R.id.salePrice);
    }

    /**
     * Call this on every rebind. It resets both the selected state and the icon, so a recycled row
     * never keeps an old selection.
     */
    public final void bind(ProductOrderInfo data, boolean select) {
        this.setSelected(select);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection changes.
        clickIconView.setVisibility(select ? VISIBLE : INVISIBLE);

        titleView.setText(data.itemName);
        salePriceView.setText(NumberFormatter.format3(data.dealPrice));
        ImageHelper.display(data.itemPic, productImageView);
    }
}
