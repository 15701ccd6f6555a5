/*
 * Shows a member-discovery notice at the top centre of the screen, with its text set by
 * setToastInfo. Back and outside taps are disabled, so the user has to use one of the two buttons.
 * The go-to-member button opens the member page and then falls through to close the dialog; the
 * close button only closes it.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MemberToastInfo;
import com.mia.miababy.utils.ActivityLauncher;

public final class MemberDiscoverDialog extends Dialog implements View.OnClickListener {
    private TextView discoverNumText;
    private TextView goToMemberButton;
    private ImageView closeButton;

    public MemberDiscoverDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_member_discover);

        this.discoverNumText = (TextView)this.findViewById(R.id.discoverNum);
        this.goToMemberButton = (TextView)this.findViewById(R.id.goToMember);
        this.goToMemberButton.setOnClickListener(this);
        this.closeButton = (ImageView)this.findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);

        this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    public final void setToastInfo(MemberToastInfo drawCoupon) {
        // A null info is ignored; discoverNumText is assigned in onCreate, so this must run after
        // the dialog has been created.
        if (null == drawCoupon) return;

        TextView textView = this.discoverNumText;
        textView.setText(drawCoupon.title);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.goToMember:
                // No break here, so the dismiss in the next case also runs.
                ActivityLauncher.openMember(this.getContext());
                // falls through to dismiss
            case R.id.close:
                this.dismiss();
                break;
        }
    }
}
