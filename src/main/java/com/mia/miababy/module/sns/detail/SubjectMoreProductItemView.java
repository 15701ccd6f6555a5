/*
 * One card in the horizontal "more products" strip: a square product image, a promotion tip, the
 * name and the price. The constructor fixes the card's width from the screen width so that three
 * cards fit across. setRecord fills the card and stores the record as the view tag. onClick reads
 * that tag back to log the click and open the product page.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class SubjectMoreProductItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView productImage;
    private TextView productNameView;
    private TextView salePriceView;
    private TextView marketPriceView;
    private TextView promotionTipView;

    public SubjectMoreProductItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(),R.layout.mygroup_mroe_product_item,this);
        this.productImage = (SimpleDraweeView) findViewById(R.id.productImage);
        this.promotionTipView = (TextView) findViewById(R.id.product_promotion_tip);
        this.productNameView = (TextView) findViewById(R.id.productName);
        this.salePriceView = (TextView) findViewById(R.id.salePrice);
        this.marketPriceView = (TextView) findViewById(R.id.marketPrice);
        View priceContainer = findViewById(R.id.priceContainer);

        // Screen width less 10dp, two 5dp gaps and 15dp, split three ways. On a 1080 px screen at
        // 3 px per dp this is (1080 - 30 - 30 - 45) / 3 = 325 px.
        final int itemWidth = (UiUtils.getScreenWidth() - UiUtils.dpToPx(10) - UiUtils.dpToPx(5) * 2 - UiUtils.dpToPx(15)) / 3;
        // The cast requires the image's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productImage.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        // Width and height are equal, so the image is square. The name and the price container get
        // the same width so their text lines up with the image.
        productImage.setLayoutParams(layoutParams);

        ( (LayoutParams)productNameView.getLayoutParams()).width = itemWidth;
        ( (LayoutParams)priceContainer.getLayoutParams()).width = itemWidth;

        setOnClickListener(this);
    }

    public final void setRecord(MYUserBoughtRecord record) {
        ImageHelper.display(record.item_img,this.productImage);
        this.productNameView.setText(record.item_name);
        // When isShowDiscount holds, getDiscountPrice is shown as returned; otherwise sale_price
        // goes through format2. Both get the "¥" prefix.
        this.salePriceView.setText("¥" + (record.isShowDiscount() ? record.getDiscountPrice() : NumberFormatter.format2(record.sale_price)));
        // The tip is hidden for a null or empty promotion_range, so a reused card does not keep an
        // old tip.
        if (!TextUtils.isEmpty(record.promotion_range)) {
            promotionTipView.setText(record.promotion_range);
            promotionTipView.setVisibility(VISIBLE);
        }else {
            promotionTipView.setVisibility(GONE);
        }

        // The tag is the only link from a click back to the bound record.
        this.setTag(record);
    }

    @Override
    public void onClick(View view) {
        MYUserBoughtRecord record = (MYUserBoughtRecord) getTag();
        // A click does nothing before a record is bound, or when the record has no item_id.
        // Otherwise the click is tracked with rec_info before the detail page opens.
        if(record != null && ! TextUtils.isEmpty(record.item_id)){
            EventTracker.onEventMYGroupSubjectDetailMoreProductClick(record.item_id, record.rec_info);
            ActivityLauncher.openProductDetail(getContext(),record.item_id);
        }
    }
}
