/*
 * Provides a sort dropdown: a header that shows the chosen sort's name and a list of options that
 * slides down into view and back up out of it. Callers load the options with setSortList, which
 * also stores the listener for sort changes; item clicks go to a SortItemClickListener that
 * receives this view. Whether the dropdown counts as expanded is read from listContainer's
 * visibility, not from a separate flag.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.SortInfo;

import java.util.ArrayList;

public class MYGroupSortView extends LinearLayout implements View.OnClickListener {

	public interface OnSortChangeListener {
		void onSortChanged(int index, SortInfo sort);
	}

	TextView sortNameView;
	View listContainer;
	private ListView sortList;
	SortListAdapter sortAdapter;
	/**
	 * Index into sortItems of the chosen option; the adapter compares each row with it.
	 */
	int selectedIndex;
	ArrayList<SortInfo> sortItems = new ArrayList<SortInfo>();
	OnSortChangeListener sortListener;

	public MYGroupSortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MYGroupSortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MYGroupSortView(Context context) {
		super(context);
		init();
	}

	private void init() {
		this.setOrientation(VERTICAL);
		this.inflate(getContext(), R.layout.mygroup_sort, this);
		sortNameView = (TextView) this.findViewById(R.id.sortName);
		listContainer = this.findViewById(R.id.listContainer);

		sortList = (ListView) this.findViewById(R.id.sortList);
		sortAdapter = new SortListAdapter();
		sortList.setAdapter(sortAdapter);

		initAnimations();

		sortList.setOnItemClickListener(new SortItemClickListener(this));
		sortNameView.setOnClickListener(this);
		listContainer.setOnClickListener(this);
	}

    /**
     * Copies the options into sortItems instead of keeping the caller's list, so later changes to
     * that list do not show here. index must be valid for sorts, because the header name is read
     * at that index.
     */
    public final void setSortList(int index, ArrayList<SortInfo> sorts, OnSortChangeListener listener) {
        sortListener = listener;
        selectedIndex = index;
        sortItems.clear();
		sortItems.addAll(sorts);
        sortNameView.setText(sortItems.get(index).name);
        sortAdapter.notifyDataSetChanged();
    }

	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;

	private void initAnimations() {
		// Show moves the list from one own height above its place down into place; hide moves it
		// back up. Both take 300 ms.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		showAnimation.setDuration(300);

		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		hideAnimation.setDuration(300);
		// setExpanded(false) does not change listContainer's visibility itself; the hide
		// animation's listener is given this view.
		hideAnimation.setAnimationListener(new SortAnimationListener(this));
	}

	public final void setExpanded(boolean expanded) {
		// Clearing first drops a slide that is still running when the state is toggled quickly.
		sortList.clearAnimation();
		sortList.startAnimation(expanded ? showAnimation : hideAnimation);

		if (expanded) {
			listContainer.setVisibility(VISIBLE);
		}
		sortNameView.setSelected(expanded);
	}

	public final boolean isExpanded() {
		// isShown is also false when any ancestor is hidden or the view is not attached.
		return listContainer.isShown();
	}

	@Override
	public void onClick(View v) {
		if (v == sortNameView) {
			setExpanded(!listContainer.isShown());
		} else if (v == listContainer) {
			setExpanded(false);
		}
	}

	final class SortListAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return sortItems.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the position as an Integer, not the SortInfo at that position.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			// Reuses rows that the ListView passes back and creates a new row only when none is
			// given.
			if (convertView == null) {
				convertView = new MYGroupSortItemView(getContext());
			}

			MYGroupSortItemView itemView = (MYGroupSortItemView) convertView;
			itemView.bind(sortItems.get(position), position == selectedIndex);
			return itemView;
		}

	}
}
