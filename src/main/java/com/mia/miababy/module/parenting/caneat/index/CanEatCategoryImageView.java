/*
 * Shows one food category as an icon with its name inside a frame, and opens that category's food
 * list when tapped. setData must run before a click, since the click reads the stored category's
 * id and name.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodCategoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class CanEatCategoryImageView extends FrameLayout implements View.OnClickListener{

    private Context context;
    private SimpleDraweeView image;
    private TextView nameView;
    private FoodCategoryInfo category;

    public CanEatCategoryImageView(Context context) {
        super(context);
        this.context = context;
        // Inflates the cell layout straight into this frame, so item_image and item_name are found
        // on the view itself.
        this.inflate(context, R.layout.caneat_category_image, this);
        image = (SimpleDraweeView) this.findViewById(R.id.item_image);
        nameView = (TextView) this.findViewById(R.id.item_name);
        setOnClickListener(this);
    }

    public void setData(FoodCategoryInfo data) {
        category = data;
        if(data != null) {
            ImageHelper.display(category.ico_url, image);
        }
        nameView.setText(category.name);
    }

    @Override
    public void onClick(View v) {
        // The launch uses the id and name of the category most recently passed to setData.
        ActivityLauncher.openCaneatFoodCategoryList(context, category.id, category.name);
    }
}
