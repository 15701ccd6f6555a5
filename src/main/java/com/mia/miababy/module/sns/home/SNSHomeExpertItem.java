/*
 * A ranked expert row that shows rank, a day or month activity figure, avatar, name, intro, level
 * badge, follow state and a list of subject cards. bind fills everything from one expert record
 * and keeps its user and subjects for the click handlers. Tapping follow checks login, then adds
 * or removes the follow through UserApi. The response callback writes the new relation back to the
 * user and redraws the button, and tapping the user info area opens that user's space.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYGroupExpertInfo;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class SNSHomeExpertItem extends LinearLayout implements View.OnClickListener{

    private ImageView crown;
    private TextView rankView;
    private TextView columnNumView;

    private RelativeLayout userInfoLayout;
    private SimpleDraweeView userIcon;
    private TextView expertName;
    private TextView expertDesc;

    private TextView followButton;

    private LinearLayout columnLayout;

    private TextView levelView;
    private ArrayList<MYSubject> subjects;

    private MYUser user;

    /**
     * Left margin in pixels between subject cards, converted once from 10dp in the constructor.
     */
    private int avatarMargin;
    /**
     * Selects the activity figure: "month" shows monthly values, and anything else, null included,
     * shows daily ones.
     */
    private String type;

    public SNSHomeExpertItem(Context context) {
        this(context, null);
    }

    public SNSHomeExpertItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeExpertItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(this.getContext(), R.layout.sns_home_expert_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);

        avatarMargin = UiUtils.dpToPx(10.0F);

        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        crown = (ImageView) this.findViewById(R.id.crown);

        rankView = (TextView) this.findViewById(R.id.top);
        columnNumView = (TextView) this.findViewById(R.id.columnNum);

        userInfoLayout = (RelativeLayout) this.findViewById(R.id.userInfoLayout);
        userInfoLayout.setOnClickListener(this);
        userIcon = (SimpleDraweeView) this.findViewById(R.id.userIcon);
        expertName = (TextView) this.findViewById(R.id.expertName);
        expertDesc = (TextView) this.findViewById(R.id.expertDesc);

        followButton = (TextView) this.findViewById(R.id.follow);
        followButton.setOnClickListener(this);

        columnLayout = (LinearLayout) this.findViewById(R.id.columnLayout);
        levelView = (TextView) this.findViewById(R.id.expert_level);
    }

    public void setType(String type) {
        this.type = type;
    }

    public final void bind(MYGroupExpertInfo data) {
        if (data == null) {
            return;
        }

        // Ranks above 10 get the short badge with just the number, so 12 shows "12". Ranks of 10
        // and below read "TOP 3" for index 3.
        if (data.index > 10) {
            rankView.setBackgroundResource(R.drawable.sns_home_expert_top_short_icon);
            rankView.setText(String.valueOf(data.index));
        } else {
            rankView.setBackgroundResource(R.drawable.sns_home_expert_top_icon);
            rankView.setText(String.format("TOP %d", data.index));
        }

        this.subjects = data.subject_list;
        user = data.user_info;

        // An experience increase is shown when it is present and non-zero, otherwise the post
        // count. Example: type "month" with month_exp_increase 0 falls back to the monthly post
        // count.
        if ("month".equals(type)) {
            if (data.month_exp_increase != null && data.month_exp_increase != 0) {
                columnNumView.setText(String.format("月经验值贡献%d", data.month_exp_increase));
            } else {
                columnNumView.setText(String.format("月发帖%d篇", data.month_pub_count));
            }
        } else {
            if (data.day_exp_increase != null && data.day_exp_increase != 0) {
                columnNumView.setText(String.format("日经验值贡献%d", data.day_exp_increase));
            } else {
                columnNumView.setText(String.format("日发帖%d篇", data.day_pub_count));
            }
        }

        ImageHelper.display(data.user_info.icon, userIcon);

        expertName.setText(data.user_info.getName());
        expertDesc.setText(data.user_info.doozer_intro);

        updateFollowButton(user.isFocusHim());

        // Cleared first because the row may be rebound to another expert, and cards would
        // otherwise pile up.
        columnLayout.removeAllViews();
        if (this.subjects != null && !this.subjects.isEmpty()) {
            for (MYSubject subject : this.subjects) {
                SNSHomeExpertColumnItem item = new SNSHomeExpertColumnItem(this.getContext());
                item.bindSubject(subject);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Every card, the first included, gets the same left margin.
                params.leftMargin = avatarMargin;
                columnLayout.addView(item, params);
            }
        }

        // Official users get the VIP icon right of the name. Passing 0 removes any icon left from
        // an earlier bind.
        expertName.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isOfficial() ? R.drawable.vipicon : 0, 0);

        // Without group info, both the crown and the level badge hide and binding ends here.
        if (user.group_user_info == null) {
            crown.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
            return;
        }

        MYGroupUserInfo.GroupLevel groupLevel = user.group_user_info.getGroupLevel();
        // Official users and level 0 show no crown or level. Other users take colour, name,
        // background and crown icon from their group level.
        if(user.isOfficial() || groupLevel.group_level == 0) {
            crown.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        } else {
            levelView.setVisibility(View.VISIBLE);
            levelView.setTextColor(groupLevel.textColor);
            levelView.setText(groupLevel.levelName);
            levelView.setBackgroundDrawable(groupLevel.textBgDrawable);
            crown.setVisibility(View.VISIBLE);
            crown.setImageResource(groupLevel.smallCrownIcon);
        }
    }

    /**
     * The followed state is grey with no icon. The unfollowed state is pink with the follow icon
     * on the left.
     */
    private void updateFollowButton(boolean isFocus) {
        if (isFocus) {
            followButton.setText(R.string.sns_home_yi_follow);
            followButton.setTextColor(0xff999999);
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            followButton.setText(R.string.sns_home_follow);
            followButton.setTextColor(0xFFFA4B9B);
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_home_expert_follow_icon, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the follow button and the user info area are wired to this listener, so any other
        // id means the user area.
        if (v.getId() == R.id.follow) {
            if (!UserSession.isLoggedIn()) {
                // A logged-out tap only opens login and sends no follow request.
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }
            // The request sent depends on the relation held locally. The button does not change
            // until the response arrives.
            if (user.isFocusHim()) {
                UserApi.removeFollow(user.id, new FollowCallback());
            } else {
                UserApi.addFollow(user.id, new FollowCallback());
            }
        } else {
            ActivityLauncher.openUserSpaceDefault(this.getContext(), user);
        }
    }

    /**
     * Shared by follow and unfollow. The server's relation_with_me replaces the local one, so the
     * button shows what the server reports.
     */
    private final class FollowCallback extends ApiCallbacks.ResponseCallback {

        @Override
        public final void onData(BaseDTO dto) {
            FollowRelationDto relationDto = (FollowRelationDto) dto;
            user.relation_with_me = relationDto.content.relation_with_me;
            updateFollowButton(user.isFocusHim());
        }

        @Override
        public final void onAlert(BaseDTO dto) {
            // Only these two codes show the alert text as a toast. Other alerts show nothing.
            if (dto.code == 1302 || dto.code == 1315) {
                AppUtils.showToast(dto.alert);
            }
        }
    }
}
