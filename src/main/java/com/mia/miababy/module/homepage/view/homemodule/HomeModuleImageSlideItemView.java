/*
 * Renders one item of a sliding image strip. The constructor inflates the item layout and caches
 * its child views once, and setData fills them from a MYHomeSubModuleCell. The image is bound
 * before the null check, so bindImage is called even when the cell is null, receiving a null
 * image. Every other view is updated only for a non-null cell: labels hide when empty, and both
 * prices shrink their first character.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;

/**
 * 图片滚动Item布局
 */
public class HomeModuleImageSlideItemView extends FrameLayout {

    private HomeModuleSoldOutFlagImage soldOutFlagImage;
    private TextView mark1Text;
    private TextView mark2Text;
    private TextView grouponDescText;
    private TextView bottomTitleText;
    private View grouponPriceIcon;
    private TextView salePriceText;
    private TextView marketPriceText;

    public HomeModuleImageSlideItemView(Context context) {
        this(context, null);
    }

    public HomeModuleImageSlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(this.getContext(), R.layout.outlet_home_module_image_slide_item, this);
        this.soldOutFlagImage = this.findViewById(R.id.sold_out_image);
        this.mark1Text = this.findViewById(R.id.mark1);
        this.mark2Text = this.findViewById(R.id.mark2);
        this.grouponDescText = this.findViewById(R.id.groupon_desc);
        this.bottomTitleText = this.findViewById(R.id.bottom_title);
        this.grouponPriceIcon = this.findViewById(R.id.icon_groupon_price);
        this.salePriceText = this.findViewById(R.id.sale_price);
        this.marketPriceText = this.findViewById(R.id.market_price);
    }

    /**
     * Sets the text, then hides the view (GONE, so it takes no space) when the text is null or
     * empty. Visibility is set on every call, so a reused view hidden for one cell shows again for
     * a cell that has text.
     */
    private static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setData(MYHomeSubModuleCell cell) {
        MYImage image = cell == null ? null : cell.pic;
        // Runs before the null check, so a null cell still reaches bindImage, with a null image.
        HomeModuleBaseView.bindImage(image, this.soldOutFlagImage.getImageView());

        // Without a cell, the flag, labels, title and prices keep whatever the previous setData
        // left in them.
        if (cell == null) return;

        this.soldOutFlagImage.setFlagVisible(cell.showSoldOutFlag());
        this.soldOutFlagImage.setData(cell);

        setTextOrHide(this.mark1Text, cell.mark1);
        setTextOrHide(this.mark2Text, cell.mark2);
        setTextOrHide(this.grouponDescText, cell.getGrouponDesc());
        ((View) this.grouponDescText.getParent()).setVisibility(this.grouponDescText.getVisibility());
        this.bottomTitleText.setText(cell.title);
        SpannableString salePrice = new SpannableString(cell.getSalePrice());
        // Only the character at index 0 is resized, to 10 dip (true selects dip units). The price
        // string must therefore be at least one character long, because the span ends at index 1.
        salePrice.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.salePriceText.setText(salePrice);

        SpannableString marketPrice = new SpannableString(cell.getMarketPrice());
        // Same first-character sizing as the sale price, with the same one-character minimum on
        // getMarketPrice.
        marketPrice.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.marketPriceText.setText(marketPrice);

        // The group-buy price icon appears only for group-buy cells and is removed from the layout
        // otherwise.
        this.grouponPriceIcon.setVisibility(cell.isGroupon() ? View.VISIBLE : View.GONE);
        ((View) this.bottomTitleText.getParent()).setVisibility(TextUtils.isEmpty(cell.title) ? View.GONE : View.VISIBLE);
    }
}
