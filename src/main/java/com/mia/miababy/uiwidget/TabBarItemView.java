/*
 * A bottom tab-bar item bound to one HomeTab. The HomeTab constructor inflates the layout, sets
 * the default label, a placeholder icon and the badge colour. setIcon can then replace the icon
 * and title with remote ones. setSelected reloads the icon for the new state, and on the Group tab
 * it also shows or hides an animated image above the tab. setMsgCount drives the number badge. The
 * AttributeSet constructor inflates nothing and sets no tab, so the other methods rely on the
 * HomeTab constructor.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.model.MYTabBarIcon;
import com.mia.miababy.util.ImageRequestListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class TabBarItemView extends FrameLayout {
	/**
	 * Required; the constructor throws IllegalStateException when given null.
	 */
	private HomeTab mTab;
	/**
	 * Optional remote icon set; while it is null the placeholder icon and the default text stay.
	 */
	private MYTabBarIcon mIcon;
	private SimpleDraweeView mIconView;
	private TextView mTextView;
	private TextView mCountTextView;
	/**
	 * Image shown above the Group tab only while that tab is selected.
	 */
	SimpleDraweeView mTopView;
	/**
	 * The raw count from setMsgCount, kept even where the badge shows "99+".
	 */
	private int mCount;

	public TabBarItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TabBarItemView(Context context, HomeTab tab) {
		super(context);
        if (tab == null) {
            throw new IllegalStateException("tab is null");
        }
        mTab = tab;
        this.inflate(context, R.layout.home_tabbar_layout, this);
        mIconView = (SimpleDraweeView) findViewById(R.id.tab_image);
        mTextView = (TextView) findViewById(R.id.tab_text);
        mCountTextView = (TextView) findViewById(R.id.tab_count);
        mTopView = (SimpleDraweeView) findViewById(R.id.tab_group_top_view);
        mTextView.setText(mTab.text);
        // The tab's drawable resource is shown as a placeholder until a remote image loads into
        // the view.
        mIconView.getHierarchy().setPlaceholderImage(getResources().getDrawable(mTab.icon), ScalingUtils.ScaleType.CENTER_INSIDE);
        if (HomeTab.Group == tab) {
            mTextView.setTextColor(UiUtils.getColor(R.color.red_color));
        }

        // The Cart badge gets one text colour and every other tab gets another.
        int color = mTab == HomeTab.Cart ?  R.color.color_ffffff : R.color.white_FB4B4B;
        mCountTextView.setTextColor(getResources().getColor(color));
        
        // Cart and Me start with their badge visible, while other tabs keep it hidden until
        // setMsgCount receives a positive count.
        showCount(mTab == HomeTab.Cart 
        		|| mTab == HomeTab.Me);
	}

    private void groupTabWidgetAnimation(View view) {
        // The scale keyframes 0, 0, 1 hold the view at zero size for the first half of the
        // animation's progress and grow it to full size in the second half, over 500 ms.
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 1f));
        scale.setDuration(500);
        scale.start();

    }
	
	private boolean isGroupTab() {
		return mTab == HomeTab.Group;
	}
	
	private void refreshIcon() {
		if (mIcon != null) {
            // On the Group tab the main icon always shows the unselected image; the selected image
            // goes to the top view instead of replacing it.
            if (isGroupTab()) {
                ImageLoader.loadImage(mIcon.imageUnselected.getUrl(), mIconView);
                if (mIcon.imageSelected != null) {
                	ImageLoader.loadImageWithListener(mIcon.imageSelected.getUrl(), mTopView, new ImageRequestListener<CloseableStaticBitmap>(){

						@Override
						public void onFinalImageSet(String url, CloseableStaticBitmap imageInfo, Animatable animatable) {
							// When the loaded bitmap's density is not 320, it is set to 320 and
							// re-wrapped as a BitmapDrawable. That changes how the drawable is
							// scaled, and the hierarchy's image is swapped at full progress.
							if(imageInfo != null){
								Bitmap bitmap = imageInfo.getUnderlyingBitmap();
								if(bitmap.getDensity() != 320){
									bitmap.setDensity(320);
									Drawable drawable = new BitmapDrawable(getResources(),bitmap);
									((GenericDraweeHierarchy) mTopView.getHierarchy()).setImage(drawable, 1.0f, true);
								}
							}
						}
					});
                }
            } else {
                String url;
                // Other tabs swap images: the selected one when the tab is selected and has one,
                // otherwise the unselected one.
                if (isSelected() && mIcon.imageSelected != null) {
                    url = mIcon.imageSelected.getUrl();
                } else {
                    url = mIcon.imageUnselected.getUrl();
                }
                ImageLoader.loadImage(url, mIconView);
            }
		}
	}
	
	private void refreshText() {
		// A null icon or an empty title keeps the current label.
		if (mIcon != null && !TextUtils.isEmpty(mIcon.title)) {
			mTextView.setText(mIcon.title);
		}
	}

    private void showCount(boolean flag) {
    	mCountTextView.setVisibility(flag ? VISIBLE : GONE);
    }

    private void showTopFloorView(boolean isShown) {
        mTopView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        if(isShown){
            groupTabWidgetAnimation(mTopView);
        }
    }

    public int getMsgCount() {
		return mCount;
	}

	public void setIcon(MYTabBarIcon icon) {
		this.mIcon = icon;
		refreshIcon();
		refreshText();
	}

	public void setMsgCount(int count) {
		mCount = count;
		// For example, 5 shows "5" and 150 shows "99+"; 0 or a negative count hides the badge
		// below.
		String text = count > 99 ? "99+" : String.valueOf(count);
		mCountTextView.setText(text);
		
		boolean isShowCount = (count > 0);
		showCount(isShowCount);
	}
	
    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so that isSelected() inside refreshIcon already reports the
        // new state.
        super.setSelected(selected);
        refreshIcon();

        if(isGroupTab()){
            showTopFloorView(selected);
        }
    }
}
