/*
 * Product tile: an image with a sold-out flag, name, promotion mark and price, plus a gap line.
 * bindCell stores the cell and picks one of two modes. With rectBigImage, the image is square and
 * the text lines show, or keep their space, depending on the data. Otherwise the image takes the
 * picture's own proportions, the texts are removed, and the sold-out flag is updated. A click on
 * the tile opens the stored cell's URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 商品的cell item
 */
public class HomeModuleProductItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Public so the owning module can restyle or hide them directly.
     */
    public TextView nameText;
    public TextView priceText;
    public View gapLine;

    private HomeModuleSoldOutFlagImage soldOutFlagImage;
    private TextView promotionMarkText;
    private MYHomeSubModuleCell cell;
    private int clickEventId;

    public HomeModuleProductItemView(Context context) {
        this(context, null);
    }

    public HomeModuleProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeModuleProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is set before inflating, so the inflated children stack vertically.
        this.setOrientation(VERTICAL);

        inflate(context, R.layout.outlet_home_module_product_item, this);
        soldOutFlagImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.gallery_image);
        nameText = (TextView) findViewById(R.id.gallery_product_name);
        promotionMarkText = (TextView) findViewById(R.id.promotion_mark);
        priceText = (TextView) findViewById(R.id.gallery_product_price);
        gapLine = findViewById(R.id.gap_line_vertical);
        setOnClickListener(this);
    }

    public void setModuleClickEventId(int clickEventId) {
        this.clickEventId = clickEventId;
    }

    /**
     * The cell must be non-null, since cell.title is read immediately. It is kept for onClick.
     */
    public final void bindCell(MYHomeSubModuleCell cell, boolean rectBigImage) {
        this.cell = cell;

        this.nameText.setText(cell.title);
        this.promotionMarkText.setText(cell.promotion_intro);
        MYImage imgInfo = cell.pic;


        RatioImageView v = soldOutFlagImage.getImageView();
        if(rectBigImage) {
            v.setAspectRatio(1.0f);
        } else {
            // Uses the picture's width and height; with no picture, both are 1, giving a 1:1
            // ratio.
            v.setRatio(imgInfo == null ? 1 : (double) imgInfo.width, imgInfo == null ? 1 : (double) imgInfo.height);
        }
        // Without a picture, display receives a null URL.
        ImageHelper.display(imgInfo == null ? null : imgInfo.getUrl(), v);


        // Only a positive price is formatted, with a yen sign in front of format2's output. Zero
        // or a negative price gives null, and the text from a previous cell stays; visibility
        // below hides it in big mode.
        String price = cell.price > 0 ? "\u00a5" + NumberFormatter.format2(cell.price) : null;
        if(price != null){
            this.priceText.setText(price);
        }

        if(rectBigImage) {
            // INVISIBLE rather than GONE keeps each empty line's space, so neighbouring big tiles
            // stay aligned.
            this.nameText.setVisibility(TextUtils.isEmpty(cell.title) ? View.INVISIBLE : View.VISIBLE);
            this.promotionMarkText.setVisibility(TextUtils.isEmpty(cell.promotion_intro) ? View.INVISIBLE : View.VISIBLE);
            this.priceText.setVisibility(cell.price > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            // In small mode all three texts are removed from the layout. The sold-out flag is only
            // updated in this branch.
            this.nameText.setVisibility(View.GONE);
            this.promotionMarkText.setVisibility(View.GONE);
            this.priceText.setVisibility(View.GONE);
            this.soldOutFlagImage.setFlagVisible(cell.showSoldOutFlag());
            this.soldOutFlagImage.setData(cell);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bindCell do nothing.
        if(this.cell != null) {
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }
}
