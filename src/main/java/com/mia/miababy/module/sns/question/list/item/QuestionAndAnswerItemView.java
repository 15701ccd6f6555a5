/*
 * One row of a question list: setData fills in the question text, the hot answer when it has text,
 * an answer-count line and the answerers' overlapping avatars. A tap anywhere on the row opens
 * that question's detail screen. The bound question is kept only so the click handler can read its
 * id.
 */
package com.mia.miababy.module.sns.question.list.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 问答列表里的item view
 */
public class QuestionAndAnswerItemView extends LinearLayout implements View.OnClickListener {

    private TextView questionText;
    private TextView answerText;
    private TextView answerCountText;

    private MYMultipleHeadPortraitView portraitView;

    /**
     * Null until setData gets a non-null question; clicks are ignored while it is null.
     */
    private MYGroupQuestion question;

    public QuestionAndAnswerItemView(Context context) {
        super(context);
        this.setHorizontalGravity(LinearLayout.HORIZONTAL);
        inflate(getContext(), R.layout.sns_question_and_answer_item, this);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        questionText = (TextView) this.findViewById(R.id.sns_question);
        answerText = (TextView) this.findViewById(R.id.sns_answer);
        answerCountText = (TextView) this.findViewById(R.id.question_portrait_des);
        portraitView = (MYMultipleHeadPortraitView) this.findViewById(R.id.question_portrait_container);
        this.setOnClickListener(this);
    }

    public void setData(MYGroupQuestion question) {
        this.question = question;

        // A null question leaves the texts from any earlier binding on screen, while clicks do
        // nothing.
        if (this.question == null) {
            return;
        }

        questionText.setText(question.text);
        // The answer line is GONE when there is no hot answer or its text is empty.
        if (question.hot_answer != null && !TextUtils.isEmpty(question.hot_answer.text)) {
            answerText.setText(question.hot_answer.text);
            answerText.setVisibility(View.VISIBLE);
        } else {
            answerText.setVisibility(View.GONE);
        }

        // answer_count is a string; empty or "0" shows a fixed prompt, otherwise a value such as
        // "5" is formatted into the all-answers string.
        if (TextUtils.isEmpty(question.answer_count) || "0".equals(question.answer_count)) {
            answerCountText.setText(R.string.sns_question_view_other_answers);
        } else {
            answerCountText.setText(String.format(getContext().getString(R.string.sns_question_view_all_answers), question.answer_count));
        }
        portraitView.setUsers(question.answer_user_list);
    }

    @Override
    public void onClick(View v) {
        if (this.question == null) return;
        ActivityLauncher.openQuestionDetail(getContext(), this.question.id);
    }
}
