/*
 * Lets the user assemble labels for a post from two sources: a row of recommended labels and
 * labels coming back from the custom-label screen. Chosen labels appear in addedLabelLayout, whose
 * last child is the add button, and are mirrored in selectedLabels, so the n-th label view and the
 * n-th list entry describe the same label. Every adding path ends in addLabelView, which drops
 * title duplicates, swaps in the matching recommended object and inserts the view before the
 * button. setContext must run before anything builds a GroupLabelView or the add button is tapped,
 * since both use the stored activity.
 */
package com.mia.miababy.module.sns.publish.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.sns.label.GroupLabelView;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtils;

import java.util.ArrayList;

public class PublishLabelView extends FrameLayout implements View.OnClickListener{

	Button addLabelButton;
	FlowLayout addedLabelLayout;
	private View recommendLabelLine;
	private TextView recommendLabelText;
	FlowLayout recommendLabelLayout;


	/**
	 * Kept index-aligned with the label views in addedLabelLayout; removeSelectedLabel relies on
	 * this to drop both by one index.
	 */
	ArrayList<MYLabel> selectedLabels = new ArrayList<MYLabel>();
	/**
	 * Filled in the same order as recommendLabelLayout's children, so addLabelView reads the i-th
	 * child for the i-th entry.
	 */
	ArrayList<MYLabel> recommendLabels = new ArrayList<MYLabel>();

	private Activity activity;

	public PublishLabelView(Context context) {
		this(context, null);
	}

	public PublishLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PublishLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View.inflate(getContext(), R.layout.publish_label_view, this);

