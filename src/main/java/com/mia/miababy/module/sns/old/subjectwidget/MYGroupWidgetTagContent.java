/*
 * Vertical text block for a subject, built from two SocialViews in one layout: a content line and
 * an activity line. bindSubject fills both lines and shows each one only when it has text or an
 * activity. bindShareSubject hides the activity line and folds the activity title and brief, the
 * subject text, or a default share string into the content line, clipped to two lines.
 * setActCuteDesc just sets plain text on the content line.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.social.SocialView;

public class MYGroupWidgetTagContent extends LinearLayout {

	private SocialView contentView;

	private SocialView activityView;

	public MYGroupWidgetTagContent(Context context) {
		super(context);
		initView();
	}

	public MYGroupWidgetTagContent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public MYGroupWidgetTagContent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.mia_group_widget_tag_content, this);
		contentView = (SocialView) findViewById(R.id.group_content);
		activityView = (SocialView) findViewById(R.id.group_content_active);	
		// The activity line starts hidden, and bindSubject sets its visibility once it knows
		// whether the subject has an activity.
		activityView.setVisibility(View.GONE);
	}

	private void setContent(MYSubject subject) {
		MYActive active = subject.active_info;
		if(active != null) {
			// The text stays empty when the activity has no title, so the span set below then
			// covers zero characters; the span range always matches the text just set.
			String activityText = "";
			if(active.title != null) {
				activityText = ResourceStrings.getString(R.string.subject_act, active.title);
			} 
			activityView.setClickText(activityText);
			activityView.setActivitySpan(0, activityText.length(), active);
		}

		// Null text leaves the previous text in the view, but bindSubject then hides the view
		// because it rechecks for empty text.
		if(subject.text != null) {
			contentView.setClickText(subject.text);
		}		
	}
	
	private void setShareContent(MYSubject subject) {
		contentView.setTextColor(getResources().getColor(R.color.sns_tag_friend_activity_title_color));
		MYActive active = subject.active_info;
		if(active != null) {
			String activityText = "";
			if(active.title != null) {
				activityText = ResourceStrings.getString(R.string.subject_act, active.title);
				
			} 			
			// The title prefix is followed by the brief, and the activity span covers only the
			// prefix; with a 6-character formatted title the span runs from 0 to 6 and the brief
			// lies outside it.
			contentView.setClickText(activityText + active.brief_desc);
			contentView.setActivitySpan(0, activityText.length(), active);
		}else if(TextUtils.isEmpty(subject.text)){
			String activityText= ResourceStrings.getString(R.string.share_sns_text);
			contentView.setClickText(activityText);
		} else {
			contentView.setClickText(subject.text);
		}		
	
	}	
	
	public final void bindSubject(MYSubject data) {
		this.setContent(data);
		// Visibility is worked out after setContent has run, so null or empty text hides the
		// content line even though setContent skipped it.
		int contentVisibility = TextUtils.isEmpty(data.text) ? View.GONE : View.VISIBLE;
		int actVisibility = data.active_info != null ? View.VISIBLE : View.GONE;
		activityView.setVisibility(actVisibility);
		contentView.setVisibility(contentVisibility);
	}
	
	public final void bindShareSubject(MYSubject data){
		// This share layout never shows the activity line; setShareContent merges that text into
		// contentView instead.
		activityView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		setShareContent(data);
		contentView.setBackgroundResource(R.color.bg_group_content_share);
		// The two-line limit and end ellipsis stay on the view afterwards, because bindSubject
		// does not reset them.
		contentView.setLines(2);
		contentView.setEllipsize(TruncateAt.END);
	}
	
	public void setActCuteDesc(MYActCute actCute) {
		// A null or empty description hides the content view, but the text is still set in either
		// case.
		int visibility = TextUtils.isEmpty(actCute.getContentDesc()) ? View.GONE : View.VISIBLE;
		contentView.setVisibility(visibility);
		contentView.setBackgroundResource(R.color.bg_group_content_share);
		contentView.setText(actCute.getContentDesc());
	}
}
