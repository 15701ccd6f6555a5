/*
 * Vertical list of ingredient rows, built in code instead of a RecyclerView. setData rebuilds it
 * from a list of materials, with one RecipesIngredientsInfoItemView per entry. Each constructor
 * only sets the vertical orientation.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.model.FoodRecipeMaterial;

import java.util.List;

/**
 *  配料表列表
 */
public class RecipesIngredientsInfos extends LinearLayout {

	public RecipesIngredientsInfos(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	public RecipesIngredientsInfos(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	public RecipesIngredientsInfos(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RecipesIngredientsInfos(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
								   int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Removes the old rows first so rebinding does not add duplicates; a null or empty list leaves
	 * the view empty; a null entry still adds a row, which keeps its inflated text.
	 */
	public void setData(List<FoodRecipeMaterial> materials) {
		this.removeAllViews();
		if (materials == null || materials.isEmpty()) {
			return;
		}
		for(FoodRecipeMaterial material: materials) {
			RecipesIngredientsInfoItemView recipesIngredientsInfoItemView = new RecipesIngredientsInfoItemView(
					this.getContext());
			recipesIngredientsInfoItemView.setData(material);
			this.addView(recipesIngredientsInfoItemView);
		}

	}
}
