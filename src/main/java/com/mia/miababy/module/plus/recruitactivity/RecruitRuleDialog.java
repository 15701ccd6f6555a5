/*
 * A bottom-anchored dialog that shows rule text and an invite button. The constructor sets the
 * gravity, the layout and the full display width, makes the text scroll inside its TextView, and
 * stores the link as the invite view's tag. updateContent swaps the text and link on the same
 * dialog. Every click handled here dismisses the dialog, first opening the tagged link if the
 * invite view was tapped.
 */
package com.mia.miababy.module.plus.recruitactivity;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public final class RecruitRuleDialog extends Dialog implements View.OnClickListener {

    private TextView contentView;
    private TextView inviteView;

    public RecruitRuleDialog(Context context, String content, String link) {
        super(context, R.style.ShareDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // Must come before the findViewById calls below, which search this layout.
        super.setContentView(R.layout.plus_recruit_rule_dialog);
        this.setCanceledOnTouchOutside(true);

        getWindow().getAttributes().width = UiUtils.getDisplayWidth();
        contentView = (TextView) findViewById(R.id.content);
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        inviteView = (TextView) findViewById(R.id.invite);
        inviteView.setOnClickListener(this);
        inviteView.setTag(link);
    }

    public final void updateContent(String content,String link) {
        contentView.setText(content);
        inviteView.setTag(link);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.invite) {
            ActivityLauncher.openUrl(getContext(),(String) v.getTag());
        }
        dismiss();
    }
}
