/*
 * A text row for one hot topic that opens the topic's detail page when tapped.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MYGroupDiscussFilterItem extends TextView implements View.OnClickListener {

    public MYGroupDiscussFilterItem(Context context) {
        this(context, null);
    }

    public MYGroupDiscussFilterItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styles itself in code: a pointer icon on the left 7dp from the text, and 15dp padding on the
     * top, right and bottom but none on the left. The view is its own click listener.
     */
    public MYGroupDiscussFilterItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setCompoundDrawablePadding(UiUtils.dpToPx(7.0F));
        this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mygroup_parenting_filter_pointing, 0, 0, 0);
        this.setTextSize(14);
        this.setTextColor(0xff333333);
        int a = UiUtils.dpToPx(15.0F);
        this.setPadding(0, a, a, a);
        this.setOnClickListener(this);
    }

    private MYSubject subject;

    public final void setSubject(MYSubject subject) {
        // A null subject is ignored, leaving the previous subject and text in place.
        if (subject == null) {
            return;
        }
        this.subject = subject;
        this.setText(subject.title);
    }

    @Override
    public void onClick(View v) {
        // Needs setSubject to have run with a non-null subject; the click is tracked before the
        // page opens.
        EventTracker.onEventMYGroupSearchFindItemClick("3", subject.title);
        ActivityLauncher.openParentingKnowledgeDetail(getContext(), subject.getId());
    }
}
