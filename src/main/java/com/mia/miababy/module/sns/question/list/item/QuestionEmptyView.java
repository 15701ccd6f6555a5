/*
 * Inflates a vertical panel whose ask button is handled by AskButtonListener and whose buyer-said
 * text the caller can show or hide.
 */
package com.mia.miababy.module.sns.question.list.item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class QuestionEmptyView extends LinearLayout {

    /**
     * Package-private so AskButtonListener can read it; it stays null until setItem_id is called,
     * and until then the ask button does nothing for logged-in users.
     */
    String itemId;
    private TextView buyerSaidView;

    public QuestionEmptyView(Context context){
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.sns_question_empty_view, this);
        buyerSaidView = (TextView)this.findViewById(R.id.question_buyer_said);
        findViewById(R.id.question_ask_buyer).setOnClickListener(new AskButtonListener(this));
    }

    public void setItem_id(String itemId) {
        this.itemId = itemId;
    }

    public final void setBuyerSaidVisible(boolean visible){
        this.buyerSaidView.setVisibility(visible ? VISIBLE : GONE);
    }
}
