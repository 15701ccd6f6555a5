/*
 * Draws the member header: level badge, name, level name, rights text, growth value with its
 * progress bar, and an optional membership line. bindHeadInfo does all of the binding in one pass.
 * It picks the badge, theme colour and drawables from the level: 0 and 1 share a style, 2 and 3
 * each have their own, and 4 takes a separate golden branch. It also keeps member_growth and
 * member_ship in fields, which onClick later uses to open their URLs. initView binds the views
 * through ButterKnife before bindListeners touches them.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.NewPlusShopHeadInfo;
import com.mia.miababy.model.PlusShopGrowthInfo;
import com.mia.miababy.model.PlusShopLinkInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusShopHeaderView extends FrameLayout implements View.OnClickListener {
    /**
     * Assigned by ButterKnife.bind in initView from the matching view ids; each is null before
     * that call.
     */
    SimpleDraweeView mVipImage;
    SimpleDraweeView mOtherImage;
    TextView mUserNameView;
    ImageView mUserNameIcon;
    TextView mPlusType;
    TextView mPlusDiscount;

    TextView mGrowValueTextView;
    TextView mGrowLabelTextView;
    ImageView mGrowValueArrow;
    TextView mGrowValueProTextView;
    ProgressBar mBoxProgressBar;
    LinearLayout mLineLineraLayout;
    LinearLayout mGrowLineraLayout;
    TextView mLineTextView;
    TextView mKtBtn;

    /**
     * The growth and membership data from the last bindHeadInfo, which onClick reads later; null
     * until bound, or when the response leaves them out.
     */
    private PlusShopGrowthInfo growthInfo;
    private PlusShopLinkInfo memberShip;


    public PlusShopHeaderView(Context context) {
        super(context);
        initView();
    }

    public PlusShopHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlusShopHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.plus_shop_header, this);
        this.setBackgroundColor(Color.WHITE);
        // Must run before bindListeners, which dereferences the bound layout fields.
        ButterKnife.bind(this);
        bindListeners();
    }

    /**
     * Gives the total and the diff tips one colour, sets the arrow and label, and writes the
     * total, or blank text when growthInfo is null. The tip line is shown only when diff_tips has
     * text, so a stale tip is hidden on rebind.
     */
    private void setGrowthValue(PlusShopGrowthInfo growthInfo, int textColor, String label, int arrowRes){
        mGrowValueTextView.setTextColor(textColor);
        mGrowValueProTextView.setTextColor(textColor);
        mGrowValueArrow.setImageResource(arrowRes);
        mGrowLabelTextView.setText(label);
        mGrowValueTextView.setText(growthInfo != null ? String.valueOf(growthInfo.total) : "");
        if(growthInfo != null && !TextUtils.isEmpty(growthInfo.diff_tips)){
            mGrowValueProTextView.setText(growthInfo.diff_tips);
            mGrowValueProTextView.setVisibility(View.VISIBLE);
        }else {
            mGrowValueProTextView.setVisibility(View.GONE);
        }
    }

    private void bindListeners(){
        mGrowLineraLayout.setOnClickListener(this);
        mLineTextView.setOnClickListener(this);
    }

    /**
     * Maps a level to a bundled image URI for the Fresco views; levels 0 and 1 share one image,
     * and 2, 3 and 4 each have their own.
     */
    private static Uri levelImageUri(int level) {
        String uriString = null;
        switch (level) {
            case 0:
            case 1:
                uriString = "res://com.mia.miababy/2131233172";
                break;
            case 2:
                uriString = "res://com.mia.miababy/2131233170";
                break;
            case 3:
                uriString = "res://com.mia.miababy/2131233171";
                break;
            case 4:
                uriString = "res://com.mia.miababy/2131233173";
                break;
        }
        return Uri.parse(uriString);
    }

    /**
     * Levels 0, 1 and 4 show the VIP image and hide the other one; any other level, such as 2 or
     * 3, swaps the two.
     */
    public final void bindHeadInfo(NewPlusShopHeadInfo headInfo, int level){
        switch (level){
            case 0:
            case 1:
                mVipImage.setVisibility(VISIBLE);
                mOtherImage.setVisibility(GONE);
                mVipImage.setImageURI(levelImageUri(level));
                break;
            case 4:
                mVipImage.setVisibility(VISIBLE);
                mOtherImage.setVisibility(GONE);
                mVipImage.setImageURI(levelImageUri(level));
                break;
            default:
                mVipImage.setVisibility(GONE);
                mOtherImage.setVisibility(VISIBLE);
                mOtherImage.setImageURI(levelImageUri(level));
        }
        this.growthInfo = headInfo.member_growth;
        memberShip = headInfo.member_ship;

        // The membership line appears only when member_ship is present, and its title becomes the
        // line's text.
        if (headInfo.member_ship != null) {
            mLineLineraLayout.setVisibility(VISIBLE);
            mLineTextView.setText(memberShip.title);
        } else {
            mLineLineraLayout.setVisibility(GONE);
        }

        // The name comes from nick_name in the response, or else from the signed-in user's
        // nickname; with neither, or with no user_info, the earlier text stays.
        if(headInfo.user_info != null) {
            MYUser myUser = UserSession.getCurrentUser();
            if (!TextUtils.isEmpty(headInfo.user_info.nick_name)) {
                mUserNameView.setText(headInfo.user_info.nick_name);
            } else if (myUser != null) {
                mUserNameView.setText(myUser.nickname);
            }
        }
        mPlusType.setText(headInfo.user_info != null ? headInfo.user_info.level_name : "");
        mPlusDiscount.setText(headInfo.member_growth != null ? headInfo.member_growth.rights : "");

        // The kt button is visible only when is_click equals exactly 1.
        if(headInfo.member_growth != null && headInfo.member_growth.is_click == 1) {
            mKtBtn.setVisibility(VISIBLE);
        } else {
            mKtBtn.setVisibility(GONE);
        }

        int themeColor = 0;
        int trendArrow = 0;
        int progressRes = 0;
        int iconRes = 0;
        // Levels 0 to 3 fill these four values in the switch and apply them together below; level
        // 4 uses fixed golden resources instead.
        if(level != 4) {
            switch (level) {
                case 0:
                case 1:
                    themeColor = 0xff815334;
                    trendArrow = R.drawable.plus_shop_vip_arrow;
                    progressRes = R.drawable.plus_shop_vip_progress_shape;
                    iconRes = R.drawable.plus_shop_vip_tag;
                    // Level 3 sets no button background, and levels 0 and 1 set no membership-line
                    // background, so those keep whatever an earlier bind left.
                    mKtBtn.setBackgroundResource(R.drawable.plus_shop_kaitong_red_bg);
                    break;
                case 2:
                    themeColor = 0xff3f597f;
                    trendArrow = R.drawable.plus_shop_pro_arrow;
                    progressRes = R.drawable.plus_shop_pro_progress_shape;
                    iconRes = R.drawable.plus_shop_pro_tag;
                    mLineLineraLayout.setBackgroundResource(R.drawable.plus_shop_line_spro);
                    mKtBtn.setBackgroundResource(R.drawable.plus_shop_kaitong_blue_bg);
                    break;
                case 3:
                    themeColor = 0xff7f6241;
                    trendArrow = R.drawable.plus_shop_srp_arrow;
                    progressRes = R.drawable.plus_shop_spro_progress_shape;
                    iconRes = R.drawable.plus_shop_spro_tag;
                    mLineLineraLayout.setBackgroundResource(R.drawable.plus_shop_line_spo);
                    break;
            }
            mUserNameIcon.setImageResource(iconRes);
            mBoxProgressBar.setProgressDrawable(getResources().getDrawable(progressRes));
            //设置字体颜色
            mPlusType.setTextColor(themeColor);
            mPlusDiscount.setTextColor(themeColor);
            mUserNameView.setTextColor(themeColor);
            // Levels 0 to 3 get the longer growth label, while the golden branch passes the
            // shorter one.
            setGrowthValue(headInfo.member_growth, themeColor, "当前成长值 ", trendArrow);
        } else {
            mUserNameIcon.setImageResource(R.drawable.plus_shop_golden_tag);
            mLineLineraLayout.setBackgroundResource(R.drawable.plus_shop_line_golden);
            mUserNameView.setTextColor(0xff45757f);
            mPlusType.setTextColor(0xff45757f);
            mPlusDiscount.setTextColor(0xff45757f);
            setGrowthValue(headInfo.member_growth, 0xff45757f, "成长值 ", R.drawable.plus_shop_golden_arrow);
            mBoxProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.plus_shop_golden_progress_shape));
        }

        // percent is a fraction that is scaled and truncated, so 0.456 becomes 45; a negative
        // percent leaves the bar at its earlier progress.
        if(headInfo.member_growth != null && headInfo.member_growth.percent >=0) {
            mBoxProgressBar.setProgress((int) (headInfo.member_growth.percent * 100));
        }
        // The trailing arrow is drawn only when the membership has a non-empty url.
        if(memberShip != null && !TextUtils.isEmpty(memberShip.url)) {
            mLineTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.plus_shop_top_header_arrow, 0);
        } else {
            mLineTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Levels 3 and 4 hide the growth arrow and remove the row's listener, so taps do nothing.
        // Other levels set the listener again, because an earlier bind at level 3 or 4 may have
        // cleared it.
        if(level == 3 || level == 4) {
            mGrowValueArrow.setVisibility(GONE);
            mGrowLineraLayout.setOnClickListener(null);
        } else {
            mGrowValueArrow.setVisibility(VISIBLE);
            mGrowLineraLayout.setOnClickListener(this);
        }
    }

    /**
     * Both cases use data kept from the last bindHeadInfo; before any bind the fields are null, so
     * taps do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.grow_layout:
                if (growthInfo != null) {
                    ActivityLauncher.openUrl(getContext(), this.growthInfo.detail_url);
                }
                break;

            case R.id.line_text:
                if (memberShip != null) {
                    ActivityLauncher.openUrl(getContext(), memberShip.url);
                }
                break;
        }
    }
}
