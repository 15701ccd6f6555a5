/*
 * The left category column: a vertical RecyclerView of category cells whose adapter keeps the
 * single selected category. setCategories fills the list and marks its first entry as selected. A
 * tap on an unselected cell makes that cell the selection and rebinds all rows so only it shows as
 * selected. It then hands the category's child categories to the registered
 * OnCategoriesChangedListener.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;

import java.util.ArrayList;

public class ParentingHomeKnowledgeCategoryView extends FrameLayout {

	private ArrayList<KnowledgeCategoryInfo> categories = new ArrayList<KnowledgeCategoryInfo>();
	private RecyclerView categoryList;
	private CategoryAdapter adapter;
	private OnCategoriesChangedListener changeListener;

	public ParentingHomeKnowledgeCategoryView(Context context) {
		this(context, null);
	}

	public ParentingHomeKnowledgeCategoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ParentingHomeKnowledgeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(this.getContext(), R.layout.yuer_knowledge_home_category_view, this);
		// Fixes the column at 75dp wide and the full parent height, the same width as each
		// category cell.
		this.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(75.0F), ViewGroup.LayoutParams.MATCH_PARENT));
		this.setBackgroundResource(R.color.white);
		this.categoryList = (RecyclerView) findViewById(R.id.categoryList);
		this.categoryList.setLayoutManager(new LinearLayoutManager(this.getContext()));
		this.adapter = new CategoryAdapter();
		this.categoryList.setAdapter(this.adapter);
	}

	public void setChangedListener(OnCategoriesChangedListener listener) {
		this.changeListener = listener;
	}

	public final void setCategories(ArrayList<KnowledgeCategoryInfo> categories) {
		// Null or empty input is ignored, leaving the current list and selection as they are.
		if (categories != null && !categories.isEmpty()) {
			// Entries are appended to the existing list, and the first entry of the passed list
			// becomes the selection.
			this.categories.addAll(categories);
			this.adapter.selectedCategory = categories.get(0);
			this.adapter.notifyDataSetChanged();
		}
	}

	interface OnCategoriesChangedListener {
		void onCategoriesChanged(ArrayList<KnowledgeCategoryInfo> categories);
	}

	final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentingHomeKnowledgeCategoryItem.OnCategoryClickListener {

		private KnowledgeCategoryInfo selectedCategory;

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new CategoryViewHolder(this, new ParentingHomeKnowledgeCategoryItem(getContext()));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final ParentingHomeKnowledgeCategoryItem item = (ParentingHomeKnowledgeCategoryItem) holder.itemView;
			// The listener is set on every bind, so recycled cells always report to this adapter.
			item.setOnCategoryTabClickListener(this);
			final KnowledgeCategoryInfo category = categories.get(position);
			// Selection is matched with equals, so only rows equal to selectedCategory show as
			// selected.
			boolean select = category.equals(this.selectedCategory);
			item.bind(category, select);
		}

		@Override
		public final int getItemCount() {
			return categories.size();
		}

		@Override
		public final void onCategoryClick(KnowledgeCategoryInfo category) {
			this.selectedCategory = category;
			// Notifying the whole list is what deselects the previously selected row.
			this.notifyDataSetChanged();
			if (changeListener != null) {
				// The listener receives the child categories, not the tapped category itself.
				changeListener.onCategoriesChanged(category.child_categorys);
			}
		}
	}
}
