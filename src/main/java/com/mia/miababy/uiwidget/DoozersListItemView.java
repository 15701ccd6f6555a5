/*
 * Renders one expert entry in a list: avatar, display name, optional intro, a capped praise count,
 * a follow button and one image per subject in three side-by-side slots. setData stores the
 * GroupDoozerInfo and refreshViews copies it into the views. Taps on the avatar or the content
 * open the profile. The follow button either sends the user to login or sends a follow or unfollow
 * request. Those requests write the returned relation fields back into the shared user_info, and
 * setFollowText then redraws the button from that updated state.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.GroupDoozerInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.util.FastClickUtil;

import java.util.ArrayList;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

/**
 * 达人内容列表项
 *
 */
public class DoozersListItemView extends FrameLayout implements View.OnClickListener{
    /**
     * Model for the row, read by every click handler and request callback. They dereference
     * user_info without a null check, so clicks need setData to have supplied an entry with
     * user_info.
     */
    GroupDoozerInfo mDoozerInfo;

    private RoundedImageView mUserHead;
    private TextView mDoozerName;
    private TextView mDoozerDesc;
    private TextView mDoozerZimbia;
    TextView mDoozerAttention;
    private RatioImageView mLeftImage;
    private RatioImageView mMiddleImage;
    private RatioImageView mRightImage;
    private View mDoozerListItemContent;

    /**
     * The three image slots in left-to-right order, so subject i is shown in mImages.get(i).
     */
    private ArrayList<RatioImageView> mImages;

