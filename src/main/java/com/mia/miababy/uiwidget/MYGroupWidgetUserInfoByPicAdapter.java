/*
 * Binds an item author's header onto the view passed in at construction: avatar, clickable name,
 * child age, score badge, and either a follow button or a post time. It also handles follow and
 * unfollow taps. The constructor looks up the child views once. onRefresh or onRefreshMergePic
 * then stores the item in mSubject and redraws, and later clicks and callbacks read that same
 * mSubject. A follow tap runs doFocus, then addFollow or cancelFollow, then FollowApi; the
 * callbacks write relation values back into mSubject.user_info and pass the item to the
 * SubjectDeleteListener set by setHandler. A tap made while logged out is parked on EventBus and
 * replayed by onEventLogin after login.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.UserSpaceApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.TimeFormatter;
import com.mia.miababy.viewholder.SubjectDeleteListener;

/**
 * 主题组件，图左侧的用户信息
 */
public class MYGroupWidgetUserInfoByPicAdapter implements View.OnClickListener {
    public Context context;
    /**
     * Event type registered on EventBus before the login screen opens; onEventLogin matches it to
     * replay the pending follow tap.
     */
    private static final int dofocus = 0x1001;
    //头像
    private RatioFrescoImageView mAvatarImageView;
    //名字
    private SocialView mNameTextView;
    //孩子年龄
    public SocialView mClildTextView;
    //关注
    private TextView mFollowTextView;
    private ImageView mUserScore;
    //时间
    private TextView mTimeTextView;
    /**
     * Item currently bound, set by onRefresh or onRefreshMergePic and read by the click handlers
     * and the follow callbacks.
     */
    public MYGroupData mSubject;
    /**
     * Display type from onRefresh: 1 shows the follow button, 3 hides the whole header, and any
     * other value shows the post time.
     */
    public int mode;
    /**
     * Avatar load size in pixels: 40dp, converted in findAllView.
     */
    private int mHeadWidth = 0;
    public View mView;

    public MYGroupWidgetUserInfoByPicAdapter(Context context,View mView) {
        this.context = context;
        this.mView = mView;
        findAllView(mView);
    }

    /**
     * 添加关注
     */
    private void addFollow(String userId) {
        // Routes by the button's current label, not by the caller: if the label does not mean "add
        // follow", the tap becomes an unfollow. cancelFollow makes the mirror check, so the label
        // decides which request is sent.
        if (!mSubject.isAddAttation(mFollowTextView.getText().toString())) {
            cancelFollow(userId);
        } else {
            FollowApi followApi = new FollowApi();
            followApi.follow(userId, new ApiCallback<FollowRelationDto>() {
                @Override
                public void onRequestError(BaseDTO baseDTO) {
                    // Error code 1315 resets both relation fields to 0 before notifying the
                    // listener; other errors leave mSubject unchanged and notify nobody.
                    if (baseDTO.code == 1315) {
                        mSubject.user_info.relation_with_me = 0;
                        mSubject.user_info.relation_with_him = 0;
                        sendFocusMessage(mSubject);
                    }
                }

                @Override
                public void onRequestSuccess(BaseDTO baseDTO) {
                    FollowRelationDto dto = (FollowRelationDto) baseDTO;
                    // A success without content still notifies the listener, with the relation
                    // fields unchanged.
                    if (dto.content != null) {
                        mSubject.user_info.relation_with_me = dto.content.relation_with_me;
                        mSubject.user_info.relation_with_him = dto.content.relation_with_him;
                    }

                    ResourceStrings.getString(mSubject.getRelationContent(), new Object[0]);
                    // The button is not redrawn here; only the listener receives the updated item.
                    sendFocusMessage(mSubject);
                }
            });
            return;
        }
    }

