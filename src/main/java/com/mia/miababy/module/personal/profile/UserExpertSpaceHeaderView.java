/*
 * Profile header for a user space. The constructor inflates the layout and looks up its children
 * once. bindUser then fills the avatar, badges, name, level, baby info, description and the
 * follow, fans, collect and experience counters from a MYUser. Counters go through formatCount and
 * setCountText, and a custom avatar is also loaded as the header background through setHeaderBg.
 * Taps on the follow, fans, status, growth, experience and collect areas open other screens
 * through ActivityLauncher.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.personal.favorite.CollectActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

public class UserExpertSpaceHeaderView extends LinearLayout implements View.OnClickListener {
    private MYUser user;
    SimpleDraweeView headerBg;
    private SimpleDraweeView userIcon;
    private ImageView vipIcon;
    private ImageView crownIcon;
    private TextView nameText;
    private TextView levelNameText;
    private TextView descriptionText;
    private TextView followCountText;
    private TextView fansCountText;
    private View collectLayout;
    private UserSpaceBabyInfoView babyInfoView;
    private View experienceLayout;
    private TextView collectCountText;
    private TextView experienceValueText;
    private View editIcon;
    private View statusContainer;
    private View experienceLine;
    private TextView experienceText;
    private TextView followText;
    private TextView fansText;
    private TextView collectText;
    /**
     * Built once per view from DomainConfig.apiDomain at construction time and opened when the
     * experience area is tapped.
     */
    private String growthIntroUrl = "https://" + DomainConfig.apiDomain + "/wx/share/growth_intro";

    public UserExpertSpaceHeaderView(Context context) {
        this(context, null);
    }

    public UserExpertSpaceHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserExpertSpaceHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the findViewById lookups below search
        // its children and must come after this call.
        this.inflate(this.getContext(), R.layout.user_expert_header, this);
        this.setOrientation(VERTICAL);
        this.headerBg = (SimpleDraweeView) this.findViewById(R.id.space_header_bg);

        this.userIcon = (SimpleDraweeView) this.findViewById(R.id.userIcon);
        this.vipIcon = (ImageView) this.findViewById(R.id.vipIcon);
        this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);

        this.nameText = (TextView) this.findViewById(R.id.name);
        this.levelNameText = (TextView) this.findViewById(R.id.level_name);
        this.descriptionText = (TextView) this.findViewById(R.id.description);

        this.followCountText = (TextView) this.findViewById(R.id.user_follow);
        this.fansCountText = (TextView) this.findViewById(R.id.user_fans);
        this.collectLayout = this.findViewById(R.id.collect_layout);
        // This view is the listener for every clickable area, and onClick tells them apart by view
        // id.
        this.collectLayout.setOnClickListener(this);
        this.findViewById(R.id.fansLayout).setOnClickListener(this);
        this.findViewById(R.id.followLayout).setOnClickListener(this);
        this.experienceLayout = this.findViewById(R.id.experience_layout);
        this.experienceLayout.setOnClickListener(this);

        this.babyInfoView = (UserSpaceBabyInfoView) this.findViewById(R.id.baby_info_view);
        collectCountText = (TextView) findViewById(R.id.user_collect_value);
        experienceValueText = (TextView) findViewById(R.id.user_experience_value);
        editIcon = findViewById(R.id.edit_icon);
        statusContainer = findViewById(R.id.status_container);
        statusContainer.setOnClickListener(this);
        experienceLine = this.findViewById(R.id.experience_line);
        experienceText = (TextView) this.findViewById(R.id.experience_text);
        followText = (TextView) this.findViewById(R.id.follow_text);
        fansText = (TextView)findViewById(R.id.fans_text);
        collectText = (TextView) findViewById(R.id.collect_text);

        View snsHomeGrowthEntry = this.findViewById(R.id.sns_home_growth_entry);
        snsHomeGrowthEntry.setOnClickListener(this);
    }

    public final void bindUser(MYUser userInfo) {
        // A null user leaves every child view as it was, including values from a previously bound
        // user.
        if (userInfo == null) {
            return;
        }
        // Stored before anything else because setCountText and onClick both read this field.
        user = userInfo;
        ImageHelper.display(userInfo.icon, this.userIcon);
        // Official accounts show the VIP badge and hide the crown and level; others do the
        // reverse, though the level label can be hidden again just below.
        if (userInfo.isOfficial()) {
            vipIcon.setVisibility(VISIBLE);
            crownIcon.setVisibility(GONE);
            levelNameText.setVisibility(GONE);
        } else {
            vipIcon.setVisibility(GONE);
            crownIcon.setVisibility(VISIBLE);
            levelNameText.setVisibility(VISIBLE);
        }
        this.nameText.setText(userInfo.nickname);

        if (userInfo.group_user_info != null) {
            MYGroupUserInfo.GroupLevel groupLevel = userInfo.group_user_info.getGroupLevel(false);
            this.crownIcon.setImageResource(groupLevel.bigCrownIcon);
            // Level 0 hides the level label even for a non-official user.
            if (groupLevel.group_level == 0) {
                this.levelNameText.setVisibility(GONE);
            }
            this.levelNameText.setTextColor(groupLevel.textColor);
            this.levelNameText.setText(groupLevel.levelName);
            this.levelNameText.setBackgroundDrawable(groupLevel.textBgDrawable);
            this.babyInfoView.bindInfo(userInfo.group_user_info, userInfo.getChildAge());
            this.babyInfoView.setVisibility(VISIBLE);
            // The edit icon shows only on the viewer's own profile and only when group info
            // exists.
            this.editIcon.setVisibility(user.isMe() ? VISIBLE : GONE);
        } else {
            this.babyInfoView.setVisibility(GONE);
            this.editIcon.setVisibility(GONE);
        }
        // The description shows only for experts or official accounts with a non-empty intro;
        // otherwise it is INVISIBLE rather than GONE, so it still takes its space in the layout.
        if ((userInfo.isExpert() || userInfo.isOfficial()) && !TextUtils.isEmpty(userInfo.doozer_intro)) {
            this.descriptionText.setVisibility(VISIBLE);
            this.descriptionText.setText(userInfo.doozer_intro);
        } else {
            this.descriptionText.setVisibility(INVISIBLE);
        }

        // Only a custom avatar (is_default_icon 0) becomes the header background; with a default
        // icon the background is left unchanged.
        if (userInfo.is_default_icon == 0) {
            this.setHeaderBg(userInfo.icon);
        }
        setCountText(followCountText, formatCount(userInfo.focus_count), followText);
        setCountText(fansCountText, formatCount(userInfo.fans_count), fansText);
        setCountText(collectCountText, formatCount(userInfo.item_collect_count + ""), collectText);

        // With group info, the experience area is clickable only if isExpClickable allows it;
        // without it, the value is set to "0" directly and the area's enabled state stays as it
        // was.
        if (userInfo.group_user_info != null) {
            this.experienceLayout.setEnabled(userInfo.group_user_info.isExpClickable());
            setCountText(experienceValueText, formatCount("" + userInfo.group_user_info.exp_value), experienceText);
        } else {
            this.experienceValueText.setText("0");
        }


        // Own profile enables taps on collect and baby info; in both branches the experience row
        // and its divider are hidden.
        if (userInfo.isMe()) {
            this.collectLayout.setEnabled(true);
            this.babyInfoView.setEnabled(true);
            this.experienceLine.setVisibility(GONE);
            this.experienceLayout.setVisibility(GONE);
        } else {
            this.collectLayout.setEnabled(false);
            this.babyInfoView.setEnabled(false);
            this.experienceLine.setVisibility(GONE);
            this.experienceLayout.setVisibility(GONE);
        }
    }

    /**
     * On the viewer's own profile, counts of five or more characters shrink both the count and its
     * title to size 12: "12345" triggers it, while "10万+" has four characters and does not. It
     * reads user, so bindUser must set that field first.
     */
    private void setCountText(TextView tv, String count, TextView title) {
        // 如果位数多 调整字体大小
        if (count.length() >= 5 && user.isMe()) {
            tv.setTextSize(12);
            title.setTextSize(12);
        }
        tv.setText(count);
    }

    /**
     * Empty or null becomes "0", 100000 and above becomes "10万+", and anything else is returned as
     * is, e.g. "99999"; a non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            count = "0";
        } else if (Integer.parseInt(count) >= 100000) {
            count = "10万+";
        }
        return count;
    }


    /**
     * The background view's tag holds the last requested url, so binding the same avatar again
     * skips a second load; url must be non-null because equals is called on it.
     */
    private void setHeaderBg(String url) {
        if (url.equals(this.headerBg.getTag())) {
            return;
        }

        this.headerBg.setTag(url);
        ImageHelper.loadBitmapWithCallback(url, new ExpertHeaderBlurCallback(this));
    }

    @Override
    public void onClick(View v) {
        // The follow, fans, status and collect cases read user, so they rely on bindUser having
        // run with a non-null user first.
        switch (v.getId()) {
            case R.id.followLayout:
                ActivityLauncher.openFollows(this.getContext(), this.user.id);
                break;
            case R.id.fansLayout:
                ActivityLauncher.openFans(this.getContext(), this.user.id);
                break;
            case R.id.status_container:
                // Status and collect open screens only on the viewer's own profile; on another
                // user's profile the tap does nothing.
                if (user.isMe()) {
                    ActivityLauncher.openModifyPersonInfo(this.getContext());
                }
                break;
            case R.id.sns_home_growth_entry:
                ActivityLauncher.openGrowthRecord(this.getContext());
                break;
            case R.id.experience_layout:
                ActivityLauncher.openUrl(this.getContext(), growthIntroUrl);
                break;
            case R.id.collect_layout:
                if (user.isMe()) {
                    ActivityLauncher.openCollect(this.getContext(), CollectActivity.CollectType.Product);
                }
                break;
        }
    }
}
