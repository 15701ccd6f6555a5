/*
 * Shows the strip under a headline item, made of a source name, a view count and a like count
 * inside a relative layout. bind fills all three, hides either count when it is zero and moves the
 * view count to the right edge when the like count is hidden.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

public class HeadLineFollowUpView extends RelativeLayout {
    private TextView sourceView;
    private TextView upView;
    private TextView followView;

    public HeadLineFollowUpView(Context context) {
        this(context, null);
    }

    public HeadLineFollowUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.headline_followup,this);
        sourceView = (TextView)this.findViewById(R.id.headLineSource);
        followView = (TextView)this.findViewById(R.id.headLineFollow);
        upView = (TextView)this.findViewById(R.id.headLineUp);
    }

    public final void bind(String source, int view_count, int fancied_count) {
        // A null or empty source clears the text instead of leaving the previous name in place.
        if(!TextUtils.isEmpty(source)) {
            sourceView.setText(source);
        } else {
            sourceView.setText(null);
        }

        // Zero hides the count; any other value is shown after formatting by AppUtils.formatCount.
        if(view_count == 0) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);
            followView.setText(AppUtils.formatCount(view_count));
        }

        // With no likes the view count gets ALIGN_PARENT_RIGHT so it takes the place of the hidden
        // like count; otherwise passing 0 to addRule removes that rule again, which matters when
        // the view is bound a second time with different counts.
        if(fancied_count == 0) {
            upView.setVisibility(View.GONE);
            ((LayoutParams) followView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        } else {
            ((LayoutParams) followView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            upView.setVisibility(View.VISIBLE);
            upView.setText(AppUtils.formatCount(fancied_count));
        }
    }
}