    /**
     * 取消关注
     */
    private void cancelFollow(String userId) {
        // Mirror of the check in addFollow: an "add" label sends the tap back there.
        if (mSubject.isAddAttation(mFollowTextView.getText().toString())) {
            addFollow(userId);
        } else {
            FollowApi followApi = new FollowApi();
            followApi.unfollow(userId, new ApiCallback<FollowRelationDto>() {

                @Override
                public void onRequestError(BaseDTO baseDTO) {
                    // Code 1302 clears only relation_with_me, and code 1315 clears both fields;
                    // either way the listener is notified. Any other code is ignored.
                    if (baseDTO.code == 1302) {
                        mSubject.user_info.relation_with_me = 0;
                        ResourceStrings.getString(mSubject.getRelationContent(), new Object[0]);
                        sendFocusMessage(mSubject);
                    } else if (baseDTO.code == 1315) {
                        mSubject.user_info.relation_with_me = 0;
                        mSubject.user_info.relation_with_him = 0;
                        sendFocusMessage(mSubject);
                    }
                }

                @Override
                public void onRequestSuccess(BaseDTO baseDTO) {
                    FollowRelationDto dto = (FollowRelationDto) baseDTO;
                    if (dto.content != null) {
                        mSubject.user_info.relation_with_me = dto.content.relation_with_me;
                        mSubject.user_info.relation_with_him = dto.content.relation_with_him;
                    }

                    ResourceStrings.getString(mSubject.getRelationContent(), new Object[0]);
                    sendFocusMessage(mSubject);
                }
            });
        }
    }

    private void changeTextColorAndBackgroud(String content) {
        // The default look is the red add icon with the_default_background text color. A label
        // other than "add" switches to red text with the white add icon, or to the check icon when
        // the label equals the mutual-attention string.
        mFollowTextView.setTextColor(getContext().getResources()
                .getColor(R.color.the_default_background));
        int drawableId = R.drawable.ic_sub_add_red;
        if (!mSubject.user_info.isAddAttation(content)) {
            drawableId = R.drawable.ic_sub_add_white;
            if (ResourceStrings.getString(R.string.app_mutual_attention, new Object[0])
                    .equals(content)) {
                drawableId = R.drawable.ic_sub_check;
            }
            mFollowTextView.setTextColor(getContext().getResources()
                    .getColor(R.color.text_red));
        }
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mFollowTextView.setCompoundDrawables(drawable, null, null, null);
    }

