/*
 * Two-tab header. Tab names come from styled attributes and fall back to string resources, and a
 * configurable gap separates the tabs. A tap marks that tab as current, restyles both tabs through
 * switchTabTitle, and tells the listener only when the selection actually changed. The Left tab
 * starts as current, but its styling is applied only once switchTabTitle runs.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class GroupTabTitleView extends FrameLayout implements View.OnClickListener {
	/**
	 * 默认点击的是左边
	 */
	private ClickedTitle currentClickedTitle = ClickedTitle.Left;
	/**
	 * 自定义属性--左边文字
	 */
	private final String mLeftTitleName;
	/**
	 * 右边文字
	 */
	private final String mRightTitleName;
	/**
	 * 2个文字中间的距离
	 */
	private final int mMiddleLength;
	private TextView mLeftTitle;
	private TextView mRightTitle;
	private OnTitleClickListener titleClickListener;
	private final int px17 = UiUtils.dpToPx(8.5f);
	private LinearLayout mTitleLayout;

	public GroupTabTitleView(Context context) {
		this(context, null);
	}

	public GroupTabTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.GroupTabTitleView);
		// Attributes are read by index within the GroupTabTitleView styleable; the gap defaults to
		// 60 dp when unset.
		mLeftTitleName = ta.getString(0);
		mRightTitleName = ta.getString(1);
		mMiddleLength = ta.getDimensionPixelOffset(2,
				UiUtils.dpToPx(60.0f));
		LayoutInflater.from(context).inflate(2130903334, this);
		findView();
	}

	/**
	 * 初始化
	 */
	private void findView() {
		mLeftTitle = (TextView) findViewById(R.id.widget_group_title_leftTitle);
		if (TextUtils.isEmpty(mLeftTitleName)) {
			mLeftTitle.setText(2131100151);
		} else {
			mLeftTitle.setText(mLeftTitleName);
		}

		mRightTitle = (TextView) findViewById(R.id.widget_group_title_rightTitle);
		if (TextUtils.isEmpty(mRightTitleName)) {
			mRightTitle.setText(2131100152);
		} else {
			mRightTitle.setText(mRightTitleName);
		}
		// The gap becomes the right tab's left margin; the cast requires the inflated parent to
		// give margin-capable layout params.
		MarginLayoutParams lp = (MarginLayoutParams) mRightTitle.getLayoutParams();
		lp.setMargins(mMiddleLength, 0, 0, 0);
		mTitleLayout = (LinearLayout) findViewById(R.id.widget_group_title_layout);
		mLeftTitle.setOnClickListener(this);
		mRightTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.widget_group_title_leftTitle:
			if (titleClickListener != null) {
				// Re-tapping the current tab sends no callback but still re-applies its styling
				// below.
				if (currentClickedTitle != ClickedTitle.Left) {
					currentClickedTitle = ClickedTitle.Left;
					titleClickListener
							.onClickedTitleChanged(currentClickedTitle);
				}
			}
			// Styling runs even without a listener, and switchTabTitle then records the tab as
			// current.
			switchTabTitle(ClickedTitle.Left);
			break;
		case R.id.widget_group_title_rightTitle:
			if (titleClickListener != null) {
				if (currentClickedTitle != ClickedTitle.Right) {
					currentClickedTitle = ClickedTitle.Right;
					titleClickListener
							.onClickedTitleChanged(currentClickedTitle);
				}
			}
			switchTabTitle(ClickedTitle.Right);
			break;
		}
	}

	/**
	 * 设置点击监听器
	 */
	public void setTitleClickListener(OnTitleClickListener titleClickListener) {
		this.titleClickListener = titleClickListener;
	}

	/**
	 * 切换头部Tab的样式
	 */
	public void switchTabTitle(ClickedTitle currentClick) {
		// Can be called directly to select a tab without notifying the listener.
		this.currentClickedTitle = currentClick;
		switch (currentClickedTitle) {
		// The current tab gets the accent color, the same icon on both sides and no padding, while
		// the other tab loses its icons and gets px17 padding on each side.
		case Left:
			mLeftTitle.setTextColor(0xfffa4b9b);
			mLeftTitle.setCompoundDrawablesWithIntrinsicBounds(2130838932, 0, 2130838932, 0);
			mLeftTitle.setPadding(0, 0, 0, 0);
			mRightTitle.setTextColor(0xff222222);
			 mRightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mRightTitle.setPadding(px17, 0, px17, 0);
			break;
		case Right:
			mLeftTitle.setTextColor(0xff222222);
			 mLeftTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mLeftTitle.setPadding(px17, 0, px17, 0);

			mRightTitle.setTextColor(0xfffa4b9b);
			mRightTitle.setCompoundDrawablesWithIntrinsicBounds(2130838932, 0, 2130838932, 0);
			mRightTitle.setPadding(0, 0, 0, 0);
			break;
		}
	}

	/**
	 * 点击事件监听器
	 * 
	 */
	public interface OnTitleClickListener {
		/**
		 * Called with the newly selected tab, and only on a change made by a tap.
		 */
		public void onClickedTitleChanged(ClickedTitle clickedTitle);
	}

	public enum ClickedTitle {
		Left, Right;
	}

}
