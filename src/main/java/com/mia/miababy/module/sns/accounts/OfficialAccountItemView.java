/*
 * Card for one official-account subject, showing the subject's title and cover plus the author's
 * icon, name, official badge, intro and follow state. setData stores the subject and user that
 * onClick later reads. Taps on the author open the user space, and the follow button either leads
 * to login or toggles following through FollowCallback. Any other tap on the card opens the
 * subject detail. FollowCallback writes the server's relation back into the user and repaints the
 * button.
 */
package com.mia.miababy.module.sns.accounts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class OfficialAccountItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView userIcon;
    private TextView userName;
    private TextView userDesc;
    private TextView followButton;

    private MiaTextView cardName;
    private SimpleDraweeView contentImage;
    private TextView moreButton;

    private MYUser user;
    private MYSubject subject;

    public OfficialAccountItemView(Context context) {
        super(context);

        // The layout is inflated with this view as its root, so the findViewById calls below
        // search the inflated children.
        inflate(context, R.layout.official_account_item_view, this);

        this.userIcon = (SimpleDraweeView) this.findViewById(R.id.content_card_user_icon);
        this.userName = (TextView) this.findViewById(R.id.content_card_user_name);
        this.userDesc = (TextView) this.findViewById(R.id.content_card_user_desc);
        this.followButton = (TextView) this.findViewById(R.id.follow_btn);
        followButton.setOnClickListener(this);
        this.cardName = (MiaTextView) this.findViewById(R.id.content_card_name);
        this.contentImage = (SimpleDraweeView) this.findViewById(R.id.content_image_view);
        this.moreButton = (TextView) this.findViewById(R.id.more);
        moreButton.setOnClickListener(this);

        // Taps on the card itself fall through to the default branch of onClick.
        this.setOnClickListener(this);
        this.userIcon.setOnClickListener(this);
        this.userName.setOnClickListener(this);
    }

    public void setData(MYSubject data) {
        // A null subject leaves the stored subject and every view untouched.
        if (null==data) {return;}
        subject = data;
        cardName.setVisibility(TextUtils.isEmpty(subject.title) ? GONE : VISIBLE);
        cardName.setText(subject.title);
        if (null != subject.index_cover && !TextUtils.isEmpty(subject.index_cover.getUrl())) {
            setVisibility(VISIBLE);
            ImageHelper.display(subject.index_cover.getUrl(), contentImage);
            contentImage.setAspectRatio(subject.index_cover.getAspectRatio());
        } else {
            // When the cover has no URL, the whole card is hidden, not just the image. The user
            // fields below are still filled, and a later bind with a cover makes the card visible
            // again.
            setVisibility(GONE);
        }

        user = subject.user_info;
        // This leaves user null, so user-dependent taps do nothing, while the author views keep
        // what the previous bind showed.
        if (null == user) {return;}
        ImageHelper.display(user.icon, userIcon);
        userName.setText(user.nickname);

        // 0 clears the right-hand drawable, so a recycled view drops the badge for a non-official
        // user.
        int resId = user.isOfficial() ? R.drawable.vipicon : 0;
        userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        userDesc.setVisibility(TextUtils.isEmpty(user.doozer_intro) ? GONE : VISIBLE);
        userDesc.setText(user.doozer_intro);

        // Only a relation_with_me of exactly 1 counts as followed here.
        updateFollowState(user.relation_with_me == 1);
    }

    private void updateFollowState(boolean follow) {
        // The colours are opaque ARGB literals. The follow icon appears only in the unfollowed
        // state.
        if(follow){
            followButton.setText(R.string.sns_home_yi_follow);
            followButton.setTextColor(0xff999999);
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else{
            followButton.setText(R.string.sns_home_follow);
            followButton.setTextColor(0xfffa4b9b);
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_home_expert_follow_icon, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
            case R.id.content_card_user_icon:
            case R.id.content_card_user_name:
                if(user!=null) ActivityLauncher.openUserSpaceDefault(getContext(), user);
                break;
            case R.id.follow_btn:
                // A logged-out user is sent to login and no request is made.
                if(!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(getContext());
                } else if(user != null && user.isFocusHim()){
                    UserApi.removeFollow(user.id, new FollowCallback());
                } else if(user != null) {
                    UserApi.addFollow(user.id, new FollowCallback());
                }
                break;
            default:
                if(subject!=null) ActivityLauncher.openSubjectDetailNoShare(getContext(), subject.getId());
                break;
        }
    }

    /**
     * The reply is written into the view's user field as it stands when the reply arrives. If the
     * card was rebound in the meantime, the newly bound user receives the relation.
     */
    private final class FollowCallback extends ApiCallbacks.ResponseCallback{

        @Override
        public final void onData(BaseDTO baseDTO) {
            FollowRelationDto dto = (FollowRelationDto) baseDTO;
            user.relation_with_me = dto.content.relation_with_me;
            updateFollowState(user.isFocusHim());
        }

        @Override
        public final void onAlert(BaseDTO baseDTO) {
            // Only alert codes 1302 and 1315 show the server's alert text; any other alert shows
            // nothing here.
            if (baseDTO.code == 1302 || baseDTO.code == 1315)
                AppUtils.showToast(baseDTO.alert);
        }
    }
}
