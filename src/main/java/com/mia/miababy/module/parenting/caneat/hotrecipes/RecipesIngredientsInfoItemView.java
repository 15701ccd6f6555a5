package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipeMaterial;

/**
 * 配料表 食材
 */
public class RecipesIngredientsInfoItemView extends LinearLayout {

	private TextView nameText;
	private TextView amountText;
	/**
	 * One ingredient row showing a material's name and amount side by side.
	 */
	public RecipesIngredientsInfoItemView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// The 18dp top padding separates stacked rows.
		this.setPadding(0, UiUtils.dpToPx(18), 0, 0);
		inflate(this.getContext(), R.layout.parenting_caneat_ingredients_info_item, this);
		nameText =  this.findViewById(R.id.ingredients_name);
		amountText = this.findViewById(R.id.ingredients_component);
	}

	public void setData(FoodRecipeMaterial material) {

		// A null material leaves the inflated text unchanged.
		if (material != null) {
			nameText.setText(material.name);
			amountText.setText(material.amount);
		}
	}
}
