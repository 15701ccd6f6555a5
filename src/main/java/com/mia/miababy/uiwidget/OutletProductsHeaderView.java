/*
 * Fills the header above an outlet's product list from one MYOutlet: a banner image sized by its
 * aspect ratio, a logo whose ratio is set once its bitmap loads, an optional flag label, and a
 * description collapsed to two lines. setData stores the outlet and refreshView redraws every
 * part, using the views looked up in the constructor. Tapping the description or its expand toggle
 * switches between two lines and unlimited lines. The toggle's selected state is the only record
 * of which mode is showing.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.util.ImageRequestListener;

public class OutletProductsHeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * Number of lines the collapsed description shows, and also the estimated line count above
     * which the expand toggle appears.
     */
    private static final int DEFAULT_LINES = 2;

    RatioImageView mLogo;
    private RatioImageView mImage;
    private TextView mFlag;
    private TextView mDescription;
    private View mDescriptionExpand;
    private View mSeparatorLine;

    /**
     * Set by setData and dereferenced throughout refreshView, displayImage and displayLogo, so
     * setData needs a non-null outlet with a non-null image_index.
     */
    private MYOutlet mOutlet;

    public OutletProductsHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_products_header_view, this);
        this.findViews();
    }

    private void findViews() {
        this.mImage = (RatioImageView) this.findViewById(R.id.image);
        this.mLogo = (RatioImageView) this.findViewById(R.id.outlet_logo);
        this.mFlag = (TextView) this.findViewById(R.id.flag);
        this.mDescription = (TextView) this.findViewById(R.id.description);
        this.mDescriptionExpand = findViewById(R.id.description_expand);
        this.mSeparatorLine = findViewById(R.id.separator_line);
        this.mDescription.setOnClickListener(this);
        this.mDescriptionExpand.setOnClickListener(this);
    }

    public void setData(MYOutlet item){
        this.mOutlet = item;
        this.refreshView();
    }

    private void refreshView() {
        this.displayImage();
        this.displayLogo();
        this.mFlag.setText(mOutlet.flag);
        this.mFlag.setVisibility(TextUtils.isEmpty(mOutlet.flag) ? View.GONE : View.VISIBLE);
        // A null text becomes empty, and trimming keeps surrounding whitespace out of the width
        // estimate below.
        String text = mOutlet.text == null ? "" : mOutlet.text.trim();
        this.mDescription.setText(text);

        // Each refresh starts collapsed, so a reused header does not keep the expansion from the
        // previous outlet.
        this.showAllLines(false);
        // Line count is estimated as the text's single-line pixel width over the usable width
        // (screen minus 26dp). For example, on a 1080px screen where 26dp is 78px the usable width
        // is 1002px: 2000px of text gives about 1.996 and hides the toggle, while 2100px gives
        // about 2.096 and shows it.
        float testWidth = UiUtils.getScreenWidth() - UiUtils.dpToPx(26.0F);
        int textWidth = (int) this.mDescription.getPaint().measureText(text);
        // Dividing an int by a float gives a float, so the comparison keeps the fraction.
        boolean showDescriptionExpand = textWidth / testWidth > DEFAULT_LINES;
        this.mDescriptionExpand.setVisibility(showDescriptionExpand ? View.VISIBLE : View.GONE);
    }

    private void showAllLines(boolean show){
        this.mDescription.setMaxLines(show ? Integer.MAX_VALUE : DEFAULT_LINES);
        this.mDescriptionExpand.setSelected(show);
    }

    private void displayImage() {
        this.mImage.setAspectRatio(this.mOutlet.image_index.getAspectRatio());
        ImageLoader.display(this.mOutlet.image_index.getUrl(), this.mImage);
    }

    private void displayLogo() {
        // When the logo bitmap arrives, its width and height set the logo's ratio. If the result
        // or its bitmap is null, the ratio stays as it was.
        ImageLoader.display(this.mOutlet.image_logo, this.mLogo, new ImageRequestListener<CloseableStaticBitmap>() {
            @Override
            public void onFinalImageSet(String id, @Nullable CloseableStaticBitmap result, @Nullable Animatable animatable) {
                if (result != null) {
                    final Bitmap tmp = result.getUnderlyingBitmap();
                    if (tmp != null) {
                        OutletProductsHeaderView.this.mLogo.setRatio(tmp.getWidth(),tmp.getHeight());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.description:
            case R.id.description_expand:
                // The toggle's selected flag says whether the text is expanded, so flipping it
                // expands or collapses. Both the text and the toggle share this path.
                this.showAllLines(!this.mDescriptionExpand.isSelected());
                break;
        }
    }

    public void showSeparatorLine(boolean show){
        this.mSeparatorLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
