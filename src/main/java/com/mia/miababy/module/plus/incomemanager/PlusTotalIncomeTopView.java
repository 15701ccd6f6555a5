/*
 * Header with three period tabs and a date button that opens a year-month-day picker dialog,
 * reporting tab changes, picker opening and date changes to a DateListener. The constructor binds
 * views, adds the tabs, then builds the picker limited to dates from 1900-01-01 to today. Tapping
 * the date icon places the dialog just below the header using headerHeight and toggles it.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PlusTotalIncomeTopView extends FrameLayout implements TabLayout.OnTabSelectedListener, View.OnClickListener {

	/**
	 * Valid indices are 0 to 2, matching the three tabs added in the constructor.
	 */
	public void setTab(int i){
		this.tabLayout.getTabAt(i).select();
	}

	public PlusTotalIncomeTopView(Context context) {
		this(context, null);
	}

	public PlusTotalIncomeTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlusTotalIncomeTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.plus_total_income_top_view, this);
		// Must run first: it fills date, tabLayout and rl, which the next lines use.
		ButterKnife.bind(this);
		this.tabLayout.addTab(this.tabLayout.newTab().setText("今日"));
		this.tabLayout.addTab(this.tabLayout.newTab().setText("本月"));
		this.tabLayout.addTab(this.tabLayout.newTab().setText("累计"));
		// Registered after the tabs are added, so the first tab's automatic selection on insert
		// does not reach a listener that is not set yet.
		this.tabLayout.addOnTabSelectedListener(this);
		this.tabLayout.post(new TabLayoutInitRunnable(this));

		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		// Despite its name, endDate is the lower bound of the picker range; selectedDate (today)
		// is the upper bound.
		endDate.set(1900, 0, 1);//开始日期中的最小值。
		Calendar selectedDate = Calendar.getInstance();
		selectedDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH) );

		this.pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new PlusIncomeDateListener(this))
				.setDate(startDate)//选中时间的默认值
				.setRangDate(endDate, selectedDate)
				.setLayoutRes(R.layout.pickerview_custom_time, new DatePickerLayoutListener(this, selectedDate))
				.b()
				.e()
				.f()
				.c()



				.setType(new boolean[]{true, true, true, false, false, false})

				.setLabel("", "", "")

				.g()
				.h()
				.d()
				.a()
				.setTimeSelectChangeListener(new DateSelectListener(this))
				.build();
		this.date.setOnClickListener(this);
	}

	/**
	 * Pixel offset of the area above this view; used only when placing the picker dialog, so set
	 * it before the date icon is tapped.
	 */
	private int headerHeight = 0;

	public void setHeaderHeight(int height){
		this.headerHeight = height;
	}

	ImageView date;
	TabLayout tabLayout;
	boolean totalMode;
	RelativeLayout rl;
	TextView normalModeText;
	TextView totalModeText;
	TextView leftLabel, rightLabel;

	com.bigkoo.pickerview.view.TimePickerView pickerView;

	DateListener listener;

	public void setListener(DateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Called for every tab change after construction, including setTab, so a listener must be
		// set by then.
		this.listener.onTabChanged(tab.getPosition());
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	public int getTab(){
		return this.tabLayout.getSelectedTabPosition();
	}

	public interface DateListener {

		public void onPickerOpened();

		public void onTabChanged(int tabPosition);

		public void onDateChanged(String startDate, String endDate);
	}

	/**
	 * 将yyyy-MM-dd格式的日期转换成时间戳，解析失败时返回当前时间
	 */
	public static long parseDate(String date) {
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date();
		try {
			curDate = formatter.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return curDate.getTime();
	}

	/**
	 * 将日期格式化为yyyy-MM-dd
	 */
	static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 按当前模式同步两个文字的选中状态
	 */
	void refreshModeSelection() {
		// Exactly one of the two texts is selected at a time.
		this.normalModeText.setSelected(!this.totalMode);
		this.totalModeText.setSelected(this.totalMode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.date:
				if(this.pickerView != null){
					final Dialog window = this.pickerView.getDialog();
					if (null != window) {
						final FrameLayout.LayoutParams params = new LayoutParams (LayoutParams .MATCH_PARENT, LayoutParams .WRAP_CONTENT, Gravity.TOP);
						// For example, a 100 px header and a 60 px icon give a top margin of 140
						// px, so the dialog slightly overlaps the icon.
						params.topMargin = this.headerHeight + this.date.getHeight() - 20;
						params.rightMargin=0;

						this.pickerView.getDialogContainerLayout().setLayoutParams(params);

						final Window dialogWindow = window.getWindow();
						if (null != dialogWindow) {
							dialogWindow.setGravity(Gravity.TOP);
						}
					}
					// Tapping the icon again closes an open picker; onPickerOpened fires only when
					// it opens.
					if(this.pickerView.isShowing()){
						this.pickerView.dismiss();
					}
					else{
						this.pickerView.show();
						this.listener.onPickerOpened();
					}

				}
				break;
		}
	}
}
