/*
 * Shows five images, one large and four small, taken from the module's first five cells. A click
 * is mapped from the tapped view to its array index 0 to 4, and that cell is opened. refreshView
 * binds cell i to image i.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

public class OutletHomeModuleOneBig4SmallView extends OutletHomeModuleBaseView implements View.OnClickListener {
    /**
     * The large image's width-to-height ratio is 350:450. It is applied only when image0 in the
     * layout is a RatioImageView.
     */
    private static final int BIG_IMAGE_WIDTH = 350;
    private static final int BIG_IMAGE_HEIGHT = 450;

    private SimpleDraweeView[] mImages = new SimpleDraweeView[5];

    public OutletHomeModuleOneBig4SmallView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_one_big_4_small, this);

        for (int index = 0; index < mImages.length; index++) {
            // IDs are looked up by name, image0 through image4, so the layout must define all
            // five.
            mImages[index] = (SimpleDraweeView) findViewById(UiUtils.getIdByName("image" + index));
            mImages[index].setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImages[index].setOnClickListener(this);
        }

        if (mImages[0] instanceof RatioImageView) {
            ((RatioImageView)mImages[0]).setRatio(BIG_IMAGE_WIDTH, BIG_IMAGE_HEIGHT);
        }
    }

    private int indexOfView(View v) {
        for (int index = 0; index < mImages.length; index++) {
            if (v == mImages[index]) {
                return index;
            }
        }
        // Returns -1 for a view that is not one of the five images.
        return -1;
    }

    @Override
    public void onClick(View v) {
        startActivityByIndex(indexOfView(v));
    }

    @Override
    protected void refreshView() {
        for (int index = 0; index < mImages.length; index++) {
            MYHomeSubModuleCell cell = getCellData(index);
            // A missing cell passes a null picture to displayImage.
            displayImage(cell == null ? null : cell.pic, mImages[index]);
        }
    }
}
