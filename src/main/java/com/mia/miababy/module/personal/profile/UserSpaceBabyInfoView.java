/*
 * Shows a user's baby summary: up to three overlapping baby avatars with a status line, or a
 * status text chosen from user_status when there are no babies. Every constructor runs init, which
 * inflates the layout into this centred horizontal row and finds its views. bindInfo then sets
 * visibility, text and images for the given user, and loadAvatar fills each avatar with a remote
 * image or a bundled default.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.MYGroupUserInfo;

public class UserSpaceBabyInfoView extends LinearLayout{

    private ImageView sexIcon;
    private TextView statusText;
    private SimpleDraweeView firstBabyAvatar;
    private SimpleDraweeView secondBabyAvatar;
    private SimpleDraweeView thirdBabyAvatar;

    public UserSpaceBabyInfoView(Context context) {
        super(context);
        init();
    }

    public UserSpaceBabyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserSpaceBabyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.personal_user_space_baby_info_view, this);
        firstBabyAvatar = (SimpleDraweeView)this.findViewById(R.id.first_baby);
        secondBabyAvatar = (SimpleDraweeView)this.findViewById(R.id.second_baby);
        thirdBabyAvatar = (SimpleDraweeView)this.findViewById(R.id.third_baby);
        // Raising the second avatar and then the first leaves the first on top, the second under
        // it and the third at the bottom.
        secondBabyAvatar.bringToFront();
        firstBabyAvatar.bringToFront();
        statusText = (TextView)this.findViewById(R.id.baby_status);
        sexIcon = (ImageView)this.findViewById(R.id.sex);
    }

    /**
     * userInfo must be non-null. A non-empty baby_list is handled by its size, and the views
     * hidden in each case are reset explicitly, so rebinding with fewer babies hides the extra
     * avatars.
     */
    public final void bindInfo(MYGroupUserInfo userInfo, String showStatus) {
        if(userInfo.baby_list != null && !userInfo.baby_list.isEmpty()) {
            int babyMount = userInfo.baby_list.size();
            switch (babyMount)
            {
                // A single baby shows its nickname and a sex icon: baby_sex 1 uses babyg, and any
                // other value uses babyb. Two or three babies show a fixed count text and no icon.
                case 1:
                    BabyInfo babyInfo = userInfo.baby_list.get(0);
                    statusText.setText(babyInfo.baby_nickname);
                    sexIcon.setVisibility(VISIBLE);
                    sexIcon.setImageResource(babyInfo.baby_sex == 1 ? R.drawable.babyg : R.drawable.babyb);
                    firstBabyAvatar.setVisibility(VISIBLE);
                    secondBabyAvatar.setVisibility(GONE);
                    thirdBabyAvatar.setVisibility(GONE);
                    loadAvatar(firstBabyAvatar, userInfo.baby_list.get(0));
                    break;
                case 2:
                    firstBabyAvatar.setVisibility(VISIBLE);
                    secondBabyAvatar.setVisibility(VISIBLE);
                    thirdBabyAvatar.setVisibility(GONE);
                    statusText.setText(R.string.personal_user_space_status_two_baby);
                    sexIcon.setVisibility(GONE);
                    loadAvatar(firstBabyAvatar, userInfo.baby_list.get(0));
                    loadAvatar(secondBabyAvatar, userInfo.baby_list.get(1));
                    break;
                case 3:
                    firstBabyAvatar.setVisibility(VISIBLE);
                    secondBabyAvatar.setVisibility(VISIBLE);
                    thirdBabyAvatar.setVisibility(VISIBLE);
                    statusText.setText(R.string.personal_user_space_status_three_baby);
                    sexIcon.setVisibility(GONE);
                    loadAvatar(firstBabyAvatar, userInfo.baby_list.get(0));
                    loadAvatar(secondBabyAvatar, userInfo.baby_list.get(1));
                    loadAvatar(thirdBabyAvatar, userInfo.baby_list.get(2));
                    break;
            }
        } else {
            // With no babies, status 2 shows the caller's showStatus, 3 and 6 show fixed strings,
            // and any other value shows the none text. All avatars and the icon are then hidden.
            switch (userInfo.user_status) {
                case 2:
                    statusText.setText(showStatus);
                    break;
                case 3:
                    statusText.setText(R.string.user_state_prepare_conceive);
                    break;
                case 6:
                    statusText.setText(R.string.user_state_noplan);
                    break;
                default:
                    statusText.setText(R.string.personal_user_space_status_none);
                    break;
            }
            sexIcon.setVisibility(GONE);
            firstBabyAvatar.setVisibility(GONE);
            secondBabyAvatar.setVisibility(GONE);
            thirdBabyAvatar.setVisibility(GONE);
        }
    }

    private static void loadAvatar(SimpleDraweeView image, BabyInfo babyInfo) {
        if(TextUtils.isEmpty(babyInfo.baby_avatar)) {
            ImageHelper.display("res:///" + (babyInfo.baby_sex == 2 ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar), image);
        } else {
            ImageHelper.display(babyInfo.baby_avatar, image);
        }
    }
}
