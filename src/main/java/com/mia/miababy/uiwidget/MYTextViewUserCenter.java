/*
 * A row view with a label on the left and a value on the right. It inflates its layout into itself
 * and exposes setters for the label text and drawables and for the value's text, size and right
 * padding.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class MYTextViewUserCenter extends RelativeLayout {
	// 设置布局
	private RelativeLayout relativeLayout;
	// 左边的标识
	private TextView laberName;
	// 用于显示值的TextView
	private TextView mValue;

	public MYTextViewUserCenter(Context context) {
		super(context);
		init(context);
	}

	public MYTextViewUserCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MYTextViewUserCenter(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	// 初始化，创建出这个布局
	private void init(Context context) {
		// Attaching with true adds the layout's children to this view, so the lookups through v
		// search this view's own tree.
		View v = LayoutInflater.from(context).inflate(
				R.layout.mycenter_label_textview_layer, this, true);
		relativeLayout = (RelativeLayout) v.findViewById(R.id.textView_layer);
		laberName = (TextView) v.findViewById(R.id.title);
		mValue = (TextView) v.findViewById(R.id.value);
	}

	/**
	 * 获取布局
	 * 
	 * @return
	 */
	public RelativeLayout getRelativeLayout() {
		return relativeLayout;
	}

	/**
	 * 输入左边要输入的具体标识
	 * 
	 * @param name_id
	 */
	public void setLaberName(String name_id) {
		laberName.setText(name_id);
	}

	/**
	 * 设置TextView的值
	 * 
	 * @param value
	 */
	public void setMvalue(String value) {
		mValue.setText(value);
	}

	/**
	 * 获取显示值的TextView
	 * 
	 * @return
	 */
	public TextView getMvalue() {
		return mValue;
	}

	/**
	 * 设置TextView 的字体大小
	 * 
	 * @param ensize
	 */
	public void setMvalueSize(int ensize) {
		// The one-argument setTextSize interprets the value in scaled pixels (sp).
		mValue.setTextSize(ensize);
	}

	/**
	 * 设置TextView 右边的内边距
	 * 
	 * @param padding
	 */
	public void setMvalueMargins(int padding) {
		// Replaces all padding, setting left, top and bottom to zero.
		mValue.setPadding(0, 0, padding, 0);
	}

	/**
	 * 隐藏右边的图片
	 */
	public void setHideRightDrawable() {
		// Clears all four compound drawables of the label, including any left drawable set by
		// setDrawableLeft.
		laberName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	public void setDrawableLeft(int id) {
		// id is a drawable resource id, and 0 means no left drawable. The right arrow is always
		// set.
		laberName.setCompoundDrawablesWithIntrinsicBounds(id, 0,
				R.drawable.menu_grayarrowotherpage, 0);
	}

}
