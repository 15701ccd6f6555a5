/*
 * Empty-state view whose invite text, when tapped, opens the poster link of the current user. The
 * one- and two-argument constructors chain to the three-argument one. That constructor inflates
 * the layout and lets ButterKnife fill tvInvite before attaching the click listener.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusMemberDetaiEmptyView extends FrameLayout implements View.OnClickListener {

    TextView tvInvite;

    public PlusMemberDetaiEmptyView(Context context) {
        this(context, null);
    }

    public PlusMemberDetaiEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMemberDetaiEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_member_detail_empty, this);
        // Binding must follow inflate, since the lookup for tv_invite searches the inflated
        // children and throws when that id is absent.
        ButterKnife.bind(this);
        tvInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The link is read from the session user at tap time, so it reflects whoever is logged in
        // at that moment.
        ActivityLauncher.openUrl(getContext(), UserSession.getCurrentUser().user_plus_info.my_poster_url);
    }
}
