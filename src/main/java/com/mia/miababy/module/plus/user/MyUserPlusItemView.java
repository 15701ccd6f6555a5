/*
 * Renders one PLUS-member row and opens that member's detail page on tap. onMemberChanged fills
 * the avatar, nickname, tag, note and member count. It rebuilds the task-progress chips in
 * mTaskList when task_progress has entries, shapes the background and stores the PlusMemberItem as
 * the view tag for onClick to read.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.model.PlusTaskProgressInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class MyUserPlusItemView extends LinearLayout implements View.OnClickListener,OnMemberChangeListener{

	SimpleDraweeView mHeader;
	TextView mName;
	TextView mPlusTag;
	LinearLayout mNameContainer;
	TextView mNote;
	TextView mMemberCount;
	View mContainer;
	FlowLayout mTaskList;
	LinearLayout mTaskContainer;
	private GradientDrawable background;

	public MyUserPlusItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_my_user_plus_item, this);
		ButterKnife.bind(this);
		background =new GradientDrawable();
		// The whole row is clickable; onClick needs onMemberChanged to have run first so that
		// getTag() holds a PlusMemberItem.
		setOnClickListener(this);
	}

	@Override
	public final void onMemberChanged(PlusMemberItem data, boolean isLastItem) {
		ImageHelper.display(data.member_icon, mHeader);
		mName.setText(data.nick_name);
		switch (data.is_experience) {
			case 1:
				mPlusTag.setVisibility(VISIBLE);
				mPlusTag.setEnabled(true);
				break;
			case 2:
				mPlusTag.setVisibility(VISIBLE);
				mPlusTag.setEnabled(false);
				break;
			case 0:
				mPlusTag.setVisibility(GONE);
				break;
		}
		mNote.setText(data.note);
		// Concatenating "" turns the count into a String, so the CharSequence overload of setText
		// runs, never the resource-id one.
		mMemberCount.setText(data.member_count + "");
		// A null or empty list hides the whole task block and leaves the old chips in mTaskList
		// until a later bind with entries.
		if (data.task_progress != null && !data.task_progress.isEmpty()) {
			mTaskContainer.setVisibility(VISIBLE);
			this.bindTaskList(data.task_progress);
		}else {
			mTaskContainer .setVisibility(GONE);
		}
		this.setBottomView(isLastItem);
		this.setTag(data);
	}

	private void bindTaskList(ArrayList<PlusTaskProgressInfo> dataList) {
		PlusTaskProgressItemView view;
		PlusTaskProgressInfo dataset;
		int size = dataList.size();
		// Reuses existing children by index and creates only the missing ones. For example, with 3
		// chips and 2 tasks, children 0 and 1 are reused and removeViews(2, 1) drops the third.
		// Every child must be a PlusTaskProgressItemView for the cast.
		for (int i = 0; i < size; i++) {
			view = (PlusTaskProgressItemView) mTaskList.getChildAt(i);
			if (view == null) {
				view = this.getItemView();
				mTaskList.addView(view);
			}
			dataset = dataList.get(i);
			view.mTaskText.setText(dataset.progress_text);
			if (dataset.isComplete()) {
				// setSelected also reaches the chip's children, so their selector states follow
				// whether the task is complete.
				view.setSelected(true);
				view.mTaskIcon.setVisibility(View.VISIBLE);
			}else {
				view.setSelected(false);
				view.mTaskIcon.setVisibility(View.GONE);
			}
		}
		mTaskList.removeViews(size, mTaskList.getChildCount() - size);
	}

	private PlusTaskProgressItemView getItemView() {
		return new PlusTaskProgressItemView(getContext());
	}

	public void setBottomView(boolean isBottom) {
		int radius = isBottom ? UiUtils.dpToPx(10) : 0;
		float[] radiusArray = new float[] { 0, 0, 0, 0, radius, radius, radius, radius };
		background.setColor(0xffffffff);
		background.setCornerRadii(radiusArray);
		mContainer.setBackgroundDrawable(background);
	}

	@Override
	public void onClick(View v) {
		PlusMemberItem item = (PlusMemberItem) getTag();
		ActivityLauncher.openMiaFansDetailWithTab(getContext(), item.user_id, item.nick_name, 1);
	}
}
