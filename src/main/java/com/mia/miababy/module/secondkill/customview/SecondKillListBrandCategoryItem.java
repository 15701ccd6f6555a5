/*
 * Promotion row for a brand (type 2) or category (type 3) entry. setData picks the icon and
 * background by type, sets the title and summary, and fills a horizontal product strip. A tap on
 * the main layout opens the brand category page with the stored promotion id and type. Product
 * child views are created on demand and reused across binds.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.model.SecondkillBrandCategoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SecondKillListBrandCategoryItem extends LinearLayout implements View.OnClickListener {

	private LinearLayout mainLayout;
	private ImageView leftIcon;
	private TextView titleText;
	private TextView summaryText;
	private LinearLayout productLayout;
	
	/**
	 * Context from the constructor, kept for creating product items and launching pages.
	 */
	private Context context;
	private SecondkillBrandCategoryInfo categoryInfo;
	
	public SecondKillListBrandCategoryItem(Context context) {
		this(context, null);
	}

	public SecondKillListBrandCategoryItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SecondKillListBrandCategoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.setOrientation(VERTICAL);
		this.setPadding(0, 0, 0, UiUtils.dpToPx(10));
		inflate(this.context, R.layout.second_kill_brand_category_view, this);
		
		productLayout = (LinearLayout) findViewById(R.id.product_layout);
		
		mainLayout = (LinearLayout) findViewById(R.id.main_view);
		mainLayout.setOnClickListener(this);
		
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		titleText = (TextView) findViewById(R.id.title);
		summaryText = (TextView) findViewById(R.id.summary);
	}
	
	@Override
	public void onClick(View v) {
		// Taps before the first setData do nothing.
		if (categoryInfo != null) {
			ActivityLauncher.openSecondKillBrandCategory(context, categoryInfo.promotion_id, categoryInfo.type);
		}
	}
	
	/**
	 * 绑定数据
	 */
	public void setData(SecondkillBrandCategoryInfo info){
		// info must be non-null, since its fields are read right away.
		this.categoryInfo = info;

		// Types other than 2 and 3 keep the icon and background from the previous bind.
		if (info.type == 2) {
			leftIcon.setImageResource(R.drawable.secondkill_brand_icon);
			mainLayout.setBackgroundColor(UiUtils.getColor(R.color.second_kill_list_item_brand_bg));
		} else if (info.type == 3) {
			leftIcon.setImageResource(R.drawable.secondkill_category_icon);
			mainLayout.setBackgroundColor(UiUtils.getColor(R.color.second_kill_list_item_category_bg));
		}
		
		titleText.setText(info.promotional);
		summaryText.setText(info.discount);
		
		//填充商品
		if(info.mProductList != null && info.mProductList.size() > 0){
			// Exactly three products are centered with no padding. Any other count is left-aligned
			// with a 20 dp left indent.
			if (info.mProductList.size() == 3) {
				productLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				productLayout.setPadding(0, 0, 0, 0);
			} else {
				productLayout.setGravity(Gravity.LEFT);
				productLayout.setPadding(UiUtils.dipToPx(20), 0, 0, 0);
			}
			ArrayList<SecondListItemInfo> mProductList = info.mProductList;
			for (int i = 0; i < mProductList.size(); i++) {
				// getChildAt returns null past the current child count. A new item is therefore
				// appended only when this list is longer than any earlier one.
				BrandCategoryProductItem productItem = (BrandCategoryProductItem) productLayout.getChildAt(i);
				if(productItem == null){
					productItem = new BrandCategoryProductItem(context);
					productLayout.addView(productItem);
					productLayout.requestLayout();
				}
				// Every item after the first gets a 10 dp left gap, and the first keeps whatever
				// padding it already has.
				if (i != 0) {
					productItem.setPadding(i == 0 ? 0 : UiUtils.dpToPx(10), 0, 0, 0);
				}
				productItem.setVisibility(VISIBLE);
				productItem.setData(mProductList.get(i));
			}
		}
		// Leftover children from a longer earlier list, or all of them without products, are
		// hidden, not removed.
		for (int i = info.mProductList != null ? info.mProductList.size() : 0; i < productLayout.getChildCount(); i++) {
			productLayout.getChildAt(i).setVisibility(GONE);
		}
	}

}
