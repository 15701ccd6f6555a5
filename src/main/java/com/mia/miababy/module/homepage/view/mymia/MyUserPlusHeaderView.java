/*
 * Header view showing the user's avatar, nickname, invite code, expiry, earnings figures and a
 * horizontal banner strip, and sending taps to other screens. Callers fill it through three
 * independent setters. setPlusUserInfo stores the user and invite code that onClick later reads,
 * setPlusProfit fills the earnings texts, and setPlusBanner hands the list to BannerAdapter. The
 * constructor caches the child views and registers this view as the click listener for thirteen
 * views. onClick ignores every tap until a user with plus info has been set.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.utils.JumpUtils;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PriceUtils;
import com.mia.miababy.utils.ToastUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class MyUserPlusHeaderView extends FrameLayout implements View.OnClickListener {

    /**
     * Taken from the plus info in setPlusUserInfo and put on the clipboard when the invite icon is
     * tapped. It is null until then, but the onClick guard blocks that tap before any user is set.
     */
    private String inviteCode;

    private View headerBg;
    private SimpleDraweeView avatarView;
    private TextView nicknameText;
    private TextView inviteCodeText;
    private TextView expiresText;

    private TextView selfSavingText;
    private TextView shareIncomeText;

    private TextView couponText;
    private TextView bonusesText;

    private View plusProfitLayout;
    private TextView accountCashText;
    private TextView onwaySaleText;
    private TextView totalSaleText;

    private RecyclerView bannerList;
    private BannerAdapter bannerAdapter;

    /**
     * Last user accepted by setPlusUserInfo. onClick reads its user_plus_info URLs and passes it
     * to the profile screen.
     */
    private MYUser userInfo;

    public MyUserPlusHeaderView(Context context) {
        this(context, null);
    }

    public MyUserPlusHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyUserPlusHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, 2130969364, this);

        this.headerBg = this.findViewById(R.id.header_bg_view);
        this.avatarView = (SimpleDraweeView) this.findViewById(R.id.my_plus_avatar_view);
        this.nicknameText = (TextView) this.findViewById(R.id.my_plus_nick_name_text);
        this.inviteCodeText = (TextView) this.findViewById(R.id.my_plus_invite_code_text);
        this.expiresText = (TextView) this.findViewById(R.id.my_plus_expires_text);


        this.selfSavingText = (TextView) this.findViewById(R.id.self_saving_text);
        this.shareIncomeText = (TextView) this.findViewById(R.id.share_income_text);

        this.bonusesText = (TextView) this.findViewById(R.id.bonuses_sale_text);
        this.couponText = (TextView) this.findViewById(R.id.coupon_amount_text);

        this.plusProfitLayout = this.findViewById(R.id.my_plus_profit_layout);
        this.accountCashText = (TextView) this.findViewById(R.id.account_cash_text);
        this.onwaySaleText = (TextView) this.findViewById(R.id.onway_sale_text);
        this.totalSaleText = (TextView) this.findViewById(R.id.total_sale_text);

        this.bannerList = (RecyclerView) this.findViewById(R.id.plus_banner_list);
        // Banners scroll horizontally. The adapter is created once here, receives this view as its
        // constructor argument, and is refilled later by setPlusBanner.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.bannerList.setLayoutManager(linearLayoutManager);
        this.bannerAdapter = new BannerAdapter(this);
        this.bannerList.setAdapter(bannerAdapter);

        // Each registered view dispatches to onClick, which switches on the view id, so a new
        // tappable area needs both a listener here and a case there.
        this.avatarView.setOnClickListener(this);
        this.findViewById(R.id.my_plus_invite_icon_view).setOnClickListener(this);
        this.findViewById(R.id.my_plus_self_saving_layout).setOnClickListener(this);
        this.findViewById(R.id.my_plus_share_income_layout).setOnClickListener(this);
        this.findViewById(R.id.bonuses_sale_layout).setOnClickListener(this);
        this.findViewById(R.id.coupon_amount_layout).setOnClickListener(this);

        this.findViewById(R.id.account_cash_layout).setOnClickListener(this);
        this.findViewById(R.id.onway_sale_layout).setOnClickListener(this);
        this.findViewById(R.id.total_sale_layout).setOnClickListener(this);

        this.findViewById(R.id.my_plus_college_layout).setOnClickListener(this);
        this.findViewById(R.id.my_plus_tutor_teams_layout).setOnClickListener(this);
        this.findViewById(R.id.my_plus_member_layout).setOnClickListener(this);
        this.findViewById(R.id.my_plus_my_poster_layout).setOnClickListener(this);
    }

    /**
     * Exposes the background view so callers can work on it directly; nothing in this class
     * changes it.
     */
    public View getHeaderBg() {
        return headerBg;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until setPlusUserInfo has accepted a user with plus info. This also
        // keeps the URL reads below from dereferencing a null user_plus_info.
        if(userInfo == null || userInfo.user_plus_info == null) return;
        switch (v.getId()) {
            case R.id.my_plus_avatar_view:
                JumpUtils.startUserInfo(this.getContext(), userInfo);
                break;

            case R.id.my_plus_invite_icon_view:
                // Copies the code saved by setPlusUserInfo, then shows a toast from a string
                // resource.
                DeviceInfo.copyToClipboard(this.inviteCode);
                ToastUtils.show(2131231473);
                break;

            case R.id.my_plus_self_saving_layout:
                // The tracking codes "1", "2" and "3" separate self saving, share income and
                // coupon taps. Bonuses, cash and sale taps are not tracked.
                EventTracker.onEventMePlusClick("1");
                JumpUtils.startPlusSelfSaving(this.getContext());
                break;

            case R.id.my_plus_share_income_layout:
                EventTracker.onEventMePlusClick("2");
                JumpUtils.startPlusShareIncome(this.getContext());
                break;

            case R.id.bonuses_sale_layout:
                JumpUtils.startPlusBonusesSale(this.getContext());
                break;

            case R.id.coupon_amount_layout:
                EventTracker.onEventMePlusClick("3");
                JumpUtils.startPlusCoupon(this.getContext());
                break;

            case R.id.account_cash_layout:
                JumpUtils.startPlusAccountCash(this.getContext());
                break;

            case R.id.onway_sale_layout:
                JumpUtils.startPlusOnwaySale(this.getContext());
                break;

            case R.id.total_sale_layout:
                JumpUtils.startPlusTotalSale(this.getContext());
                break;

            case R.id.my_plus_college_layout:
                ActivityLauncher.openUrl(this.getContext(), userInfo.user_plus_info.college_url);
                break;

            case R.id.my_plus_tutor_teams_layout:
                // A null or empty tutor_url shows a short toast instead of calling openUrl.
                if (TextUtils.isEmpty(userInfo.user_plus_info.tutor_url)) {
                    ToastUtils.show("暂未开放");
                } else {
                    ActivityLauncher.openUrl(this.getContext(), userInfo.user_plus_info.tutor_url);
                }
                break;

            case R.id.my_plus_member_layout:
                EventTracker.onEventPlusManagerMemberClick(7);
                JumpUtils.startPlusMember(this.getContext(), null);
                break;

            case R.id.my_plus_my_poster_layout:
                ActivityLauncher.openUrl(this.getContext(), userInfo.user_plus_info.my_poster_url);
                break;
        }
    }


    public void setPlusBanner(ArrayList<MYBannerInfo> banners) {
        // Null and empty lists both hide the strip. A non-empty list makes it visible again and
        // replaces the adapter data, so the strip can switch back and forth across calls.
        if(banners == null || banners.isEmpty()) {
            this.bannerList.setVisibility(GONE);
        } else {
            this.bannerList.setVisibility(VISIBLE);
            this.bannerAdapter.setData(banners);
        }
    }

    /**
     * Null assets leave the previous figures on screen. bonuses_sale, account_cash, onway_sale and
     * total_sale go through PriceUtils.formatPrice, while self_saving, share_income and
     * coupon_amount are set as given.
     */
    public void setPlusProfit(MyMiaPageInfo.Assets assets) {
        if(assets != null) {
            this.selfSavingText.setText(assets.self_saving);
            this.shareIncomeText.setText(assets.share_income);

            this.bonusesText.setText(PriceUtils.formatPrice(assets.bonuses_sale));
            this.couponText.setText(assets.coupon_amount);

            this.accountCashText.setText(PriceUtils.formatPrice(assets.account_cash));
            this.onwaySaleText.setText(PriceUtils.formatPrice(assets.onway_sale));
            this.totalSaleText.setText(PriceUtils.formatPrice(assets.total_sale));
        }
    }

    public void setPlusUserInfo(MYUser userInfo) {
        // A user is stored only if it carries user_plus_info. Otherwise userInfo and the displayed
        // texts stay as they were, and onClick stays disabled if no valid user ever arrived.
        if(userInfo != null && userInfo.user_plus_info != null) {
            this.userInfo = userInfo;
            MYUserPlusInfo plusInfo = userInfo.user_plus_info;

            ImageHelper.display(userInfo.icon, this.avatarView);

            this.nicknameText.setText(userInfo.nickname);
            this.inviteCode = plusInfo.invite_code;
            // The invite code and the expiry value are inserted into format string resources, so
            // each label keeps the resource's wording around the raw value.
            this.inviteCodeText.setText(ResourceStrings.getString(2131231408, this.inviteCode));
            this.expiresText.setText(this.getContext().getString(2131231420, plusInfo.expires));

            // Each accepted call shows or hides the earnings layout by the plus info's
            // isShowPlusProfit result, whether or not setPlusProfit has filled it.
            this.plusProfitLayout.setVisibility(plusInfo.isShowPlusProfit() ? VISIBLE : GONE);
        }
    }
}
