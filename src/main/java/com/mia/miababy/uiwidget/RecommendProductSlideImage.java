/*
 * Shows a titled, looping slider of recommended products, three per page. The constructor inflates
 * the layout and calls initSetting, which installs the page-building strategy and sets the slider
 * height. setData stores the content and hides the whole section when there is nothing to show.
 * The strategy later reads that stored content and mEventId back when it builds pages.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RecommendProductContent;

public class RecommendProductSlideImage extends LinearLayout{

    /**
     * Design size of the banner, 750 by 414. The slider height is scaled from these numbers to the
     * screen width.
     */
    private final int DEFAULT_WIDTH = 750;
    private final int DEFAULT_RECOMMEND_HEIGHT = 414;

    private Context mContext;
    private TextView mRecommendTitle;
    private MYSlideImageView mRecommendSlideImage;
    RecommendProductContent mRecommendProducts;

    /**
     * Event id placed in every ProductClickParam. It only affects pages built after it is set.
     */
    int mEventId = 2034;
    public void setClickEventId(int eventId){
        mEventId = eventId;
    }

    public RecommendProductSlideImage(Context context) {
        this(context, null);
    }

    public RecommendProductSlideImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecommendProductSlideImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setOrientation(VERTICAL);
        setBackgroundColor(UiUtils.getColor(R.color.transparent));
        inflate(context,R.layout.main_page_recommend_products,this);
        mRecommendTitle = (TextView) findViewById(R.id.recommend_title);
        mRecommendSlideImage = (MYSlideImageView) findViewById(R.id.slide_image);
        initSetting();
    }

    private void adjustImageViewHeight(int bannerWidth, int bannerHeight){
        // Keeps the design aspect at full screen width. On a 1080-pixel screen, 414*1080/750 =
        // 596.16, which truncates to 596. The slider must already have layout params from
        // inflation.
        int height = (int) ( (double) bannerHeight * UiUtils.getScreenWidth() / bannerWidth );
        ViewGroup.LayoutParams layoutParams = mRecommendSlideImage.getLayoutParams();
        layoutParams.height = height;
        mRecommendSlideImage.requestLayout();
    }

    private void initSetting(){
        mRecommendSlideImage.setLoopSlide(true); // TODO 是否循环播放
        mRecommendSlideImage.setRowCount(3);
        mRecommendSlideImage.setStrategy(new RecommendProductSlideImage$1(this));
        adjustImageViewHeight(DEFAULT_WIDTH, DEFAULT_RECOMMEND_HEIGHT);
    }

    /**
     * A null content object hides the section.
     */
    public void setData(RecommendProductContent data){
        mRecommendProducts = data;
        if(mRecommendProducts != null){
            mRecommendTitle.setText(TextUtils.isEmpty(data.title)?"":data.title);
            // A null or empty product list hides the section without replacing the slider's data,
            // so the old pages stay in the slider but are hidden.
            boolean show = data.productInfos != null && !data.productInfos.isEmpty();
            setVisibility(show?VISIBLE:GONE);
            if(show){
                mRecommendSlideImage.setData(data.productInfos);
            }
        }else{
            setVisibility(GONE);
        }
    }
}
