/*
 * A row for one recommended user: avatar, nickname, expert description and a follow button.
 * setData fills the views and sets the button's text and style from whether the user is already
 * followed, hiding the button for the signed-in user. Tapping the avatar or name opens the user's
 * space. Tapping the button goes through onFollowClicked, which asks a logged-out user to log in
 * and registers this view so onEventLogin retries the follow afterwards. Follow and unfollow go to
 * UserApi with listener objects built from this view, and updateFollowButton restyles the button
 * from its text.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class HeadLineSubscribeItemView extends FrameLayout implements View.OnClickListener {

    MYUser user;
    private RoundedImageView userIcon;
    private TextView userName;
    private TextView userDesc;
    TextView followButton;

    public HeadLineSubscribeItemView(Context context) {
        this(context, null);
    }

    public HeadLineSubscribeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadLineSubscribeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.headline_subscribe_item_view, this);

        userIcon = (RoundedImageView) findViewById(R.id.user_icon);
        userName = (TextView) findViewById(R.id.user_name);
        userDesc = (TextView) findViewById(R.id.user_desc);
        followButton = (TextView) findViewById(R.id.btn_follow);

        userIcon.setOnClickListener(this);
        userName.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    public void setData(MYUser user) {
        // A null user leaves both the stored user and the shown content unchanged.
        if (user == null) {
            return;
        }

        this.user = user;

        ImageHelper.display(this.user.icon, this.userIcon);
        this.userName.setText(this.user.nickname);
        if(this.user.experts_info != null){
            // Description fragments are joined with no separator; with no experts_info, the
            // description is cleared.
            StringBuffer sb = new StringBuffer() ;
            for(String desc : this.user.experts_info.desc){
                sb.append(desc);
            }
            this.userDesc.setText(sb);
        } else {
            this.userDesc.setText(null);
        }
        if (user.isMe()) {
            this.followButton.setVisibility(GONE);
        } else {
            this.followButton.setVisibility(VISIBLE);
            // The resource id sets the text. The same string is passed to updateFollowButton,
            // which chooses the style by comparing text.
            this.followButton.setText(getIsSubscribe());
            updateFollowButton(getContext().getString(getIsSubscribe()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_follow:
                onFollowClicked();
                break;
            case R.id.user_icon:
            case R.id.user_name:
                ActivityLauncher.openUserSpaceDefault(getContext(), user);
                break;
        }
    }

    private void onFollowClicked(){
        // Taps before any setData are ignored.
        if(user==null)return ;
        if(!UserSession.isLoggedIn()){
            // This view is registered as the login target so that onEventLogin can repeat this
            // click once login succeeds.
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(getContext());
            return ;
        }
        this.followButton.setVisibility(user.isMe() ? GONE : VISIBLE);
        // The current follow state decides the action: a followed user is unfollowed and any other
        // user is followed.
        boolean isFocus = user.isFocusHim();
        if (isFocus) {
            unsubscribe();
        }else {
            subscribe();
        }
    }

    private void subscribe() {
        UserApi.addFollow(user.id,new HeadLineFollowListener(this));
    }

    private void unsubscribe(){
        UserApi.removeFollow(user.id,new HeadLineUnfollowListener(this));
    }

    /**
     * Returns a string resource id: the followed label only when the user is followed, and the
     * subscribe label for a null or unfollowed user.
     */
    private int getIsSubscribe(){
        if (user == null)
            return R.string.headline_subscribe_text;

        return user.isFocusHim()?R.string.headline_subscribe_success:R.string.headline_subscribe_text;

    }

    /**
     * Exactly the subscribe label gets the pink button and pink text selector. Any other text,
     * including the followed label, gets the plain style, so callers must pass the resolved string
     * itself.
     */
    final void updateFollowButton(String btnText) {
        if(btnText.equals(getResources().getString(R.string.headline_subscribe_text))){
            followButton.setBackgroundResource(R.drawable.headline_subscribe_shape_pick_button);
            followButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.headline_subscribe_textview_pink_selector));
        }else{
            followButton.setBackgroundResource(R.drawable.headline_subscribe_shape_button);
            followButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }

    /**
     * Runs the follow click again after login. If the user is still logged out, it registers again
     * and reopens login.
     */
    public void onEventLogin(){
        onFollowClicked();
    }


}
