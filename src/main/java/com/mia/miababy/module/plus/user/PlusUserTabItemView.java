/*
 * Tab cell showing a PlusDataInfo's title and its total_add count, inflated once and filled by
 * bindData.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusDataInfo;

public class PlusUserTabItemView extends LinearLayout {

	private TextView nameView;
	private TextView totalView;
	public PlusUserTabItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_user_tab_item, this);
		nameView = (TextView) findViewById(R.id.tab_name);
		totalView = (TextView) findViewById(R.id.total);
	}

	public final void bindData(PlusDataInfo info) {
		nameView.setText(info.getTitle());
		// Appending "" makes a String, so the CharSequence setText runs instead of the resource-id
		// overload.
		totalView.setText(info.total_add + "");
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
	}
}
