/*
 * TabLayout that fills its existing tabs with custom two-line views from a list of time lines and
 * chooses which tab is selected. setSelectPromotionId and setOffset must be called before
 * setAddData, because it reads both. Selecting a tab posts a TabScrollTask and colors that tab's
 * text red.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillTimeLineInfo;

import java.util.ArrayList;

public class SecondKillTabLayout extends TabLayout {

	private ArrayList<SecondKillTimeLineInfo> timeLines;
	private String selectPromotionId;
	
	private int offset;
	public SecondKillTabLayout(Context context) {
		super(context);
	}

	public SecondKillTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SecondKillTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setSelectPromotionId(String selectPromotionId) {
		this.selectPromotionId = selectPromotionId;
	}
	
	public void setOffset(int offset) {
		this.offset = offset;
	}


	public final void applyTextColors(View view,boolean isColor, int position)
	{
		if ( view != null ) {
			SecondKillTimeLineInfo timeLine = timeLines.get(position);
			TextView title = (TextView) view.findViewById(R.id.second_kill_tablayout_title);
			TextView summary	= (TextView) view.findViewById(R.id.second_kill_tablayout_summary);
			if (isColor) {
				title.setTextColor(0xffea4141);
				summary.setTextColor(0xffea4141);
			}else {
				title.setTextColor(0xff000000);
				summary.setTextColor(0xff000000);
			}
		}
	}

	public void setAddData(ArrayList<SecondKillTimeLineInfo> timeLines) {
		// Passing the same list instance again does nothing, so changes made inside that list are
		// not reapplied.
		if (this.timeLines == timeLines) {
			return;
		}

		this.timeLines = timeLines;
		// Up to five entries use fixed mode; more switch to scrolling.
		boolean fixedItemWidth = timeLines.size() <= 5;

		if (fixedItemWidth) {
			this.setTabMode(MODE_FIXED);
		} else {
			this.setTabMode(MODE_SCROLLABLE);
		}


		for (int i=0; i < timeLines.size(); i++) {
			// getTabAt reads tabs already added to the layout. This method only sets their custom
			// views, so a tab must already exist for every entry.
			Tab tab = getTabAt(i);
			View viewTabLayout = LayoutInflater.from(getContext()).inflate(R.layout.second_kill_tablayout_item,null);
			TextView title = (TextView) viewTabLayout.findViewById(R.id.second_kill_tablayout_title);
			TextView summary = (TextView) viewTabLayout.findViewById(R.id.second_kill_tablayout_summary);

			if (!fixedItemWidth) {
				// Each scrollable tab takes a fifth of the screen width minus the offset, then
				// loses an eighth of that. For example, (1080 − 80) / 5 = 200, and 200 − 25 = 175
				// px.
				int itemWidth = (UiUtils.getScreenWidth() - offset) / 5;
				itemWidth -= itemWidth / 8;
				viewTabLayout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			}

			SecondKillTimeLineInfo info = timeLines.get(i);
			if (info != null) {
				title.setText(timeLines.get(i).tabTime);
				summary.setText(timeLines.get(i).tabDescription);

				if (info.isActive == 1) {
					title.setTextColor(0xffea4141);
					summary.setTextColor(0xffea4141);
				} else {
					title.setTextColor(0xff000000);
					summary.setTextColor(0xff000000);
				}
			}

			tab.setCustomView(viewTabLayout);
			// With a promotion id set, only the entry whose id matches is selected. Without one,
			// each active entry is selected in turn, so the last active one wins.
			if (timeLines.get(i) !=null && !TextUtils.isEmpty(selectPromotionId)) {

				if (selectPromotionId.equals(timeLines.get(i).promotionId)) {
					setSelectPage(i);
				}
			} else {
				if (timeLines.get(i).isActive == 1) {
					setSelectPage(i);
				}
			}
		}
	}

	private void setSelectPage(int position) {
		this.getTabAt(position).select();

		this.post(new TabScrollTask(this, position));

		applyTextColors(getTabAt(position).getCustomView(), true, position);
	}

}
