/*
 * Section title row for the age-based home feed: a title text, an optional more-knowledge link
 * that opens the parenting home, and an optional separator line.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class SNSHomeAgeSeparateTitleItem extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private TextView moreKnowledgeText;
    private View separateLine;

    public SNSHomeAgeSeparateTitleItem(Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_home_age_separate_title_item,this);
        this.setBackgroundResource(R.color.white);

        this.titleText = (TextView) this.findViewById(R.id.title);
        this.moreKnowledgeText = (TextView) this.findViewById(R.id.moreKnowledge);
        this.moreKnowledgeText.setOnClickListener(this);
        this.separateLine = this.findViewById(R.id.separateLine);
    }

    public void setTitle(String title)  {
        // An empty or null title is ignored, so the row keeps the text it already had.
        if(TextUtils.isEmpty(title)) {
            return;
        }
        this.titleText.setText(title);
    }

    /**
     * Hiding uses GONE, so the hidden link and line take no space in the layout.
     */
    public final void setMoreKnowledgeVisible(boolean visible) {
        moreKnowledgeText.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setSeparateLineVisible(boolean visible) {
        this.separateLine.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the more-knowledge link registers this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.moreKnowledge:
                ActivityLauncher.openParentingHome(this.getContext());
                break;
        }
    }

}
