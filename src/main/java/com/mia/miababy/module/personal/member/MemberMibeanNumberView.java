/*
 * Header block showing the member's mibean count together with an action button. The constructor
 * inflates the layout, sets the background and padding, picks the button text from the login state
 * and requests member info at once through MemberInfoCallback. Tapping the number opens the member
 * instructions. Tapping the button opens login, after registering a login target, or opens the
 * member page when the user is already logged in.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.MemberInfoDto;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 会员麦钻个数
 */
public class MemberMibeanNumberView extends RelativeLayout implements View.OnClickListener {

    TextView mibeanNumberText;
    TextView mibeanLabel;

    private TextView actionButton;

    public MemberMibeanNumberView(Context context) {
        this(context, null);
    }
    public MemberMibeanNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(this.getContext(), R.layout.mibean_number_view, this);
        this.setBackgroundResource(R.drawable.mibean_number_bg);
        this.mibeanNumberText = (TextView)this.findViewById(R.id.mibeanNumberText);
        this.mibeanLabel = (TextView)this.findViewById(R.id.mibeanLabel);
        this.actionButton = (TextView)this.findViewById(R.id.actionButton);

        this.mibeanNumberText.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);

        // Padding is given in dp and converted to pixels: 17 on the left, 10 on the right, 13 at
        // the bottom and none at the top.
        this.setPadding(UiUtils.dpToPx(17.0F), 0, UiUtils.dpToPx(10.0F), UiUtils.dpToPx(13.0F));

        if (!UserSession.isLoggedIn()) {
            this.actionButton.setText(R.string.login_in_mibean_cost_desc);
        }else {
            this.actionButton.setText(R.string.mibean_toggle_member);
        }
        // Each instance requests member info as soon as it is constructed. The hosting activity
        // calls loadMemberInfo again when it refreshes.
        loadMemberInfo();
    }

    public final void loadMemberInfo() {
        // An empty ApiParam array means the request carries no extra parameters.
        MemberApi.getHostWithParams("/member/info/", MemberInfoDto.class, new MemberInfoCallback(this), new BaseApi.ApiParam[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mibeanNumberText:
                ActivityLauncher.openMemberInstruction(this.getContext(), 1);
                break;
            case R.id.actionButton:
                // Login state is checked at click time, not taken from the button text chosen in
                // the constructor.
                if (!UserSession.isLoggedIn()) {
                    // The login target is registered before the login screen opens.
                    EventDispatcher.registerLoginTarget(this.getContext());
                    ActivityLauncher.openLogin(getContext());
                }else {
                    ActivityLauncher.openMember(getContext());
                }
                break;
        }
    }
}
