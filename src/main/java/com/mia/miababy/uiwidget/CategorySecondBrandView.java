/*
 * Renders a brand section: an optional title, a "more" button, and a grid of
 * CategorySecondBrandCell views, one for each entry in the content's categorys list. setData
 * stores the content, and refreshView rebuilds everything from it. The inner adapter reads the
 * same shared mContentInfo, so the grid cells follow the latest content. Tapping the more button
 * opens the content's url.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 二级分类页的品牌组件
 */
public class CategorySecondBrandView extends FrameLayout implements OnClickListener {

	private TextView mBrandTitle;
	private CategoryGridView mBrandGridView;
	private BrandItemAdapter mAdapter;
	private View mMoreBtn;
	private View mHeadView;
	CategoryContentInfo mContentInfo;
	
	public CategorySecondBrandView(Context context) {
		super(context);
		
		inflate(context, R.layout.category_second_brand_view, this);
		findViews();
	}
	
	private void findViews() {
		mBrandTitle = (TextView) findViewById(R.id.brand_title);
		mBrandGridView = (CategoryGridView) findViewById(R.id.brand_gridView);
		mMoreBtn = (View) findViewById(R.id.more_brand_btn);
		mHeadView = findViewById(R.id.head);
	}
	
	private void refreshView() {
		
		// setData must receive non-null content, because refreshView reads its fields without a
		// check. A null or empty title hides the title view.
		if (TextUtils.isEmpty(mContentInfo.title)) {
			mBrandTitle.setVisibility(View.GONE);
		} else {
			mBrandTitle.setVisibility(View.VISIBLE);
			mBrandTitle.setText(mContentInfo.title);
		}
		
		// The more button is visible and given a click listener only when the url is non-empty.
		if (TextUtils.isEmpty(mContentInfo.url)) {
			mMoreBtn.setVisibility(View.GONE);
		} else {
			mMoreBtn.setVisibility(View.VISIBLE);
			mMoreBtn.setOnClickListener(this);
		}
		
		int visible = (mContentInfo.categorys == null || mContentInfo.categorys.size() == 0) ? View.GONE : View.VISIBLE ;
		mBrandGridView.setVisibility(visible);
		
		// Each refresh creates a new adapter that replaces the old one. With an empty list the
		// grid is hidden and the adapter reports zero items.
		mAdapter = new BrandItemAdapter();
		mBrandGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	public void setFootLine(boolean isHide) {}
	
	public void hideHead() {
		this.mHeadView.setVisibility(View.GONE);
	}
	
	public void setData(CategoryContentInfo content) {
		this.mContentInfo = content;
		refreshView();
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.openUrl(this.getContext(), this.mContentInfo.url);
	}
	
	class BrandItemAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mContentInfo == null ||mContentInfo.categorys ==null ? 0 : mContentInfo.categorys.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = convertView;
			// Recycled views are reused as cells, and each one is refilled with the entry at this
			// position.
			if (view == null) {
				view = new CategorySecondBrandCell(getContext());
			}
			((CategorySecondBrandCell)view).setdata(mContentInfo.categorys.get(position),position);
			
			return view;
		}
		
		/**
		 * 获得每个cell 的宽度
		 */
		public int getItemWidth() {
			// Screen width minus 170dp, split three ways. For example, if 170dp is 510px on a
			// 1080px-wide screen, each cell is (1080-510)/3 = 190px.
			return (UiUtils.getScreenWidth()-UiUtils.dpToPx(170.0F))/3;
		}
		
	}
}
