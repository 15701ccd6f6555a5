/*
 * A thumbnail cell in the share dialog's strip. bind loads the image and gives the cell a white,
 * 4dp-rounded background. It adds a 2dp pink border only when the cell's position equals the
 * static selectedColorIndex. All cells share that field, and listeners elsewhere write to it, so
 * every cell must be rebound for the border to move.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ProductShareRecycleItem extends LinearLayout {
    private SimpleDraweeView imageView;
    public static int selectedColorIndex;

    public ProductShareRecycleItem(Context context) {
        super(context);
        this.setGravity(Gravity.CENTER);
        View.inflate(getContext(), R.layout.product_detail_share_recycle_item, this);
        imageView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
    }

    public final void bind(String url, int position) {
        ImageHelper.display(url, imageView);

        // Zero means no border; only the selected position copies the pink colour in. Example:
        // with selectedColorIndex 2, the cell at position 2 gets the stroke and all others get
        // none.
        int undesiredBorderColor = 0;
        int desiredBorderColor = Color.parseColor("#E74291");
        if (position == selectedColorIndex) {
            undesiredBorderColor = desiredBorderColor;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(4F));
        if (undesiredBorderColor != 0) {
            gradientDrawable.setStroke(UiUtils.dpToPx(2F), undesiredBorderColor);
        }
        gradientDrawable.setColor(Color.WHITE);
        this.setBackgroundDrawable(gradientDrawable);
    }
}
