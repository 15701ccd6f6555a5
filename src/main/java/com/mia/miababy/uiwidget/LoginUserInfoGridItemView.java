/*
 * Wraps one tile of the user-center grid. It inflates a LinearLayout with a text label, which
 * getView hands to the caller, and turns taps on that layout into navigation to the screen chosen
 * by the item's type. setData must run before the tile is tapped, since onClick reads the stored
 * item's type. A tap while logged out opens login instead, whatever the item type.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.UserSpaceApi.UserSpaceType;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;

public class LoginUserInfoGridItemView implements View.OnClickListener {
	private Context context;
	private LinearLayout view;
	private TextView text;
	private UserCenterItem item_data;

	public LoginUserInfoGridItemView(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		view = (LinearLayout) View.inflate(context, R.layout.login_user_info_grid_item, null);
		text = (TextView) view.findViewById(R.id.item_text);
		view.setOnClickListener(this);
	}
	
	public View getView(){
		return view;
	}

	@Override
	public void onClick(View v) {
		if(!UserSession.isLoggedIn()){
			ActivityNavigator.openLogin(context);
			return;
		}
		MYUser user = UserSession.getCurrentUser(); 
		switch (item_data.itemType) {
		case Balance:
			ActivityNavigator.openBalance(context);
			break;
			
		case RedBag:
			ActivityNavigator.openRedBag(context);
			break;
			
		case Coupon:
			ActivityNavigator.openCoupon(context);
			break;
			
		case Follow:
			if(user != null){
				// Follow and Fans cast context to Activity, so this tile must be built with an
				// Activity context.
				ActivityNavigator.openFollowList((Activity)context, user.id);
			}
			// The analytics event is sent even when the current user is null and no screen opens;
			// the same holds for the cases below.
			AnalyticsUtil.onEvent(2042);
			break;
		case Fans:
			if(user != null){
				ActivityNavigator.openFansList((Activity)context, user.id);
			}
			AnalyticsUtil.onEvent(2043);
			break;
			
		case Image:
			if(user != null){
				ActivityNavigator.openUserHome(context, user);
			}
			AnalyticsUtil.onEvent(2041);
			break;
		case WishList:
			if(user != null){
				ActivityNavigator.openUserSpace(context, user, UserSpaceType.wishList);
			}
			AnalyticsUtil.onEvent(2044);
			break;
		case ActCute:
			if(user != null){
				ActivityNavigator.openUserSpace(context, user, UserSpaceType.actCute);
			}
			AnalyticsUtil.onEvent(2045);
			break;
		default:
			break;
		}
	}

	public void setData(UserCenterItem data) {
		// A null argument keeps the previously stored item and just redraws it.
		if(data != null){
			this.item_data = data;
		}
		
		text.setText(item_data.itemName);
		// The icon is drawn above the text, and an itemIconId of 0 shows no icon.
		text.setCompoundDrawablesWithIntrinsicBounds(0, item_data.itemIconId, 0, 0);
	}
	
}
