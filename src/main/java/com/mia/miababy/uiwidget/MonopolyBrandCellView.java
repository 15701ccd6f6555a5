/*
 * Draws one brand as an image and a name inside a padded, vertically centred row. setData stores
 * the brand and redraws; getData returns it so a click handler can tell which brand the cell
 * holds.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYBrand;

/**
 * 限时抢购~品牌推荐-~单个品牌视图
 *
 */
public class MonopolyBrandCellView extends LinearLayout {

	private MYBrand mBrand;

	private SimpleDraweeView mImage;

	private TextView mName;

	public MonopolyBrandCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.selector_water_fall_bg);
		
		int paddingH = UiUtils.dpToPx(13);
		int paddingV = UiUtils.dpToPx(10);
		
		setPadding(paddingH, paddingV, paddingH, paddingV);
		
		inflate(context, R.layout.monopoly_brand_cell_view, this);
		
		mImage = (SimpleDraweeView)findViewById(R.id.brand_image);
		mName = (TextView)findViewById(R.id.brand_name);		
	}
	
	private void refreshView() {
		// A null brand makes both children INVISIBLE, which keeps the empty cell's space in its
		// row.
		mImage.setVisibility(mBrand == null? View.INVISIBLE : View.VISIBLE);
		mName.setVisibility(mBrand != null? View.VISIBLE : View.INVISIBLE);
		if (mBrand != null) {
			mName.setText(mBrand.name);
			// A selected brand gets the secondary text colour; any other brand gets gray.
			int resId = mBrand.isSelected ? R.color.mia_secondary_text : R.color.mia_gray;
			mName.setTextColor(getResources().getColor(resId));
			
			ImageLoader.loadImage(mBrand.pic, mImage);
		}
	}
	
	public MYBrand getData() {
		return mBrand;
	}
	
	public void setData(MYBrand brand) {
		mBrand = brand;
		refreshView();
	}

}
