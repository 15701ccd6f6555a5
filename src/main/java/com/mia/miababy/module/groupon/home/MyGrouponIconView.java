/*
 * Renders a my-groupon icon with a count badge; a click opens the groupon order list, or the login
 * page when no one is logged in.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyGrouponIconView extends FrameLayout implements View.OnClickListener {

    private TextView numView;

    public MyGrouponIconView(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_my_icon_view, this);
        this.numView = (TextView) findViewById(R.id.num);
        this.setOnClickListener(this);
    }

    public void setNum(int num) {
        // Counts of zero or less hide the badge, but the text is set in every case, e.g.
        // setNum(-1) leaves "-1" in the hidden view.
        this.numView.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
        this.numView.setText(String.valueOf(num));
    }

    @Override
    public void onClick(View view) {
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(getContext());
            return;
        }
        EventTracker.onEventMyGrouponClick();
        ActivityLauncher.openGrouponOrderList(this.getContext());
    }
}
