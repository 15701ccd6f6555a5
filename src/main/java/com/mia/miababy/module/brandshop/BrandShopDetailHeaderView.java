/*
 * Builds the brand shop detail header: a paged background with previous/next arrows and dots, two
 * switchers showing the same banner list, and a brand card with logo, names, fan count and a
 * follow button. bindData refills introductions from bannerList, rebuilds the pager and hands the
 * list to both switchers. Arrow clicks move currentPosition and step the pager and both switchers
 * together so all three stay on one index. setScale zooms the switchers from outside, and the
 * follow button goes through login or BrandApi.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.model.BrandShopIntroductionInfo;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class BrandShopDetailHeaderView extends RelativeLayout implements View.OnClickListener {
    ViewPager mBgViewPager;
    ImageView mPrevious;
    ImageView mNext;
    CirclePageIndicator mIndicator;
    SimpleDraweeView mBrandIcon;
    TextView mBrandName;
    TextView mBrandDesc;
    TextView mFollow;
    TextView mFollowNum;
    RelativeLayout mBrandInfoContainer;
    BrandShopSwitcherView mBgSwitcher;
    BrandShopStorySwitcherView mStorySwitcher;

    private int currentPosition = 0;
    private HeaderPagerAdapter pagerAdapter;
    /**
     * Backing list for the pager adapter and both switchers; bindData refills it in place.
     */
    ArrayList<BrandShopIntroductionInfo> introductions = new ArrayList<>();
    BrandShopDetailDTO.BrandShopDetailInfo detailInfo;
    private int scaleOffset = UiUtils.dpToPx(30);
    private float pivotX;
    private float pivotY;

    public BrandShopDetailHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.brand_shop_detail_header, this);
        ButterKnife.bind(this);

        pagerAdapter = new HeaderPagerAdapter(this);

        mPrevious.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mFollow.setOnClickListener(this);

        mBgViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mBgViewPager);

        // Story switcher pivot: horizontal screen center, 100dp above the switcher's top edge.
        pivotX = UiUtils.getScreenWidth() / 2f;
        pivotY = -UiUtils.dpToPx(100);
    }

    public void setScale(float scale){
        mBgSwitcher.setScaleX(scale);
        mBgSwitcher.setScaleY(scale);

        mStorySwitcher.setPivotX(pivotX);
        // The pivot drops as the view grows by scaleOffset per unit of scale. At 1.2 it moves 0.2
        // × 30dp = 6dp, from -100dp to -94dp, while the background switcher scales about its
        // default center pivot.
        mStorySwitcher.setPivotY(pivotY + (scale - 1) * scaleOffset);
        mStorySwitcher.setScaleX(scale);
        mStorySwitcher.setScaleY(scale);

        // Dots show only at exactly scale 1, so any zoom hides them.
        mIndicator.setVisibility(scale == 1 ? VISIBLE : INVISIBLE);
    }

    public final void bindData(BrandShopDetailDTO.BrandShopDetailInfo info) {
        detailInfo = info;
        currentPosition = 0;
        introductions.clear();
        if (info.bannerList != null) {
            introductions.addAll(info.bannerList);
        }
        // Reassigning the adapter makes the ViewPager discard its current pages and rebuild them
        // from introductions.
        mBgViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(this.currentPosition);
        // With one banner or none there is nothing to page through, so the dots hide.
        mIndicator.setVisibility(introductions.size() > 1 ? VISIBLE : INVISIBLE);
        this.updateArrows();

        ImageHelper.display(info.brandLogo, mBrandIcon);
        mBrandName.setText(info.brandName);
        mBrandDesc.setText(info.subBrandName);
        mFollowNum.setText(info.fansNum);
        mFollow.setText(info.isFollow() ? "已关注" : "+ 关注");

        String font_color = info.fontColor;
        String button_color = info.buttonColor;
        // The second argument to each parseColor call is its default: white card, dark gray text,
        // near-black button.
        int bgColor = AppUtils.parseColor(info.bgColor,0xffffffff);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners round by 16dp.
        gradientDrawable.setCornerRadii(new float[]{UiUtils.dpToPx(16), UiUtils.dpToPx(16),UiUtils.dpToPx(16), UiUtils.dpToPx(16), 0, 0,0, 0});
        gradientDrawable.setColor(bgColor);
        mBrandInfoContainer.setBackgroundDrawable(gradientDrawable);

        int fontColor = AppUtils.parseColor(font_color,0xff333333);
        mBrandName.setTextColor(fontColor);
        mBrandDesc.setTextColor(fontColor);
        mFollowNum.setTextColor(fontColor);

        int buttonColor = AppUtils.parseColor(button_color, 0xff222222);
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(5));
        gradientDrawable.setColor(buttonColor);
        mFollow.setBackgroundDrawable(gradientDrawable);

        mBgSwitcher.setData(introductions);
        mStorySwitcher.setData(introductions);
    }

    public View getTopView() {
        return mBgSwitcher;
    }

    private void updateArrows() {
        if(this.currentPosition == 0) {
            this.mPrevious.setVisibility(GONE);
        } else {
            this.mPrevious.setVisibility(VISIBLE);
        }

        // With three banners, position 0 hides previous, 1 shows both and 2 hides next; a single
        // banner hides both. GONE arrows take no clicks, which keeps currentPosition inside the
        // list.
        if(this.currentPosition == this.introductions.size() - 1) {
            this.mNext.setVisibility(GONE);
        } else {
            this.mNext.setVisibility(VISIBLE);
        }

    }

    private void setCurrentItem(int position) {
        mBgViewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        if (view == mPrevious) {
            currentPosition--;
            setCurrentItem(currentPosition);
            mBgSwitcher.showPreviousItem();
            mStorySwitcher.showPreviousItem();
            updateArrows();
        } else if (view == mNext) {
            currentPosition++;
            setCurrentItem(currentPosition);
            mBgSwitcher.showNextItem();
            mStorySwitcher.showNextItem();
            updateArrows();
        } else if (view == mFollow) {
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(getContext());
                return;
            }
            // Disabled before the request so repeat taps cannot send overlapping follow toggles;
            // the button goes to BrandShopFollowCallback together with this header.
            view.setClickable(false);
            BrandApi.toggleBrandShopFollow(detailInfo, new BrandShopFollowCallback(this, view));
        }
    }

}
