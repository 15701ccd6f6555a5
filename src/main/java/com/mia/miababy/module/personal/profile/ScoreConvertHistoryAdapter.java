package com.mia.miababy.module.personal.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.model.MYScoreConvertInfo;

/**
 * One row a conversion of the activity's items: the goods, then the date and the score spent.
 */
final class ScoreConvertHistoryAdapter extends BaseAdapter {
	final ScoreConvertHistoryActivity activity;

	ScoreConvertHistoryAdapter(ScoreConvertHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items == null ? 0 : activity.items.size();
	}

	@Override
	public final MYScoreConvertInfo getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		MYScoreConvertInfo info = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(info.convert_goods);
		((TextView) view.findViewById(android.R.id.text2)).setText(info.convert_date + "  -" + info.spend_source);
		return view;
	}
}
