/*
 * A vertical row that shows either a question, with its product image, hot answer, answer count
 * and date, or an answer together with its original question. Each setData overload stores its
 * argument and fills the same text views from the same layout. A tap opens the question detail,
 * using the stored question's id first and otherwise the answer's original question id.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.model.SnsAnswerItemInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class UserSpacequestionItem extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView itemIcon;
    /**
     * Kept so onClick can launch the question detail screen.
     */
    private Context context;
    private TextView questionText;
    private TextView answerText;
    private TextView answerCountText;
    private TextView dateText;


    private MYGroupQuestion question;
    private SnsAnswerItemInfo answerInfo;

    public UserSpacequestionItem(Context context) {
        this(context, null);
    }

    public UserSpacequestionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(VERTICAL);
        // Inflates the row layout and attaches it to this view.
        inflate(getContext(), R.layout.user_space_sns_question_answer_item, this);

        itemIcon = (SimpleDraweeView)findViewById(R.id.item_icon);
        questionText  = (TextView)findViewById(R.id.question_textview);
        answerText = (TextView)findViewById(R.id.answer_textview);
        dateText = (TextView)findViewById(R.id.date);
        answerCountText =  (TextView)findViewById(R.id.answer_count);

        // The whole row is the click target.
        this.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void setData(MYGroupQuestion question){
        // A null question is stored but leaves every view untouched.
        this.question = question;
        // itemIcon keeps its earlier image when there is no related item.
        if(question != null &&  question.relate_item != null ){
            ImageHelper.display(question.relate_item.item_img,itemIcon);
        }
        if(question != null){
            questionText.setText(question.text);

            // Without a hot answer, answerText is cleared so a reused view shows no earlier text.
            if(question.hot_answer != null){
                answerText.setText(question.hot_answer.text);
            }else{
                answerText.setText("");
            }
            // answer_count must be empty or decimal digits, since Integer.valueOf throws
            // NumberFormatException otherwise; for example "3" shows 3个回答, while "0" or an empty
            // value shows 暂无回答.
            if(!TextUtils.isEmpty(question.answer_count) && Integer.valueOf(question.answer_count) > 0){
                answerCountText.setText(question.answer_count + "个回答");
            }else{
                answerCountText.setText("暂无回答");
            }

            dateText.setText(question.create_time);
        }
    }

    public void setData(SnsAnswerItemInfo answerItemInfo) {
        // A null argument returns at once and keeps any earlier answerInfo.
        if (answerItemInfo == null) return;
        answerInfo = answerItemInfo;
        answerText.setText(answerItemInfo.text);
        dateText.setText(answerItemInfo.create_time);

        // Without an original question only the answer text and date change; question text, image
        // and count stay as they were.
        if (answerItemInfo.original_question != null) {
            questionText.setText(answerItemInfo.original_question.text);
            if (answerItemInfo.original_question.relate_item != null)
                ImageHelper.display(answerItemInfo.original_question.relate_item.item_img, itemIcon);

            // Same count rule as for a question: digits above zero show the count, anything else
            // shows 暂无回答.
            if(!TextUtils.isEmpty(answerItemInfo.original_question.answer_count)
                    && Integer.valueOf(answerItemInfo.original_question.answer_count) > 0){
                answerCountText.setText(answerItemInfo.original_question.answer_count + "个回答");
            }else{
                answerCountText.setText("暂无回答");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The question path wins when both a question and an answer have been set on this view.
        if(question != null && !TextUtils.isEmpty(question.getId())){
           ActivityLauncher.openQuestionDetail(context,question.getId());
        }else if (answerInfo != null && answerInfo.original_question != null && !TextUtils.isEmpty(answerInfo.original_question.getId())) {
            ActivityLauncher.openQuestionDetail(context, answerInfo.original_question.getId());
        }
    }
}
