/*
 * A single image tile in a strip of wish-list categories. setData loads the category picture and
 * wires a click that shows the tile's selected overlay and reports the category id, together with
 * the tile, to the listener. The listener gets the tile so it can clear the other tiles through
 * setSelectedItem. A category whose id is "0" selects itself as soon as it is bound. Only the
 * two-argument constructor stores a listener, and both setData and clicks call that listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.WishlistCategory;

public class SuperWishListTopCategoryImageView extends FrameLayout {

    /**
     * Selection overlay; when deselected it is made INVISIBLE, so it still takes up its space.
     */
    View mSelectedBg;

    public interface SuperWishListCategoryItemListener {
        public void onSelectedItem(String categoryId,SuperWishListTopCategoryImageView categoryiView);
    }

    private SuperWishListCategoryItemListener mListener;

    private SimpleDraweeView mImage;

    public SuperWishListTopCategoryImageView(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        initView();
    }

    /**
     * Constructor for building tiles in code; the listener it stores is called from setData and
     * from clicks.
     */
    public SuperWishListTopCategoryImageView(Context context, SuperWishListCategoryItemListener listener) {
        super(context);
        this.mListener = listener;

        this.initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.super_wish_list_top_image_view_layout, this);
        mImage = (SimpleDraweeView) findViewById(R.id.default_list_top_category_image);
        mSelectedBg = findViewById(R.id.default_list_top_category_selected);
    }

    public void setData(final WishlistCategory category) {
        if (category == null) {
            return;
        }
        ImageLoader.loadImage(category.getPicUrl(), mImage);
        // Id "0" marks the category that starts out selected: its overlay is shown and the
        // listener is told during binding. The test reads the id field, while the listener
        // receives getId().
        if("0".equals(category.id)){
            mSelectedBg.setVisibility(View.VISIBLE);
            mListener.onSelectedItem(category.getId(),this);
        }
        // A click only turns this tile's overlay on; hiding the previously selected tile is left
        // to the listener.
        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedBg.setVisibility(View.VISIBLE);
                mListener.onSelectedItem(category.getId(),SuperWishListTopCategoryImageView.this);
            }
        });
    }

    public void setSelectedItem(boolean selected){
        mSelectedBg.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
    }

}
