/*
 * Header for plain outlets: a banner sized by its aspect ratio, a logo, an optional flag label,
 * and a description that starts clamped to two lines. setData binds an MYOutlet and decides, from
 * a text-width measurement, whether the expand toggle is needed. Tapping the description or the
 * toggle switches between two lines and unlimited lines, and the toggle's selected state holds the
 * current mode.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.uiwidget.RatioImageView;

public class OutletProductsHeaderView extends FrameLayout implements View.OnClickListener{

    private View separatorView;
    private View expandView;
    private TextView flagView;
    private TextView descriptionView;
    private MYOutlet outlet;
    private RatioImageView imageView;
    RatioImageView logoView;

    public OutletProductsHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_products_header, this);

        this.imageView = (RatioImageView) findViewById(R.id.outlet_image);
        this.logoView = (RatioImageView) findViewById(R.id.outlet_logo);
        this.flagView = (TextView) findViewById(R.id.outlet_flag);
        this.descriptionView = (TextView) findViewById(R.id.outlet_description);
        this.expandView = findViewById(R.id.outlet_description_expand);
        this.separatorView = findViewById(R.id.separator_line);

        this.descriptionView.setOnClickListener(this);
        this.expandView.setOnClickListener(this);
    }

    public void setData(MYOutlet outlet) {
        this.outlet = outlet;
        // The aspect ratio is set before loading, so the banner reserves its height.
        this.imageView.setAspectRatio(this.outlet.image_index.getAspectRatio());
        ImageHelper.display(this.outlet.image_index.getUrl(), imageView);
        // The logo loads with a HeaderImageListener bound to this view.
        ImageHelper.displayWithListener(this.outlet.image_logo, logoView, new HeaderImageListener(this));

        this.flagView.setText(this.outlet.flag);
        this.flagView.setVisibility(TextUtils.isEmpty(this.outlet.flag) ? GONE : VISIBLE);

        // A null description becomes empty; otherwise it is trimmed.
        final String text = this.outlet.text == null ? "" : this.outlet.text.trim();
        this.descriptionView.setText(text);
        this.setDescriptionExpanded(false);

        // Show the expand toggle only when the text needs more than two lines.
        int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(26.0f);
        // Measures the text as one line and divides by the usable width. For example, 2,400px of
        // text over 1,000px gives 2.4, so the toggle shows, while exactly 2.0 keeps it hidden.
        int length = (int) this.descriptionView.getPaint().measureText(text);
        float value = length * 1.0f / width;
        this.expandView.setVisibility(value > 2.0f ? VISIBLE : GONE);
    }

    public final void showSeparator() {
        this.separatorView.setVisibility(View.VISIBLE);
    }

    private void setDescriptionExpanded(boolean expanded) {
        // Collapsed means two lines; expanded removes the limit.
        this.descriptionView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        this.expandView.setSelected(expanded);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.outlet_description:
            case R.id.outlet_description_expand:
                // The toggle's selected state is the expanded flag, so a tap on either view flips
                // it.
                this.setDescriptionExpanded(!this.expandView.isSelected());
                break;
        }
    }
}
