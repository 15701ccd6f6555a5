/*
 * Renders one recommended expert as a fixed-width card for a horizontal RecyclerView, showing an
 * avatar, a name with an official badge, an optional crown, intro text and a follow button. bind
 * copies a MYUser into the views and keeps it for clicks. onClick serves both the whole card,
 * which opens the user's space, and the follow button, which needs a login and then adds or
 * removes the follow. FollowCallback writes the returned relation back into the kept user and
 * redraws the button from it.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class SNSHomeExpertRecommendItem extends LinearLayout implements View.OnClickListener {

    private ImageView crownView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView titleView;
    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;

    private MYUser user;

    public SNSHomeExpertRecommendItem(Context context) {
        this(context, null);
    }

    public SNSHomeExpertRecommendItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeExpertRecommendItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // RecyclerView.LayoutParams are set here, 135dp wide with wrapped height, because the card
        // is built in code and added straight to a RecyclerView.
        inflate(getContext(), R.layout.sns_home_expert_recommend, this);
        int padding = UiUtils.dpToPx(10.0f);
        setLayoutParams(new RecyclerView.LayoutParams(UiUtils.dpToPx(135.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(padding, UiUtils.dpToPx(6.0f), padding, UiUtils.dpToPx(15.0f));
        // Children may draw into the padding, which is 10dp on each side, 6dp on top and 15dp at
        // the bottom.
        setClipToPadding(false);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(this);

        crownView = (ImageView) findViewById(R.id.crown);
        avatarView = (SimpleDraweeView) findViewById(R.id.userIcon);
        nameView = (TextView) findViewById(R.id.expertName);
        titleView = (TextView) findViewById(R.id.columnTitle);
        followLayout = (LinearLayout) findViewById(R.id.followLayout);
        followIcon = (ImageView) findViewById(R.id.followIcon);
        followText = (TextView) findViewById(R.id.followText);
        // The card and the follow button share this listener; onClick tells them apart by view id.
        followLayout.setOnClickListener(this);
    }

    public final void bind(MYUser daren) {
        // A null user is ignored, so the card keeps showing whatever it was last bound to.
        if (null == daren){
            return;
        }
        this.user = daren;
        ImageHelper.display(daren.icon, avatarView);
        if (this.user.isOfficial()){
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        }else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (this.user.group_user_info == null) {
            crownView.setVisibility(View.GONE);
        } else {
            MYGroupUserInfo.GroupLevel groupLevel = this.user.group_user_info.getGroupLevel();
            // The crown appears only for a non-official user with group info and a nonzero group
            // level; official users never get one, whatever their level.
            if (!this.user.isOfficial() && groupLevel.group_level != 0){
                crownView.setVisibility(View.VISIBLE);
                crownView.setImageResource(groupLevel.smallCrownIcon);
            }else {
                crownView.setVisibility(View.GONE);
            }
        }

        nameView.setText(daren.getName());
        titleView.setText(daren.doozer_intro);

        updateFollowState(daren.isFocusHim());
    }

    /**
     * When followed, the button gets the grey background, hides the follow icon and shows the
     * followed label in grey; otherwise it gets the coloured background, the icon and the follow
     * label.
     */
    private void updateFollowState(boolean isFollow){
        if (isFollow){
            followLayout.setBackgroundResource(R.drawable.sns_home_expert_follow_grey_bg);
            followIcon.setVisibility(GONE);
            followText.setText(R.string.sns_home_yi_follow);
            followText.setTextColor(0xFF999999);
        }else{
            followLayout.setBackgroundResource(R.drawable.sns_home_expert_follow_bg);
            followIcon.setVisibility(VISIBLE);
            followText.setText(R.string.sns_home_follow);
            followText.setTextColor(0xFFFA4B9B);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.followLayout){
            ActivityLauncher.openUserSpaceDefault(getContext(), user);
            return;
        }


        // Following requires a session; without one, the login screen opens and no request is
        // sent.
        if (!UserSession.isLoggedIn()){
            ActivityLauncher.openLoginWithoutWeChat(getContext());
            return;
        }

        // The current relation decides the call: an already-followed user is unfollowed, otherwise
        // followed, and both answers go to FollowCallback.
        if (user.isFocusHim()){
            UserApi.removeFollow(user.id, new FollowCallback());
        }else {
            UserApi.addFollow(user.id, new FollowCallback());
        }
    }

    private final class FollowCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public final void onSuccess(BaseDTO data) {
            FollowRelationDto dto = (FollowRelationDto) data;
            // The server's relation replaces the local one, so the button shows the confirmed
            // state.
            user.relation_with_me = dto.content.relation_with_me;
            updateFollowState(user.isFocusHim());
        }

        @Override
        public final void onAlert(BaseDTO dto) {
            // Only alerts with code 1302 or 1315 show their text; any other alert passes silently.
            if(dto != null && (dto.code == 1302 || dto.code == 1315)){
                AppUtils.showToast(dto.alert);
            }
        }
    }
}
