/*
 * Bottom-anchored share dialog that is as wide as the display. onCreate inflates the layout and
 * finds the share view. show(long, data) binds the start time and share info to that view. It
 * therefore needs to be called after the plain show(), which is what creates the dialog.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponDetailShareInfo;

public final class SupportShareDialog extends Dialog {

	private GrouponSupportShareView shareView;

	public SupportShareDialog(Context context) {
		super(context, R.style.ShareDialog);
	}

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_support_share_dialog);
		this.getWindow().setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		this.getContext();
		params.width = UiUtils.getDisplayWidth();
		this.shareView = (GrouponSupportShareView) this.findViewById(R.id.shareView);
    }

	public final void show(long startTime, GrouponDetailShareInfo data) {
		this.shareView.bindShareInfo(startTime, data);
	}
}
