/*
 * Header above a member list that holds a sort label. bindData chooses the label text and enabled
 * state from plus_type, and setSort draws the matching arrow. A click reports the requested order
 * to the registered OnSortClickListener without changing sortType itself.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusDataInfo;

public class PlusUserDataTitleView extends LinearLayout implements View.OnClickListener{

	private TextView sortView;
	private OnSortClickListener sortListener;
	private int sortType;//0-不排序，1-升序，2-降序
	public PlusUserDataTitleView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		inflate(getContext(), R.layout.plus_user_data_title, this);
		sortView = (TextView) findViewById(R.id.sort);
		sortView.setOnClickListener(this);
	}

	public final void bindData(PlusDataInfo data) {
		// Types 1 and 2 disable the label, so its click listener does not fire, and clear any
		// arrow. Type 3 only sets the text and keeps the current enabled state and arrow. Other
		// types hide the label.
		switch (data.plus_type) {
			case 1:
				sortView.setVisibility(View.VISIBLE);
				sortView.setEnabled(false);
				sortView.setText("贡献奖励");
				sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
				break;
			case 2:
				sortView.setVisibility(View.VISIBLE);
				sortView.setEnabled(false);
				sortView.setText("会员数量");
				sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,0);
				break;
			case 3:
				sortView.setVisibility(View.VISIBLE);
				sortView.setText("贡献奖励");
				break;
			default:
				sortView.setVisibility(View.GONE);
				break;
		}
	}

	public void setSort(int type) {
		// sortType starts at 0, so calling setSort(0) before any other value returns here and
		// draws no neutral arrow.
		if (sortType == type ) return;
		sortType = type;
		if (sortType == 2) {
			sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.plus_fans_list_sort_desc,0);
		}else if(sortType == 1) {
			sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.plus_fans_list_sort_asc,0);
		}else {
			sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.plus_fans_list_sort_normal,0);
		}
	}

	@Override
	public void onClick(View v) {
		if (sortListener != null) {
			// Toggles the request: from 2 it asks for 1, and from 0 or 1 it asks for 2; the arrow
			// changes only when setSort is called.
			sortListener.onSortClick(sortType == 2 ? 1 : 2);
		}
	}

	public void setOnSortClickListener(OnSortClickListener listener) {
		this.sortListener = listener;
	}

	public interface OnSortClickListener {
		void onSortClick(int sort);
	}
}
