/*
 * Inflates one row of the sort dropdown and shows the option's name, marking the selected row
 * through the text's selected state and a visible check mark.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.SortInfo;

public class MYGroupSortItemView extends LinearLayout {

	private TextView nameView;
	private ImageView checkMark;

	public MYGroupSortItemView(Context context) {
		super(context);
		this.inflate(getContext(), R.layout.mygroup_sort_item, this);
		nameView = (TextView) this.findViewById(R.id.name);
		checkMark = (ImageView) this.findViewById(R.id.checkMark);
	}

	public final void bind(SortInfo sortInfo, boolean selected) {
		nameView.setText(sortInfo.name);
		nameView.setSelected(selected);
		// GONE rather than INVISIBLE, so unselected rows keep no space for the mark.
		checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
	}

}
