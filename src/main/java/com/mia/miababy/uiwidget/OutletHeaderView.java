/*
 * Builds the outlet page header from a banner carousel fixed to the outlets type and a row of
 * promotion entries. refresh reloads the banner and requests the promotion list, and the success
 * callback passes that list to setHeaderPromotes. That method reuses child views by position, adds
 * new ones as needed and hides leftovers. Pause and resume go only to the banner.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient2;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.MYPromote;

import java.util.List;

public class OutletHeaderView extends FrameLayout {

	private OutletBannerView mBannerView;
	private ViewGroup mPromotes;

	public OutletHeaderView(Context context) {
		super(context);
		inflate(context, R.layout.outlet_header_view, this);
		mBannerView = (OutletBannerView)findViewById(R.id.outletheaderviewBannerView);
		mBannerView.setBannerType(BannerType.outlets);
		
		mPromotes = (ViewGroup) findViewById(R.id.outletheaderviewPromotes);
		// The promotion row stays hidden until a non-empty list arrives.
		mPromotes.setVisibility(View.GONE);
	}
	
	private OutletHeaderPromoteView getOldPromoteView(int index) {
		int count = mPromotes.getChildCount();
		// An out-of-range index returns null, which tells the caller to create a new view. Every
		// child is cast to OutletHeaderPromoteView.
		return index >= 0 && index < count ? (OutletHeaderPromoteView)mPromotes.getChildAt(index) : null;
	}
	
	private void refreshPromotes() {
		ApiClient2.request("http://api.store.example/index/functionArea/", TopPromotesDTO.class, new ApiCallback<TopPromotesDTO>() {

			@Override
			protected boolean needShowError() {
				return false;
			}
			
			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				TopPromotesDTO promotesDto = (TopPromotesDTO) baseDTO;
				setHeaderPromotes(promotesDto.getPromotes());
			}
		});
	}
	
	final void setHeaderPromotes(List<MYPromote> promotes){
		mPromotes.setVisibility(promotes == null || promotes.isEmpty() ? View.GONE : View.VISIBLE);
		// An empty or null list only hides the row, leaving existing children untouched.
		if(promotes == null || promotes.isEmpty()) return;
		for(int i = 0; i < promotes.size(); i++){
			OutletHeaderPromoteView view = getOldPromoteView(i);
			if(view == null){
				view = new OutletHeaderPromoteView(getContext());
			}
			view.setData(promotes.get(i));
			if(view.getParent() == null){
				// Zero width with weight 1 gives each entry an equal share of the row's width
				// inside a LinearLayout parent.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				mPromotes.addView(view, params);
			}
		}
		// Surplus children are cleared rather than removed. With 4 existing views and 3
		// promotions, the view at index 3 gets null and hides itself.
		for(int i = promotes.size(), count = mPromotes.getChildCount(); i < count; i++){
			OutletHeaderPromoteView view = getOldPromoteView(i);
			view.setData(null);
		}
	}

	public void onPuase() {
		mBannerView.onPause();
	}

	public void onResume() {
		mBannerView.onResume();
	}

	public void refresh() {
		mBannerView.refresh();
		this.refreshPromotes();
	}
}
