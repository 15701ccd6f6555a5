/*
 * Author header for a column article. It shows the avatar, the name with an expert badge, the
 * joined expert descriptions, the article count and the column title, plus a follow button.
 * bindSubject fills everything from the subject's user_info and styles the button from the two
 * relation fields. Tapping the button first sends a signed-out user to login, then unfollows when
 * relation_with_me is set and non-zero, and follows otherwise. On the login path this view
 * registers for the login event, so onEventLogin repeats the follow after sign-in.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class ColumnDetailUserInfoView extends LinearLayout implements View.OnClickListener{

    private Context context;
    private RatioFrescoImageView headImage;
    private TextView nameView;
    private TextView columnNameView;
    private TextView expertDescView;
    /**
     * Set only by bindSubject; onClick and onEventLogin read it, so they assume a subject has been
     * bound.
     */
    MYSubject subject;
    private TextView articleNumView;
    private TextView concernButton;

    public ColumnDetailUserInfoView(Context context) {
        super(context);
        init(context);
    }

    public ColumnDetailUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void bindSubject(MYSubject subject) {
        // A null subject keeps the previous binding and leaves the views unchanged.
        if (subject == null) {
            return;
        }
        this.subject = subject;
        MYUser userInfo = subject.user_info;
        if (userInfo != null) {
            // The button is hidden on the author's own article before updateFollowButton runs, and
            // updateFollowButton then returns early because the button is no longer visible.
            if (TextUtils.equals(subject.user_info.getId(), UserSession.getUserId())) {
                this.concernButton.setVisibility(INVISIBLE);
            }
            this.updateFollowButton(this.subject.user_info.relation_with_me, this.subject.user_info.relation_with_him);
            ImageHelper.display(subject.user_info.icon, this.headImage);
            // The nickname is preferred; the username is used when the nickname is null or empty.
            String displayName = !TextUtils.isEmpty(subject.user_info.nickname) ? subject.user_info.nickname: subject.user_info.username;
            this.nameView.setText(displayName);
            if (subject.user_info.isExpert()) {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
            } else {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Joins the desc entries with commas and no spaces: entries x, y and z give "x,y,z",
            // and an empty list gives empty text.
            if (subject.user_info.experts_info == null || subject.user_info.experts_info.desc == null) {
                this.expertDescView.setText("");
            } else {
                StringBuilder expertDescStr = new StringBuilder();
                for (int i = 0; i < subject.user_info.experts_info.desc.size(); i++) {
                    expertDescStr.append(subject.user_info.experts_info.desc.get(i));
                    if (i != subject.user_info.experts_info.desc.size() - 1) {
                        expertDescStr.append(",");
                    }
                }
                this.expertDescView.setText(expertDescStr);
            }
            this.articleNumView.setText(context.getString(R.string.sns_column_article_count_string, subject.user_info.article_count));
        } else {
            // Without user info the button is made visible first, so the -1 relations restyle it
            // to the not-followed look.
            this.concernButton.setVisibility(VISIBLE);
            this.updateFollowButton(Integer.valueOf(-1), Integer.valueOf(-1));
            this.nameView.setText("");
        }
        // Without album_article the column name keeps its previous text.
        if (subject.album_article != null) {
            this.columnNameView.setText(subject.album_article.album_info != null ? subject.album_article.album_info.title : "");
        }
    }

    private void init(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        inflate(context, R.layout.column_detail_user_info, this);
        this.setOnClickListener(this);
        this.columnNameView = (TextView) findViewById(R.id.columnName);
        this.columnNameView.setOnClickListener(this);
        this.headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
        this.nameView = (TextView) findViewById(R.id.name);
        this.expertDescView = (TextView) findViewById(R.id.expertDesc);
        this.articleNumView = (TextView) findViewById(R.id.articleNum);
        this.concernButton = (TextView) findViewById(R.id.concernUser);
        this.concernButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.concernButton) {
            if (this.subject.user_info == null) {
                return;
            }
            // When signed out, registers this view for the login event and opens login;
            // onEventLogin then follows or hides the button.
            if (!UserSession.isLoggedIn()) {
                EventDispatcher.registerLoginTarget(this);
                ActivityLauncher.openLoginWithoutWeChat(this.context);
                return;
            }
            // Any non-null, non-zero relation_with_me counts as followed and sends an unfollow;
            // null or 0 sends a follow.
            if (this.subject.user_info.relation_with_me != null && this.subject.user_info.relation_with_me != 0) {
                UserApi.removeFollow(this.subject.user_info.id, new ColumnDetailUnfollowCallback(this));
                return;
            }

            this.followUser();
        } else if (v == this.columnNameView) {
            // Tapping the column name, or any other part of this view, opens the author's user
            // space.
            ActivityLauncher.openUserSpaceDefault(context, subject.user_info);
        } else {
            ActivityLauncher.openUserSpaceDefault(context, subject.user_info);
        }
    }

    /**
     * If the newly signed-in user is the author, the button is hidden; otherwise a follow is sent
     * without checking the existing relation.
     */
    public void onEventLogin() {
        if (TextUtils.equals(this.subject.user_info.getId(), UserSession.getUserId())) {
            this.concernButton.setVisibility(INVISIBLE);
        } else {
            this.followUser();
        }
    }

    private void followUser() {
        UserApi.addFollow(this.subject.user_info.id, new ColumnDetailFollowCallback(this));
    }

    /**
     * relation_with_me == 1 shows the followed text, which becomes the mutual text when
     * relation_with_him is also 1, with no icon. Any other value, null included, shows the follow
     * text with a leading icon.
     */
    public final void updateFollowButton(Integer relation_with_me, Integer relation_with_him) {
        // A hidden button is never restyled.
        if (this.concernButton.getVisibility() != VISIBLE) {
            return;
        }
        if (relation_with_me != null && relation_with_me == 1) {
            this.concernButton.setText(R.string.sns_home_yi_follow);
            if (relation_with_him != null && relation_with_him == 1) {
                this.concernButton.setText(R.string.sns_home_hu_follow);
            }
            this.concernButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
            this.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.concernButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
            this.concernButton.setText(R.string.sns_home_follow);
            this.concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
        }
    }
}
