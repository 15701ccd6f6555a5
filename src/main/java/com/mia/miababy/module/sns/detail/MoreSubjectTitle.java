/*
 * A vertical LinearLayout that only inflates a fixed title layout into itself. It has only the
 * code constructor.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.R;

public class MoreSubjectTitle extends LinearLayout {
    public MoreSubjectTitle(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.mygroup_more_subject_title, this);
    }
}
