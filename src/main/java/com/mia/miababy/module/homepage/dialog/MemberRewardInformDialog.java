/*
 * Shows a reward notice at the top centre of the screen, with three lines of text set by
 * setRewardInform. A tap on the content area, an outside tap or back closes it. The view-awards
 * button opens the reward list and then falls through to close the dialog.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.RewardInform;
import com.mia.miababy.utils.ActivityLauncher;

public final class MemberRewardInformDialog extends Dialog implements View.OnClickListener {
    private TextView topDesText;
    private TextView centerDesText;
    private TextView bottomDesText;

    public MemberRewardInformDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_member_reward_inform);

        // The content root is registered too, and it reaches the default branch of onClick, so a
        // tap anywhere on the card closes the dialog.
        this.findViewById(R.id.content).setOnClickListener(this);
        this.topDesText = (TextView)this.findViewById(R.id.top_des);
        this.centerDesText = (TextView)this.findViewById(R.id.center_des);
        this.bottomDesText = (TextView)this.findViewById(R.id.bottom_des);
        this.findViewById(R.id.view_awards).setOnClickListener(this);

        this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public final void setRewardInform(RewardInform rewardInform) {
        // rewardInform must be non-null, and onCreate must have run first, because the text views
        // are only assigned there.
        this.topDesText.setText(rewardInform.reward_str_top);
        this.centerDesText.setText(rewardInform.reward);
        this.bottomDesText.setText(rewardInform.reward_str_bot);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_awards:
                ActivityLauncher.openPlusActivityRewardList(this.getContext());
                // falls through to dismiss
            default:
                // Every registered view other than view_awards ends up here and closes the dialog.
                this.dismiss();
                break;
        }
    }
}
