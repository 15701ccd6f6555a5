/*
 * Shows every known label in one flow row, chosen or not, ending in an add button, and tracks
 * which ones are chosen. allLabels holds each label that has a view and selectedLabels the chosen
 * subset, with membership tested through MYLabel.equals. Labels arrive through appendLabels as
 * unselected history, selectLabels as a whole new selection, and selectLabel or addLabel one at a
 * time; deselectLabel and taps routed to onLabelClick change the selection afterwards. The hosting
 * context must be an Activity, since the add button casts it to one.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;

import java.util.ArrayList;

public class PublishLabelViewNew extends FrameLayout implements View.OnClickListener {
	private Button addLabelButton;
	private FlowLayout recommendLabelLayout;

	/**
	 * Its order is the order of selection, not the order of the views.
	 */
	ArrayList<MYLabel> selectedLabels = new ArrayList<MYLabel>();
	private ArrayList<MYLabel> allLabels = new ArrayList<MYLabel>();

	public PublishLabelViewNew(Context context) {
		this(context, null);
	}

	public PublishLabelViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PublishLabelViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View.inflate(getContext(), R.layout.publish_label_view_new, this);

		addLabelButton = (Button) findViewById(R.id.add_label_button);
		addLabelButton.setOnClickListener(this);
		recommendLabelLayout = (FlowLayout) findViewById(R.id.recommend_label_layout);
	}

	/**
	 * Labels already shown are skipped and each new one joins allLabels at once, so overlapping or
	 * repeated input still yields one view per label.
	 */
	public final void appendLabels(ArrayList<MYLabel> labels) {
		boolean hasHistoryLabel = labels != null && !labels.isEmpty();
		if (hasHistoryLabel) {
			for (MYLabel myLabel : labels) {
				if (!allLabels.contains(myLabel)) {
					addLabelView(myLabel, false);
				}
			}
		}
	}

	/**
	 * A null or empty list keeps the current selection. Otherwise each view is re-marked to match
	 * the list, and every matched label is removed from the caller's list, leaving only labels
	 * without a view; those get new views, selected only while fewer than six are chosen. Example:
	 * five matches plus two new labels makes the first new view selected and the second
	 * unselected.
	 */
	public final void selectLabels(ArrayList<MYLabel> labels) {
		boolean hasRecommendLabel = labels != null && !labels.isEmpty();
		if (hasRecommendLabel) {
			selectedLabels.clear();
			int size = recommendLabelLayout.getChildCount();
			for (int i = 0; i < size; i++) {
				View child = recommendLabelLayout.getChildAt(i);
				if (!(child instanceof Button)) {
					GroupLabelView groupLabelView = (GroupLabelView) child;
					MYLabel label = (MYLabel) groupLabelView.getTag();
					if (labels.contains(label)) {
						groupLabelView.setSelected(true);
						labels.remove(label);
						selectedLabels.add(label);
					} else {
						groupLabelView.setSelected(false);
					}
				}
			}

			if(!labels.isEmpty()) {
				for (MYLabel myLabel : labels) {
					addLabelView(myLabel, selectedLabels.size() < 6);
				}
			}
		}
	}

	/**
	 * Repeats are reported with a toast; the six-label cap is not checked on this path.
	 */
	public final void selectLabel(MYLabel myLabel) {
		if (selectedLabels.contains(myLabel)) {
			AppUtils.showToast(R.string.publish_label_repeat);
			return;
		}

		if (allLabels.contains(myLabel)) {
			setLabelSelected(myLabel, true);
		} else {
			addLabelView(myLabel, true);
		}
	}

	/**
	 * Silent counterpart of selectLabel: an existing unchosen label is selected without a cap
	 * check, while a new label gets a view that is selected only while fewer than six are chosen.
	 */
	public final void addLabel(MYLabel myLabel) {
		if (allLabels.contains(myLabel)) {
			if (!selectedLabels.contains(myLabel)) {
				setLabelSelected(myLabel, true);
			}
		} else {
			addLabelView(myLabel, selectedLabels.size() < 6);
		}
	}

	public final void deselectLabel(MYLabel myLabel) {
		if (!selectedLabels.contains(myLabel)) {
			return;
		}

		setLabelSelected(myLabel, false);
	}

	/**
	 * Walks the views rather than allLabels, skipping the add button, and updates selectedLabels
	 * for every view whose label equals the given one.
	 */
	private void setLabelSelected(MYLabel label, boolean selected) {
		int size = recommendLabelLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			View child = recommendLabelLayout.getChildAt(i);
			if (!(child instanceof Button)) {
				GroupLabelView groupLabelView = (GroupLabelView) child;
				MYLabel itemLabel = (MYLabel) groupLabelView.getTag();
				if (itemLabel.equals(label)) {
					groupLabelView.setSelected(selected);
					if (selected) {
						selectedLabels.add(label);
					} else {
						selectedLabels.remove(label);
					}
				}
			}    
		}
	}


	public ArrayList<MYLabel> getSelectedLabel() {
		return selectedLabels;
	}

	/**
	 * Inserted at childCount - 1 so the add button stays last; the label joins allLabels in every
	 * case and selectedLabels only when hasSelected is true.
	 */
	private void addLabelView(MYLabel label, boolean hasSelected) {
		GroupLabelView labelView = new GroupLabelView(getContext());

		label.is_hot = 0;
		labelView.setSelected(hasSelected);
		labelView.setLabel(label);
		labelView.setTag(label);
		labelView.setOnClickListener(new PublishLabelNewClickListener(this));
		if (hasSelected) {
			selectedLabels.add(label);
		}
		allLabels.add(label);
		recommendLabelLayout.addView(labelView, recommendLabelLayout.getChildCount() - 1);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.add_label_button) {
			KeyboardUtils.hideKeyboard(getContext(), ((Activity)getContext()).getCurrentFocus());
			if (selectedLabels.size() >= 6) {
				AppUtils.showToast(R.string.publish_label_more);
				return;
			}
			ActivityLauncher.openCustomLabel((Activity) getContext());
		}
	}

	// Click on a label: selected ones ask for removal, others get selected
	static void onLabelClick(PublishLabelViewNew labelView, View view) {
		GroupLabelView groupLabelView = (GroupLabelView) view;
		// A chosen label is not deselected directly; the tap only opens the confirmation dialog,
		// handing its listener the label and its view.
		if (groupLabelView.isSelected()) {
			MYLabel label = (MYLabel) groupLabelView.getTag();
			ConfirmDialog.show(labelView.getContext(), new PublishLabelNewRemoveListener(labelView, label, groupLabelView),
					labelView.getContext().getString(R.string.label_delete_title),
					labelView.getContext().getString(R.string.label_delete_tip));
			return;
		}
		if (labelView.selectedLabels.size() >= 6) {
			AppUtils.showToast(R.string.publish_label_more);
			return;
		}
		// View state and list change together so selectedLabels keeps matching the highlighted
		// views.
		groupLabelView.setSelected(true);
		labelView.selectedLabels.add((MYLabel) groupLabelView.getTag());
	}

}
