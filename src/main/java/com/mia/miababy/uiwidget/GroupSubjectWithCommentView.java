/*
 * Card that renders an MYSubject as an author block, a body with a title prefix, a one-line row of
 * tappable topic labels and the first comment. setSubject stores the subject and rebuilds each
 * part through refreshView. Tapping a label opens that label's page, and tapping anywhere else
 * opens the subject detail. Label views are reused across setSubject calls, and new ones are added
 * only when a subject has more labels than the row already holds.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;
import com.mia.miababy.util.ActivityNavigator;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class GroupSubjectWithCommentView extends FrameLayout implements View.OnClickListener {

	private MYSubject mSubject;

	private MYGroupCardUserInfo mUserInfoView;
	private TextView mSubjectTextView;
	private FlowLayout mSubjectLabelView;
	private TextView mSubjectCommentView;

	private static final int INNER_PADDING = UiUtils.dpToPx(10.0f);
	private static final int SHADOW_HEIGHT = UiUtils.dpToPx(3.0f);

	public GroupSubjectWithCommentView(Context context) {
		super(context);
		setPadding(INNER_PADDING, 0, INNER_PADDING, 0);
		inflate(context, 2130903333, this);
		mUserInfoView = (MYGroupCardUserInfo) findViewById(R.id.subject_user_info);
		mSubjectTextView = (TextView) findViewById(R.id.subject_text);
		mSubjectLabelView = (FlowLayout) findViewById(R.id.subject_labels);
		mSubjectLabelView.setMaxLines(1);
		mSubjectCommentView = (TextView) findViewById(R.id.best_comment);
		setOnClickListener(this);
	}

	private static TextView makeLabelView(Context context) {
		TextView view = new TextView(context);
		// Every label view shares the id button1, which onClick uses to tell a label tap from a
		// tap on the card itself.
		view.setId(android.R.id.button1);
		view.setTextSize(13);
		view.setTextColor(MYGroupCardItemView.getTextColor());
		CalligraphyUtils.applyFontToTextView(context, view, CalligraphyConfig.get().getFontPath());
		return view;
	}

	/**
	 * Only the first entry of comment_info is shown; a null or empty list hides the comment line.
	 */
	private void refreshCommentView() {
		MYComment bestComment = null;
		if (mSubject.comment_info != null && !mSubject.comment_info.isEmpty()) {
			bestComment = mSubject.comment_info.get(0);
		}

		mSubjectCommentView.setVisibility(bestComment != null ? View.VISIBLE : View.GONE);
		if (bestComment != null) {
			// A missing comment_user gives an empty nickname, so the colored span has length 0 and
			// the line starts with the separator.
			String nickname = bestComment.comment_user != null ? bestComment.comment_user.nickname : "";
			String content = nickname + "：" + bestComment.comment;
			// Example: nickname "ab" and comment "ok" give "ab：ok" with characters 0 to 2 colored.
			SpannableBuilder styler = new SpannableBuilder(content, 0, nickname.length());
			styler.setColorRes(2131361824);
			mSubjectCommentView.setText(styler.build());
		}
	}

	private void refreshLabelView() {
		boolean emptyLabels = mSubject.group_labels == null || mSubject.group_labels.isEmpty();
		mSubjectLabelView.setVisibility(emptyLabels ? View.GONE : View.VISIBLE);
		if (emptyLabels) {
			return;
		}

		// Example: with 3 existing children and 2 labels, children 0 and 1 are refilled and child
		// 2 is hidden by the second loop; with 4 labels a fourth view is created and added.
		for (int i = 0; i < mSubject.group_labels.size(); i++) {
			// 复用已有的标签View，不够时新建，多余的在下面隐藏
			TextView labelView = null;
			if (i < mSubjectLabelView.getChildCount()) {
				labelView = (TextView) mSubjectLabelView.getChildAt(i);
			}

			if (labelView == null) {
				labelView = makeLabelView(getContext());
				labelView.setOnClickListener(this);
				mSubjectLabelView.addView(labelView);
			}
			labelView.setVisibility(View.VISIBLE);

			MYLabel label = mSubject.group_labels.get(i);
			String text = "#" + label.title + "#";

			// The tag carries the label to onClick.
			labelView.setTag(label);
			labelView.setText(text);
		}

		for (int i = mSubject.group_labels.size(); i < mSubjectLabelView.getChildCount(); i++) {
			mSubjectLabelView.getChildAt(i).setVisibility(View.GONE);
		}
	}

	private void refreshTextView() {
		// A blank title adds no prefix, so the colored span is empty. Example: title "A" and text
		// "b" give "【A】b" with the first three characters colored.
		String subjectPrefix = TextUtils.isEmpty(mSubject.title) ? "" : "【" + mSubject.title + "】";
		String subjectText = subjectPrefix + mSubject.text;

		SpannableBuilder styler = new SpannableBuilder(subjectText, 0, subjectPrefix.length());
		styler.setColor(0xff222222);

		mSubjectTextView.setText(styler.build());
		mSubjectTextView.setVisibility(TextUtils.isEmpty(subjectText) ? View.GONE : View.VISIBLE);
	}

	private void refreshView() {
		// A null subject leaves the previous content on screen.
		if (mSubject == null) {
			return;
		}

		mUserInfoView.fillData(mSubject.user_info);

		refreshTextView();
		refreshLabelView();
		refreshCommentView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button1: // label
			Object tag = v.getTag();
			if (tag instanceof MYLabel) {
				ActivityNavigator.openGroupLabel(getContext(), ((MYLabel) tag).id);
			}
			break;
		default: // self
			// A card tap before any subject is set does nothing.
			if (mSubject !=null) {
				ActivityNavigator.openSubjectDetail(getContext(), mSubject);
			}
		}
	}

	public void setSubject(MYSubject subject) {
		mSubject = subject;
		refreshView();
	}

	public void setVerticalSpacingVisible(boolean top, boolean bottom) {
		int paddingTop = top ? INNER_PADDING : 0;
		// Bottom padding subtracts the shadow height, so 10 dp minus 3 dp leaves 7 dp.
		int paddingBottom = bottom ? INNER_PADDING - SHADOW_HEIGHT : 0;
		setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
	}
}
