/*
 * Shows a single row of round avatars for users who praised a subject, followed by a count badge
 * when the list is long. calcWidth sizes the avatar slots from the screen width once, at
 * construction. onRefresh(MYGroupData) stores the subject, and onRefresh(boolean) decides
 * visibility and fills the row through setAdapter. setAdapter reuses avatar children by index and
 * creates more with getView. When animating, a current user newly at the front starts shifted one
 * slot left and slides back into place.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * 赞列表
 */
public class MYGroupWidgetPraisePic extends LinearLayout {
    private MYGroupData mSubject;
    /**
     * Starts in dp; calcWidth overwrites it with the avatar size in pixels.
     */
    private int DEFAULT_WIDTH = 28;
    private int DEFAULT_MARGIN = 10;
    /**
     * Slot width is avatar plus right margin; after calcWidth it is in pixels.
     */
    private int DEFAULT_PADD = DEFAULT_WIDTH + DEFAULT_MARGIN;
    private MYGroupWidgetZanNumImage view;
    /**
     * Number of slots that fit in the row, one of which is kept for the count badge.
     */
    private int mMinPerson = 9;

	public MYGroupWidgetPraisePic(Context context) {
		super(context);
		this.init();
		
	}

	public MYGroupWidgetPraisePic(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

    @SuppressLint("NewApi")
	public MYGroupWidgetPraisePic(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}
	
    /**
     * Fits as many slots as possible into the row, then spreads the leftover pixels over the
     * avatars. n slots need n*PADD minus one trailing margin, so one margin is added to the
     * available width. Example at one pixel per dp on a 360 px screen: 360-30+10 = 340, 340/38 = 8
     * slots, 340-304 = 36 left, avatar 36/8+28 = 32, slot 32+10 = 42.
     */
    private void calcWidth(){
        //计算控件宽度
        int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(30.0F);
        int padding = UiUtils.dpToPx(DEFAULT_MARGIN);
        width = width + padding;
        //最小展示人数
        mMinPerson = width/UiUtils.dpToPx(DEFAULT_PADD);
        // A row too narrow for one slot still gets 2, so that mMinPerson-1 leaves room for at
        // least one avatar.
        mMinPerson = mMinPerson == 0 ? 2 : mMinPerson;
        width = width - mMinPerson*UiUtils.dpToPx(DEFAULT_PADD);
        DEFAULT_WIDTH = width / mMinPerson + UiUtils.dpToPx(DEFAULT_WIDTH);
        DEFAULT_WIDTH = DEFAULT_WIDTH <= 0 ? 0 : DEFAULT_WIDTH;
        DEFAULT_PADD = DEFAULT_WIDTH + UiUtils.dpToPx(DEFAULT_MARGIN);
    }

	private void init(){
		//计算宽度
        calcWidth();
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	//左边距归零动画
	private void onShowAnimator(){
		MYGroupWidgetPraisePic$ViewWrapper wrapper = new MYGroupWidgetPraisePic$ViewWrapper(this);
		ObjectAnimator.ofInt(wrapper, "PaddingLeft", new int[]{0}).setDuration(500).start();
	}
	

	/**
	 * 图像数据
	 * @param animator 是否需要动画效果
	 * @param listUser 用户列表
	 */
	private void setAdapter(boolean animator, final ArrayList<MYUser> listUser){
		// The badge is detached so avatars sit at child indices 0..size-1, and the badge can be
		// re-added last.
		if(view != null){
			this.removeView(view);
		}
		
		//显示的人数
		int size = Math.min(listUser.size(), mMinPerson - 1);
		for(int i=0; i<size; i++){
			// When animating and the first user is the current user, the row starts shifted one
			// slot left for onShowAnimator.
			if(animator && i == 0) {
				setLayoutPadding(listUser.get(i));
			}
			
			RatioFrescoImageView imgView = (RatioFrescoImageView) getChildAt(i);
			// Existing children are reused by position; getView appends a new avatar when the row
			// has too few.
			imgView = imgView == null ? getView() : imgView;
			final MYUser user = listUser.get(i);
			ImageLoader.loadImage(user.icon, imgView, DEFAULT_WIDTH, DEFAULT_WIDTH);
			imgView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ActivityNavigator.openUserInfo(getContext(), user);
				}
			});
			imgView.setVisibility(View.VISIBLE);
		}
		// Avatars left over from a longer earlier list are hidden rather than removed, so they can
		// be reused.
		for(int i=0; i<getChildCount(); i++){
			if(i > (size - 1)){
				getChildAt(i).setVisibility(View.GONE);
			}
		}
		
		//控制显示
		if(listUser.size() >= (mMinPerson - 1) || listUser.size() >= 20) {
			if(view == null){
				view = new MYGroupWidgetZanNumImage(getContext());
			}
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.DEFAULT_WIDTH, this.DEFAULT_WIDTH);
			this.addView(view, params);
			// The cast requires the bound subject to be an MYSubject at runtime.
			view.setData((MYSubject) this.mSubject);
			view.setVisibility(View.VISIBLE);
		} else {
			if(view != null) view.setVisibility(View.GONE);
		}
	}
	
	private void setLayoutPadding(MYUser user) {
		MYUser loginUser = UserSession.getCurrentUser();
		if(loginUser != null && loginUser.getId().equals(user.id)) {
			// Negative padding of one slot hides the new avatar until onShowAnimator brings the
			// padding back to 0 over 500 ms.
			this.setPadding(-DEFAULT_PADD, 0, 0, 0);
		}
	}
	
	/**
	 * Builds a circular avatar with a placeholder and a pressed overlay, sizes it to the computed
	 * avatar width with a right margin, and appends it to the row.
	 */
	public RatioFrescoImageView getView() {
		RatioFrescoImageView view = new RatioFrescoImageView(getContext());
		GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        
        GenericDraweeHierarchy hierarchy = builder.setFadeDuration(300)
            .setPlaceholderImage(getResources().getDrawable(R.drawable.pre_load), ScalingUtils.ScaleType.CENTER_CROP)
            
            .setRoundingParams(RoundingParams.asCircle().setOverlayColor(getResources().getColor(R.color.bg)))
            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            .setPressedStateOverlay(getResources().getDrawable(R.drawable.round_image_click))
            .build();
        view.setHierarchy(hierarchy);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.DEFAULT_WIDTH, this.DEFAULT_WIDTH);
        params.rightMargin = UiUtils.dpToPx(this.DEFAULT_MARGIN);
        this.addView(view, params);
        return view;
	}
	
	public void onRefresh(MYGroupData subject){
		this.mSubject = subject;
		onRefresh(false);
	}
	
	/**
	 * 刷新
	 * 
	 * @param canAnimator 是否有动画效果
	 */
	public void onRefresh(boolean canAnimator) {
		// Without a subject the whole row is hidden.
		if (mSubject == null) {
			this.setVisibility(View.GONE);
			return;
		}
		
		ArrayList<MYUser> list = mSubject.praise_user_info;
		boolean isHasData = list != null && list.size() > 0;
		boolean isHasCount = mSubject.fancied_count != null && mSubject.fancied_count > 0;
		// The row needs both a non-empty user list and a positive count; if either is missing, the
		// row is hidden.
		if (isHasData && isHasCount) {
			this.setAdapter(canAnimator, list);
			this.setVisibility(View.VISIBLE);
			if(canAnimator) this.onShowAnimator();
		} else{
			this.setVisibility(View.GONE); 
		}
	}

}
