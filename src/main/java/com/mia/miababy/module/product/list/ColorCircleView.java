/*
 * Displays the images of a ProductColorMode by filling a fixed pool of image children from the
 * inflated layout. setData shows one child per entry of data.info, hides the unused children, and
 * hides the whole view when the list is empty.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.ProductColorMode;

public class ColorCircleView extends FrameLayout {

    public View rootView;
    public FrameLayout mainLayout;

    public ColorCircleView(Context context) {
        this(context, null);
    }

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.rootView = inflate(context, R.layout.color_circle_view, this);

        this.mainLayout = (FrameLayout) this.rootView.findViewById(R.id.main_layout);
    }

    public void setData(ProductColorMode data) {
        // Null data or a null list leaves the view exactly as it was.
        if (data == null || data.info == null) {
            return;
        }

        // This loop fills no more children than the pool holds. Entries beyond the pool are
        // not shown.
        for (int i = 0; i < data.info.size() && i < this.mainLayout.getChildCount(); i++) {
            SimpleDraweeView child = (SimpleDraweeView) this.mainLayout.getChildAt(i);
            child.setVisibility(VISIBLE);
            ImageHelper.display(data.info.get(i), child);
        }

        // Hides the unused part of the pool: with 5 children and 3 entries, children 3 and 4
        // become GONE.
        for (int i = data.info.size(); i < this.mainLayout.getChildCount(); i++) {
            SimpleDraweeView child = (SimpleDraweeView) this.mainLayout.getChildAt(i);
            child.setVisibility(GONE);
        }

        this.setVisibility(data.info.isEmpty() ? GONE : VISIBLE);
    }
}
