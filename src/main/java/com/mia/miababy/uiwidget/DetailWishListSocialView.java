/*
 * A SocialView variant that overrides setBrandSpan so the brand text between start and end is
 * drawn in TEXT_COLOR and, when tapped, calls ActivityNavigator.toBrand with the brand's name and
 * id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mia.miababy.uiwidget.MiYaClickSpan.OnClickSpanListener;
import com.mia.miababy.util.ActivityNavigator;

public class DetailWishListSocialView extends SocialView{
	
	private static final int TEXT_COLOR = 0xFF36C0DA;
	public DetailWishListSocialView(Context context) {
		super(context);
	}
	public DetailWishListSocialView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailWishListSocialView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	/*品牌点击*/
	@Override
	public void setBrandSpan(int start,int end,final String id, final String name){
		MiYaClickSpan brandSpan = new MiYaClickSpan()
		   .setClickColor(TEXT_COLOR)
		   .setClickSpanListener(new OnClickSpanListener() {
			@Override
			public void onClickSpan(View view) {		
				// A null id still draws the colored span, but tapping it does nothing.
				if(id != null){
					ActivityNavigator.toBrand(getContext(), name, id);
				}
			}
		});
		setSpan(start, end, brandSpan);
	}

}
