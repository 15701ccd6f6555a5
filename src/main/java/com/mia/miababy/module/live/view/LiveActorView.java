/*
 * Shows a live host's avatar and nickname with a follow button that stays hidden until setData
 * gets a user who is neither the current user nor already followed. Tapping the button disables it
 * and sends UserApi.addFollow with a FollowActorCallback built on this view. The
 * FollowedActorListener from setOnFollowedActorListener is kept in a package-visible field.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.analytics.EventTracker;

public class LiveActorView extends  FrameLayout implements View.OnClickListener {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    View addFollowView;
    private MYUser data;

    FollowedActorListener followedListener;
    public LiveActorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.live_actor, this);
        avatarView = (SimpleDraweeView) findViewById(R.id.live_actor_avatar);
        nameView = (TextView) findViewById(R.id.live_actor_name);
        addFollowView = findViewById(R.id.live_actor_add_follow);
        addFollowView.setOnClickListener(this);
        addFollowView.setVisibility(GONE);
    }

    public void setOnFollowedActorListener(FollowedActorListener listener) {
        this.followedListener = listener;
    }


    public void setData(MYUser data) {
        this.data = data;
        // A null user is stored, but the avatar, name and button from the previous user stay on
        // screen.
        if (this.data != null) {
            ImageHelper.display(this.data.icon, avatarView);
            nameView.setText(this.data.nickname);

            // Example: isMe false and isFocusHim false give showFollow true; either flag true
            // hides the button.
            boolean showFollow = !(this.data.isMe() || this.data.isFocusHim());
            addFollowView.setVisibility(showFollow ? VISIBLE : GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Clicks before any user is set, or after a null one, are ignored.
        if (data == null) return;
        if (view.getId() == R.id.live_actor_add_follow) {

            EventTracker.onEventLiveFollowClick();
            // The button is disabled before the request, so repeated taps cannot send more follow
            // calls while one is pending.
            addFollowView.setEnabled(false);
            UserApi.addFollow(data.id, new FollowActorCallback(this));
        }
    }

    public interface FollowedActorListener {
        void onFollowed();
    }
}
