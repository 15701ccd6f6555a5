/*
 * Renders one recommended expert card and handles its taps. bindUser fills the avatar, name,
 * expert badge, description and follow label from a MYUser and keeps that user. A tap on the
 * follow button follows or unfollows through UserApi, and a tap anywhere else opens the user's
 * space. The follow and unfollow callbacks write the new relation back into this view's user and
 * button.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

public class RecommendExpertItemView extends LinearLayout implements View.OnClickListener{
    private RatioFrescoImageView headImage;
    private TextView nameView;
    private TextView columnNameView;
    private TextView expertDescView;

    private Context context;
    /**
     * Package-visible, like user, so the follow callbacks can update the label and relation after
     * a reply.
     */
    TextView followButton;

    MYUser user;

    public RecommendExpertItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.column_choice_recomment_expert_item, this);
        this.headImage = (RatioFrescoImageView)this.findViewById(R.id.headImage);
        this.nameView = (TextView)this.findViewById(R.id.name);
        this.columnNameView = (TextView)this.findViewById(R.id.columnName);
        this.expertDescView = (TextView)this.findViewById(R.id.expertDesc);
        this.followButton = (TextView)this.findViewById(R.id.follow);
        this.followButton.setOnClickListener(this);

        this.setOnClickListener(this);
    }

    public final void bindUser(MYUser user){
        // A null user leaves the previous user and texts in place.
        if(user == null){
            return;
        }

        this.user = user;

        ImageHelper.display(user.icon, this.headImage);
        // Falls back to username when nickname is null or empty.
        String name = TextUtils.isEmpty(user.nickname) ? user.username : user.nickname;
        this.nameView.setText(name);

        if(user.isExpert()){
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        }else{
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if(user.experts_info != null && user.experts_info.desc != null){
            StringBuilder builder = new StringBuilder();
            // Joins the descriptions with commas and no trailing comma; for example ["a", "b",
            // "c"] gives "a,b,c".
            for (int i = 0; i < user.experts_info.desc.size(); i++) {
                builder.append(user.experts_info.desc.get(i));
                if(i != user.experts_info.desc.size() - 1){
                    builder.append(",");
                }
            }
            this.expertDescView.setText(builder);
        }else{
            this.expertDescView.setText("");
        }

        // relation_with_me is nullable. Null and 0 both show the follow label, and any other value
        // shows the followed label.
        if(user.relation_with_me != null){
            this.followButton.setText(user.relation_with_me != 0 ? R.string.yi_follow : R.string.miyagroup_follow);
        }else{
            this.followButton.setText(R.string.miyagroup_follow);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.follow){
            // A logged-out tap registers this view as the login target and opens login instead of
            // sending any request.
            if(!UserSession.isLoggedIn()){
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLoginWithoutWeChat(context);
                return;
            }
            if(user.relation_with_me == null || user.relation_with_me == 0){
                this.followExpert();
            }else{
                UserApi.removeFollow(user.id, new RecommendExpertUnfollowCallback(this));
            }
        }else{
            ActivityLauncher.openUserSpaceDefault(context, user);
        }
    }

    /**
     * Follows straight away, without checking the current relation as onClick does.
     */
    public void onEventLogin() {
        followExpert();
    }

    private void followExpert(){
        UserApi.addFollow(user.id, new RecommendExpertFollowCallback(this));
    }

}
