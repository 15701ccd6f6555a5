/*
 * Card view for one column article in a list. From an MYSubject it fills the author row, the
 * cover, title and view count, the author's expert labels, the topic labels, and the comment and
 * like counts. bindSubject clears each field whose source is missing, so a reused card shows no
 * leftover values. Taps on the card, avatar, name, column name and topic labels all reach onClick,
 * which uses the view id to choose between the user space, a topic and the subject detail screen.
 * fillLabels reuses existing label views, creates more when needed and removes the surplus.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class ColumnAlbumItemView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private MYSubject subject;
	private FlowLayout tagLayout;
	private TextView commentView;
	private RatioFrescoImageView headImage;
	private TextView nameView;
	private TextView columnName;
	private SimpleDraweeView expertImage;
	private TextView expertInfo;
	private TextView followView;
	private TextView likeView;
	private View divider;
	private FlowLayout topicLayout;

	/**
	 * Checked only in onClick for the column-name tap; the interface declares no methods.
	 */
	private OnColumnAlbumClickListener clickListener;

	public ColumnAlbumItemView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		// The card is itself a click target; any tap whose view id matches no case falls to the
		// subject detail branch.
		setOnClickListener(this);
		inflate(context, R.layout.column_album_item, this);
		headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
		headImage.setOnClickListener(this);
		columnName = (TextView) findViewById(R.id.columnName);
		columnName.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.name);
		nameView.setOnClickListener(this);
		tagLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);
		tagLayout.setHorizontalSpacing(UiUtils.dpToPx(5.0F));
		expertImage = (SimpleDraweeView) findViewById(R.id.expertImg);
		expertInfo = (TextView) findViewById(R.id.expertInfo);
		followView = (TextView) findViewById(R.id.follow);
		commentView = (TextView) findViewById(R.id.comment);
		likeView = (TextView) findViewById(R.id.like);
		divider = findViewById(R.id.divider);
		topicLayout = (FlowLayout) findViewById(R.id.topicFlowLayout);
	}

	public final void bindSubject(MYSubject subject) {
		// Stored before the null check, so binding null clears the reference but leaves the views
		// showing the previous subject.
		this.subject = subject;
		if (subject == null) {
			return;
		}
		if (subject.album_article != null) {
			if (subject.album_article.album_info != null && !TextUtils.isEmpty(subject.album_article.album_info.title)) {
				columnName.setVisibility(View.VISIBLE);
				columnName.setText(subject.album_article.album_info.title);
			} else {
				// INVISIBLE keeps the column name's space in the layout, so the row does not
				// shift.
				columnName.setVisibility(View.INVISIBLE);
			}
			int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(12.0F);
			// cover_image must be non-null here. The cover is screen width minus 12dp wide and
			// width/2.92 high, truncated: a width of 1056px gives a height of 361px.
			ImageHelper.displayResized(subject.album_article.cover_image.getUrl(), expertImage, width, (int)(width / 2.92f));
			expertInfo.setText(subject.album_article.title == null ? "" : subject.album_article.title);
			followView.setText(subject.album_article.view_num);
		} else {
			columnName.setVisibility(View.INVISIBLE);
			expertImage.setImageBitmap(null);
			expertInfo.setText("");
			followView.setText("0");
		}
		if (subject.user_info != null) {
			ImageHelper.display(subject.user_info.icon, headImage);
			nameView.setText(subject.user_info.getName());
			if (subject.user_info.isExpert()) {
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
			} else {
				nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			if (subject.user_info.experts_info != null) {
				// Expert labels use the plain chip style, with no hash marks and no click
				// handling.
				fillLabels(subject.user_info.experts_info.label, tagLayout, false);
			} else {
				fillLabels(null, tagLayout, false);
			}
		} else {
			headImage.setImageBitmap(null);
			nameView.setText("");
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			fillLabels(null, tagLayout, false);
		}
		// Topic labels are wrapped in hash marks and are clickable.
		fillLabels(subject.group_labels, topicLayout, true);
		commentView.setText(subject.comment_count + "");
		likeView.setText(subject.fancied_count + "");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Both the avatar and the name open the author's user space.
			case R.id.headImage:
			case R.id.name:
				ActivityLauncher.openUserSpaceDefault(context, subject.user_info);
				break;
			default:
				// All topic text views share one id, so the label comes from the tag that
				// fillLabels set; nothing opens when the subject has no id.
				if (view.getId() == R.id.topicTextView) {
					if (TextUtils.isEmpty(subject.id)) {
						return;
					}
					MYLabel mylabel = (MYLabel) view.getTag();
					// A null label is stored as a null tag, so nothing opens for it.
					if (mylabel == null) {
						return;
					}
					ActivityLauncher.openTopic(getContext(), mylabel.getId());
				} else if (view.getId() == R.id.columnName) {
					if (clickListener != null) {
					} else {
						ActivityLauncher.openUserSpaceDefault(context, subject.user_info);
					}
				} else {
					// Any other view, the card included, opens the subject detail for subject.id.
					ActivityLauncher.startSubjectDetailActivity(context, subject.id);
				}
				break;
		}
	}

	/**
	 * Limits the flow to one line and makes the child count equal the label count. Child i is
	 * reused if it exists and created otherwise, with left padding for every child after the
	 * first. Example: 5 existing children and 3 labels leave 3; 1 child and 3 labels adds 2.
	 */
	private void fillLabels(ArrayList<MYLabel> labels, FlowLayout parent, boolean useHashTag) {
		parent.setMaxLines(1);
		if (labels == null || labels.isEmpty()) {
			// Children are kept while hidden, so a later non-empty list reuses them.
			parent.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);
			int count = labels.size();
			for (int i = 0; i < count; i++) {
				TextView tagTextView = (TextView) parent.getChildAt(i);
				if (null == tagTextView) {
					tagTextView = createTagView(useHashTag, i > 0);
					parent.addView(tagTextView);
				}
				if (useHashTag) {
					// A null topic label shows as "##" and stores a null tag, which onClick
					// ignores.
					tagTextView.setText(String.format("#%s#",labels.get(i) == null ? "" : labels.get(i).title));
					tagTextView.setTag(labels.get(i));
				} else {
					tagTextView.setText(labels.get(i) == null ? "" : labels.get(i).title);
					// A null plain label stores an empty string as its tag.
					tagTextView.setTag(labels.get(i) == null ? "" : labels.get(i));
				}
			}
			// Removes children from index count onward; when the counts are equal this removes
			// nothing.
			parent.removeViews(count, parent.getChildCount() - count);
		}
	}

	/**
	 * Topic views are 14sp links with the pressed/enabled color list, 5dp left padding when
	 * requested, this view as click listener and the shared topicTextView id. Plain views are 11sp
	 * single-line chips on a background with 8dp by 4dp padding.
	 */
	private TextView createTagView(boolean useHashTag, boolean paddingLeft) {
		if (useHashTag) {
			final int textSize = 14;
			final float paddingLeftDp = 5.0F;
			TextView tagTextView = new TextView(getContext());
			tagTextView.setTextSize(textSize);
			tagTextView.setTextColor(getTextColor());
			if (paddingLeft) {
				tagTextView.setPadding(UiUtils.dpToPx(paddingLeftDp), 0, 0, 0);
			}
			tagTextView.setOnClickListener(this);
			tagTextView.setId(R.id.topicTextView);
			return tagTextView;
		} else {
			TextView tagTextView = new TextView(getContext());
			tagTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tagTextView.setGravity(Gravity.CENTER_VERTICAL);
			tagTextView.setTextSize(11);
			tagTextView.setSingleLine();
			tagTextView.setTextColor(UiUtils.getColor(R.color.Color_666666));
			tagTextView.setBackgroundResource(R.drawable.bg_group_card_tag);
			tagTextView.setPadding(UiUtils.dpToPx(8.0F), UiUtils.dpToPx(4.0F), UiUtils.dpToPx(8.0F), UiUtils.dpToPx(4.0F));
			return tagTextView;
		}
	}

	/**
	 * ColorStateList picks the first state set that matches, so the pressed entry must come before
	 * the enabled one.
	 */
	public static ColorStateList getTextColor() {
		int[][] states = new int[][]{
				new int[]{android.R.attr.state_pressed}, // pressed
				new int[]{android.R.attr.state_enabled}  // enabled
		};
		int[] colors = new int[]{
				0xFFDC0064,
				UiUtils.getColor(R.color.app_color)
		};
		return new ColorStateList(states, colors);
	}

	public void setOnColumnAlumbClickListener(OnColumnAlbumClickListener listener) {
		clickListener = listener;
	}

	public interface OnColumnAlbumClickListener {
	}
}
