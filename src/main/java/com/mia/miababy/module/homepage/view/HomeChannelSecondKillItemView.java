/*
 * Draws one product card for a flash-sale style row: a square image with a status flag, a
 * promotion label, the title, the sale price, and either the struck-through market price or a
 * commission line depending on the user's plus membership. setData must run before the card is
 * useful, and the click handler ignores taps until it has. A tap records an event tagged with
 * moduleClickEventId and opens the product's detail page.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSoldOutFlagImage;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeChannelSecondKillItemView extends LinearLayout implements View.OnClickListener{
    // gallery里面的图片高度
    private final static int IMAGE_HEIGHT = UiUtils.dpToPx(90);

    /**
     * Set by setData. It stays null until then, which onClick checks.
     */
    private MYProductInfo product;

    private HomeModuleSoldOutFlagImage galleryImage;
    private TextView promotionMark;
    private TextView titleView;
    private View priceContainer;
    /**
     * Public so that code outside the card can reach the price text.
     */
    public TextView priceView;
    private DeleteLineTextView marketPriceView;
    private TextView commissionView;

    private View colorNumContainer;
    private TextView colorNumView;

    /**
     * Set by the owner before clicks matter. If it is never set, it stays 0 in the tracked event.
     */
    private int moduleClickEventId;

    public HomeChannelSecondKillItemView(Context context) {
        this(context, null);
    }

    public HomeChannelSecondKillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(HORIZONTAL);

        inflate(context,R.layout.home_module_second_kill_image_gallery_item, this);
        this.galleryImage = (HomeModuleSoldOutFlagImage)this.findViewById(R.id.gallery_image);
        // CENTER_CROP fills the square image area and cuts off whatever overflows.
        this.galleryImage.getImageView().getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        this.promotionMark = (TextView)this.findViewById(R.id.promotion_mark);
        this.titleView = (TextView) this.findViewById(R.id.item_title);
        this.priceContainer = this.findViewById(R.id.price_container);
        this.priceView = (TextView)this.findViewById(R.id.gallery_product_price);
        this.marketPriceView = (DeleteLineTextView)this.findViewById(R.id.product_market_price);
        this.commissionView = (TextView)this.findViewById(R.id.commission_proportion);

        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.colorNumView = (TextView)this.findViewById(R.id.color_num);

        this.setOnClickListener(this);
    }

    public void setModuleClickEventId(int moduleClickEventId) {
        this.moduleClickEventId = moduleClickEventId;
    }

    /**
     * The product must not be null: its fields are read without a check.
     */
    public void setData(MYProductInfo product) {
        this.product = product;

        this.promotionMark.setText(product.promotion_range);
        // An empty promotion label is made INVISIBLE, so it keeps its space, while an empty colour
        // count is GONE and frees its space.
        this.promotionMark.setVisibility(TextUtils.isEmpty(product.promotion_range) ? View.INVISIBLE : View.VISIBLE);
        this.colorNumContainer.setVisibility(TextUtils.isEmpty(product.colour_nums) ? View.GONE : View.VISIBLE);
        this.colorNumView.setText(product.colour_nums);


        String currentPriceText = "¥".concat(product.getSalePrice());
        // The builder receives the range 0 to 1, which covers only the leading ¥, and gives it
        // absolute size 24.
        SpannableString priceSpan = new SpanUtils.SpannableBuilder(currentPriceText, 0, 1).setAbsoluteSize(24).build();
        this.priceView.setText(priceSpan);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(product.name);
        // The market price is hidden for plus members and whenever it is empty. The commission
        // line below uses the opposite membership test, so only one of the two normally shows.
        this.marketPriceView.setVisibility(UserSession.isPlusMember() || TextUtils.isEmpty(product.getMarketPrice()) ? View.GONE : View.VISIBLE);
        this.marketPriceView.setText("¥" + product.getMarketPrice());
        this.commissionView.setVisibility(UserSession.isPlusMember() && !TextUtils.isEmpty(product.extend_f) ? View.VISIBLE : View.GONE);
        // The text is set even while the view is GONE, so it is ready if visibility changes.
        this.commissionView.setText(CryptoUtils.decodeWithPrefixChecked(product.extend_f));

        // This cast holds only while the image's parent in the layout is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.galleryImage.getLayoutParams();
        params.height = IMAGE_HEIGHT;

        // An aspect ratio of 1 with the fixed 90 dp height gives a 90 dp square.
        this.galleryImage.getImageView().setAspectRatio(1f);
        // Only the first picture is shown; a null or empty list leaves the image as it was.
        if(product.pic!=null && !product.pic.isEmpty()) {
            ImageHelper.display(product.pic.get(0), this.galleryImage.getImageView());
        }
        // The flag shows only when status is 0. Any other status hides it.
        this.galleryImage.setFlagVisible(product.status == 0);
    }

    @Override
    public void onClick(View v) {
        if(this.product == null){
            return;
        }
        // The event is sent before the detail page opens. The last argument is passed as null.
        EventTracker.onEventHomeChannelSecondOrDayGoodsClick(moduleClickEventId, this.product.id, null);
        ActivityLauncher.openProductDetail(this.getContext(), this.product.id);
    }
}
