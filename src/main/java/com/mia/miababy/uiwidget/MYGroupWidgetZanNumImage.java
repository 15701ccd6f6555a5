/*
 * Small, single-line, centered white label that shows a subject's fancied_count on a themed
 * background; tapping it tracks the tap and opens that subject's page.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.CuteTracker;

public class MYGroupWidgetZanNumImage extends TextView implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v == this) {
            CuteTracker.track(mSubject);
            // The cast requires the view's context to be an Activity. The id is passed as a
            // string, with 0 as the last argument.
            ActivityNavigator.startSubjectActivity((Activity) getContext(), mSubject.id + "", 0);
        }
    }

    public MYGroupWidgetZanNumImage(Context context) {
        super(context);
        init();
    }

    private void init() {

        this.setSingleLine();
        this.setGravity(Gravity.CENTER);
        this.setTextColor(getResources().getColor(R.color.white));
        this.setBackgroundResource(R.drawable.cute_all_top_zan_bg);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        setOnClickListener(this);
    }
    private MYSubject mSubject;
    public void setData(MYSubject subject) {
        mSubject = subject;
        if(mSubject != null){
            // A null subject leaves the previous count text in place.
            setText(mSubject.fancied_count+"");
        }
    }
}