    private void doFocus() {
        // A tap before any item is bound does nothing.
        if (mSubject != null) {
            if (UserSession.getCurrentUser() == null) {
                // Registers for the login event and returns; onEventLogin calls doFocus again once
                // the user has logged in.
                EventBus.register(this, dofocus);
                ActivityNavigator.startLoginActivity(getContext());
                return;
            }
            // getRelationType picks unfollow when true and follow when false, but addFollow and
            // cancelFollow recheck against the button label.
            if (mSubject.getRelationType()) {
                cancelFollow(mSubject.user_info.id);
            } else {
                addFollow(mSubject.user_info.id);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * 设置发表时间
     */
    private void setCreatTimeTextView() {
        if (mSubject.created != null) {
            mTimeTextView.setText(TimeFormatter.format(mSubject.created,getContext()));
        }
    }

    private void showCommentButton() {
        MYUser user = UserSession.getCurrentUser();
        // Without an author id the button is hidden entirely (GONE), in any mode.
        if (mSubject.user_info == null || mSubject.user_info.id == null) {
            mFollowTextView.setVisibility(View.GONE);
            return;
        }

        if (mode == 1) {
            // A logged-out viewer is compared against an empty id, so the button shows for every
            // author. The viewer's own posts get INVISIBLE, which keeps the button's layout space.
            String id = user != null ? user.id : "";
            mFollowTextView.setVisibility(mSubject.user_info.id.equals(id) ? View.INVISIBLE : View.VISIBLE);
            if (mFollowTextView.getVisibility() == View.VISIBLE) {
                // The label is resolved from getRelationContent and then drives the choice of icon
                // and color.
                String subButtonText = ResourceStrings.getString(mSubject.getRelationContent(), new Object[0]);
                mFollowTextView.setText(subButtonText);
                changeTextColorAndBackgroud(subButtonText);
            }
        }
    }

    /**
     * 显示用户信息
     *
     */
    private void showUserInfo() {
        if (mSubject.user_info != null) {
            ImageLoader.load(mSubject.user_info.icon, mAvatarImageView, mHeadWidth, mHeadWidth);
            // The name falls back to username when nickname is null, and the span covers the whole
            // name.
            String clickText = mSubject.user_info.nickname != null?mSubject.user_info.nickname:mSubject.user_info.username;
            mNameTextView.setClickText(clickText);
            // MYSubject items get the regular nickname span; any other MYGroupData gets the
            // act-cute span.
            if(mSubject instanceof MYSubject){
                mNameTextView.setNickNameSpan(0, clickText.length(),mSubject.user_info);
            }else{
                mNameTextView.setActCuteNickNameSpan(0, clickText.length(),mSubject.user_info);
            }

            // Sets the score badge image on mUserScore.
            mSubject.user_info.getStorkeScoreLvDrawableId(getContext(),mUserScore);
            setCreatTimeTextView();
            showChildAge();
        }
    }

    public void findAllView(View v) {
        mAvatarImageView = (RatioFrescoImageView) v.findViewById(R.id.my_group_widget_user_info_avatar);
        mNameTextView = (SocialView) v.findViewById(R.id.my_group_widget_user_info_name);
        mFollowTextView = (TextView) v.findViewById(R.id.my_group_widget_user_info_focus);
        mUserScore = (ImageView) v.findViewById(R.id.user_score);
        mTimeTextView = (TextView) v.findViewById(R.id.my_home_subject_time);
        // Both listeners route to onClick, which dispatches on the view id.
        mFollowTextView.setOnClickListener(this);
        mAvatarImageView.setOnClickListener(this);

        mClildTextView = (SocialView) v.findViewById(R.id.tv_child_age);
        // Computed once here and reused by both refresh methods as the avatar's load width and
        // height.
        mHeadWidth = UiUtils.dpToPx(40f);
    }

    public boolean isShowAge(){
        String age = mSubject != null && mSubject.user_info != null ? mSubject.user_info.getChildAge() : null;
        // Needs both a non-empty child age and the item's own flag. When mSubject is null, age is
        // null and the && stops before mSubject.isShowAge() is called.
        return !TextUtils.isEmpty(age) && mSubject.isShowAge();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_group_widget_user_info_avatar:
                // Act-cute items open the user space in its actCute type; other items open the
                // default user space.
                if(mSubject instanceof MYActCute){
                    ActivityNavigator.startTypedUserSpaceActivity(getContext(), mSubject.user_info, UserSpaceApi.UserSpaceType.actCute);
                }else{
                    ActivityNavigator.startUserSpaceActivity(getContext(), mSubject.user_info);
                }
                break;
            case R.id.my_group_widget_user_info_focus:
                doFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Receives EventBus events; only the dofocus type, registered in doFocus, is handled.
     */
    public void onEventLogin(Integer type) {
        switch (type) {
            case dofocus:
                doFocus();
                break;
            default:
                break;
        }
    }

    public void onRefresh(MYGroupData subject,int type) {
        mSubject = subject;
        mode = type;
        // Order matters: setShowTimeOrButton sets the base visibilities, then showCommentButton
        // may override the follow button. It sets GONE when there is no author id, and in mode 1
        // INVISIBLE on the viewer's own post.
        setShowTimeOrButton(type);
        showCommentButton();
        showUserInfo();
    }

    public void onRefreshMergePic(MYSubject subject){
        mSubject = subject;

        // The merged-picture layout shows only avatar, name and child age: the follow button and
        // time are hidden, and no score badge is set.
        mFollowTextView.setVisibility(View.GONE);
        mTimeTextView.setVisibility(View.GONE);

        if (mSubject.user_info != null) {
            ImageLoader.load(mSubject.user_info.icon, mAvatarImageView, mHeadWidth, mHeadWidth);
            String clickText = mSubject.user_info.nickname != null?mSubject.user_info.nickname:mSubject.user_info.username;
            mNameTextView.setClickText(clickText);
            mNameTextView.setNickNameSpan(0, clickText.length(),mSubject.user_info);

            showChildAge();
        }
    }

    /**
     * 关注，取消关注
     */
    public void sendFocusMessage(MYGroupData mSubject) {
        // With no listener, follow results update mSubject without notifying anyone.
        if (mHandler != null) {
            mHandler.onfocus(mSubject);
        }
    }

    public void setHandler(SubjectDeleteListener mHandler) {
        this.mHandler = mHandler;
    }

    public void setShowTimeOrButton(int type) {
        // Example: type 1 keeps the header visible, shows follow and hides time; type 2 keeps it
        // visible, hides follow and shows time; type 3 sets the header GONE.
        mView.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        mFollowTextView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mTimeTextView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    public void showChildAge() {
        // Text is written only when the view is visible; a hidden age view keeps its previous
        // text.
        mClildTextView.setVisibility(isShowAge() ? View.VISIBLE : View.GONE);
        if (mClildTextView.getVisibility() == View.VISIBLE) {
            String age = mSubject != null && mSubject.user_info != null ? mSubject.user_info.getChildAge() : null;
            if (!TextUtils.isEmpty(age)) {
                mClildTextView.setText(new SpannableString(age));
            }
        }
    }

    /**
     * Receives onfocus from sendFocusMessage after the follow and unfollow callbacks handle a
     * result.
     */
    public SubjectDeleteListener mHandler;
}
