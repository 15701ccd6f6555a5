/*
 * A single tile in the second-level category grid that shows a category's image and name. A tap
 * navigates according to the category type and logs an analytics event. setData stores the model
 * and refreshes the tile. With null data the tile turns invisible but still keeps its space in the
 * grid.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.ActivityNavigator;

import java.util.HashMap;

/**
 * 二级分类list 中收到cell<br/>
 */
public class CategorySecondItemCell extends LinearLayout implements OnClickListener {

	private RatioImageView mCellImageView;
	private TextView mCellTextView;
	private MYCategory mCategory;
	
	public CategorySecondItemCell(Context context) {
		super(context);
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setOnClickListener(this);
		
		inflate(context,R.layout.category_second_cell_item, this);
		findViews();
	}
	
	private void displayImage() {
		if (mCategory != null)
			ImageLoader.displayImage(mCategory.banner_image, mCellImageView);
	}
	
	private void findViews() {
		mCellImageView = (RatioImageView) findViewById(R.id.category_second_cell_image);
		mCellTextView = (TextView) findViewById(R.id.category_second_cell_textView);
		// The image keeps a 120:130 width-to-height ratio.
		mCellImageView.setRatio(120.0, 130.0);
		mCellImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
	
	private void refreshView() {
		this.setVisibility(mCategory == null ? View.INVISIBLE : View.VISIBLE);
		// The image and text are updated only when a name is present; otherwise the tile keeps
		// whatever it showed before.
		if (mCategory != null && mCategory.name != null && mCellTextView != null) {
			
			displayImage();
			mCellTextView.setText(mCategory.name);
			
		}
	}
	
	@Override
	public void onClick(View v) {
		if (mCategory == null)
			return;
		
		String name = null;
		// Brand and Product open a category screen and log the name. Defined opens the url and
		// logs the url. Any other type navigates nowhere and logs a null name.
		if (mCategory.type == MYCategory.Type.Brand || mCategory.type == MYCategory.Type.Product) {
			name = mCategory.name;
			ActivityNavigator.openCategory(mCategory.name,mCategory.extraId, mCategory.type,mCategory.is_bonded, this.getContext());
		} else if (mCategory.type == MYCategory.Type.Defined) {
			name = mCategory.url;
			ActivityNavigator.openUrl(this.getContext(), mCategory.url);
		}
		
        HashMap<String,String> data = new HashMap<String,String>();
        data.put("分类名称", name);
        AnalyticsHelper.onEvent(AnalyticsHelper.EVENT_SECOND_CATEGORY_CLICK, data);
	}

	public void setData(MYCategory category) {
		this.mCategory = category;
		refreshView();
	}
}
