/*
 * Displays one group-buy product card and opens the product's detail page when tapped. setData
 * stores the product and fills the image, the optional corner mark, the name, the struck-through
 * single price, the business-mode label and the group price. Parts whose data is missing are
 * hidden. A click-tracking parameter can be set separately, and a tap sends it to event tracking
 * only when it is present.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class GrouponProductItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView singleSalePriceView;
    private TextView businessView;
    private TextView grouponPriceView;
    private TextView soldNumView;
    private GrouponProductInfo product;
    private SimpleDraweeView markImageView;

    private GrouponProductClickParam clickParam;

    public GrouponProductItemView(Context context) {
        this(context, null);
    }

    public GrouponProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrouponProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.groupon_product_view, this);
        this.imageView = (SimpleDraweeView) findViewById(R.id.product_image);
        this.markImageView = (SimpleDraweeView) findViewById(R.id.customized_mark);
        this.nameView = (TextView) findViewById(R.id.product_name);
        this.singleSalePriceView = (TextView) findViewById(R.id.single_sale_price);
        this.businessView = (TextView) findViewById(R.id.business_mode);
        this.grouponPriceView = (TextView) findViewById(R.id.groupon_sale_price);
        this.soldNumView = (TextView) findViewById(R.id.sold_num);

        // The whole card is the click target; onClick does nothing until a product is set.
        this.setOnClickListener(this);
    }

    public void setData(GrouponProductInfo product) {
        this.product = product;
        // INVISIBLE rather than GONE keeps the card's space, so a row holding only one product
        // stays aligned.
        this.setVisibility(this.product == null ? INVISIBLE : VISIBLE);
        if (this.product == null) {
            return;
        }

        ImageHelper.display(this.product.picture, this.imageView);

        // The mark is sized to half of its reported width and height, taken as dp. Example: a mark
        // of 80 by 40 becomes 40 by 20 dp. An empty URL hides the mark, but it is still sized and
        // loaded.
        if (this.product.mark_url != null) {
            this.markImageView.setVisibility(TextUtils.isEmpty(this.product.mark_url.getUrl()) ? GONE: VISIBLE);
            UiUtils.setLayoutSize(this.markImageView, UiUtils.dpToPx(this.product.mark_url.getWidth() / 2), UiUtils.dpToPx(this.product.mark_url.getHeight() / 2));
            ImageHelper.display(this.product.mark_url.getUrl(), this.markImageView);
        } else {
            this.markImageView.setVisibility(GONE);
        }

        this.nameView.setText(this.product.name);
        // INVISIBLE keeps the price line's space when there is no sale price.
        if (TextUtils.isEmpty(this.product.sale_price)) {
            this.singleSalePriceView.setVisibility(INVISIBLE);
        } else {
            this.singleSalePriceView.setText(getSingleSalePrice());
            this.singleSalePriceView.setVisibility(VISIBLE);
        }

        if(this.product.isSelf()) { // 自营和非自营的样式不同
            this.businessView.setTextColor(-570515); //  FFF74B6D
            this.businessView.setBackgroundResource(R.drawable.list_product_business_text_view_bg);
        }else{
            this.businessView.setTextColor(-4013374);  //  FFC2C2C2
            this.businessView.setBackgroundResource(R.drawable.list_product_business_text_view_grey_bg);
        }
        // Always shown for self-operated products; for other products it is shown only when the
        // online config allows the non-self label.
        this.businessView.setVisibility(this.product.isSelf() || OnlineConfigCache.getOnlineConfig().showNonBusiness() ? VISIBLE : GONE);
        this.businessView.setText(this.product.getIsSelfStr());


        // The group price is always shown, prefixed with the yen sign.
        String price = "¥" + this.product.getGrouponSalePrice();
        this.grouponPriceView.setText(price);

        // The sold-count text is hidden when it is empty.
        this.soldNumView.setVisibility(TextUtils.isEmpty(this.product.sold_words) ? GONE : VISIBLE);
        this.soldNumView.setText(this.product.sold_words);
    }

    /**
     * Requires product to be set. Formats the single price into the string resource and wraps the
     * result in a struck-through span.
     */
    public SpannableString getSingleSalePrice() {
        String source = getContext().getString(R.string.groupon_product_single_sale_price, this.product.getSingleSalePrice());
        return new SpanUtils.SpannableBuilder(source, 4).setStrikethrough().build();
    }

    @Override
    public void onClick(View view) {
        if(this.product != null) {
            // Tracking happens only when a click parameter was provided; the detail page opens
            // either way, using the product's sku.
            if (this.clickParam != null) {
                EventTracker.onEventGrouponProductClick(this.clickParam);
            }

            ActivityLauncher.openProductDetail(this.getContext(), this.product.sku);
        }
    }

    /**
     * Optional; without it, taps still open the product but send no tracking event.
     */
    public void setGrouponProductClickParam(GrouponProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
