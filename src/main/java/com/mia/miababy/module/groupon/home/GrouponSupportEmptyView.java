/*
 * A white empty-state panel that inflates its layout and routes taps on its "go" button to a
 * SupportEmptyClickListener built around this view. Callers register the action through
 * setOnGoClickListener.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;

public class GrouponSupportEmptyView extends LinearLayout {
    /**
     * Package-visible and may be null until setOnGoClickListener runs.
     */
    GoClickListener goListener;

    public GrouponSupportEmptyView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.groupon_my_support_empty_view, this);

        View goView = this.findViewById(R.id.go);
        goView.setOnClickListener(new SupportEmptyClickListener(this));
    }

    public void setOnGoClickListener(GoClickListener listener){
        this.goListener = listener;
    }

    public interface GoClickListener {
        public void onClick();
    }
}
