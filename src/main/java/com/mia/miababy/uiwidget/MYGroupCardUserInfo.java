/*
 * Shows a subject author's avatar, name with an optional expert badge, child age and child sex.
 * fillData stores the user in myUser; the shared listener set in initView opens that user's space
 * when the avatar or name is tapped. A null user is replaced by an empty MYUser, so the previous
 * author's data is still overwritten.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupCardUserInfo extends RelativeLayout {

    /**
     * Read by the avatar and name click listener; it stays null until the first fillData call.
     */
    MYUser myUser;
    private RatioFrescoImageView mHeadImage;
    private TextView mName;
    private TextView mGender;
    private TextView mBirth;
    private LinearLayout mTagLayout;

    public MYGroupCardUserInfo(Context context) {
        this(context, null);
    }

    public MYGroupCardUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void fillData(MYUser user) {
        if (user == null) {
            user = new MYUser();
        }
        myUser = user;
        ImageLoader.loadImage(user.icon, mHeadImage);
        // Falls back to the username when the nickname is empty.
        String userNameAndTitle = !TextUtils.isEmpty(user.nickname) ? user.nickname : user.username;
        mName.setText(userNameAndTitle);
        if (user.isExpert()) {
            mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mygroup_icon_expert_h, 0);
        } else {
            mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The age is shown only for user_status 1 or 2, and only when getChildAge returns
        // non-empty text.
        boolean isHaveNoStatus = user.user_status != null && (user.user_status == 1 || user.user_status == 2);

        String mUserBirth = user.getChildAge();
        if (TextUtils.isEmpty(mUserBirth) || !isHaveNoStatus) {
            mBirth.setVisibility(GONE);
        } else {
            mBirth.setVisibility(View.VISIBLE);
            mBirth.setText(mUserBirth);
        }

        // Depends on the age visibility set just above. With no sex text, the gender view
        // collapses when the age is shown, and otherwise stays INVISIBLE to keep its space.
        String mUserGender = user.getChildSexString();
        if (TextUtils.isEmpty(mUserGender)) {
            if (mBirth.getVisibility() == View.VISIBLE) {
                mGender.setVisibility(GONE);
            } else {
                mGender.setVisibility(INVISIBLE);
            }
        } else {
            mGender.setVisibility(View.VISIBLE);
            mGender.setText(mUserGender);
        }
    }

    /**
     * Inflates the layout into this view and gives the avatar and the name one shared listener.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mygroup_card_user_info, this);
        mHeadImage = (RatioFrescoImageView) findViewById(R.id.head_image);
        mName = (TextView) findViewById(R.id.user_name);
        mTagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        mGender = (TextView) findViewById(R.id.user_gender);
        mBirth = (TextView) findViewById(R.id.user_birth);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openUserSpaceDefault(MYGroupCardUserInfo.this.getContext(), myUser);
            }
        };
        mHeadImage.setOnClickListener(listener);
        mName.setOnClickListener(listener);
    }
}
