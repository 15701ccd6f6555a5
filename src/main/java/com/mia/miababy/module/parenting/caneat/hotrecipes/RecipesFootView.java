/*
 * Footer row that shows a recipe's tips text under a "*小贴士" heading line.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class RecipesFootView extends LinearLayout {

	private TextView tipsInfo;
	public RecipesFootView(Context context) {
		super(context);

		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.parenting_caneat_recipes_foot_item, this);
		tipsInfo = this.findViewById(R.id.tips_info);
	}

	public void setTipsInfo(String tips){
		tipsInfo.setText(String.format("*小贴士\n%s", tips));
	}
}
