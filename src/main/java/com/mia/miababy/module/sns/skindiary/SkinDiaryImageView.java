/*
 * Renders one thumbnail card in a strip of skin test photos. setData loads the image, then sets
 * the card's margins and date text based on three things: whether the entry is the photograph
 * entry, whether it is first in the strip, and whether it is selected. Null input leaves the view
 * unchanged. The views come from the inflated layout through ButterKnife in the constructor.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SkinTestPhotoInfo;

public class SkinDiaryImageView extends FrameLayout implements View.OnClickListener {
    SimpleDraweeView mImageView;
    TextView mMotherView;
    TextView mDayView;
    View mCardView;
    View mLineBgView;
    /**
     * Default left gap of 5dp, converted to pixels once when the view is created.
     */
    private final int leftMargin = UiUtils.dpToPx(5.0F);

    public SkinDiaryImageView(Context context) {
        this(context,null);
    }

    public SkinDiaryImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiaryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.skin_diary_header_image_view,this);
        ButterKnife.bind(this);
    }

    public final void setData(SkinTestPhotoInfo skinTestPhotoInfo, boolean isFirst) {
        if (skinTestPhotoInfo==null){
            return;
        }
        ImageHelper.display(skinTestPhotoInfo.img_url,mImageView);
        // Builds a fresh params object on each call, so margins from an earlier bind never carry
        // over when the view is reused.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The photograph entry shows the fixed text "拍照" instead of a date, with 5dp left and 20dp
        // right margins. Other entries get 10dp on the left when first and 5dp otherwise, with no
        // right margin.
        if (skinTestPhotoInfo.isPhotograph()){
            params.setMargins(leftMargin,0,UiUtils.dpToPx(20.0F),0);
            mMotherView.setVisibility(GONE);
            mDayView.setText("拍照");
        }else {
            params.setMargins(isFirst?UiUtils.dpToPx(10.0F):leftMargin,0,0,0);
            mMotherView.setVisibility(VISIBLE);
            mMotherView.setText(skinTestPhotoInfo.month+"/");
            mDayView.setText(skinTestPhotoInfo.day);
        }
        mCardView.setLayoutParams(params);

        // Selection only changes the card background. Both branches set it, so a reused view loses
        // a stale highlight.
        if (skinTestPhotoInfo.isSelect){
            mCardView.setBackgroundResource(R.drawable.skin_image_view_bg);
        }else {
            mCardView.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
