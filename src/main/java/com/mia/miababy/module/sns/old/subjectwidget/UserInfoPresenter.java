package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.home.SnsActionHandler;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TimeUtils;
import com.mia.commons.image.ImageHelper;

/**
 * Fills the author row of a subject (avatar, name, and the publish time or a follow button) and
 * answers its taps: the avatar opens the author's page, the button follows or unfollows.
 */
final class UserInfoPresenter implements View.OnClickListener {
    final Context context;
    final MYGroupWidgetUserInfo view;
    SnsActionHandler actionHandler;
    MYGroupData data;
    private final RatioFrescoImageView avatar;
    private final TextView name;
    final TextView follow;
    private final TextView time;

    UserInfoPresenter(Context context, MYGroupWidgetUserInfo view) {
        this.context = context;
        this.view = view;
        avatar = (RatioFrescoImageView) view.findViewById(R.id.my_group_widget_user_info_avatar);
        name = (TextView) view.findViewById(R.id.my_group_widget_user_info_name);
        follow = (TextView) view.findViewById(R.id.my_group_widget_user_info_focus);
        time = (TextView) view.findViewById(R.id.my_home_subject_time);
        avatar.setOnClickListener(this);
        follow.setOnClickListener(this);
    }

    /**
     * Mode 3 hides the row; mode 1 shows the follow button (not on the user's own subject) in place
     * of the time; any other mode shows the time.
     */
    final void bindGroupData(MYGroupData data, int mode) {
        this.data = data;
        view.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);
        time.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        follow.setVisibility(mode == 1 && data.user_info != null && !data.isByMeCreate() ? View.VISIBLE : View.GONE);
        if (data.created != null) {
            time.setText(TimeUtils.formatTimeAgo(data.created, context));
        }
        showUser();
    }

    /** The author alone, without time or follow button (the merged share picture). */
    final void bindSubject(MYSubject subject) {
        this.data = subject;
        time.setVisibility(View.GONE);
        follow.setVisibility(View.GONE);
        showUser();
    }

    private void showUser() {
        if (data.user_info == null) {
            return;
        }
        ImageHelper.display(data.user_info.icon, avatar);
        name.setText(data.user_info.getName());
        showRelation();
    }

    final void showRelation() {
        follow.setText(data.user_info.getIsfollow());
    }

    @Override
    public final void onClick(View v) {
        if (data == null || data.user_info == null) {
            return;
        }
        if (v == avatar) {
            ActivityLauncher.openUserSpaceDefault(context, data.user_info);
        } else if (v == follow) {
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLogin(context);
                return;
            }
            UserApi.setFollow(data.user_info.id, !data.user_info.isFocusHim(), new UserInfoFollowCallback(this));
        }
    }
}
