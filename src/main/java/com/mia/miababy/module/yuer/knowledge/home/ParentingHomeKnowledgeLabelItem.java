/*
 * Builds one row of the all-knowledge list: a subcategory title, a more button and a grid of up to
 * six label chips created in code. bind rebuilds the grid from scratch each time, so recycled rows
 * never keep old chips. Every click in the row opens group search results scoped to this row's
 * category id.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class ParentingHomeKnowledgeLabelItem extends LinearLayout implements View.OnClickListener {

	private TextView titleView;
	private ImageView moreButton;
	private GridLayout labelLayout;
	private String categoryId;
	private int columnWidth;
	private int itemSize;
	private int gap;

	public ParentingHomeKnowledgeLabelItem(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.yuer_knowledge_home_label_item, this);
		this.setOrientation(LinearLayout.VERTICAL);
		this.titleView = (TextView) findViewById(R.id.labelTitle);
		this.titleView.setOnClickListener(this);
		this.moreButton = (ImageView) findViewById(R.id.more);
		this.moreButton.setOnClickListener(this);
		this.labelLayout = (GridLayout) findViewById(R.id.labelLayout);
		this.itemSize = UiUtils.dpToPx(38.0F);
		this.gap = UiUtils.dpToPx(10.0F);
		// Three columns share the screen width left after 135dp; if dpToPx(135) is 405 on a
		// 1080-pixel-wide screen, each column is 225 pixels.
		this.columnWidth = (UiUtils.getScreenWidth() - UiUtils.dpToPx(135.0F)) / 3;
	}

	public final void bind(KnowledgeCategoryInfo category) {
		if (category == null) return;
		this.categoryId = category.id;
		this.labelLayout.removeAllViews();
		ArrayList<MYLabel> labels = category.category_labels;
		if (labels != null && !labels.isEmpty()) {
			// At most six labels are shown, filling two rows of three, and any further labels are
			// dropped.
			int total = Math.min(labels.size(), 6);
			for (int i = 0; i < total; i++) {
				MYLabel label = labels.get(i);
				TextView itemView = new TextView(this.getContext());
				itemView.setPadding(UiUtils.dpToPx(5.0F), 0, UiUtils.dpToPx(5.0F), 0);
				// The label id in the tag is what onClick passes as the search id.
				itemView.setTag(label.id);
				itemView.setMaxLines(1);
				itemView.setEllipsize(TextUtils.TruncateAt.END);
				itemView.setGravity(Gravity.CENTER);
				itemView.setTextSize(13);
				itemView.setTextColor(0xFF333333);
				itemView.setBackgroundResource(R.drawable.yuer_home_knowledge_category_text_bg);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.columnWidth, this.itemSize);
				GridLayout.LayoutParams glp = new GridLayout.LayoutParams(lp);
				glp.setGravity(Gravity.TOP);
				// Three labels per row: gap before every column but the first, and above every row but the first
				glp.leftMargin = (i % 3 != 0) ? this.gap : 0;
				// For example, i = 4 sits in the second column of the second row and gets both a
				// left and a top gap, while i = 0 gets neither.
				glp.topMargin = (i > 2) ? this.gap : 0;
				itemView.setLayoutParams(glp);
				itemView.setText(label.title);
				itemView.setOnClickListener(this);
				this.labelLayout.addView(itemView);
			}
		}
		this.titleView.setText(category.category_name);
		// The more button's tag holds the category name, which onClick uses for both its label
		// name and its id argument.
		this.moreButton.setTag(category.category_name);
	}

	@Override
	public void onClick(View v) {
		// Text views, meaning the label chips and the title, pass their text as the label name;
		// the more button is an ImageView and passes its tag instead.
		String labelName = String.valueOf(v instanceof TextView ? ((TextView) v).getText() : v.getTag());
		ActivityLauncher.openMYGroupSearchResult(getContext(),1, labelName,categoryId, String.valueOf(v.getTag()));
	}
}
