/*
 * Binds one cell to an item view that shows an image, two marks, a group-buy description, a title
 * and sale and market prices. Views built in code inflate the gallery item layout. Views inflated
 * from XML, through the AttributeSet constructor, use the two-groupon item layout instead. Both
 * layouts are searched for the same view IDs. setData is the only public entry point.
 */
package com.mia.miababy.uiwidget;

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

public class OutletHomeModuleImageSlideItemView extends FrameLayout {
    private RatioImageView mImage;
    private TextView mMark1;
    private TextView mMark2;
    private TextView mGrouponDesc;

    private TextView mTitle;
    private View mGrouponPriceIcon;
    private TextView mSalePrice;
    private TextView mMarketPrice;

    public OutletHomeModuleImageSlideItemView(Context context) {
        super(context);
        initView(true);
    }

    public OutletHomeModuleImageSlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(false);
    }

    /**
     * isGallery chooses which layout is inflated; the IDs looked up afterwards are the same for
     * both layouts.
     */
    private void initView(boolean isGallery) {
        int viewId = isGallery ? R.layout.outlet_home_module_image_slide_item : R.layout.outlet_home_module_two_gpouon_item;
        inflate(getContext(), viewId, this);

        mImage = (RatioImageView) findViewById(R.id.image);
        mMark1 = (TextView) findViewById(R.id.mark1);
        mMark2 = (TextView) findViewById(R.id.mark2);
        mGrouponDesc = (TextView) findViewById(R.id.groupon_desc);

        mTitle = (TextView) findViewById(R.id.title);
        mGrouponPriceIcon = findViewById(R.id.groupon_price_icon);
        mSalePrice = (TextView) findViewById(R.id.sale_price);
        mMarketPrice = (TextView) findViewById(R.id.market_price);
    }

    private void refreshView(MYHomeSubModuleCell cell) {
        // The image is always refreshed, and gets a null picture when cell is null. The text
        // fields are left untouched for a null cell, so they keep the previous cell's values.
        OutletHomeModuleBaseView.displayRatioImage(cell == null ? null : cell.pic, mImage);
        if (cell != null) {
            setTextViewText(mMark1, cell.mark1);
            setTextViewText(mMark2, cell.mark2);

            // After the description view's visibility is set, its parent container copies that
            // visibility, so the whole description row hides when the text is empty.
            setTextViewText(mGrouponDesc, cell.getGrouponDesc());
            ((View) mGrouponDesc.getParent()).setVisibility(mGrouponDesc.getVisibility());

            mTitle.setText(cell.title);

            // Sets the first character to 10dp; AbsoluteSizeSpan with true means dip units. The
            // span covers index 0 to 1, so the price string needs at least one character or
            // setSpan throws IndexOutOfBoundsException.
            SpannableString spannableString = new SpannableString(cell.getSalePrice());
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSalePrice.setText(spannableString);

            spannableString = new SpannableString(cell.getMarketPrice());
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMarketPrice.setText(spannableString);

            // The group-buy price icon shows only for group-buy cells. On the next line, the
            // title's parent row is hidden when the title is empty.
            mGrouponPriceIcon.setVisibility(cell.isGroupon() ? VISIBLE : GONE);
            ((View) mTitle.getParent()).setVisibility(TextUtils.isEmpty(cell.title) ? GONE : VISIBLE);
        }
    }

    /**
     * Sets the text and hides the view when the value is null or empty.
     */
    private static void setTextViewText(TextView textView, String value) {
        textView.setText(value);
        textView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void setData(MYHomeSubModuleCell cell) {
        refreshView(cell);
    }
}
