/*
 * Renders one product card, a white vertical column with image, name, highlight, sale price and
 * commission, from a cell passed to setData. The cell is kept so that a click on the card opens
 * its url; before any setData with a non-null cell, a click does nothing.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

public class HomeModuleToppickProductItemView extends LinearLayout implements View.OnClickListener {
    private MYHomeSubModuleCell cell;
    private TextView commissionView;
    private TextView descView;
    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView priceView;

    public HomeModuleToppickProductItemView(Context context) {
        this(context, null);
    }

    public HomeModuleToppickProductItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HomeModuleToppickProductItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.home_module_toppick_product_item_view, this);
        this.imageView = (SimpleDraweeView) findViewById(R.id.item_image_view);
        this.nameView = (TextView) findViewById(R.id.item_name);
        this.descView = (TextView) findViewById(R.id.item_desc);
        this.priceView = (TextView) findViewById(R.id.item_price);
        this.commissionView = (TextView) findViewById(R.id.item_commission_proportion);
        setOnClickListener(this);
    }

    public void setData(MYHomeSubModuleCell cell) {
        // A null cell is ignored, leaving the previous cell, content and click target in place.
        if (cell == null) {
            return;
        }
        this.cell = cell;
        // The image url stays null when the cell has no pic, and display is still called with it,
        // so every bind passes a url to the image view.
        String imageUrl = null;
        if (cell.pic != null) {
            imageUrl = this.cell.pic.getUrl();
        }
        ImageHelper.display(imageUrl, this.imageView);
        this.nameView.setText(this.cell.title);
        // The highlight uses INVISIBLE, not GONE, so it keeps its space and cards line up. The
        // commission is GONE when its decoded text is empty.
        this.descView.setVisibility(TextUtils.isEmpty(this.cell.item_highlight) ? View.INVISIBLE : View.VISIBLE);
        this.descView.setText(this.cell.item_highlight);
        // The price text comes ready-made from getSalePrice; no currency sign is added here.
        this.priceView.setText(this.cell.getSalePrice());
        // Unlike the single-row view, visibility here depends on the decoded text rather than the
        // raw extend_f.
        String commission = CryptoUtils.decodeWithPrefixChecked(this.cell.extend_f);
        this.commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
        this.commissionView.setText(commission);
    }

    @Override
    public void onClick(View view) {
        if (this.cell != null) {
            ActivityLauncher.openUrl(getContext(), this.cell.url);
        }
    }
}
