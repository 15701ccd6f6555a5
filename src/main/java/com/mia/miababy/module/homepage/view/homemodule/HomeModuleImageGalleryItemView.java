/*
 * Draws one gallery cell in one of two styles. A product gets a fixed 90dp square image with 10dp
 * side margins, plus name, promotion mark and price; any other cell shows only its picture, sized
 * to half its width and height in dp. setData stores the cell and sets every view. onClick logs
 * the tap with the id given through setModuleClickEventId, then opens the cell's url. gapLine is
 * public, and the gallery holding this view sets its visibility.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeModuleImageGalleryItemView extends LinearLayout implements View.OnClickListener {

    private static final int PRODUCT_MARGIN = UiUtils.dpToPx(10.0f);
    private static final int PRODUCT_SIZE = UiUtils.dpToPx(90.0f);
    private HomeModuleSoldOutFlagImage flagImage;

    private TextView promotionView;

    public View gapLine;

    public TextView nameView;

    public TextView priceView;

    private MYHomeSubModuleCell cell;

    /**
     * Reported with each click; it stays 0 until setModuleClickEventId is called.
     */
    private int clickEventId;

    public HomeModuleImageGalleryItemView(Context context) {
        this(context, null);
    }

    public HomeModuleImageGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.outlet_home_module_image_gallery_item, this);

        flagImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.gallery_image);
        nameView = (TextView) findViewById(R.id.gallery_product_name);
        promotionView = (TextView) findViewById(R.id.promotion_mark);
        priceView = (TextView) findViewById(R.id.gallery_product_price);
        gapLine = findViewById(R.id.gap_line_vertical);

        this.setOnClickListener(this);
    }

    public void setModuleClickEventId(int clickEventId) {
        this.clickEventId = clickEventId;
    }

    public void setData(MYHomeSubModuleCell cell) {
        this.cell = cell;
        nameView.setText(cell.title);
        // Names show only for products that have a non-empty title.
        nameView.setVisibility(cell.isProduct() && !TextUtils.isEmpty(cell.title) ? VISIBLE : GONE);

        promotionView.setText(cell.promotion_intro);
        if (cell.isProduct()) {
            // Products without promotion text keep the mark's space (INVISIBLE), while
            // non-products drop it (GONE).
            promotionView.setVisibility(TextUtils.isEmpty(cell.promotion_intro) ? INVISIBLE : VISIBLE);
        } else {
            promotionView.setVisibility(GONE);
        }

        String price = null;
        if (cell.price > 0) {
            price = "¥" + NumberFormatter.format2(cell.price);
        }

        // The text is replaced only when a price exists; without one the view is hidden below, so
        // old text never shows.
        if (price != null) {
            priceView.setText(price);
        }
        priceView.setVisibility(cell.isProduct() && cell.price > 0 ? VISIBLE : GONE);

        LinearLayout.LayoutParams layoutParams = (LayoutParams) flagImage.getLayoutParams();
        // Products and cells without a picture use PRODUCT_SIZE; a non-product with a 240×160
        // picture gets 120×80 dp.
        layoutParams.width = cell.isProduct() || cell.pic == null ? PRODUCT_SIZE : UiUtils.dpToPx(cell.pic.getWidth() / 2);
        layoutParams.height = cell.isProduct() || cell.pic == null ? PRODUCT_SIZE : UiUtils.dpToPx(cell.pic.getHeight() / 2);
        layoutParams.leftMargin = layoutParams.rightMargin = cell.isProduct() ? PRODUCT_MARGIN : 0;

        MYImage image = cell.pic;
        RatioImageView imageView = flagImage.getImageView();
        // Ratio falls back to 1:1 without a picture, and no url is displayed then.
        imageView.setRatio(image == null ? 1 : image.width, image == null ? 1 : image.height);
        ImageHelper.display(image == null ? null : image.getUrl(), imageView);

        flagImage.setFlagVisible(cell.showSoldOutFlag());
        flagImage.setData(cell);
    }

    @Override
    public void onClick(View v) {
        if (cell != null) {
            EventTracker.onEventHomeModuleClick(clickEventId, cell.url, cell.id);
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }
}
