/*
 * Renders a subject's group labels as one line of clickable text in a SocialView, or hides itself
 * when there are none. setTagContent checks for a null or empty label list before calling
 * setPinkLabelSpan. That method first builds and sets the whole string, then attaches one click
 * span per label, each with a listener tied to that label.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.social.MiYaClickSpan;
import com.mia.miababy.uiwidget.social.SocialView;

import java.util.ArrayList;

public class MYGroupWidgetLabel extends RelativeLayout {
	private SocialView textView;

	public MYGroupWidgetLabel(Context context) {
		super(context);
		initView();
	}

	public MYGroupWidgetLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MYGroupWidgetLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		 LayoutInflater.from(getContext()).inflate(R.layout.mygroup_widget_label, this);
		 textView=(SocialView)findViewById(R.id.sns_subject_label);
	}
	
	public void setPinkLabelSpan(final ArrayList<MYLabel> labels){
		final int N=labels.size();
		int start=0;
		start=0;
		
		// Labels with empty titles are skipped; each title is followed by four spaces, or by two
		// after the last label. Example: titles "ab" and "cd" give "ab    cd  ".
		StringBuilder sb=new StringBuilder();
		for(int i=0;i<N;++i){
			MYLabel label=labels.get(i);
			if(!TextUtils.isEmpty(label.title)){
				sb.append(label.title);
				sb.append(i==N-1?"  ":"    ");
			}
		}
		
		String labelStr=sb.toString();
		textView.setText(labelStr);
		
		// Runs over the same labels and skips the same empty titles as the text loop, so each span
		// belongs to a label that appears in the text.
		for(int i=0;i<N;++i){
			final MYLabel label=labels.get(i);
			if(!TextUtils.isEmpty(label.title)){
				MiYaClickSpan span=new MiYaClickSpan();
				span.setClickSpanListener(new LabelClickListener(this,label));
				int end=2 +(i==N-1?0:2)+ label.title.length();
				textView.setSpan(start, end, span);
				start += end;
			}
		}
		
	}

	public void setTagContent(final MYSubject data) {
		final ArrayList<MYLabel> labels = data.group_labels;
		if (labels == null || labels.isEmpty()) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		this.setPinkLabelSpan(labels);
	}
	
}
