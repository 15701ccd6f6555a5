/*
 * Row in the return application for one order item. setData binds a ServiceOrderItem, and
 * refreshViews copies its selection state, name and formatted paid price into the check box and
 * text views.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.utils.PriceFormatter;

/**
 * 可退货产品条目
 *
 */
public class ServiceOrderApplyReturnProductItemView extends FrameLayout implements View.OnClickListener{
    
	private View mProductItemView;
	/**
	 * Its checked state is copied from the item's isSelected flag on each refresh.
	 */
	private CheckBox mChechView;
	private TextView mProductName;
	private TextView mProductPic;
	private ServiceOrderItem mProductItem;
	public ServiceOrderApplyReturnProductItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_mia_service_order_apply_return_product_item,this);
		findViews();
	}

	private void findViews(){
	    mChechView = (CheckBox) findViewById(R.id.apply_return_product_check);
	    mProductName = (TextView) findViewById(R.id.apply_return_product_name);
	    mProductPic = (TextView) findViewById(R.id.apply_return_product_pric);
	    
	    mProductItemView = findViewById(R.id.apply_return_product_item);
	    mProductItemView.setOnClickListener(this);
	}
	
	/**
	 * Reads the bound item directly, so it must run only after setData has stored a non-null item.
	 */
	private void refreshViews(){
	    mChechView.setChecked(mProductItem.isSelected);
	    mProductName.setText(mProductItem.name);
	    // The paid price goes through PriceFormatter, is turned into a string and is inserted into
	    // the money-tag resource string.
	    mProductPic.setText(ResourceStrings.getString(R.string.mia_apply_return_money_tag, ""+ PriceFormatter.format(mProductItem.orderPayPic)));
	}
	
	public void setData(ServiceOrderItem proudctItem){
	    mProductItem = proudctItem;
	    refreshViews();
	}
	
	
    @Override
    public void onClick(View v) {
    }
}
