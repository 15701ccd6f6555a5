package com.mia.miababy.module.sns.label;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A row a label; tapping it opens the label's topic page.
 */
final class LabelEmptyListener extends RequestAdapter.ItemViewFactory {
	final GroupLabelActivity activity;

	LabelEmptyListener(GroupLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
		GroupLabelView view = convertView == null ? new GroupLabelView(activity) : (GroupLabelView) convertView;
		view.setLabel((MYLabel) data);
		view.setOnLabelClickListener(label -> {
			if (label != null) {
				ActivityLauncher.openTopic(activity, label.getId());
			}
		});
		return view;
	}
}
