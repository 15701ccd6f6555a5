/*
 * Shows the first picture of a member template's content blocks, and on tap either sends a
 * logged-in user whose user_status is 0 to edit personal info or opens the first block's target
 * URL.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MemberTemplateInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberDiaryView extends LinearLayout implements View.OnClickListener {
	private Context context;
	private SimpleDraweeView image;

	public MemberDiaryView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.member_diary, this);

        image = (SimpleDraweeView) findViewById(R.id.image);
        this.setOnClickListener(this);
    }

    private MemberTemplateInfo template;

	/**
	 * Returns without storing anything when info or its member_context is null, so template keeps
	 * its earlier value. The image is set only when at least one content block exists.
	 */
	public final void bindData(MemberTemplateInfo info) {
        if (info == null || info.member_context == null)
            return;
        this.template = info;
        if (this.template.member_context.context_block != null && !this.template.member_context.context_block.isEmpty()) {
            ImageHelper.display(this.template.member_context.context_block.get(0).pic.getUrl(), image);
        }
    }

    @Override
    public void onClick(View view) {
        // Any exception thrown here, such as from an empty block list, is only printed to the log,
        // so the tap simply does nothing visible.
        try {
        	if(UserSession.isLoggedIn() && UserSession.getCurrentUser().user_status == 0){
				ActivityLauncher.openModifyPersonInfo(context);
			}else{
				String url = this.template.member_context.context_block.get(0).target_url;
				ActivityLauncher.openUrl(context, url);
			}
        } catch (Exception ex) {
        	//该日志无需提示用户,只需打日志
            ex.printStackTrace();
        }
    }
}
