/*
 * Inflates the question row layout and fills its text and date views from a MYGroupQuestion, and
 * getView hands back the root for the caller to attach. bind ignores a null question, so any
 * earlier text stays in place.
 */
package com.mia.miababy.module.sns.question.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupQuestion;

public final class QuestionItemView {

	private View rootView;
	private Context context;

	private TextView contentView;
	private TextView dateView;

	public QuestionItemView(final Context context) {
		this.context = context;

		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.sns_question_detail_question_item, null);

		this.contentView = (TextView) this.rootView.findViewById(R.id.sns_question_item_content);
		this.dateView = (TextView) this.rootView.findViewById(R.id.sns_question_item_date);
	}

	public final View getView() {
		return this.rootView;
	}

	public final void bind(MYGroupQuestion question) {
		if (question!= null) {
			this.contentView.setText(question.text);
			// The date is shown as a fixed prefix followed by the raw create_time, without any
			// time formatting.
			this.dateView.setText("提问于" + question.create_time);
		}
	}

}
