/*
 * Shows one tier of a ladder-gift promotion: a title plus a horizontal row of gift thumbnails
 * built from the tier's product list. `setData` fills the title, then inflates one image frame per
 * non-null gift into the container. Each frame decides its sold-out overlay and its tap behaviour
 * from the gift's stock quantity.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYLadderGiftInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ActivityNavigator;

public class PromotionLadderGiftItemView extends RelativeLayout {

	/**
	 * The gap between neighbouring gift images is shared by every instance and computed once, when
	 * the class loads.
	 */
	private static int mMarginLeft = UiUtils.dpToPx(5.0F);
	
	private TextView mLadderGiftTitle;
	private LinearLayout mGiftContainer;
	
	Context mContext;
	
	public PromotionLadderGiftItemView(Context context) {
		this(context, null);
	}

	public PromotionLadderGiftItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PromotionLadderGiftItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initView();
	}
	
	private void initView(){
		View.inflate(mContext, R.layout.promotion_ladder_gift, this);
		mLadderGiftTitle = (TextView) findViewById(R.id.ladder_gift_title);
		mGiftContainer = (LinearLayout) findViewById(R.id.ladder_gift_container);
	}
	
	public void setData(MYLadderGiftInfo data){
		if (data != null) {
			
			mLadderGiftTitle.setText(data.title);
			
			// The container is cleared only when there are gifts to show. With a null or empty
			// list, images from an earlier call stay in place.
			if (data.gift_lists != null && !data.gift_lists.isEmpty()) {
				mGiftContainer.removeAllViews();
				for (int i = 0; i< data.gift_lists.size();i++) {
					MYProductInfo giftData = data.gift_lists.get(i);
					if (giftData != null) {
						buildGiftImage(giftData, i == 0);
					}
				}
			}
		}
	}
	
	/**
	 * 添加赠品图片
	 */
	private void buildGiftImage(final MYProductInfo info, boolean isFirst){
		FrameLayout imageFrame = (FrameLayout) View.inflate(getContext(), R.layout.promotion_gift_image, null);
        SimpleDraweeView image = (SimpleDraweeView) imageFrame.findViewById(R.id.gift_image);
        ImageLoader.loadImage(info.getFirstPic(), image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// An out-of-stock gift ignores taps. It shows only the sold-out label set below.
            	if (info.stock_quantity > 0) {
					ActivityNavigator.startProductDetail(mContext, info.getSkuId());
				}
            }
        });
        TextView view = (TextView) imageFrame.findViewById(R.id.gift_sell_out_view);
        view.setVisibility(info.stock_quantity > 0 ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The image at index 0 sits flush left, and each later one is pushed 5dp right. For three
        // gifts the left margins are 0, 5dp and 5dp.
        lp.setMargins(isFirst ? 0 : mMarginLeft, 0, 0, 0);
        mGiftContainer.addView(imageFrame,lp);
	}
}
