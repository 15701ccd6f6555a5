/*
 * One cooking-step row: the step text and an optional step image. Horizontal padding is 15dp.
 */
package com.mia.miababy.module.parenting.caneat.hotrecipes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipe;

public class RecipesItemView extends LinearLayout {

	private TextView text;
	private SimpleDraweeView image;
	private int padding = UiUtils.dpToPx(15);
	public RecipesItemView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(getContext(), R.layout.parenting_caneat_recipes_item, this);
		// Match-parent width makes the row fill the list's width.
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setPadding(padding, 0, padding, 0);
		text = this.findViewById(R.id.text);
		image = (SimpleDraweeView) this.findViewById(R.id.image);
	}

	/**
	 * step must be non-null; when pic_info is null the image view is left untouched.
	 */
	public void setdata (FoodRecipe.FoodRecipeStep step) {

		text.setText(step.text);

		if (step.pic_info != null) {
			this.image.setAspectRatio(step.pic_info.getAspectRatio());
			ImageHelper.display(step.pic_info.getUrl(), image);
		}
	}
}
