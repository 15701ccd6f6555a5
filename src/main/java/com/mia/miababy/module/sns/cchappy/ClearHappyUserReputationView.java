/*
 * A frame layout that shows the user's avatar, a one-line summary of reputation posts and mibean
 * earnings, and a floating "+n" mibean badge. bindSignInDetail fills the avatar and summary from
 * sign-in data, or shows a clickable login prompt when no user is logged in. It also places the
 * badge just past the leading part of the summary text. showMibeanIncrease plays a scale-and-fade
 * on the badge, and HideOnAnimationEndListener hides it again afterwards. Tapping the avatar while
 * logged in opens the subject list with the hosting activity's backColor.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class ClearHappyUserReputationView extends FrameLayout implements View.OnClickListener {
    private TextView reputationNumView;
    /**
     * Package-private so HideOnAnimationEndListener can hide the badge when its animation ends.
     */
    TextView mibeanNumView;
    private SimpleDraweeView userIconView;

    /**
     * Last data passed to bindSignInDetail; read back only inside that method.
     */
    private ClearHappySignInDetailDto.SignInDetailInfo signInDetail;
    /**
     * Avatar width in pixels, used as the base of the badge's left margin.
     */
    private int iconSizePx;

    public ClearHappyUserReputationView(Context context) {
        this(context, null);
    }

    public ClearHappyUserReputationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyUserReputationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_clear_happy_user_reputation, this);

        this.iconSizePx = UiUtils.dpToPx(48.0F);

        this.reputationNumView = (TextView) this.findViewById(R.id.userReputationNum);
        this.mibeanNumView = (TextView) this.findViewById(R.id.addMibeanNum);

        this.userIconView = (SimpleDraweeView) this.findViewById(R.id.userIcon);
        this.userIconView.setOnClickListener(this);
    }

    public final void bindSignInDetail(ClearHappySignInDetailDto.SignInDetailInfo data) {
        // Null input leaves the view exactly as it was, including any earlier bound detail.
        if (data == null) {
            return;
        }

        this.signInDetail = data;

        // A missing user_info hands null to ImageHelper.display for the avatar.
        ImageHelper.display(data.user_info != null ? data.user_info.icon : null, this.userIconView);

        // Display text for a post count above 999. It is reused below when measuring the prefix
        // width.
        String koubei = "+999";
        if (UserSession.isLoggedIn()) {
            // The format has two %s slots: the first gets koubei_num, the second mibean_num.
            // Values above the caps are shown as the cap with a plus. For example, koubei_num 1200
            // and mibean_num 350 fill the slots with "+999" and "350".
            String format = String.format("发布%s口碑，赚到%s蜜豆", this.signInDetail.koubei_num > 999 ? "+999" : String.valueOf(this.signInDetail.koubei_num), this.signInDetail.mibean_num > 9999 ? "+9999" : String.valueOf(this.signInDetail.mibean_num));
            // Matches each run of digits with an optional leading plus, so both numbers get the
            // fixed color below and the words between them keep the default color.
            String regex = "\\+?\\d+";
            SpanUtils.SpannableBuilder spannableBuilder = new SpanUtils.SpannableBuilder(format, regex);
            spannableBuilder.setColor(0xfffb433b);
            this.reputationNumView.setText(spannableBuilder.build());
        } else {
            EventDispatcher.registerLoginTarget(this.getContext());
            SpannableString string = new SpannableString("先登录,再来消消乐哟~");
            // Only the first four characters carry the span. LinkMovementMethod on the next line
            // is what lets the TextView pass taps to it.
            string.setSpan(new LoginPromptSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.reputationNumView.setMovementMethod(LinkMovementMethod.getInstance());
            this.reputationNumView.setText(string);
        }

        // Rebuilds only the summary text that comes before the mibean count, using the same 999
        // cap, so its width can be measured. This also runs when the login prompt is shown
        // instead.
        koubei = String.format("发布%s口碑，赚到", this.signInDetail.koubei_num <= 999 ? String.valueOf(this.signInDetail.koubei_num) : koubei);
        // Measured with the summary view's own paint, so the width matches the size the text is
        // drawn at.
        float w = this.reputationNumView.getPaint().measureText(koubei);

        FrameLayout.LayoutParams layoutParams = (LayoutParams) this.mibeanNumView.getLayoutParams();
        // Badge left margin is the avatar width plus the measured prefix width. For example, 48dp
        // at 3x density is 144px; with a 210px prefix, the margin is 354px.
        layoutParams.leftMargin = (int) (this.iconSizePx + w);
        this.mibeanNumView.setLayoutParams(layoutParams);
        // Each rebind hides the badge; only showMibeanIncrease with finish true makes it visible.
        this.mibeanNumView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userIcon:
                // Taps while logged out do nothing.
                if (UserSession.isLoggedIn()) {
                    EventDispatcher.registerLoginTarget(this.getContext());
                    // The cast requires the view's context to be a ClearHappyActivity; any other
                    // context throws ClassCastException.
                    ClearHappyActivity activity = (ClearHappyActivity) this.getContext();
                    ActivityLauncher.openClearHappySubjectList(this.getContext(), null, activity.backColor);
                }
                break;
        }
    }

    /**
     * Does nothing when finish is false. Otherwise the badge shows "+value", scales from 1x to 2x
     * about its center and fades from opaque to transparent over 300 ms. AnimationSet(true) makes
     * both parts share one interpolator.
     */
    public final void showMibeanIncrease(int value, boolean finish) {
        if (finish) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(300);

            this.mibeanNumView.setText("+" + value);
            this.mibeanNumView.setVisibility(VISIBLE);
            this.mibeanNumView.startAnimation(animationSet);
            // When the run ends, the listener sets the badge back to GONE, so it is only seen for
            // the 300 ms animation.
            animationSet.setAnimationListener(new HideOnAnimationEndListener(this));
        }
    }

    /**
     * Clickable span for the login prompt. It draws blue underlined text on a white background,
     * and a tap opens the login screen.
     */
    private final class LoginPromptSpan extends ClickableSpan {
        private int textColor;

        LoginPromptSpan() {
            this.textColor = Color.BLUE;
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            textPaint.bgColor = Color.WHITE;
            if (this.textColor != 0) {
                textPaint.setColor(this.textColor);
            } else {
                textPaint.setColor(textPaint.linkColor);
            }
            textPaint.setUnderlineText(true);
        }

        @Override
        public final void onClick(View v) {
            // Registers the enclosing view's context as the login target, then starts the login
            // screen from the tapped view's context.
            EventDispatcher.registerLoginTarget(ClearHappyUserReputationView.this.getContext());
            ActivityLauncher.openLoginWithoutWeChat(v.getContext());
        }
    }
}
