/*
 * Horizontal row of circular avatars of users who praised a post, plus a trailing "more" view. The
 * constructor sizes the avatars once from the screen width. showPraiseUsers then fills the row
 * from praise_user_info, reusing existing children as avatar slots by index and creating missing
 * ones through getView. When called with animation, it may shift the row left by one step for the
 * current user and runs a 500 ms animator.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.animation.ValueAnimator;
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
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;

public class MYGroupWidgetPraisePic extends LinearLayout {

    public MYGroupWidgetPraisePic(Context context) {
        super(context);
        initAvatarSize();
    }

    public MYGroupWidgetPraisePic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAvatarSize();
    }
    
    @SuppressLint("NewApi")
    public MYGroupWidgetPraisePic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAvatarSize();
    }
    
    /**
     * Initial values are in dp. initAvatarSize, called after these initialisers run, replaces
     * avatarSize and avatarStep with pixel values, while avatarMargin stays in dp.
     */
    private int avatarSize=28;
    private int avatarMargin=10;
    private int avatarStep=avatarSize+avatarMargin;
    private int maxAvatars=9;
    private void initAvatarSize(){
        // Example at 3 px per dp on a 1080 px screen: 1080 - 90 = 990, plus one 30 px margin =
        // 1020; 1020 / 114 = 8 slots; 1020 - 912 = 108 px left over, so each avatar grows to 84 +
        // 108 / 8 = 97 px and the step becomes 127 px.
        int scrWidthMargin=UiUtils.getScreenWidth()-UiUtils.dpToPx(30.0F);
        int width4Avatars = scrWidthMargin + UiUtils.dpToPx((float) avatarMargin);
        maxAvatars = width4Avatars / UiUtils.dpToPx((float) avatarStep);
        // If not even one step fits, two slots are assumed.
        maxAvatars=maxAvatars==0?2:maxAvatars;
        int width4MoreView= width4Avatars -maxAvatars* UiUtils.dpToPx((float) avatarStep);
        this.avatarSize = UiUtils.dpToPx((float) this.avatarSize) + width4MoreView / maxAvatars;
        this.avatarSize = this.avatarSize <= 0 ? 0 : this.avatarSize;
        this.avatarStep = this.avatarSize + UiUtils.dpToPx((float) this.avatarMargin);
        this.setOrientation(HORIZONTAL);
    }

    private PraiseMoreView moreView;

    private MYGroupData data;
    public final void bindData(MYGroupData data){
        this.data=data;
        this.showPraiseUsers(false);
    }
    
    private void setLayoutPadding(MYUser user) {
    	MYUser currentUser = UserSession.getCurrentUser();
    	if (currentUser != null) {
    		if (currentUser.getId().equals(user.id)) {
    			setPadding(-this.avatarStep, 0, 0, 0);
    		}
    	}

	}
    
    public final void showPraiseUsers(boolean showAnimation){
        if(this.data==null){
            this.setVisibility(GONE);
            return;
        }
        ArrayList<MYUser> praiseUsers = this.data.praise_user_info;
        boolean hasPraiseUsers=praiseUsers!=null&&praiseUsers.size()>0;
        boolean hasFancied=this.data.fancied_count!=null&&this.data.fancied_count>0;
        // The row shows only when the list is non-empty and fancied_count is positive; a null
        // count counts as zero.
        if(hasPraiseUsers&&hasFancied){
            if(moreView!=null){
                // The more view is taken out first, so the child indexes below count only avatars.
                this.removeView(moreView);
            }
            // One slot is kept for the more view. Example with maxAvatars 8: 12 users draw 7
            // avatars.
            int N = Math.min(praiseUsers.size(),maxAvatars - 1);
            RatioFrescoImageView avatar;
            for (int i = 0; i < N; i++) {
            	if(showAnimation && i == 0){
            		setLayoutPadding(praiseUsers.get(i));        		
            	}
                avatar = (RatioFrescoImageView)getChildAt(i);
                if(avatar==null){
                    avatar = getView();
                }
                final MYUser user = praiseUsers.get(i);
                ImageLoader.loadImage(user.icon, avatar, avatarSize, avatarSize);
                avatar.setOnClickListener(new UserClickListener(this, user));
                avatar.setVisibility(VISIBLE);
            }
            
            // Avatars left over from an earlier, longer bind are hidden rather than removed.
            for (int i = 0; i < getChildCount(); i++) {
                if(i>N-1){
                    getChildAt(i).setVisibility(View.GONE);
                }
            }
            
            // Example with maxAvatars 8: 7 or more users show the more view and 6 users do not; 20
            // or more users show it whatever maxAvatars is. The cast requires the data to be a
            // MYSubject whenever this branch runs.
            if(praiseUsers.size()>=maxAvatars-1||praiseUsers.size()>=20){
                //更多按钮
                if(moreView==null){
                    moreView=new PraiseMoreView(getContext());
                }
                LayoutParams moreParams=new LayoutParams(avatarSize, avatarSize);
                this.addView(moreView,moreParams);
                moreView.setData((MYSubject)this.data);
                moreView.setVisibility(VISIBLE);
            }else{
                if(moreView!=null){
                    moreView.setVisibility(GONE);
                }
            }
            this.setVisibility(VISIBLE);
            if (showAnimation) {
				final ValueAnimator animator = new ValueAnimator();
				animator.setIntValues(0);
				animator.addUpdateListener(new AnimationUpdateListener(this));
				animator.setDuration(500).start();
			}
            
        }else{
            this.setVisibility(GONE);
        }
    }
    
    /**
     * Builds a circular avatar with a placeholder, fade and pressed overlay, and adds it to this
     * row with a right margin; callers get a view that is already attached.
     */
    public RatioFrescoImageView getView(){
      GenericDraweeHierarchy hierarchy=new GenericDraweeHierarchyBuilder(getResources())
      .setFadeDuration(300)
      .setPlaceholderImage(getResources().getDrawable(R.drawable.global_default_bg), ScalingUtils.ScaleType.CENTER_CROP)
      .setRoundingParams(RoundingParams.asCircle().setOverlayColor(getResources().getColor(R.color.white)))
      .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
      .setPressedStateOverlay(getResources().getDrawable(R.drawable.sns_action_bar_gray_roundcolor))
      .build();
              
      RatioFrescoImageView result = new RatioFrescoImageView(getContext(),hierarchy);
      
      LayoutParams params=new LayoutParams(avatarSize, avatarSize);
      params.rightMargin=UiUtils.dpToPx((float) avatarMargin);
      this.addView(result,params);
      
        return result;
    }

}
