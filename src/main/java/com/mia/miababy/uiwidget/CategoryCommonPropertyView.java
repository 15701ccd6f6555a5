/*
 * Builds a filter bar: a horizontally scrolling row of CategoryButton views filled from
 * FilterButtonValue lists, plus a dimmed overlay holding a two-column GridView of the clicked
 * button's FilterMode options. Clicking a button opens the grid, clicking it again or the overlay
 * closes it, and clicking another button hides the grid, refills it and shows it again through
 * SwitchAnimationListener. Picking a mode marks the open button, moves it to the front of the
 * normal buttons, and notifies CategoryClickListener and analytics. Buttons in delete status are
 * kept ahead of fresh data on each refill, and values passed to addInitDelButton before
 * fillFilterData are merged in once. Two instances can be paired with setRelationView so they
 * mirror scroll position, clicks and removals, and, when initiativeGetData is set, button data.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class CategoryCommonPropertyView extends LinearLayout implements View.OnClickListener {

	private int btnNormalHeight;
	private LinearLayout mBtnLayout;
	HorizontalScrollView mBtnScrollView;
	GridView mCategoryGridView;
	private CategoryAdapter mCategoryAdapter;
	FrameLayout mFrameLayout;
	/**
	 * Button whose grid is open; null means the grid is closed, and every open, switch and close
	 * path keys off this.
	 */
	CategoryButton mCurrentClickedBtn;
	/**
	 * Modes of the latest clicked button, read again by SwitchAnimationListener when a switch's
	 * hide animation ends.
	 */
	ArrayList<FilterMode> mCurrentFilterModes;
	CategoryClickListener mCategoryClickListener;
	private SwitchAnimationListener mSwitchAnimationListener;
	/**
	 * Pending values from addInitDelButton; the merge in mergeInitDelData clears it only when
	 * fresh data was also passed.
	 */
	private ArrayList<FilterButtonValue> delData;
	private int mBtnWidth;

	/**
	 * Read from attribute index 0 of the styleable; when true it replaces the button width formula
	 * and skips the row padding.
	 */
	private final boolean mCategoryCommonFixed;
	/**
	 * Cached height of one grid cell; 0 means not yet measured.
	 */
	private int mTextViewMeasureHeight;
	private int spacingSize;
	private int leftMarginSize;
	private int paddingTopSize;
	private boolean filled;
	CategoryCommonPropertyView relationView;
	TranslateAnimation mShowAction;
	TranslateAnimation mHiddenAction;
	int textLeftPaddingSize;
	int textTopPaddingSize;

	/**
	 * When true, this instance handles its own button clicks and pushes its button data to the
	 * partner after every fill.
	 */
	private boolean initiativeGetData;
	private Callback mCallBack;
	int textBottomPaddingSize;

	public CategoryCommonPropertyView(Context context) {
		this(context, null);
	}

	public CategoryCommonPropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CategoryCommonPropertyView);
		// Default false when the attribute is absent or attrs is null.
		mCategoryCommonFixed = typedArray.getBoolean(0, false);
		init(context);
	}

	private void init(Context context){
		setOrientation(LinearLayout.VERTICAL);
		this.mSwitchAnimationListener = new SwitchAnimationListener(this);
		// Slides the grid from one own height above down into place in 300 ms; the hide animation
		// below does the reverse and is the only one with a listener, so SWITCH and HIDE
		// follow-ups run only when a hide finishes.
		this.mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0); 
		this.mShowAction.setDuration(300);

		this.mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1);
		this.mHiddenAction.setDuration(300);
		this.mHiddenAction.setAnimationListener(mSwitchAnimationListener);

		Resources resources = getResources();
		this.spacingSize = resources.getDimensionPixelSize(R.dimen.category_common_btn_spacing);
		this.leftMarginSize = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
		this.paddingTopSize = resources.getDimensionPixelSize(R.dimen.product_list_padding_top);
		this.textLeftPaddingSize = resources.getDimensionPixelSize(R.dimen.category_common_btn_text_left_padding);
		this.textTopPaddingSize = resources.getDimensionPixelSize(R.dimen.category_common_btn_text_top_padding);
		this.textBottomPaddingSize = resources.getDimensionPixelSize(R.dimen.category_common_btn_text_bottom_padding);

		// Inflates into this view and then appends the overlay, so the overlay sits after the
		// inflated content in the vertical order.
		LayoutInflater.from(context).inflate(R.layout.category_layout_item,this);
		addView(createGridView(context));

		this.mBtnLayout = (LinearLayout) findViewById(R.id.category_btn_layout_container);
		this.mBtnScrollView = (HorizontalScrollView) findViewById(R.id.category_common_btn_scroll);
		mBtnScrollView.bringToFront();
		// On every layout pass, a shown row scrolls its partner's row to the same offset so the
		// two rows stay aligned.
		mBtnScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (mBtnScrollView.isShown() && relationView != null) {
					relationView.buttonScrollTo(mBtnScrollView.getScrollX(), mBtnScrollView.getScrollY());
				}
			}
		});
	}

	/**
	 * 调整界面
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		reSetBtnLayoutPadding();
	}

	/**
	 * 计算按钮宽度
	 *
	 */
	private void getBtnWidth(int size) {
		// Example with screen 1080, margin 30, spacing 10: (1080-150)/4 = 232; more than four
		// values gives 202 so a fifth button peeks in; fixed mode overrides both with
		// (1080-150-20)/4 = 227.
		int screenWidth = UiUtils.getScreenWidth();
		this.mBtnWidth = (screenWidth - 5 * leftMarginSize) / 4;

		if (size > 4) {
			this.mBtnWidth -= leftMarginSize;
		}
		if (mCategoryCommonFixed) {
			this.mBtnWidth = (screenWidth - 5 * leftMarginSize - 2 * spacingSize) / 4;
		}
	}

	public void fillFilterData(ArrayList<FilterButtonValue> filterButtonDatas) {
		// Closes any open grid first; a button made by createButton routes performClick back into
		// onClick.
		if (mCurrentClickedBtn != null) {
			mCurrentClickedBtn.performClick();
		}

		ArrayList<FilterButtonValue> realData = mergeInitDelData(filterButtonDatas);

		// Only this branch updates the bar's visibility, keeping delete-status buttons and
		// removing the rest.
		if (realData == null || realData.isEmpty()) {
			for (int k = this.mBtnLayout.getChildCount() - 1; k >= 0; k--) {
				if (!((CategoryButton) this.mBtnLayout.getChildAt(k)).isDeleteStatus()) {
					this.mBtnLayout.removeViewAt(k);
				}
			}
			isVisible(realData);
			if (initiativeGetData) {
				synchronizeDataToRelationView();
			}
			return;
		}

		// Drops incoming values whose filterId matches a leading delete-status button, so a filter
		// is not shown twice.
		delRepeatData(realData);

		int size = realData.size();

		getBtnWidth(size);

		int isDelOfPrevious = 0;
		int i = 0;
		int childCount = 0;
		// Reuses children in order: a delete-status child is skipped and i is held back so the
		// same value goes to the next child, and missing children are created. Example: children
		// [D, N] and data [a, b] give D skipped, N showing a, and a new button showing b.
		while (i < size) {
			CategoryButton button = (CategoryButton) this.mBtnLayout.getChildAt(childCount++);

			if (button == null) {
				button = createButton();
			} else if (button.isDeleteStatus()) {
				// 跳过删除状态的按钮，当前数据留给下一个按钮
				isDelOfPrevious ++;
				i --;
				button = null;
			}

			if (button != null) {
				button.setFilterButtonValue(realData.get(i));
				if (realData.get(i).clickedFilterMode != null && !TextUtils.isEmpty(realData.get(i).clickedFilterMode.modeId) ) {
					button.setClickedFilterMode(realData.get(i).clickedFilterMode);
				}
			}
			i++;
		}

		// Reached when delRepeatData removed every value; the loop above then counted nothing, so
		// delete-status buttons are counted here.
		if (size == 0) {
			for (int k = 0; k < this.mBtnLayout.getChildCount(); k++, childCount++) {
				CategoryButton button = (CategoryButton) this.mBtnLayout.getChildAt(childCount);
				if (button.isDeleteStatus()) {
					isDelOfPrevious ++;
				}
			}
		}

		// Trims leftover children past the skipped delete buttons and the filled ones. Example: 5
		// children, 2 delete, 1 value removes 2 views from index 3.
		if (realData.size() < this.mBtnLayout.getChildCount() - isDelOfPrevious) {
			int startIndex = realData.size() + isDelOfPrevious;
			this.mBtnLayout.removeViews(startIndex, this.mBtnLayout.getChildCount() - isDelOfPrevious - realData.size());
		}
		if (initiativeGetData) {
			synchronizeDataToRelationView();
		}
	}

	/**
	 * With pending delData, null input becomes a copy of delData; otherwise each incoming value
	 * whose filterId is in delData gets the mode matching that entry's first modeId and goes to
	 * the front, and other values follow in order. Example: input [A, B, C] with A and C matched
	 * yields [C, A, B]; a matched value left without a clickedFilterMode is dropped.
	 */
	private ArrayList<FilterButtonValue> mergeInitDelData(ArrayList<FilterButtonValue> filterButtonValues) {
		if (delData != null && !delData.isEmpty()) {
			if (filterButtonValues == null) {
				filterButtonValues = new ArrayList<FilterButtonValue>();
				filterButtonValues.addAll(delData);
			} else {
				boolean isRepeat;
				ArrayList<FilterButtonValue> sort = new ArrayList<FilterButtonValue>();
				for (FilterButtonValue value : filterButtonValues) {
					isRepeat = false;
					for (FilterButtonValue delValue : delData) {
						if (delValue.filterId.equals(value.filterId)) {
							for (FilterMode mode : value.filterModes) {
								if (mode.modeId.equals(delValue.filterModes.get(0).modeId)) {
									value.clickedFilterMode = mode;
								}
							}
							if (value.clickedFilterMode != null) {
								sort.add(0, value);
							}
							isRepeat = true;
							break;
						}
					}
					if (!isRepeat) {
						sort.add(value);
					}
				}
				filterButtonValues = sort;
				delData.clear();
			}
		}
		return filterButtonValues;
	}

	/**
	 * One grid cell; its TextView is the adapter's convertView and carries the holder as its tag.
	 */
	public class ViewHolder implements OnClickListener{
		public TextView filterName;// 名字
		private FilterMode filterMode;

		public ViewHolder() {
			this.filterName = new TextView(getContext());
			// No right padding; left, top and bottom come from dimension resources.
			filterName.setPadding(textLeftPaddingSize, textTopPaddingSize, 0, textBottomPaddingSize);
			filterName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			filterName.setTextColor(0xff666666);
			filterName.setOnClickListener(this);

			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			filterName.setLayoutParams(params);
			CalligraphyUtils.applyFontToTextView(getContext(), filterName, CalligraphyConfig.get().getFontPath());
		}

		public void fillData(FilterMode filterMode) {
			this.filterMode = filterMode;
			this.filterName.setText(filterMode.modeName);
		}

		/**
		 * Order matters: move the open button forward, mark its mode, mirror both on the partner,
		 * report isAdd true, log, then clear the open button before hiding. Three fixed ids are
		 * logged with a null id.
		 */
		@Override
		public void onClick(View v) {
			if (mCurrentClickedBtn != null) {
				resetButtonPosition(mCurrentClickedBtn);
				mCurrentClickedBtn.setClickedFilterMode(filterMode);

				if (relationView != null) {
					CategoryButton category = relationView.getMinorEqualButton(mCurrentClickedBtn);
					if (category != null) {
						category.setClickedFilterMode(filterMode);
						relationView.resetButtonPosition(category);
					}
				}
				if (mCategoryClickListener != null) {
					mCategoryClickListener.categoryClicked(true, mCurrentClickedBtn.clickedButton);
				}
				String id = mCurrentClickedBtn.clickedButton.filterId;
				AnalyticsUtil.onEventSearchFilterClick(
						("-200".equals(id) || "-100".equals(id) || "-300".equals(id)) ? null : id,
						mCurrentClickedBtn.clickedButton.filterTitleName,
						filterMode.modeId, filterMode.modeName);

				mCurrentClickedBtn = null;
				switchDisplayStatus(DisplayStatus.HIDE);
			}
		}
	}

	/**
	 * Static with an explicit owner so getView can create the inner ViewHolder through owner.new.
	 */
	public static class CategoryAdapter extends BaseAdapter{
		private List<FilterMode> filterModes;
		final CategoryCommonPropertyView owner;

		public CategoryAdapter(CategoryCommonPropertyView father) {
			this.owner = father;
			this.filterModes = new ArrayList<FilterMode>();
		}

		@Override
		public int getCount() {
			return filterModes.size();
		}

		@Override
		public FilterMode getItem(int position) {
			return filterModes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				CategoryCommonPropertyView.ViewHolder holder = owner.new ViewHolder();
				convertView = holder.filterName;
				convertView.setTag(holder);
			}
			CategoryCommonPropertyView.ViewHolder holder = (CategoryCommonPropertyView.ViewHolder) convertView.getTag();
			holder.fillData(getItem(position));
			return holder.filterName;
		}

		/**
		 * Copies into its own list, so the caller's list can change later; datas must be non-null
		 * because addAll throws on null.
		 */
		public void setData(List<FilterMode> datas){
			this.filterModes.clear();
			this.filterModes.addAll(datas);
			notifyDataSetChanged();
		}
	}

	/**
	 * Overlay and grid both start GONE; the overlay is semi-transparent black and its clicks reach
	 * onClick's FrameLayout branch, which closes the open grid.
	 */
	private View createGridView(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		mFrameLayout = new FrameLayout(context);
		mFrameLayout.setVisibility(View.GONE);
		mFrameLayout.setLayoutParams(params);
		mFrameLayout.setBackgroundColor(0x60000000);
		mFrameLayout.setOnClickListener(this);

		mCategoryGridView = new GridView(context);
		mCategoryGridView.setBackgroundColor(Color.WHITE);
		mCategoryGridView.setNumColumns(2);
		mCategoryGridView.setVisibility(View.GONE);

		mCategoryAdapter = new CategoryAdapter(this);
		mCategoryGridView.setAdapter(mCategoryAdapter);

		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mFrameLayout.addView(mCategoryGridView, frameParams);

		return mFrameLayout;
	}

	public FrameLayout getShadowLayout() {
		return mFrameLayout;
	}

	public void setCategoryClickListener(CategoryClickListener listener) {
		this.mCategoryClickListener = listener;
	}

	/**
	 * Height is set before the data so the grid lays out with its capped size.
	 */
	final void setGridViewData(ArrayList<FilterMode> filterModes) {
		reSetGridViewHeight(filterModes.size());
		this.mCategoryAdapter.setData(filterModes);
	}

	/**
	 * 根据子控件是否有删除状态改变自身的显示状态
	 */
	private void isVisible(ArrayList<FilterButtonValue> realData) {
		int childCount = this.mBtnLayout.getChildCount();
		int visibleChild = VISIBLE;
		if (childCount != 0) { // 当有子控件的情况
			boolean isVisible = false;
			if (childCount > 0) {
				for (int i = 0; i < childCount; i++) {
					CategoryButton categoryButton = (CategoryButton) mBtnLayout.getChildAt(i);

					if (categoryButton != null && categoryButton.isDeleteStatus()) {
						isVisible = true;
						break;
					}
				}
			}
			visibleChild = isVisible ? VISIBLE : GONE;
		} else {
			visibleChild = GONE;
		}
		setVisibility(visibleChild);
	}

	/**
	 * 分类按钮选择和删除的回调
	 *
	 */
	public interface CategoryClickListener {
		void categoryClicked(boolean isAdd, FilterButtonValue data);
	}

	/**
	 * Every button made here uses this view as click listener and is appended to the row.
	 */
	private CategoryButton createButton() {
		final CategoryButton button = new CategoryButton(getContext(), mBtnWidth);
		button.setOnClickListener(this);
		mBtnLayout.addView(button);
		return button;
	}

	/**
	 * 去除与删除状态按钮重复的数据
	 */
	private void delRepeatData(ArrayList<FilterButtonValue> data) {
		int childCount = mBtnLayout.getChildCount();
		for (int i = data.size() - 1; i >= 0; i--) {
			for (int j = 0; j < childCount; j++) {
				CategoryButton childAt = (CategoryButton) mBtnLayout.getChildAt(j);
				if (childAt.isDeleteStatus()) {
					if (data.get(i).filterId.equals(childAt.clickedButton.filterId)) {
						data.remove(i);
						break;
					}
				} else {
					break;
				}
			}
		}
	}

	/**
	 * 属性栏按钮点击的回调
	 *
	 */
	public static interface Callback {
		void onClick();
	}

	/**
	 * A paired instance without initiativeGetData forwards a button click to the partner's equal
	 * button and returns; with no equal button v becomes null, so only mCallBack runs.
	 */
	public void onClick(View v) {

		if (relationView != null && !initiativeGetData && v instanceof CategoryButton) {
			CategoryButton minorEqualButton = relationView.getMinorEqualButton((CategoryButton) v);
			if (minorEqualButton != null) {
				relationView.onClick(minorEqualButton);
				return;
			}
			v = minorEqualButton;
		}

		if (v instanceof CategoryButton) {
			CategoryButton categoryButton = (CategoryButton) v;
			// Clicking a delete-status button removes that filter: report isAdd false, close any
			// open grid, remove the button here and its equal on the partner.
			if (categoryButton.isDeleteStatus()) {
				if (this.mCategoryClickListener != null) {
					this.mCategoryClickListener.categoryClicked(false, categoryButton.clickedButton);
				}

				if (mCurrentClickedBtn != null) {
					mCurrentClickedBtn.performClick();
				}

				mBtnLayout.removeView(v);
				if (relationView != null) {
					// v is already out of this row but can still be matched against the partner's
					// buttons.
					CategoryButton minorEqualButton = relationView.getMinorEqualButton((CategoryButton)v);
					relationView.removeButton(minorEqualButton);
				}
				return;
			}
			changeButtonStatus(categoryButton);
		}  else if (v instanceof FrameLayout) {
			if (mCurrentClickedBtn != null) {
				mCurrentClickedBtn.performClick();
			}
		}

		if (mCallBack != null) {
			mCallBack.onClick();
		}
	}

	/**
	 * Always resets the previous button to NORMAL first, then opens the grid if none was open,
	 * switches if another button was open, or closes it if the same button was clicked again.
	 */
	private void changeButtonStatus(CategoryButton v) {//改变状态
		LinearLayout.LayoutParams params = (LayoutParams) v.getLayoutParams();
		if (this.btnNormalHeight == 0) {
			this.btnNormalHeight = params.height;
		}

		if (mCurrentClickedBtn != null) {
			mCurrentClickedBtn.changeButtonStatus(CategoryButton.ButtonStatus.NORMAL);
		}

		if (this.mCurrentClickedBtn != v) {
			v.changeButtonStatus(CategoryButton.ButtonStatus.CLICKED);
			// 刷新gridview的数据源
			this.mCurrentFilterModes = v.getFilterModes();
			// For a switch the grid is refilled only after the hide animation ends, so old options
			// stay visible while sliding out.
			if (this.mCurrentClickedBtn == null) {
				setGridViewData(this.mCurrentFilterModes);
				switchDisplayStatus(DisplayStatus.DISPLAY);
			}else{
				switchDisplayStatus(DisplayStatus.SWITCH);
			}
			mCurrentClickedBtn = v;
		} else {
			this.mCurrentClickedBtn = null;
			switchDisplayStatus(DisplayStatus.HIDE);
		}
		mBtnLayout.requestLayout();
	}

	/**
	 * DISPLAY shows the overlay and slides the grid in; HIDE and SWITCH set the listener's mode
	 * before starting the hide animation so its end callback knows what follows.
	 */
	public void switchDisplayStatus(DisplayStatus status) {
		switch (status) {
			case DISPLAY:
				mFrameLayout.setVisibility(View.VISIBLE);
				mCategoryGridView.startAnimation(mShowAction);
				mCategoryGridView.setVisibility(View.VISIBLE);
				break;
			case HIDE:
				mSwitchAnimationListener.setDisplayStatus(DisplayStatus.HIDE);
				mCategoryGridView.startAnimation(mHiddenAction);
				// After 8 ms, if the hide animation still has not started, onAnimationEnd will not
				// hide the overlay, so it is hidden here.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						 if (!mHiddenAction.hasStarted()) {
							 mFrameLayout.setVisibility(GONE);
						 }
					}
				}, 8L);
				mCategoryGridView.setVisibility(View.GONE);
				break;
			case SWITCH:
				mSwitchAnimationListener.setDisplayStatus(DisplayStatus.SWITCH);
				mCategoryGridView.startAnimation(mHiddenAction);
				break;
		}
	}

	/**
	 * Static with an explicit owner; it reads the owner's current modes and views only when an
	 * animation ends.
	 */
	public static class SwitchAnimationListener implements Animation.AnimationListener {
		final CategoryCommonPropertyView owner;
		private DisplayStatus displayStatus;

		public SwitchAnimationListener(CategoryCommonPropertyView father) {
			this.owner = father;
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// SWITCH end: load the newly clicked button's modes and slide the grid back in; the
			// grid stays VISIBLE throughout.
			if (displayStatus == DisplayStatus.SWITCH) {
				owner.setGridViewData(owner.mCurrentFilterModes);
				owner.mCategoryGridView.startAnimation(owner.mShowAction);
			}

			if (displayStatus == DisplayStatus.HIDE) {
				owner.mFrameLayout.setVisibility(GONE);
			}
		}

		public void setDisplayStatus(DisplayStatus status) {
			this.displayStatus = status;
		}
	}

	public static enum DisplayStatus {
		DISPLAY, HIDE, SWITCH
	}

	public void buttonScrollTo(int x, int y) {
		mBtnScrollView.scrollTo(x, y);
	}

	/**
	 * More than five rows caps the grid at five cell heights, else it wraps. Integer division
	 * means 12 modes (6/2 rows check 6>5) are capped, while 11 modes (11/2 = 5) wrap and show six
	 * rows.
	 */
	private void reSetGridViewHeight(int size) {
		if (mTextViewMeasureHeight == 0) {
			mTextViewMeasureHeight = UiUtils.measureHeight(new ViewHolder().filterName);
		}

		int h = size / 2 > 5 ? mTextViewMeasureHeight * 5 : LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams params = mCategoryGridView.getLayoutParams();
		if (params.height != h) {
			params.height = h;
			mCategoryGridView.setLayoutParams(params);
			mCategoryGridView.invalidate();
		}
	}

	/**
	 * Fixed mode keeps the padding from the layout.
	 */
	private void reSetBtnLayoutPadding(){
		if (!mCategoryCommonFixed) {
			mBtnLayout.setPadding(0, paddingTopSize, leftMarginSize, 0);
		}
	}

	/**
	 * Pairs both ways; the null check stops the recursion after one round trip and also blocks
	 * re-pairing once a partner is set.
	 */
	public void setRelationView(final CategoryCommonPropertyView relationView) {
		if (this.relationView == null) {
			this.relationView = relationView;
			relationView.setRelationView(this);
		}
	}

	/**
	 * Needs a partner; null is sent for an empty row so the partner drops its normal buttons, else
	 * each button's chosen value, or its base value when none is chosen.
	 */
	private void synchronizeDataToRelationView() {
		int count = mBtnLayout.getChildCount();
		if (count == 0) {
			relationView.fillFilterData(null);
		} else {
			ArrayList<FilterButtonValue> datas = new ArrayList<FilterButtonValue>();
			CategoryButton temp;
			for (int i = 0; i < count; i++) {
				temp = (CategoryButton) mBtnLayout.getChildAt(i);
				datas.add(temp.clickedButton == null ? temp.filterButtonValue : temp.clickedButton);
			}
			relationView.fillFilterData(datas);
		}
	}

	/**
	 * Returns the first button here that equals btn under CategoryButton.equals, or null.
	 */
	final CategoryButton getMinorEqualButton(CategoryButton btn) {
		CategoryButton result = null;
		CategoryButton temp;
		for (int i = 0, count = mBtnLayout.getChildCount(); i < count; i++) {
			temp = (CategoryButton) mBtnLayout.getChildAt(i);
			if (temp != null && temp.equals(btn)) {
				result = temp;
				break;
			}
		}
		return result;
	}

	/**
	 * Moves btn to the index of the first non-delete button and scrolls the row to the start.
	 * Example: [D, N1, N2, btn] moves btn to index 1; an absent btn leaves btnIndex 0, so nothing
	 * moves.
	 */
	public void resetButtonPosition(CategoryButton btn) {
		int tempIndex = -1;
		int btnIndex = 0;
		int count = mBtnLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			CategoryButton tempBtn = (CategoryButton) mBtnLayout.getChildAt(i);
			if (!tempBtn.isDeleteStatus() && tempIndex == -1) {
				tempIndex = i;
			}
			if (tempBtn.equals(btn)) {
				btnIndex = i;
				break;
			}
		}
		if (tempIndex < btnIndex && tempIndex != -1) {
			mBtnLayout.removeView(btn);
			mBtnLayout.addView(btn, tempIndex);
			mBtnScrollView.smoothScrollTo(0, 0);
		}
	}

	/**
	 * Only stores the list; it takes effect at the next fillFilterData.
	 */
	public void addInitDelButton(ArrayList<FilterButtonValue> initDelData) {
		this.delData = initDelData;
	}

	public int getBtnLayoutHeight() {
		return mBtnScrollView.getHeight();
	}

	public void setCategoryCallBack(Callback callBack) {
		mCallBack = callBack;
	}

	/**
	 * Closes the open grid, if any, through the normal click path.
	 */
	public void performClickButton() {
		if (mCurrentClickedBtn != null) {
			mCurrentClickedBtn.performClick();
		}
	}

	public void removeButton(CategoryButton button) {
		mBtnLayout.removeView(button);
	}

	/**
	 * Removes delete-status buttons too, and leaves the partner's row untouched.
	 */
	public void clearButton() {
		if (mCurrentClickedBtn != null) {
			mCurrentClickedBtn.performClick();
		}
		mBtnLayout.removeAllViews();
	}

	/**
	 * Refuses to hide while any button exists; other visibility values are always applied.
	 */
	public void setVisibleBaseChild(int visible){
		int childCount = this.mBtnLayout.getChildCount();
		if (childCount > 0 && visible == GONE) {
			return;
		}
		setVisibility(visible);
	}

	public void setInitiativeGetData(boolean initiativeGetData) {
		this.initiativeGetData = initiativeGetData;
	}
}
