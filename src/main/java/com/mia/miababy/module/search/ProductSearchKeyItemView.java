/*
 * Shows keyword chips held in two rows of an inflated layout. It collects them once in reading
 * order, fills them from a string array, and passes a tapped keyword to a KeyClickListener. Each
 * keyword is stored as its view's tag and read back on click.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.search.HomeSearchAssociateView.KeyClickListener;

import java.util.ArrayList;

public class ProductSearchKeyItemView extends LinearLayout implements View.OnClickListener {
	/**
	 * Order is first row, then second row, so index i here displays keys[i] in setKeys.
	 */
	private ArrayList<TextView> keyViews = new ArrayList<TextView>();
	private LinearLayout firstRow;
	private LinearLayout secondRow;

	public ProductSearchKeyItemView(Context context) {
		this(context, null);
	}

	public ProductSearchKeyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflated with this view as root, so the rows become children that collectKeyViews walks.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.search_minyaquan_key_itemview,this);
		this.firstRow = (LinearLayout) view.findViewById(R.id.firstRow);
		this.secondRow = (LinearLayout) view.findViewById(R.id.secondRow);

		setOrientation(VERTICAL);
		setPadding(0, UiUtils.dpToPx(10F), 0, UiUtils.dpToPx(10F));
		collectKeyViews();
	}

	private void collectKeyViews() {
		// The guard collects views only once. Every child of this view is cast to ViewGroup, and
		// every row child is cast to TextView.
		if (this.keyViews.size() <= 0) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				ViewGroup row = (ViewGroup) this.getChildAt(i);
				int byRowLen = row.getChildCount();
				for (int j = 0; j < byRowLen; j++) {
					View v = row.getChildAt(j);
					v.setOnClickListener(this);
					this.keyViews.add((TextView) v);
				}
			}
		}
	}


	public final void setKeys(String[] keys) {
		// A null or empty array leaves the previous keywords showing.
		if(keys == null || keys.length == 0) return;
		for (int i = 0; i < keyViews.size(); i++) {
			TextView keyView = keyViews.get(i);
			int len = i;
			// Second-row visibility is rewritten for each hidden view, so the last hidden index
			// decides it. With 7 views and 3 keys, views 3–6 are hidden and index 6 leaves the
			// second row VISIBLE. When every view gets a key, the row is left unchanged.
			if (len < keys.length) {
				keyView.setText(keys[len]);
				keyView.setTag(keys[len]);
				keyView.setVisibility(View.VISIBLE);
			} else {
				keyView.setVisibility(View.GONE);
				if(i<5){
					this.secondRow.setVisibility(View.GONE);
				}else{
					this.secondRow.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Views that were never filled have no tag and are ignored.
		String text = (String) v.getTag();
		if(!TextUtils.isEmpty(text)){
			if (keyClickListener != null) {
				keyClickListener.onKeyClick(text);
			}
		}
	}

	private KeyClickListener keyClickListener;

	public void setKeyClickListener(KeyClickListener keyClickListener) {
		this.keyClickListener = keyClickListener;
	}

}
