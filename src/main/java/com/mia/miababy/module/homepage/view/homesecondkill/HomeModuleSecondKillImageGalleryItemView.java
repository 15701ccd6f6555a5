/*
 * Renders one cell of the horizontal gallery and opens the cell's link when tapped. setData
 * switches the layout on isProduct. Product cells show the title, price row, promotion mark,
 * colour count and a square 97dp image. Other cells hide these and get a taller 145dp image at a
 * 0.67 ratio with rounded corners. The bound cell is kept as a reference, so a tap uses whatever
 * url and id the cell holds at that moment.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSoldOutFlagImage;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleSecondKillImageGalleryItemView extends LinearLayout implements View.OnClickListener {

    private static final int productImageHeight = UiUtils.dpToPx(97);
    private static final int nonProductImageHeight = UiUtils.dpToPx(145);

    private HomeModuleSoldOutFlagImage galleryImage;
    private MYHomeSubModuleCell cell;
    private TextView promotionMark;
    private TextView itemTitle;
    private View priceContainer;
    public TextView galleryProductPrice;
    private DeleteLineTextView productMarketPrice;
    private TextView commissionProportion;
    private View colorNumContainer;
    private TextView colorNum;
    private int clickEventId;

    public HomeModuleSecondKillImageGalleryItemView(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillImageGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        inflate(context, R.layout.home_module_second_kill_image_gallery_item, this);

        galleryImage = (HomeModuleSoldOutFlagImage) this.findViewById(R.id.gallery_image);
        galleryImage.getImageView().getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        promotionMark = (TextView) this.findViewById(R.id.promotion_mark);
        itemTitle = (TextView) this.findViewById(R.id.item_title);
        priceContainer = this.findViewById(R.id.price_container);
        galleryProductPrice = (TextView) this.findViewById(R.id.gallery_product_price);
        productMarketPrice = (DeleteLineTextView) this.findViewById(R.id.product_market_price);
        commissionProportion = (TextView)findViewById(R.id.commission_proportion);
        colorNumContainer = findViewById(R.id.color_num_container);
        colorNum = (TextView)findViewById(R.id.color_num);

        this.setOnClickListener(this);
    }

    /**
     * Read only when the view is tapped, so it may be set before or after setData.
     */
    public void setModuleClickEventId(int clickEventId) {
        this.clickEventId = clickEventId;
    }

    public void setData(MYHomeSubModuleCell data) {
        cell = data;
        promotionMark.setText(data.promotion_intro);

        if (data.isProduct()) {
            // INVISIBLE rather than GONE keeps the mark's space in product cells, so the row does
            // not shift when a cell has no promotion text.
            promotionMark.setVisibility(TextUtils.isEmpty(data.promotion_intro) ? View.INVISIBLE : View.VISIBLE);
            colorNumContainer.setVisibility(data.isShowColorNum() ? VISIBLE : GONE);
            colorNum.setText(data.colour_nums);
        } else {
            promotionMark.setVisibility(GONE);
            colorNumContainer.setVisibility(GONE);
        }

        // The price stays null when it is zero or negative, and then the text view is not updated.
        // In that case the price view is hidden further down, so text from an earlier cell is
        // never shown. For a positive price the text is the currency sign followed by format2's
        // output, and the span from index 0 to 1 sets only that sign to size 24.
        String galleryPrice = null;
        if (data.price > 0) {
            galleryPrice = "¥" + NumberFormatter.format2(data.price);
        }
        SpannableString galleryPriceSpanString = new SpanUtils.SpannableBuilder(galleryPrice, 0 , 1)
                .setAbsoluteSize(24)
                .build();
        if (galleryPrice != null) {
            galleryProductPrice.setText(galleryPriceSpanString);
        }

        itemTitle.setVisibility(cell.isProduct() ? View.VISIBLE : View.GONE);
        itemTitle.setText(cell.title);

        galleryProductPrice.setVisibility(cell.isProduct() && data.price > 0 ? View.VISIBLE : View.GONE);
        priceContainer.setVisibility(cell.isProduct() ? View.VISIBLE : View.GONE);

        // Plus members with a non-empty commission string see its decoded form in place of the
        // struck market price. Everyone else sees the market price only when price_strick is above
        // zero.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(cell.extend_f)) {
            commissionProportion.setVisibility(View.VISIBLE);
            commissionProportion.setText(CryptoUtils.decodeWithPrefixChecked(cell.extend_f));
            productMarketPrice.setVisibility(View.GONE);
        } else {
            commissionProportion.setVisibility(View.GONE);
            productMarketPrice.setVisibility(cell.price_strick <= 0 ? View.GONE : View.VISIBLE);
            productMarketPrice.setText(cell.getMarketPrice());
        }

        // The cast requires the image's parent in the item layout to be a FrameLayout. The height
        // and aspect ratio are both set on every bind, so a recycled view switches cleanly between
        // the product and non-product sizes.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) galleryImage.getLayoutParams();
        layoutParams.height = cell.isProduct() ? productImageHeight : nonProductImageHeight;
        if (cell.isProduct()) {
            galleryImage.getImageView().setAspectRatio(1);
        } else {
            galleryImage.getImageView().setAspectRatio((float) 0.67);
            // setCornersRadius replaces the 5f given to the factory, so the final radius is 8dp
            // converted to pixels.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
            roundingParams.setCornersRadius(UiUtils.dpToPx(8));
            galleryImage.getImageView().getHierarchy().setRoundingParams(roundingParams);
        }
        if (cell.pic != null) {
            ImageHelper.display(cell.pic.getUrl(), galleryImage.getImageView());
        }
        galleryImage.setFlagVisible(cell.showSoldOutFlag());
        galleryImage.setData(cell);
    }

    @Override
    public void onClick(View v) {
        // cell is null until setData has run, so taps before binding do nothing.
        if (cell != null) {
            // event ids 2194 and 2060 are reported as brand outlet clicks
            if (clickEventId == 2194 || clickEventId == 2060) {
                EventTracker.onEventBrandOutletClick(clickEventId, cell.url, cell.id);
            } else {
                EventTracker.onEventHomeModuleClick(clickEventId, cell.url, cell.id);
            }
            ActivityLauncher.openUrl(this.getContext(), cell.url);
        }
    }

}
