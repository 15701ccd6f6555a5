/*
 * Shows one user as a white card row with avatar, name, expert crown, official badge, child gender
 * and age, intro text and a follow toggle. bindUser fills the views and caches the user in a
 * field. onClick reads that cached user to send a follow or unfollow request, or to open the
 * user's space. FollowCallback writes the relation the server returns back into the same cached
 * user and then redraws the button. bindUser must have run with a non-null user before any click,
 * because onClick dereferences the field without a check.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class MYGroupCardRelationUserView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView headImage;
    private TextView name;
    private ImageView crownIcon;
    private TextView gender;
    private TextView birth;
    private TextView desc;
    private TextView follow;
    private MYUser user;
    private RelativeLayout userLayout;

    /**
     * Converted from dp to pixels once, when the view is created. They are applied as margins of
     * userLayout in bindUser.
     */
    private int horizontalMargin = UiUtils.dpToPx(16.5f);
    private int verticalMargin = UiUtils.dpToPx(15);


    public MYGroupCardRelationUserView(Context context) {
        this(context, null);
    }

    public MYGroupCardRelationUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardRelationUserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating attaches the layout's children to this FrameLayout, so the findViewById calls
        // below only work after it.
        inflate(getContext(), R.layout.miyagroup_card_relation_user, this);
        this.setBackgroundResource(R.color.white);

        userLayout = (RelativeLayout) this.findViewById(R.id.userLayout);
        headImage = (SimpleDraweeView)this.findViewById(R.id.userHeadImage);
        crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        name = (TextView) this.findViewById(R.id.name);
        gender = (TextView) this.findViewById(R.id.gender);
        birth = (TextView) this.findViewById(R.id.birth);
        desc = (TextView) this.findViewById(R.id.desc);
        follow = (TextView) this.findViewById(R.id.follow);
        // Only the follow button is routed to onClick here. The branch in onClick that opens the
        // user space fires for any other view that is given this listener.
        follow.setOnClickListener(this);
    }

    /**
     * A null user returns before anything changes, so the card keeps whatever an earlier bind
     * showed. isLast sets the bottom margin to 0 and leaves the other three sides as they are.
     */
    public final void bindUser(final MYUser user, boolean isLast){
        if(user == null){
            return;
        }

        // The cast relies on userLayout's parent being this FrameLayout. The margins are changed
        // on the existing params object.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) userLayout.getLayoutParams();
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, isLast ? 0 : verticalMargin);

        this.user = user;

        crownIcon.setVisibility(user.isExpert() ? VISIBLE : GONE);

        // The badge is cleared explicitly in the other branch, so one set by an earlier bind does
        // not stay on a non-official user.
        if(user.isOfficial()){
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        }else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        ImageHelper.display(user.icon, headImage);

        name.setText(user.getName());

        // 性别
        gender.setText(user.getChildSexString());

        // 生日
        birth.setText(user.getChildAge());

        desc.setText(user.doozer_intro);

        // Only user_status 1 or 2 counts, and a null status counts as false. Gender and birth get
        // their text above but their visibility is decided below.
        final boolean isPregnant = user.user_status == null ?
                false :
                user.user_status.intValue() == 1 || user.user_status.intValue() == 2;

        // 生日
        String ageString = user.getChildAge();
        // A non-empty age is still hidden when the status is, say, 3. The age row shows only when
        // both conditions hold.
        if(TextUtils.isEmpty(ageString) || !isPregnant){
            birth.setVisibility(GONE);
        }else {
            birth.setVisibility(VISIBLE);
            birth.setText(ageString);
        }

        // 性别
        String sexString = user.getChildSexString();
        // With no gender text, GONE lets the visible age row take its place. When age is also
        // hidden, INVISIBLE keeps the gender slot's space in the row.
        if(TextUtils.isEmpty(sexString)){
            if(birth.getVisibility() == VISIBLE){
                gender.setVisibility(GONE);
            }else {
                gender.setVisibility(INVISIBLE);
            }
        }else {
            gender.setVisibility(View.VISIBLE);
            gender.setText(sexString);
        }


        // You cannot follow yourself, so your own card hides the button and skips styling it.
        follow.setVisibility(!UserSession.isCurrentUser(user.getId()) ? VISIBLE : GONE);
        if (!UserSession.isCurrentUser(user.getId())) {
            this.updateFollowButton(user.isFocusHim());
        }

    }

    /**
     * Followed state shows the followed text with no icon. Not followed shows the follow text, the
     * pink selector colour and the bg_concern icon on the left.
     */
    private void updateFollowButton(final boolean isfollow) {
        if(isfollow) {
            this.follow.setText(R.string.sns_home_yi_follow);
            this.follow.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
            this.follow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.follow.setText(R.string.sns_home_follow);
            this.follow.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
            this.follow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.follow){
            // Without a session the login screen opens and no request is sent.
            if(!UserSession.isLoggedIn()){
                ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                return;
            }

            // The choice depends on the cached relation. The button only changes once
            // FollowCallback.onData runs.
            if(user.isFocusHim()){
                UserApi.removeFollow(user.id, new FollowCallback());
            }else {
                UserApi.addFollow(user.id, new FollowCallback());
            }

        }else {
            ActivityLauncher.openUserSpaceDefault(this.getContext(), user);
        }
    }

    /**
     * As an inner class it updates the enclosing view's cached user, so the result applies to
     * whichever user was bound when the response arrives.
     */
    private final class FollowCallback extends ApiCallbacks.ResponseCallback {
        @Override
        public final void onData(final BaseDTO baseDTO) {
            // The cast assumes both follow calls deliver a FollowRelationDto. Only
            // relation_with_me is copied before isFocusHim is evaluated again.
            FollowRelationDto result = (FollowRelationDto) baseDTO;
            MYGroupCardRelationUserView.this.user.relation_with_me = result.content.relation_with_me;
            MYGroupCardRelationUserView.this.updateFollowButton(user.isFocusHim());
        }

        @Override
        public final void onAlert(final BaseDTO baseDTO) {
            if (baseDTO != null) {
                // Only codes 1302 and 1315 show the server's alert text as a toast. Any other
                // alert, or a null DTO, passes silently.
                if (baseDTO.code == 1302 || baseDTO.code == 1315) {
                    AppUtils.showToast(baseDTO.alert);
                }
            }
        }
    }
}
