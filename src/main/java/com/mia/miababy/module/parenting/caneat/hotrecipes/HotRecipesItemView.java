/*
 * One row of the recipe list: an image, a name, the suitable stage as "适用 : ..." and a count line,
 * built from a FoodRecipe in setData. Tapping the row opens the recipe detail for that recipe's
 * id.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.utils.ActivityLauncher;

public class HotRecipesItemView extends LinearLayout {

	private SimpleDraweeView icon;
	private TextView title;
	private TextView firstDescription;
	private TextView thirdDescription;
	private FoodRecipe recipe;

	public HotRecipesItemView(Context context) {
		super(context);
		initViews();
	}

	public HotRecipesItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HotRecipesItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HotRecipesItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
							  int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	/**
	 * Shared by all four constructors, so every instance has the same vertical layout, children
	 * and click handler.
	 */
	private void initViews() {

		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.parenting_caneat_hot_recipes_item, this);
		// Match-parent width lets a row built in code fill the list's width.
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		icon = this.findViewById(R.id.hot_recipes_item_icon);
		title = this.findViewById(R.id.hot_recipes_item_title);
		firstDescription = this.findViewById(R.id.hot_recipes_first_description);
		thirdDescription = this.findViewById(R.id.hot_recipes_third_description);
		this.setOnClickListener(this::onItemClick);
	}

	/**
	 * Does nothing until setData has stored a recipe.
	 */
	private void onItemClick(View view){
		if(this.recipe != null) {
			ActivityLauncher.openRecipesDetail(getContext(), recipe.id);
		}
	}

	/**
	 * recipe and its pic_info must be non-null; the recipe is kept for the click handler.
	 */
	public void setData(FoodRecipe recipe) {
		this.recipe = recipe;
		title.setText(recipe.name);
		ImageHelper.display(recipe.pic_info.getUrl(), icon);
		firstDescription.setText(String.format("适用 : %s",recipe.suit_stage_str));
		thirdDescription.setText(recipe.num_desc);
	}
}
