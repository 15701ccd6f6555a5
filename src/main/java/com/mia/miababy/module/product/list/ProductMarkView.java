/*
 * Overlay for a product tile with two marks: a custom mark image loaded from a URL through a
 * bitmap callback, and a standard mark drawn in a SimpleDraweeView from MYProductMark.pic.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductMark;

public class ProductMarkView extends RelativeLayout {

	private SimpleDraweeView markImage;
    ImageView customMarkView;
    String customMark;

	public ProductMarkView(Context context) {
		this(context, null);
	}
	
	public ProductMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.outlet_product_mark, this);
		
		markImage = (SimpleDraweeView) findViewById(R.id.product_mark_new_mode);
        customMarkView = (ImageView) findViewById(R.id.product_mark_custom);
	}

    public final void setMark(String customMark, MYProductMark productMark){
        this.customMark = customMark;
        // The custom view is hidden at each bind. Loading starts only for a non-empty URL, and
        // ProductMarkImageCallback receives this view and that URL.
        customMarkView.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(customMark)){
            ImageHelper.loadBitmapWithCallback(customMark, new ProductMarkImageCallback(this, customMark));
        }

        // The standard mark is visible whenever productMark is non-null, even with an empty pic;
        // in that case no image is requested here.
        markImage.setVisibility(productMark != null ? View.VISIBLE : View.GONE);
        if(productMark != null && !TextUtils.isEmpty(productMark.pic)){
            ImageHelper.display(productMark.pic, markImage);
        }
    }
}
