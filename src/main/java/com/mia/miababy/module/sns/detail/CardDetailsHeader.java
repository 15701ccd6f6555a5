/*
 * The header of a card detail screen. setData binds a MYSubject to the author row, title, date,
 * body text and hashtag labels. On the viewer's own card it shows a delete button, and otherwise a
 * follow button. Tapping follow checks login first, then adds or removes the follow through
 * UserApi with callback objects that hold this header. The static updateFollowState restyles the
 * button from the subject's follow state. setData must run before a click, because onClick and
 * updateFollowState read subject without a null check.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class CardDetailsHeader extends LinearLayout implements View.OnClickListener {

    /**
     * Package-visible so the static updateFollowState and same-package classes can reach its
     * buttons.
     */
    MYGroupCardUserInfoView userInfoView;

    private TextView contentView;
    private TextView titleView;
    /**
     * Stored by setData and read again in onClick, requestFollow and updateFollowState.
     */
    MYSubject subject;
    private FlowLayout labelsLayout;

    public CardDetailsHeader(Context context) {
        super(context);
        initView(context);
    }
    public CardDetailsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mia_card_details_header, this);
        userInfoView = (MYGroupCardUserInfoView) findViewById(R.id.card_user_info);
        contentView = (TextView) findViewById(R.id.cards_content);
        labelsLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);
        titleView = (TextView) findViewById(R.id.cards_name);
        setConcernClickListener();

    }

    private void setConcernClickListener() {
        // Only the follow button is wired here. The delete button is handed out through
        // getmDeleteTextView for the caller to wire.
        userInfoView.concernButton.setOnClickListener(this);
    }

    public TextView getmDeleteTextView() {
        return userInfoView.deleteButton;
    }

    public void setData(MYSubject data) {
        // The right padding is applied on every call, even when data is null.
        userInfoView.deleteButton.setPadding(0, 0, (int) getResources().getDimension(R.dimen.size20px), 0);
        userInfoView.concernButton.setPadding(0, 0, (int) getResources().getDimension(R.dimen.size20px), 0);
        this.subject = data;
        // With null data, everything except the padding keeps its earlier state.
        if (this.subject != null) {
            userInfoView.bindUser(data.user_info);
            if (data.user_info != null) {
                // A non-null author id is required, since equals is called on it. INVISIBLE keeps
                // the follow button's space in the row, while the delete button uses GONE so it
                // takes none.
                if (data.user_info.id.equals(UserSession.getUserId())) {
                    userInfoView.deleteButton.setVisibility(View.VISIBLE);
                    userInfoView.concernButton.setVisibility(View.INVISIBLE);
                } else {
                    userInfoView.deleteButton.setVisibility(View.GONE);
                    userInfoView.concernButton.setVisibility(View.VISIBLE);
                }
                // An empty title leaves the title view's visibility and text as they were, so a
                // reused header can keep an earlier title.
                if (!TextUtils.isEmpty(data.title)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(data.title);
                }
                // A relation_with_me value of exactly 1 gives the button getIsfollow text, no
                // drawable and the grey color list. Any other value, or null, leaves the button as
                // it is.
                if (data.user_info.relation_with_me != null && data.user_info.relation_with_me.intValue() == 1) {
                    userInfoView.concernButton.setText(this.subject.user_info.getIsfollow());
                    userInfoView.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    userInfoView.concernButton.setTextColor(getTextColorConcern());
                }
            }
            userInfoView.cardsDate.setVisibility(View.VISIBLE);
            userInfoView.cardsDate.setPadding(0, 0, (int) getResources().getDimension(R.dimen.size20px), 0);
            userInfoView.cardsDate.setText(data.created);

            MYVideoInfo videoInfo = data.video_info;
            // A video URL that is blank after trimming counts as no video. Any real video hides
            // both the body text and the labels.
            if (videoInfo == null || videoInfo.video_url == null || videoInfo.video_url.trim().isEmpty()) {
                contentView.setVisibility(View.VISIBLE);
                labelsLayout.setVisibility(View.VISIBLE);
                // Empty or null text leaves the previous text in place.
                if (data.text != null && !data.text.isEmpty()) {
                    contentView.setText(data.text);
                }
                setLabels(data.group_labels);
            } else {
                contentView.setVisibility(View.GONE);
                labelsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Child TextViews are reused by position and any extras are removed. For example, with 2
     * existing children and 4 labels, children 0 and 1 are rebound and 2 new ones are added. With
     * 5 children and 3 labels, the last 2 are removed.
     */
    private void setLabels(ArrayList<MYLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            labelsLayout.removeAllViews();
            labelsLayout.setVisibility(View.GONE);
            return;
        }

        labelsLayout.setVisibility(View.VISIBLE);
        int labelSize = labels.size();
        for (int i = 0; i < labelSize; i++) {
            TextView tv = (TextView) labelsLayout.getChildAt(i);
            if (tv == null) {
                // Only new views after the first get the 5dp left padding. A reused view sits at
                // the same index, so it already has the padding that index needs.
                boolean isHoldMargin = i > 0;
                tv = new TextView(this.getContext());
                tv.setTextSize(15);
                tv.setTextColor(getTextColor());
                if (isHoldMargin) {
                    tv.setPadding(UiUtils.dpToPx(5),0,0,0);
                }
                labelsLayout.addView(tv);
            }
            // The click target is set on every bind, so a reused view opens the current label.
            tv.setOnClickListener(labels.get(i) == null ? null : new LinkClickListener(this, labels.get(i).id));
            // A null label shows as "##" and has no click listener.
            tv.setText(String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title));
        }

        // 移除多余的Label
        labelsLayout.removeViews(labelSize, labelsLayout.getChildCount() - labelSize);
    }

    /**
     * ColorStateList takes the first state that matches, so the pressed entry must come before the
     * enabled one.
     */
    private static ColorStateList getTextColor() {
        int[][] states = {
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled},
        };
        int[] colors = {0xffdc0064, UiUtils.getColor(R.color.app_color)};
        return new ColorStateList(states, colors);
    }

    private static ColorStateList getTextColorConcern() {
        int[][] states = {
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled},
        };
        int[] colors = {0x666666, UiUtils.getColor(R.color.m99999)};
        return new ColorStateList(states, colors);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.concernUser:
                // A subject with no user_info makes the tap do nothing.
                if (this.subject.user_info != null) {
                    // 调用关注网络请求
                    if (!UserSession.isLoggedIn()) {
                        // This header is registered as the login target before the login screen
                        // opens, and the tap ends without a follow request.
                        EventDispatcher.registerLoginTarget(this);
                        // 调用登录页
                        ActivityLauncher.openLoginWithoutWeChat(getContext());
                        return;
                    }
                    // The button is disabled before any request to block repeated taps, and
                    // updateFollowState enables it again. When isFocusHim is true, the current
                    // button text decides the action through isAddAttation: follow if it matches,
                    // unfollow otherwise. When isFocusHim is false, the tap always follows.
                    if (this.subject.user_info.isFocusHim()) {
                        userInfoView.concernButton.setEnabled(false);
                        if (subject.user_info.isAddAttation(this.userInfoView.concernButton.getText().toString())) {
                            requestFollow();
                        } else {
                            UserApi.removeFollow(this.subject.user_info.id, new FollowRelationCallback(this));
                        }
                    } else {
                        userInfoView.concernButton.setEnabled(false);
                        requestFollow();
                    }
                }
                break;
        }
    }

    private void requestFollow() {
        // This repeats the null check, so requestFollow is also safe to call when user_info is
        // missing.
        if (this.subject.user_info != null) {
            UserApi.addFollow(this.subject.user_info.id, new FollowRelationLogCallback(this));
        }
    }

    // Hides the follow button on the user's own card, otherwise shows it styled by the follow state
    static void updateFollowState(CardDetailsHeader header) {
        // subject and its user_info must both be non-null here.
        if (header.subject.user_info.id.equals(UserSession.getUserId())) {
            header.userInfoView.concernButton.setVisibility(View.GONE);
            return;
        }
        // The follow text is resolved once and used for the isAddAttation check. The button text
        // comes from the same getIsfollow resource.
        String followText = ResourceStrings.getString(header.subject.user_info.getIsfollow());
        header.userInfoView.concernButton.setEnabled(true);
        header.userInfoView.concernButton.setVisibility(View.VISIBLE);
        header.userInfoView.concernButton.setText(ResourceStrings.getString(header.subject.user_info.getIsfollow()));
        // The "add follow" state gets the pink selector and the bg_concern icon on the left. Every
        // other state clears the icon and uses the plain selector.
        if (header.subject.user_info.isAddAttation(followText)) {
            header.userInfoView.concernButton.setTextColor(header.getResources().getColor(R.drawable.folllow_textview_pink_selector));
            header.userInfoView.concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
            return;
        }
        header.userInfoView.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        header.userInfoView.concernButton.setTextColor(header.getResources().getColor(R.drawable.folllow_textview_selector));
    }
}
