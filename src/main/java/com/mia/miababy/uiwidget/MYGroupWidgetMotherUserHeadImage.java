/*
 * FrameLayout that shows one user's avatar in a fixed-size square; tapping the avatar opens that
 * user's space. setData stores the user, shows the image, hides the zan view, and sizes the image
 * before loading the user's icon.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYMotherUser;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupWidgetMotherUserHeadImage extends FrameLayout implements View.OnClickListener {
    
    /**
     * Sizes in dp, converted to pixels with dpToPx: the avatar's side length and the optional
     * right margin.
     */
    private static final int DEFAULT_WIDTH = 35;
    private static final float DEFAULT_MARGIN = 9;
    private RatioFrescoImageView mHeadImage;
    private TextView mZAN;
    private MYMotherUser myData;
    
    public MYGroupWidgetMotherUserHeadImage(Context context) {
        super(context);
        init(context);
    }
    
    public MYGroupWidgetMotherUserHeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    @SuppressLint("NewApi")
    public MYGroupWidgetMotherUserHeadImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_group_widget_mother_usr_list_item, this);
        mHeadImage = (RatioFrescoImageView) findViewById(R.id.contain);
        mZAN = (TextView) findViewById(R.id.zan);
        // The zan view has a listener, but onClick acts only on the avatar, so taps on zan do
        // nothing.
        mZAN.setOnClickListener(this);
        mHeadImage.setOnClickListener(this);
    }
    
    
    @Override
    public void onClick(View v) {
        
            if(v == mHeadImage){
                // setData must have run first, because the tap converts the stored user.
                ActivityLauncher.openUserSpaceDefault(getContext(), this.myData.toUser());
                
            }
        
    }
    
    public void setData(MYMotherUser data, boolean isRightMargin) {
        this.myData = data;
            mHeadImage.setVisibility(View.VISIBLE);
            mZAN.setVisibility(View.GONE);
            int size = UiUtils.dpToPx(DEFAULT_WIDTH);
            // New params replace the old ones on every call, so a recycled view called with
            // isRightMargin false loses a margin set earlier.
            LayoutParams lp = new LayoutParams(size, size);
            if (isRightMargin) {
                lp.setMargins(0, 0, UiUtils.dpToPx(DEFAULT_MARGIN), 0);
            }
            mHeadImage.setLayoutParams(lp);
            ImageLoader.loadImage(this.myData.icon,mHeadImage);
    }
}