    public DoozersListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.doozers_list_item_view, this);
        findViews();
    }

    private void findViews() {
        this.mUserHead = (RoundedImageView) this.findViewById(R.id.userHead);
        this.mDoozerName = (TextView) this.findViewById(R.id.doozerName);
        this.mDoozerZimbia = (TextView) this.findViewById(R.id.doozerZimbia);
        this.mDoozerAttention = (TextView) this.findViewById(R.id.doozerAttention);
        this.mDoozerDesc = (TextView) this.findViewById(R.id.doozerDesc);
        this.mLeftImage = (RatioImageView) this.findViewById(R.id.leftImage);
        this.mMiddleImage = (RatioImageView) this.findViewById(R.id.middleImage);
        this.mRightImage = (RatioImageView) this.findViewById(R.id.rightImage);
        mDoozerListItemContent = this.findViewById(R.id.doozerListItemContent);

        mDoozerAttention.setOnClickListener(this);
        mUserHead.setOnClickListener(this);
        mDoozerListItemContent.setOnClickListener(this);

        mImages = new ArrayList<RatioImageView>();
        mImages.add(mLeftImage);
        mImages.add(mMiddleImage);
        mImages.add(mRightImage);
    }

    public void setData(GroupDoozerInfo info) {
        this.mDoozerInfo = info;
        this.refreshViews();
    }

    private void refreshViews() {
        if(mDoozerInfo != null && mDoozerInfo.user_info != null) {
            ImageLoader.displayImage(mDoozerInfo.user_info.icon, mUserHead);

            // Nickname is preferred; an empty or null nickname falls back to username.
            if (TextUtils.isEmpty(mDoozerInfo.user_info.nickname)) {
                mDoozerName.setText(mDoozerInfo.user_info.username);
            } else {
                mDoozerName.setText(mDoozerInfo.user_info.nickname);
            }
            // An empty intro is collapsed with GONE so it takes no space, and its text is set only
            // when there is something to show.
            mDoozerDesc.setVisibility(TextUtils.isEmpty(mDoozerInfo.user_info.doozer_intro) ? GONE : VISIBLE);

            if (!TextUtils.isEmpty(mDoozerInfo.user_info.doozer_intro)) {
                mDoozerDesc.setText(mDoozerInfo.user_info.doozer_intro);
            }
        }

        // All slots start INVISIBLE on each refresh so images from a previous entry are hidden.
        // INVISIBLE rather than GONE keeps the slot positions fixed when there are fewer subjects.
        mLeftImage.setVisibility(View.INVISIBLE);
        mMiddleImage.setVisibility(View.INVISIBLE);
        mRightImage.setVisibility(View.INVISIBLE);

        if(mDoozerInfo != null && mDoozerInfo.doozer_subjects != null) {
            // Counts above 99999 are capped in the label: 123456 shows as "99999+", while 500
            // shows as "500".
            mDoozerZimbia.setText(mDoozerInfo.praise_nums > 99999 ? "99999+" : mDoozerInfo.praise_nums + "");

            // setFollowText reads user_info.id, so it is called only when user_info is non-null,
            // even though this block only checks doozer_subjects.
            if (mDoozerInfo.user_info != null) {
                this.setFollowText();
            }
            // Subject i goes into slot i; only slots that receive a subject become visible again.
            for (int i = 0; i < mDoozerInfo.doozer_subjects.size(); i++) {
                mImages.get(i).setVisibility(View.VISIBLE);
                ImageLoader.displayImage(mDoozerInfo.doozer_subjects.get(i).image_url, mImages.get(i));
            }
        }
    }

    /**
     * Draws the follow button from user_info. It is hidden for the logged-in user's own entry;
     * otherwise it is enabled and shown with the label getIsfollow selects, styled to match that
     * label. Called again after every relation change from the follow requests.
     */
    final void setFollowText() {
        mDoozerAttention.setTextColor(getContext().getResources().getColor(R.color.white));

        // Compares the entry's id with the session user id, so user_info.id must be non-null here.
        if (mDoozerInfo.user_info.id.equals(UserSession.getUserId())) {
            mDoozerAttention.setVisibility(View.INVISIBLE);
        } else {
            String txt = ResourceStrings.getString(mDoozerInfo.user_info.getIsfollow());
            mDoozerAttention.setEnabled(true);
            mDoozerAttention.setVisibility(View.VISIBLE);
            mDoozerAttention.setText(ResourceStrings.getString(mDoozerInfo.user_info.getIsfollow()));
            changeTextColorAndBackgroud(txt);
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            case R.id.userHead:
            case R.id.doozerListItemContent:
                // Rapid repeated taps are dropped so the profile screen opens once.
                if (FastClickUtil.isFastClick()) return;
                ActivityNavigator.openUserProfile(getContext(), mDoozerInfo.user_info);
                break;
            case R.id.doozerAttention:
                // Logged-out users go to login first. Registering this view as the login target
                // lets onEventLogin carry on with the follow after login.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.openLogin(getContext());
                    EventDispatcher.registerLoginTarget(this);
                    return;
                }

                addFollow(mDoozerInfo.user_info.id);
                break;
            default:
                break;
        }
    }

    /**
     * 登录回调
     */
    public void onEventLogin() {
        // Resumes the follow tap that was interrupted by the login screen.
        this.addFollow(mDoozerInfo.user_info.id);
    }

    /**
     * The button's current label decides the request. isAddAttation on that label reports whether
     * it is an add-follow label; if not, the tap means unfollow and control passes to
     * cancelFollow, which does the mirror check.
     */
    private void addFollow(String user_id) {
        String follow = mDoozerAttention.getText().toString();
        if(!this.mDoozerInfo.user_info.isAddAttation(follow)) {
            this.cancelFollow(user_id);
            return;
        }

        // On success the server's relation values replace the local ones before the button is
        // redrawn. A response without content keeps the old relation and only redraws.
        UserApi.addFollow(user_id, new ApiCallbacks.ResponseCallback<FollowRelationDto>() {

            @Override
            public void onSuccess(BaseDTO message) {
                FollowRelationDto followRelationDto = (FollowRelationDto) message;
                if (followRelationDto.content != null) {
                    mDoozerInfo.user_info.relation_with_me = followRelationDto.content.relation_with_me;
                    mDoozerInfo.user_info.relation_with_him = followRelationDto.content.relation_with_him;
                }
                ResourceStrings.getString(mDoozerInfo.user_info.getIsfollow());
                setFollowText();
            }

            @Override
            public void onAlert(BaseDTO message) {
                // For alert code 1315 both relation fields are reset to 0 and the button is
                // redrawn; other alert codes leave the state unchanged.
                if (message.code == 1315) {
                    mDoozerInfo.user_info.relation_with_me = 0;
                    mDoozerInfo.user_info.relation_with_him = 0;
                    setFollowText();
                }
            }

            @Override
            public void onStart() {
                mDoozerAttention.setEnabled(true);
            }
        });
    }

    /**
     * Mirror of addFollow: only a non-add label leads to the removeFollow request, otherwise
     * control goes back to addFollow.
     */
    private void cancelFollow(String user_id) {
        String follow = mDoozerAttention.getText().toString();
        if(this.mDoozerInfo.user_info.isAddAttation(follow)) {
            this.addFollow(user_id);
            return;
        }

        UserApi.removeFollow(user_id, new ApiCallbacks.ResponseCallback<FollowRelationDto>() {

            @Override
            public void onSuccess(BaseDTO message) {
                FollowRelationDto followRelationDto = (FollowRelationDto) message;
                if (followRelationDto.content != null) {
                    mDoozerInfo.user_info.relation_with_me = followRelationDto.content.relation_with_me;
                    mDoozerInfo.user_info.relation_with_him = followRelationDto.content.relation_with_him;
                }
                ResourceStrings.getString(mDoozerInfo.user_info.getIsfollow());
                setFollowText();
            }

            @Override
            public void onAlert(BaseDTO message) {
                // Alert code 1302 clears only relation_with_me, while 1315 clears both directions;
                // each case then redraws the button.
                if (message != null && message.code == 1302) {
                    mDoozerInfo.user_info.relation_with_me = 0;
                    setFollowText();
                } else if (message.code == 1315) {
                    mDoozerInfo.user_info.relation_with_me = 0;
                    mDoozerInfo.user_info.relation_with_him = 0;
                    setFollowText();
                }
            }

            @Override
            public void onStart() {
                mDoozerAttention.setEnabled(true);
            }
        });
    }

    /**
     * Applies the add-follow colour and background first. It switches to the followed colour and
     * background when the label is not an add-follow label, so one of the two styles is left on
     * the button.
     */
    private void changeTextColorAndBackgroud(String text) {
        mDoozerAttention.setTextColor(getContext().getResources().getColor(R.color.topbar_background_color));
        mDoozerAttention.setBackgroundResource(R.drawable.doozer_btn_add_attention);
        if (!mDoozerInfo.user_info.isAddAttation(text)) {
            ResourceStrings.getString(R.string.already_attention_button_text).equals(text);
            mDoozerAttention.setTextColor(getContext().getResources().getColor(R.color.red_btn_bg_color));
            mDoozerAttention.setBackgroundResource(R.drawable.doozer_btn_attentioned);
        }
    }

}
