/*
 * Renders a category section: an optional title, a "more" button bound to the content url, and a
 * grid of CategorySecondItemCell tiles built from the content's categorys list. Each of the three
 * constructors inflates the layout and looks up the child views, so the view works when built from
 * code or from XML. setData stores the content. refreshView then redraws the header and installs a
 * fresh adapter that reads the same shared field.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.util.ActivityNavigator;

public class CategorySecondItemView extends FrameLayout implements OnClickListener {
	private TextView mCategotyTitleView;
	private CategoryGridView mCategoryGridView;
	private CategoryGradViewAdapter mAdapter;
	private View mMoreBtn;
	private View mHeadView;
	CategoryContentInfo mCategryContentInfo;
	
	public CategorySecondItemView(Context context) {
		super(context);
		initView(context);
	}
	
	public CategorySecondItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CategorySecondItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void findViews() {
		mCategotyTitleView = (TextView) findViewById(R.id.categoty_title);
		mCategoryGridView = (CategoryGridView) findViewById(R.id.categoty_gridView);
		mMoreBtn = findViewById(R.id.more_categoty_btn);
		mHeadView = findViewById(R.id.head);
	}
	
	private void initView(Context context) {
		inflate(context, R.layout.category_second_item_view, this);
		findViews();
	}
	
	private void refreshView(){
		
		// Content passed to setData must be non-null, since each field is read without a check. A
		// null or empty title hides the title row.
		if (TextUtils.isEmpty(mCategryContentInfo.title)) {
			mCategotyTitleView.setVisibility(View.GONE);
		} else {
			mCategotyTitleView.setVisibility(View.VISIBLE);
			mCategotyTitleView.setText(mCategryContentInfo.title);
		}
		
		// The more button is shown and wired to onClick only for a non-empty url; otherwise it is
		// hidden.
		if (TextUtils.isEmpty(mCategryContentInfo.url)) {
			mMoreBtn.setVisibility(View.GONE);
		} else {
			mMoreBtn.setVisibility(View.VISIBLE);
			mMoreBtn.setOnClickListener(this);
		}
		
		// The grid hides when categorys is null or empty, and the adapter then counts zero.
		int visible = (mCategryContentInfo.categorys == null || mCategryContentInfo.categorys.size() == 0) ? View.GONE : View.VISIBLE;
		mCategoryGridView.setVisibility(visible);
		
		mAdapter = new CategoryGradViewAdapter();
		mCategoryGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	public void setFootLine(boolean isShow) {
		//不显示分割线
	}
	
	public void hideHead() {
		this.mHeadView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openUrl(this.getContext(), this.mCategryContentInfo.url);
	}
	
	public void setData(CategoryContentInfo content) {
		this.mCategryContentInfo = content;
		refreshView();
	}
	
	class CategoryGradViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mCategryContentInfo == null || mCategryContentInfo.categorys == null ? 0 : mCategryContentInfo.categorys.size();
		}

		public Object getItem(int position) {
			// Returns the category at this position; the item ids are simply the positions.
			return mCategryContentInfo.categorys.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View cell = convertView;
			if (cell == null) {
				cell = new CategorySecondItemCell(getContext());
			}
			
			((CategorySecondItemCell)cell).setData(mCategryContentInfo.categorys.get(position));
			
			return cell;
		}
		
		/**
		 * 获得每个cell 的宽度
		 */
		public int getItemWidth() {
			// Cell width is (screen width - 170dp) / 3. For instance, a 720px-wide screen where
			// 170dp is 340px gives (720-340)/3 = 126px, and integer division drops any remainder.
			return (UiUtils.getScreenWidth()-UiUtils.dpToPx(170.0F))/3;
		}
	}
}
