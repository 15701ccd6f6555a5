/*
 * Frame that shows an online count label and an on-sale count label, each with its number coloured
 * through SpanUtils. Two flags set by updateVisibility decide which labels may appear; the setters
 * apply them, and the whole view is gone when neither label shows. Counts are strings and may be
 * null or empty.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * 人气、在售框
 */

public class LiveStatisticsView extends FrameLayout {
	/**
	 * Both labels are allowed by default until updateVisibility changes them.
	 */
	private boolean onlineVisible = true;
	private boolean saleVisible   = true;

	/**
	 * 在线人数标签
	 */
	private TextView onlineCountView;
	/**
	 * 在售数目标签
	 */
	private TextView saleCountView;
	/**
	 * 两个标签间的间隔
	 */
	private static int onlineSaleMargin = UiUtils.dpToPx(10.0F);

	public LiveStatisticsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.live_statistics, this);
		this.onlineCountView = (TextView) this.findViewById(R.id.live_statistics_online_count);
		this.saleCountView = (TextView) this.findViewById(R.id.live_statistics_sale_count);

		// Null counts here show the online label with an empty number and keep the sale label
		// hidden.
		this.setOnlineCount(null);
		this.setSaleCount(null);
	}

	/**
	 * 更新各标签的可见状态，若都不可见则整个View隐藏
	 *
	 * @param onlineVisible - 是否显示在线人数
	 * @param saleVisible   - 是否显示在售数目
	 */
	public final void updateVisibility(boolean onlineVisible, boolean saleVisible) {
		this.onlineVisible = onlineVisible;
		this.saleVisible = saleVisible;

		// Only toggles the frame; the labels pick up the new flags on the next setter call.
		this.setVisibility(this.onlineVisible || this.saleVisible ? VISIBLE : GONE);
	}

	/**
	 * 设置在线人数
	 *
	 * @param count - 显示的人数
	 */
	public void setOnlineCount(String count) {
		TextView view = this.onlineCountView;
		view.setVisibility(this.onlineVisible ? VISIBLE : GONE);
		if(!this.onlineVisible) return;

		if(TextUtils.isEmpty(count)) count = "";
		String text = ResourceStrings.getString(R.string.live_statistics_online_count, count);
		SpannableString builder = new SpanUtils.SpannableBuilder(text, count)
				.setColorRes(R.color.app_color).build();
		view.setText(builder);
	}

	/**
	 * 设置在售数目，若不是在售中或为空不显示
	 *
	 * @param count - 显示的数目
	 */
	public void setSaleCount(String count) {
		// Unlike the online label, an empty sale count hides this label, which may also hide the
		// whole frame.
		boolean visible = this.saleVisible && !TextUtils.isEmpty(count);
		TextView view = this.saleCountView;
		view.setVisibility(visible ? VISIBLE : GONE);
		this.setVisibility(this.onlineVisible || visible ? VISIBLE : GONE);
		if(!visible) return;

		String text = ResourceStrings.getString(R.string.live_statistics_sale_count, count);
		SpannableString builder = new SpanUtils.SpannableBuilder(text, count)
				.setColorRes(R.color.app_color).build();
		view.setText(builder);

		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// The 10dp gap applies only when the online label sits beside it.
		layoutParams.leftMargin = this.onlineVisible ? onlineSaleMargin : 0;
		view.requestLayout();
	}
}
