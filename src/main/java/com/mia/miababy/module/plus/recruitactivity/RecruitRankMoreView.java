/*
 * A view with an expand toggle and an invite link. Taps on the container flip the private expanded
 * flag, rotate the arrow icon and report the new state to the listener registered through
 * setOnShowMoreClickListener. Taps on the invite view open the URL stored in that view's tag.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class RecruitRankMoreView extends LinearLayout implements View.OnClickListener {

    ImageView mMoreIcon;
    LinearLayout mMoreContainer;
    TextView mInvite;
    TextView mUpdateTime;

    /**
     * Starts false. The first container tap makes it true and rotates the icon to 180 degrees; the
     * second returns both to false and 0.
     */
    private boolean expanded;

    private OnShowMoreClickListener showMoreListener;

    public RecruitRankMoreView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_recruit_more_view, this);
        ButterKnife.bind(this);

        mInvite.setOnClickListener(this);
        mMoreContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_container:
                expanded = !expanded;
                mMoreIcon.setRotation(expanded ? 180 : 0);
                // setOnShowMoreClickListener must have been called before the first container tap,
                // because the listener is used here with no null check.
                showMoreListener.onExpandChanged(expanded);
                break;
            case R.id.invite:
                // The tag must hold a String URL, set on the invite view before it is tapped.
                ActivityLauncher.openUrl(getContext(), (String) v.getTag());
                break;
        }
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        this.showMoreListener = listener;
    }

    public interface OnShowMoreClickListener {
        void onExpandChanged(boolean expanded);
    }
}
