/*
 * Splits BaseAdapter.getView into two steps for subclasses: createView builds a row only when
 * there is no recycled view to reuse, and bindView then fills either the new or the reused view.
 */
package com.mia.miababy.module.order.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * getView流程：
 * 先判断是否有convertView；
 * 没有，创建（createView）；
 * 有，直接使用对convertView进行绑定数据（bindView）
 */
public abstract class OrderListBaseAdapter extends BaseAdapter{
	
	/**
	 * Declared final so every subclass uses this create-then-bind order.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = createView(position);
		}
		
		this.bindView(position, convertView);
		
		return convertView;
	}
	
	public abstract View createView(int position);
	
	public abstract void bindView(int position, View convertView);

}
