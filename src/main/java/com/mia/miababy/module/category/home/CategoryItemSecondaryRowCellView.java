/*
 * A vertical cell showing a category's name over its banner_image. It is the cell used for
 * non-brand entries in a secondary category row. The image is sized through setRatio(120, 130).
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.uiwidget.RatioImageView;

public class CategoryItemSecondaryRowCellView extends LinearLayout {

    private RatioImageView image;
    private TextView name;

    public CategoryItemSecondaryRowCellView(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.category_home_item_secondary_row_category_cell, this);

        this.image = (RatioImageView) this.findViewById(R.id.category_image);
        this.name = (TextView) this.findViewById(R.id.category_name);

        this.image.setRatio(120.0, 130.0);
    }

    private MYCategory category;

    public void setData(MYCategory data) {
        this.category = data;
        // Null data clears the stored category but leaves the old name and image on screen,
        // because nothing is reset.
        if (this.category != null) {
            this.name.setText(this.category.name);
            ImageHelper.display(this.category.banner_image, this.image);
        }

    }
}
