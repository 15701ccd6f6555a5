/*
 * One bottom-bar tab with an icon, a title, a number badge or dot, and two other looks for the
 * selected state: a top image in top mode and an animated recommend icon in recommend mode.
 * setSelected first refreshes the icon, then, for each active mode, swaps the icon and title for
 * that mode's view with a 300 ms scale-in. Icons come either from a placeholder resource given to
 * setIconAndTitle or from a MYTabBarIcon given to setIcon. Once an icon object is set, refreshIcon
 * clears the placeholder and loads the selected or unselected image.
 */
package com.mia.miababy.module.homepage.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYTabBarIcon;

public class TabBarItemView extends FrameLayout {
    private SimpleDraweeView iconView;
    private TextView titleView;
    private TextView badgeView;
    private View badgeDot;
    private MYTabBarIcon tabIcon;
    ImageView topView;
    private boolean topIconMode;
    /**
     * True shows a count and false shows a dot; only setBadgeNumber reads it, so a change takes
     * effect at the next setBadgeNumber call.
     */
    private boolean badgeNumberMode = true;//角标模式

    public TabBarItemView(Context context) {
		this(context,null);
    }

    public TabBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tab_bar_item, this);
        this.iconView = (SimpleDraweeView) this.findViewById(R.id.tab_item_icon);
        this.titleView = (TextView) this.findViewById(R.id.tab_item_text);
        this.badgeView = (TextView) this.findViewById(R.id.tab_item_badge_number);
        this.badgeDot = this.findViewById(R.id.tab_item_badge_dot);
        this.topView = (ImageView) this.findViewById(R.id.tab_item_top);

        homeRecommendIconView = (HomeAnimatorIconView) findViewById(R.id.home_recommend_icon);

        // Starts with both badge views hidden.
        setBadgeNumber(0);
    }
    
    @Override
    public void setSelected(boolean selected) {
    	super.setSelected(selected);
        this.refreshIcon();
        // The two modes are checked independently; if both are on, both run and each sets the icon
        // and title visibility.
        if (topIconMode) {
			this.updateTopVisibility(selected);
        }

        if (recommendMode) {
            this.updateRecommendVisibility(selected);
        }
    }

    public final void setIconAndTitle(int tabIconId,String tabText) {
        this.titleView.setText(tabText);
        // Only a placeholder; once setIcon supplies images, refreshIcon clears it.
        this.iconView.getHierarchy().setPlaceholderImage(tabIconId, ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    public final void setTopMode(boolean topMode) {
        this.topIconMode = topMode;
        // The top view shows only if the tab is already selected; turning the mode off hides it
        // and brings back the icon and title.
        this.updateTopVisibility(topMode && this.isSelected());
    }

    private boolean recommendMode;
    public final void setRecommendMode(boolean recommendMode) {
        this.recommendMode = recommendMode;
        // Turning the mode on shows and animates the recommend icon at once, whatever the
        // selection; turning it off only changes the flag.
        if (this.recommendMode) {
            this.updateRecommendVisibility(recommendMode);
        }
    }

    public void setBadgeNumberMode(boolean badgeNumberMode){
        this.badgeNumberMode = badgeNumberMode;
    }

    public void setBadgeNumber(int number){
    	// For example 5 shows "5" and 120 shows "99+"; the text is set even when the badge stays
    	// hidden.
    	this.badgeView.setText(number > 99 ? "99+" : String.valueOf(number));
        boolean showBadge = number > 0;
        // Zero or a negative number hides both; otherwise exactly one of badge or dot shows,
        // chosen by badgeNumberMode.
        this.badgeView.setVisibility(showBadge && badgeNumberMode?VISIBLE:GONE);
        this.badgeDot.setVisibility(showBadge && !badgeNumberMode?VISIBLE:GONE);
    }

    private void updateTopVisibility(boolean isSelect) {
        this.topView.setVisibility(isSelect ? VISIBLE : GONE);
        this.iconView.setVisibility(isSelect ? GONE : VISIBLE);
        this.titleView.setVisibility(isSelect ? GONE : VISIBLE);

        if (isSelect) {
            animateTopIn();
        }
    }


    private void updateRecommendVisibility(boolean isSelect) {
        homeRecommendIconView.setVisibility(isSelect ? VISIBLE: GONE);
        if (isSelect) {
            // Keyframes 0, 0, 1 are spread evenly over 300 ms, so the icon stays at zero scale for
            // 150 ms and then grows to full size over the last 150 ms.
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0, 0, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0, 0, 1f);
            ObjectAnimator.ofPropertyValuesHolder(homeRecommendIconView,scaleXHolder,scaleYHolder).setDuration(300).start();
        }

        iconView.setVisibility(isSelect ? GONE : VISIBLE);
        titleView.setVisibility(isSelect ? GONE : VISIBLE);
    }


    private void animateTopIn(){
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0, 0, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0, 0, 1f);

        ObjectAnimator.ofPropertyValuesHolder(this.topView,scaleXHolder,scaleYHolder)
                .setDuration(300).start();
    }

    public void setIcon(MYTabBarIcon icon) {
        this.tabIcon = icon;
        this.refreshIcon();
        // The icon's title replaces the current one only when it is non-empty; otherwise the
        // earlier title stays.
        if (this.tabIcon != null && !TextUtils.isEmpty(tabIcon.title)){
            titleView.setText(tabIcon.title);
        }
    }

    /**
     * 给topView设置背景
     *
     * @param color 背景颜色值
     */
    public void setTopViewBgColor(int color) {
        this.topView.setBackgroundColor(color);
    }

    /**
     * 设置TextView字体颜色的选择器
     *
     * @param colorStateList 颜色选择器
     */
    public void setTextViewColor(ColorStateList colorStateList) {
        this.titleView.setTextColor(colorStateList);
    }

    private void refreshIcon() {
        if (this.tabIcon == null) {
            return;
        }

        // The placeholder is removed so it does not show behind the loaded image.
        iconView.getHierarchy().setPlaceholderImage(null);

        if (topIconMode) {
            // In top mode iconView always shows the unselected image, which must be non-null; the
            // selected image is fetched separately through TabIconLoadCallback.
            this.iconView.setAspectRatio(this.tabIcon.imageUnselected.getAspectRatio());
            ImageHelper.display(this.tabIcon.imageUnselected.getUrl(), iconView);

            if (this.tabIcon.imageSelected != null) {
                this.loadIconUrl(this.tabIcon.imageSelected.getUrl());
            }

        } else {
            MYImage image;
            // Falls back to the unselected image when the tab is selected but has no selected
            // image.
            if (this.isSelected() && this.tabIcon.imageSelected != null) {
                image = this.tabIcon.imageSelected;
            } else {
                image = this.tabIcon.imageUnselected;
            }
            this.iconView.setAspectRatio(image.getAspectRatio());
            ImageHelper.display(image.getUrl(), iconView);
        }
    }

    private void loadIconUrl(String url) {
        ImageHelper.loadBitmapWithCallback(url, new TabIconLoadCallback(this));
    }


    private HomeAnimatorIconView homeRecommendIconView;
    public HomeAnimatorIconView getHomeRecommendView() {
        return homeRecommendIconView;
    }
}
