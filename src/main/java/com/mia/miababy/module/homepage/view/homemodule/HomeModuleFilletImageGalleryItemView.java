/*
 * One horizontal gallery item showing an image with a sold-out flag, and, for product cells, name,
 * promotion mark, colour count, price, and a market price or commission. setData writes every view
 * from one cell and stores it. A tap then sends a home-module click event with the id given to
 * setModuleClickEventId and opens the cell's URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleFilletImageGalleryItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Fixed pixel size for the image of any product cell, and of any cell without a picture.
     */
    private static final int IMAGE_SIZE = UiUtils.dpToPx(96f);

    private HomeModuleSoldOutFlagImage galleryImage;

    /**
     * productNameView, priceView and gapLineView are public so code outside the class can reach
     * them.
     */
    public TextView productNameView;

    private TextView promotionMarkView;

    public TextView priceView;

    public View gapLineView;

    private View priceContainer;

    private DeleteLineTextView marketPriceView;

    private TextView commissionView;

    private View colorNumContainer;

    private TextView colorNumView;

    private MYHomeSubModuleCell cell;

    private int moduleClickEventId;

    public HomeModuleFilletImageGalleryItemView(Context context) {
        this(context, null);
    }

    public HomeModuleFilletImageGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating, so the inflated children are laid out in a row.
        this.setOrientation(HORIZONTAL);
        inflate(context, R.layout.outlet_home_module_fillet_image_gallery_item, this);
        this.galleryImage = (HomeModuleSoldOutFlagImage) this.findViewById(R.id.gallery_image);
        this.productNameView = (TextView) this.findViewById(R.id.gallery_product_name);
        this.promotionMarkView = (TextView) this.findViewById(R.id.promotion_mark);
        this.priceView = (TextView) this.findViewById(R.id.gallery_product_price);
        this.gapLineView = findViewById(R.id.gap_line_vertical);
        this.priceContainer = findViewById(R.id.price_container);
        this.marketPriceView = (DeleteLineTextView) findViewById(R.id.product_market_price);
        this.commissionView = (TextView) findViewById(R.id.commission_proportion);
        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.colorNumView = (TextView) this.findViewById(R.id.color_num);
        this.setOnClickListener(this);
    }

    public void setModuleClickEventId(int moduleClickEventId) {
        this.moduleClickEventId = moduleClickEventId;
    }

    /**
     * The cell is dereferenced at once, so it must not be null. Each visibility below is set in
     * both directions, so reusing the item for another cell leaves no stale views.
     */
    public void setData(MYHomeSubModuleCell cell) {
        this.cell = cell;

        this.productNameView.setText(cell.title);
        // The name shows only for product cells that have a non-empty title.
        this.productNameView.setVisibility(cell.isProduct() && !TextUtils.isEmpty(cell.title) ? VISIBLE : GONE);
        this.promotionMarkView.setText(cell.promotion_intro);
        this.colorNumView.setText(cell.colour_nums);
        if(cell.isProduct()) {
            this.colorNumContainer.setVisibility(TextUtils.isEmpty(cell.colour_nums) ? GONE : VISIBLE);
            // INVISIBLE, unlike GONE, keeps the mark's space for products without promotion text,
            // so layouts stay aligned.
            this.promotionMarkView.setVisibility(TextUtils.isEmpty(cell.promotion_intro) ? INVISIBLE : VISIBLE);
        } else {
            this.promotionMarkView.setVisibility(GONE);
            this.colorNumContainer.setVisibility(GONE);
        }

        // price stays null unless cell.price is positive. In that case the price view keeps its
        // old text, but the lines below hide it along with its container.
        String price = null;
        if(cell.price > 0) {
            price = "¥" + NumberFormatter.format2(cell.price);
        }

        // The first character, the "¥" sign, gets absolute size 24 and the digits keep the layout
        // size.
        SpannableString spannableString = new SpannableBuilder(price, 0,1).setAbsoluteSize(24).build();
        if(price != null) {
            this.priceView.setText(spannableString);
        }
        this.priceContainer.setVisibility(cell.isProduct() && cell.price > 0 ? VISIBLE : GONE);
        this.priceView.setVisibility(cell.isProduct() && cell.price > 0 ? VISIBLE : GONE);
        // The market price shows only when price_strick is positive and the commission is not
        // showing. A Plus member whose cell has non-empty extend_f sees the commission instead.
        // This test uses the raw extend_f, not the decoded text.
        boolean showMarketPriceView = !(UserSession.isPlusMember() && !TextUtils.isEmpty(cell.extend_f)) && (cell.price_strick > 0);
        this.marketPriceView.setVisibility(showMarketPriceView ? VISIBLE : GONE);
        this.marketPriceView.setText(cell.getMarketPrice());
        this.commissionView.setVisibility(UserSession.isPlusMember() && !TextUtils.isEmpty(cell.extend_f) ? VISIBLE : GONE);
        this.commissionView.setText(CryptoUtils.decodeWithPrefixChecked(cell.extend_f));

        // set image
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.galleryImage.getLayoutParams();
        // Product cells, and cells without a picture, get the fixed IMAGE_SIZE square. Other cells
        // take half the picture's width and height, treated as dp.
        params.width = cell.isProduct() || cell.pic == null ? IMAGE_SIZE : UiUtils.dpToPx(cell.pic.getWidth() / 2);
        params.height = cell.isProduct() || cell.pic == null ? IMAGE_SIZE : UiUtils.dpToPx(cell.pic.getHeight() / 2);
        MYImage pic = cell.pic;
        RatioImageView galleryImageView = this.galleryImage.getImageView();
        // Without a picture the ratio falls back to 1:1 and the image is loaded with a null URL.
        galleryImageView.setRatio(pic != null ? pic.width : 1, pic != null ? pic.height : 1);
        ImageHelper.display(pic != null ? pic.getUrl() : null, galleryImageView);
        this.galleryImage.setFlagVisible(cell.showSoldOutFlag());
        galleryImage.setData(cell);
    }

    @Override
    public void onClick(View view) {
        if(cell != null) {
            // This event call passes no enter type, unlike the other module views.
            EventTracker.onEventHomeModuleClick(moduleClickEventId, cell.url, cell.id);
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }

}
