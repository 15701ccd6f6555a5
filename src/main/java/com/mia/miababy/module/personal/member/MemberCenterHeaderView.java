/*
 * Builds the member center header card: the logged-in user's avatar, level, name, mi bean balance
 * and experience points, plus a grid of member rights. MemberActivity creates it, calls
 * bindTemplate once template data arrives and calls refreshMiBean on resume and after exchanges.
 * Both methods do nothing when no user is logged in. Taps on the level, avatar and mi bean areas
 * open other screens through the single onClick.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberCenterHeaderView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView avatarView;
    private ImageView crownIcon;
    private ImageView vipIcon;
    private TextView levelView;
    private TextView nameView;
    private TextView miBeanView;
    private TextView nextUpgradeView;
    private TextView experienceView;
    private LinearLayout templateContainer;
    private TextView templateTitleView;
    private View levelContainer;
    private View miBeanContainer;

    public MemberCenterHeaderView(Context context) {
        super(context);

        // Inflates the layout into this FrameLayout itself, so the views found below are its
        // descendants.
        inflate(getContext(), R.layout.member_center_header, this);
        this.setBackgroundColor(UiUtils.getColor(R.color.personal_member_header_bg));

        avatarView = (SimpleDraweeView) findViewById(R.id.headerIcon);
        crownIcon = (ImageView) findViewById(R.id.crownIcon);
        vipIcon = (ImageView) findViewById(R.id.vipIcon);
        avatarView.setOnClickListener(this);

        levelView = (TextView) findViewById(R.id.level);
        nameView = (TextView) findViewById(R.id.name);
        miBeanView = (TextView) findViewById(R.id.miBean);
        nextUpgradeView = (TextView) findViewById(R.id.nextUpgradeExperience);
        experienceView = (TextView) findViewById(R.id.experience);

        templateContainer = (LinearLayout) findViewById(R.id.templateContainer);
        templateTitleView = (TextView) findViewById(R.id.templateTitle);

        levelContainer = findViewById(R.id.levelContainer);
        levelContainer.setOnClickListener(this);
        miBeanContainer = findViewById(R.id.miBeanContainer);
        miBeanContainer.setOnClickListener(this);
    }

    public final void bindTemplate(MemberTemplateDto.MemberTemplate template) {
        if (template == null) return;

        if (UserSession.isLoggedIn()) {
            MYUser user = UserSession.getCurrentUser();

            ImageHelper.display(user.icon, avatarView);

            String level = user.level;
            // A missing level number becomes empty, so the text and span bounds stay valid.
            String levelNumber = user.level_number == null ? "" : user.level_number;
            // The span colors only the level number after the space: level "V" with number "3"
            // gives "V 3", colored from index 2 to 3.
            SpannableString span = new SpanUtils.SpannableBuilder(level + " " + levelNumber, level.length() + 1, level.length() + 1 + levelNumber.length())
                    .setColorRes(R.color.personal_member_level)
                    .build();

            levelView.setText(span);

            String name = !TextUtils.isEmpty(user.nickname) ? user.nickname : user.username;
            nameView.setText(name);
            miBeanView.setText(user.mibean);

            if (template.member_info != null) {
                // A null score counts as 0. The remaining experience is next_level_min minus
                // score, so 500 and 320 give 180.
                final int score = user.score == null ? 0 : user.score;
                final String nextExperience = ResourceStrings.getString(R.string.personal_member_experience_string, Integer.valueOf(template.member_info.next_level_min - score));
                final String mabean = ResourceStrings.getString(R.string.personal_member_mifen_string, Integer.valueOf(score));
                nextUpgradeView.setText(nextExperience);
                experienceView.setText(mabean);
            }

            // Each missing layer of member rights data stops binding here, leaving the rights
            // title and grid as they were.
            if (template.getMemberRights() == null) return;
            if (template.getMemberRights().member_context == null) return;
            if (template.getMemberRights().member_context.context_block == null) return;

            templateTitleView.setText(template.getMemberRights().member_context.title);

            // Walks the rights container's children from the layout, each cast to
            // MemberTemplateItemView. Children beyond the number of blocks become INVISIBLE and
            // keep their space, so 8 children and 5 blocks hide the last 3.
            for (int i = 0; i < templateContainer.getChildCount(); i ++) {
                MemberTemplateItemView item = (MemberTemplateItemView) templateContainer.getChildAt(i);
                if (i >= template.getMemberRights().member_context.context_block.size()) {
                    item.setVisibility(INVISIBLE);
                } else {
                    item.setVisibility(VISIBLE);
                    item.setData(template.getMemberRights().member_context.context_block.get(i));
                }
            }
        }
    }

    public final void refreshMiBean() {
        if (UserSession.isLoggedIn()) {
            // Asks the session to refresh user info, then reads the current user's mi bean value
            // straight away.
            UserSession.refreshUserInfo();
            MYUser user = UserSession.getCurrentUser();
            miBeanView.setText(user.mibean);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes by identity of the clicked view: the level area and the mi bean area open the
        // member instruction screen with 0 and 1, and the avatar opens the current user's space.
        if (view == levelContainer) {
            // 等级
            ActivityLauncher.openMemberInstruction(getContext(), 0);
        } else if (view == avatarView) {
            ActivityLauncher.openUserSpaceDefault(getContext(), UserSession.getCurrentUser());
        } else if (view == miBeanContainer) {
            ActivityLauncher.openMemberInstruction(getContext(), 1);
        }
    }
}
