/*
 * One-big-two-small variant of HomeModuleOneBig4SmallView, which supplies all binding and click
 * handling. Only the layout and the slot count (three) differ.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.R;

/**
 * 首页主题模块 一大二小
 */
public class HomeModuleOneBig2SmallView extends HomeModuleOneBig4SmallView {

	public HomeModuleOneBig2SmallView(Context context) {
		this(context, null);
	}

	public HomeModuleOneBig2SmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayout() {
		// Read by the parent constructor; this layout must contain views with ids image0 to
		// image2.
		return R.layout.outlet_home_module_one_big_two_small;
	}

	@Override
	protected int getImageCount() {
		// Three slots: one big and two small. The parent looks up image0..image2 and registers a
		// click listener on each.
		return 3;
	}

}
