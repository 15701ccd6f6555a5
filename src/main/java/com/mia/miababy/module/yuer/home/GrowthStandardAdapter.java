/*
 * Backs the growth-standard list with a run of blank placeholder rows followed by the loaded tips,
 * so earlier tips can go in above without moving rows already shown. addTips appends. prependTips
 * inserts in front and shrinks the placeholder run by the same amount. getView maps a list
 * position to a tip index by subtracting placeholderCount.
 */
package com.mia.miababy.module.yuer.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.TipsInfo;

import java.util.ArrayList;
import java.util.List;

public final class GrowthStandardAdapter extends BaseAdapter {
	/**
	 * Number of blank rows before the first tip; list position placeholderCount shows tip 0.
	 */
	private int placeholderCount = 1000;
	
	/**
	 * How many rows from either end of the tips ListScrollListener allows before it asks for more.
	 */
	private int preloadCount = 5;
	
	private List<TipsInfo> tips = new ArrayList<TipsInfo>();
	
	public int getPreloadCount() {
		return preloadCount;
	}
	
	public List<TipsInfo> getTips() {
		return tips;
	}
	
	private Context context;

    public GrowthStandardAdapter(Context context) {
        this.context = context;
    }

    public void addTips(List<TipsInfo> tips) {
		if(tips != null && !tips.isEmpty()) {
			this.tips.addAll(tips);
			notifyDataSetChanged();
		}
	}

	/**
	 * Example: 1000 placeholders and 20 tips at positions 1000 to 1019. Prepending 10 tips leaves
	 * 990 placeholders, puts the new tips at 990 to 999 and keeps the old ones at 1000 to 1019.
	 * The passed list receives the old tips and becomes the adapter's list.
	 */
	public void prependTips(List<TipsInfo> tips)
	{
		this.placeholderCount -= tips.size();
		tips.addAll(this.tips);
		this.tips.clear();
		this.tips = tips;
	}

	@Override
	public int getCount() {
		return this.placeholderCount + this.tips.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder;
		if(convertView != null) {
			// Every row this adapter creates is a MyViewHolder, so a recycled view can be cast
			// back.
			viewHolder = (MyViewHolder)convertView;
		} else {
			viewHolder = new MyViewHolder(context);
		}
		viewHolder.setViewContent(position - this.placeholderCount);
		return viewHolder;
	}

	public class MyViewHolder extends LinearLayout {
		private TextView dateText;
		private StandardItemPinkLineView pinkLine;
		private TextView heightText;
		private TextView weightText;
		private TextView detailText;
		
		public MyViewHolder(Context context) {
			super(context);
			inflate(context, R.layout.yuer_growthstandard_item, this);
			this.dateText = (TextView)this.findViewById(R.id.growth_standard_date);
			this.pinkLine = (StandardItemPinkLineView)this.findViewById(R.id.growth_standard_pinkline);
			this.heightText = (TextView)this.findViewById(R.id.growth_standard_height);
			this.weightText = (TextView)this.findViewById(R.id.growth_standard_weight);
			this.detailText = (TextView)this.findViewById(R.id.growth_standard_detail);
			
			this.dateText.measure(0, 0);
		}
		
		public void setViewContent(int position) {
			this.pinkLine.setTopDis(this.dateText.getMeasuredHeight());
			if (GrowthStandardAdapter.this.tips.isEmpty()) {
				return;
			}

			// Placeholder rows and positions past the end leave the texts as they were; only the
			// marker position above is updated.
			if (position < 0 || position >= GrowthStandardAdapter.this.tips.size()) {
				return;
			}

			TipsInfo tipsInfo = GrowthStandardAdapter.this.tips.get(position);
			this.dateText.setSelected(tipsInfo.is_today != 0);
			this.dateText.setText(tipsInfo.age_date);
			this.heightText.setText(String.format("身高 : %s", tipsInfo.standard_height));
			this.weightText.setText(String.format("体重 : %s", tipsInfo.standard_weight));
			this.detailText.setText(tipsInfo.tips_text);
		}
	}
	
	/**
	 * 获得item开始的位置
	 */
	public final int getPlaceholderCount() {
		return this.placeholderCount;
	}

	/**
	 * 获得当前list展示的第一项的天数
	 */
	public final String getFirstDay() {
		if (this.tips.isEmpty()) {
			return "";
		}
		
		return this.tips.get(0).accurate_day;
	} 

	/**
	 * 获得当前list展示的最后一项的天数
	 */
	public final String getLastDay() {
		if (this.tips.isEmpty()) {
			return "";
		}
		return this.tips.get(this.tips.size() - 1).accurate_day;
	}	
}