		addLabelButton = (Button) findViewById(R.id.add_label_button);
		addLabelButton.setOnClickListener(this);
		addedLabelLayout = (FlowLayout) findViewById(R.id.added_label_layout);
		recommendLabelLine = findViewById(R.id.recommend_label_line);
		recommendLabelText = (TextView) findViewById(R.id.recommend_label_text);
		recommendLabelLayout = (FlowLayout) findViewById(R.id.recommend_label_layout);
	}

	public void setContext(Activity activity){
		this.activity = activity;
	}

	/**
	 * Adds a view per recommended label after any already there; a label whose id matches an
	 * already selected label starts out highlighted, so calling setAddLabels first keeps the two
	 * rows in step.
	 */
	public void setData(ArrayList<MYLabel> labels){

		boolean hasRecommedLabel = labels != null && !labels.isEmpty();
		this.recommendLabelLine.setVisibility(hasRecommedLabel ? VISIBLE : GONE);
		this.recommendLabelText.setVisibility(hasRecommedLabel ? VISIBLE : GONE);
		this.recommendLabelLayout.setVisibility(hasRecommedLabel ? VISIBLE : GONE);

		if(hasRecommedLabel){
			for(MYLabel label : labels){
				GroupLabelView labelView = new GroupLabelView(activity);
				label.is_hot = 0;
				labelView.setLabel(label);
				labelView.setTag(label);
				labelView.setOnClickListener(new PublishLabelActionListener(this));
				recommendLabelLayout.addView(labelView);
				recommendLabels.add(label);

				for(int i = 0; i < selectedLabels.size(); i++){
					if(label.getId().equals(selectedLabels.get(i).getId())){
						labelView.setSelected(true);
						break;
					}
				}
			}
		}
	}

	public void setAddLabel(MYLabel label){
		if(label != null){
			addLabelView(new GroupLabelView(activity), label);
		}
	}

	/**
	 * Replaces the whole selection; with a null or empty list only the add button remains and
	 * selectedLabels ends up empty.
	 */
	public void setAddLabels(ArrayList<MYLabel> labels){
		// the last child is the add button, remove everything before it
		for(int i = addedLabelLayout.getChildCount() - 2; i >= 0; i--) {
			addedLabelLayout.removeView(addedLabelLayout.getChildAt(i));
		}
		selectedLabels.clear();

		if (labels != null && !labels.isEmpty()) {
			for (int i = 0; i < labels.size(); i++) {
				addLabelView(new GroupLabelView(activity), labels.get(i));
			}
		}
	}

	/**
	 * Unlike addLabelView, which skips a duplicate title silently, this path tells the user with a
	 * toast; titles are compared exactly, so "Baby" and "baby" both get in.
	 */
	public void setCustomLabel(MYLabel label){
		GroupLabelView labelView = new GroupLabelView(activity);

		if (!selectedLabels.isEmpty()){
			for(MYLabel myLabel : selectedLabels){
				if(myLabel.title .equals(label.title)){
					AppUtils.showToast(R.string.publish_label_repeat);

					return;
				}
			}
		}

		addLabelView(labelView, label);
	}

	public ArrayList<MYLabel> getSelectedLabel() {
		return selectedLabels;
	}

	/**
	 * Adds a fresh view for the tapped recommended label to the added row and only highlights the
	 * recommended view, leaving it in its row.
	 */
	final void addRecommendLabel(GroupLabelView labelView){
		MYLabel label = (MYLabel) labelView.getTag();
		addLabelView(new GroupLabelView(getContext()), label);

		labelView.setSelected(true);
	}

	/**
	 * The six-label cap is not checked here: callers check it, and this method only hides the add
	 * button once the list reaches six.
	 */
	private void addLabelView(GroupLabelView labelView, MYLabel label){

		if(!selectedLabels.isEmpty()){
			for(MYLabel item : selectedLabels){
				if(label.title.equals(item.title)){
					return;
				}
			}
		}

		if(!recommendLabels.isEmpty()){
			MYLabel temp = label;
			for(int i = 0; i < recommendLabels.size(); i++){
				GroupLabelView groupLabelView = (GroupLabelView) recommendLabelLayout.getChildAt(i);
				MYLabel recommedLabel = (MYLabel) groupLabelView.getTag();
				// A label with an empty id whose title matches a recommended one is replaced by
				// the recommended object, so a typed label with no id is stored with the
				// recommended label's id and its recommended view gets highlighted.
				if(recommedLabel.title.equals(temp.title) && TextUtils.isEmpty(temp.getId())){
					temp = recommedLabel;
					groupLabelView.setSelected(true);
				}
			}
			label = temp;
		}

		label.is_hot = 0;
		labelView.setLabel(label);
		labelView.setTag(label);
		labelView.setOnClickListener(new PublishLabelClickListener(this));
		// Inserting at childCount - 1 keeps the add button last; with only the button present the
		// label goes to index 0.
		addedLabelLayout.addView(labelView, addedLabelLayout.getChildCount() - 1);

		selectedLabels.add(label);

		// Selecting the sixth label hides the button; removeSelectedLabel shows it again once the
		// count drops to five.
		addLabelButton.setVisibility(selectedLabels.size() >= 6 ? GONE : VISIBLE);
	}

	final void showDeleteLabelDialog(GroupLabelView labelView){
		MYLabel label = (MYLabel) labelView.getTag();
		ConfirmDialog.show(activity, new PublishLabelRemoveListener(this, label, labelView)
				, getContext().getString(R.string.label_delete_title), getContext().getString(R.string.label_delete_tip));
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.add_label_button){
			KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());

			// The same limit is checked in onRecommendLabelClick, because adding a recommended
			// label does not go through this button.
			if (selectedLabels.size() >= 6){
				AppUtils.showToast(R.string.publish_label_more);
				return;
			}

			ActivityLauncher.openCustomLabel(activity);
		}
	}

	// Click on a label in the added list
	static void onAddedLabelClick(PublishLabelView labelView, View view) {
		labelView.showDeleteLabelDialog((GroupLabelView) view);
	}

	// Click on a label in the recommended list
	static void onRecommendLabelClick(PublishLabelView labelView, View view) {
		GroupLabelView groupLabelView = (GroupLabelView) view;
		MYLabel label = (MYLabel) groupLabelView.getTag();
		// A highlighted recommended label is already chosen, so tapping it again offers removal
		// instead of adding it twice.
		if (groupLabelView.isSelected()) {
			labelView.showDeleteLabelDialog(groupLabelView);
			return;
		}
		if (labelView.selectedLabels.size() >= 6) {
			AppUtils.showToast(R.string.publish_label_more);
			return;
		}
		if (labelView.selectedLabels.isEmpty()) {
			labelView.addRecommendLabel(groupLabelView);
			return;
		}
		// Only the first selected label is compared here, by object and by id; a match with a
		// later selected label is left to the title check in addLabelView.
		if (labelView.selectedLabels.size() > 0) {
			MYLabel firstLabel = labelView.selectedLabels.get(0);
			boolean sameId = label.getId().equals(firstLabel.getId());
			if (firstLabel != label && !sameId) {
				labelView.addRecommendLabel(groupLabelView);
				return;
			}
			AppUtils.showToast(R.string.publish_label_repeat);
		}
	}

	/**
	 * index must address both the view in addedLabelLayout and the entry in selectedLabels, so it
	 * is only meaningful below selectedLabels.size(); the child at that size is the add button.
	 */
	static void removeSelectedLabel(PublishLabelView labelView, int index) {
		FlowLayout addedLabelLayout = labelView.addedLabelLayout;
		addedLabelLayout.removeView(addedLabelLayout.getChildAt(index));
		labelView.selectedLabels.remove(index);
		labelView.addLabelButton.setVisibility(labelView.selectedLabels.size() < 6 ? VISIBLE : GONE);
	}
}
