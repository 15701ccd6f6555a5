/*
 * Top section of the recipe detail: cover image, name, suitable stage, count text, author info,
 * nutrition note, main ingredient list and a one-line summary of extra ingredients. setdata fills
 * everything from one FoodRecipe and hides whole sections when their data is empty. The author
 * view is exposed through getUserinfo.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.model.FoodRecipeMaterial;

/**
 * 食谱详情头部
 */
public class RecipesItemHeaderView extends LinearLayout {


	private SimpleDraweeView headerImg;
	private TextView title;
	private TextView firstDescription;
	private TextView thirdDescription;
	private RecipesUserInfoItemView userInfo;
	private TextView nutritionalAdvice;
	private RecipesIngredientsInfos ingredientsList;
	private TextView ingredientsSupplement;

	/**
	 * The detail activity reads this view's click flag in onResume to decide whether to reload.
	 */
	public RecipesUserInfoItemView getUserinfo() {
		return userInfo;
	}

	public RecipesItemHeaderView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);

		this.setBackgroundColor(Color.WHITE);

		inflate(this.getContext(), R.layout.parenting_caneat_recipes_header_item, this);
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		headerImg = (SimpleDraweeView) this.findViewById(R.id.recipes_header_img);
		title = this.findViewById(R.id.recipes_title);
		firstDescription = this.findViewById(R.id.recipes_first_description);
		thirdDescription = this.findViewById(R.id.recipes_third_description);
		userInfo = this.findViewById(R.id.recipes_userinfo);
		nutritionalAdvice = this.findViewById(R.id.parenting_caneat_nutritional_advice);
		ingredientsList = this.findViewById(R.id.recipes_ingredients_list);
		ingredientsSupplement = this.findViewById(R.id.recipes_ingredients_supplement);
	}

	/**
	 * A null recipe hides the whole header; otherwise pic_info and user_info must be non-null.
	 */
	public void setdata(FoodRecipe recipe) {
		if (recipe == null) {
			this.setVisibility(GONE);
			return;
		}
		this.setVisibility(VISIBLE);
		// Sets the aspect ratio before loading, so the image keeps its height even before it
		// arrives.
		this.headerImg.setAspectRatio(recipe.pic_info.getAspectRatio());
		ImageHelper.display(recipe.pic_info.getUrl(), this.headerImg);

		this.title.setText(recipe.name);
		this.firstDescription.setText(String.format("适用:%s", recipe.suit_stage_str));
		this.thirdDescription.setText(recipe.num_desc);
		this.userInfo.setData(recipe.user_info);

		// The nutrition note takes no space when feature is empty.
		if (TextUtils.isEmpty(recipe.feature)) {
			nutritionalAdvice.setVisibility(GONE);
		} else {
			nutritionalAdvice.setVisibility(VISIBLE);
			nutritionalAdvice.setText(recipe.feature);
		}

		// An empty or null main list leaves the ingredient list empty.
		ingredientsList.setData(recipe.material_main);

		if (recipe.material_append == null || recipe.material_append.isEmpty()) {
			ingredientsSupplement.setVisibility(GONE);
		} else {
			// Names are joined with "、" and the closing bracket is added after the last one; names
			// A, B, C give "( 配料: A、B、C )", and a single name A gives "( 配料: A )".
			StringBuilder builder = new StringBuilder("( 配料: ");
			for (int i = 0; i < recipe.material_append.size(); i++) {
				FoodRecipeMaterial material = recipe.material_append.get(i);
				if (i == recipe.material_append.size() - 1) {
					builder.append(material.name);
					builder.append(" )");
				} else {
					builder.append(material.name);
					builder.append("、");
				}
			}
			ingredientsSupplement.setVisibility(VISIBLE);
			ingredientsSupplement.setText(builder.toString());
		}
	}

	public SimpleDraweeView getHeaderImg() {
		return headerImg;
	}
}
