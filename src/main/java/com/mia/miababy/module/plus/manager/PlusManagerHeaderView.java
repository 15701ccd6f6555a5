/*
 * Shows the signed-in Plus member's avatar, name and WeChat id at the top of the manager list, and
 * opens the member's college link when that entry is tapped.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusManagerHeaderView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView avatar;
    private TextView nameView;
    private TextView wechatView;
    private View collegeView;

    public PlusManagerHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_manager_header, this);
        this.avatar = this.findViewById(R.id.header);
        this.nameView = this.findViewById(R.id.name);
        this.wechatView = this.findViewById(R.id.wechat_name);
        this.collegeView = this.findViewById(R.id.seedling_college);
        this.collegeView.setOnClickListener(this);
    }

    public final void bindUser() {
        // Non-members leave the views unbound.
        if(!UserSession.isPlusMember()) {
            return;
        }

        // Once isPlusMember is true, bindUser expects a current user with user_plus_info set.
        MYUser user = UserSession.getCurrentUser();
        ImageHelper.display(user.icon, this.avatar);
        this.nameView.setText(user.getName());
        // With no WeChat code, a placeholder string is formatted into the label instead.
        this.wechatView.setText(ResourceStrings.getString(
                R.string.plus_wechat_name,
                TextUtils.isEmpty(user.user_plus_info.wechat_code)
                        ? ResourceStrings.getString(R.string.plus_wechat_name_empty)
                        : user.user_plus_info.wechat_code
        ));

        // The college link is kept as the entry's tag and read back in onClick.
        this.collegeView.setTag(user.user_plus_info.college_url);
    }

    @Override
    public void onClick(View v) {
        if(v == this.collegeView) {
            String college = (String)v.getTag();
            // A missing or empty link, as when bindUser returned early, makes the tap do nothing.
            if(!TextUtils.isEmpty(college)) {
                ActivityLauncher.openUrl(this.getContext(), college);
            }
        }
    }
}
