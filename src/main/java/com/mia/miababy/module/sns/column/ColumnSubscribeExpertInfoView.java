/*
 * Expert row with an avatar, a name and a subscribe button that follows or unfollows the user.
 * bind shows the user and hides the button on the current user's own row; otherwise it sets the
 * button's text and style from whether the user is followed. A tap on the button goes through
 * onSubscribeClick. That method sends a signed-out user to login and registers this view, so
 * onEventLogin repeats the tap afterwards; a signed-in user unfollows a followed user and follows
 * anyone else.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class ColumnSubscribeExpertInfoView extends LinearLayout implements View.OnClickListener{

    MYUser user;
    TextView subscribeButton;
    private RatioFrescoImageView headImage;
    private TextView nameView;

    public ColumnSubscribeExpertInfoView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.inflate(this.getContext(), R.layout.column_subscribe_expert_info, this);
        this.headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.subscribeButton = (TextView) this.findViewById(R.id.subscribe);
        this.headImage.setOnClickListener(this);
        this.nameView.setOnClickListener(this);
        this.subscribeButton.setOnClickListener(this);
    }

    /**
     * user must not be null, since its icon and name are read directly.
     */
    public final void bind(MYUser user) {
        this.user = user;
        ImageHelper.display(user.icon, this.headImage);
        this.nameView.setText(user.getName());
        // On the user's own row the button becomes INVISIBLE and keeps its space.
        if (UserSession.getCurrentUser() != null && user.isMe()) {
            this.subscribeButton.setVisibility(INVISIBLE);
        } else {
            this.subscribeButton.setText(this.getIsSubscribe());
            // The style comes from the same string resource just set as the text, so text and
            // style always match.
            this.updateSubscribeStyle(this.getContext().getString(this.getIsSubscribe()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.subscribeButton) {
            this.onSubscribeClick();
        } else if (v == this.headImage || v == this.nameView) {
            ActivityLauncher.openUserSpaceDefault(this.getContext(), this.user);
        }
    }

    private void onSubscribeClick() {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this.getContext());
            return;
        }
        // On the current user's own row the button is hidden (GONE) before any request; for other
        // users it is made visible.
        this.subscribeButton.setVisibility(user.isMe() ? View.GONE : View.VISIBLE);
        if (user.isFocusHim()) {
            this.unsubscribe();
        } else {
            this.subscribe();
        }
    }

    private void subscribe() {
        UserApi.addFollow(this.user.id, new ColumnSubscribeCallback(this));
    }

    private void unsubscribe() {
        UserApi.removeFollow(this.user.id, new ColumnUnsubscribeCallback(this));
    }

    /**
     * Returns the followed text when the user is followed, and the subscribe prompt otherwise or
     * when no user is bound.
     */
    private int getIsSubscribe() {
        if (this.user == null) {
            return R.string.headline_subscribe_text;
        }
        return this.user.isFocusHim() ? R.string.headline_subscribe_success : R.string.headline_subscribe_text;
    }

    void updateSubscribeStyle(String status) {
        // Any text other than the subscribe prompt gets the subscribed style.
        if (status.equals(this.getResources().getString(R.string.headline_subscribe_text))) {
            this.subscribeButton.setBackgroundResource(R.drawable.headline_subscribe_shape_pick_button);
            this.subscribeButton.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.headline_subscribe_textview_pink_selector));
        } else {
            this.subscribeButton.setBackgroundResource(R.drawable.headline_subscribe_shape_button);
            this.subscribeButton.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }

    /**
     * Runs the tap again after login; now that the user is signed in, it goes on to follow or
     * unfollow.
     */
    public void onEventLogin() {
        this.onSubscribeClick();
    }
}
