/*
 * One-big-three-small variant of HomeModuleOneBig4SmallView, which does all binding and click
 * handling. Only the layout and the slot count (four) change.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.R;

/**
 * 首页主题模块 1大3小
 */
public class HomeModuleOneBig3SmallView extends HomeModuleOneBig4SmallView {

	public HomeModuleOneBig3SmallView(Context context) {
		this(context, null);
	}

	public HomeModuleOneBig3SmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayout() {
		// Read by the parent constructor; this layout must contain views with ids image0 to
		// image3.
		return R.layout.outlet_home_module_one_big_three_small;
	}

	@Override
	protected int getImageCount() {
		// Four slots: one big and three small. The parent looks up image0..image3 and sets a click
		// listener on each.
		return 4;
	}

}
