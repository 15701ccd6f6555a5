/*
 * Share panel for a free-buy item. Each of its four share buttons posts a different event name
 * through EventBus to the object given to subscribeEvent. setData stores the item, and refreshView
 * hides the panel once the item has ended. For a logged-in user on an item that has not ended,
 * refreshView also requests share info by the item's id. When that request succeeds, the result is
 * kept for getShareInfo and a load-done event carrying the caller's request code is posted to the
 * object set through subscribeLoadDoneEvent.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.ApiClient5;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.util.EventBus;

public class FreeBuyShareView extends LinearLayout implements View.OnClickListener {

	private final static String EVENT_LOAD_DONE = "onEventShareLoadDone";

	private MYFreeBuy mFreeBuy;
	private Object mSubscriber;
	/**
	 * Kept apart from mSubscriber so that button taps and load completion can go to different
	 * objects.
	 */
	Object mLoadDoneSubscriber;
	MYShareInfo mShareInfo;

	public FreeBuyShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(android.R.color.white);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.shared_free_buy_share_view, this);

		initViews();
	}

	private void initViews() {

		View wechat = findViewById(R.id.wechat_share_button);
		View wechatMoment = findViewById(R.id.wechat_moment_button);
		View weibo = findViewById(R.id.webo_share_button);
		View qq = findViewById(R.id.qq_share_button);

		wechat.setOnClickListener(this);
		wechatMoment.setOnClickListener(this);
		weibo.setOnClickListener(this);
		qq.setOnClickListener(this);
	}

	private void loadShareInfo(String promoid, final int requestCode){
		RequestParam params = new RequestParam("id", promoid);
		ApiClient5.get("http://api.shop.example/operation/userPanicBuyShare/", ShareInfo.class, new ApiCallback<ShareInfo>() {

			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				// Overwritten on each successful load; getShareInfo returns null until the first
				// one arrives.
				mShareInfo = ((ShareInfo)baseDTO).shareInfo;
				// requestCode lets the receiver tell which refreshView call this load answers;
				// refreshView() with no argument passes 0.
				EventBus.post(mLoadDoneSubscriber, EVENT_LOAD_DONE, requestCode);
			}
		}, params);
	}

	public MYShareInfo getShareInfo() {
		return mShareInfo;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.wechat_share_button:
	    		EventBus.post(mSubscriber, "onEventShareToWechat");
				break;
			case R.id.wechat_moment_button:
				EventBus.post(mSubscriber, "onEventShareToMoments");
				break;
			case R.id.webo_share_button:
	    		EventBus.post(mSubscriber, "onEventShareToWeibo");
				break;
			case R.id.qq_share_button:
	    		EventBus.post(mSubscriber, "onEventShareToQQ");
				break;
		}
	}

	public void refreshView(){
		refreshView(0);
	}
	public void refreshView(int requestCode){
		boolean isEnded = mFreeBuy.isEnded();
		setVisibility(isEnded ? GONE : VISIBLE);

		// No request is made for guests or for ended items, so getShareInfo keeps whatever was
		// loaded before.
		if(UserSession.isLoggedIn() && !isEnded){
			loadShareInfo(mFreeBuy.id, requestCode);
		}
	}

	public void setData(MYFreeBuy freeBuy) {
		this.mFreeBuy = freeBuy;
		refreshView();
	}

	public void subscribeEvent(Object subscriber) {
		mSubscriber = subscriber;
	}
	public void subscribeLoadDoneEvent(Object subscriber){
		mLoadDoneSubscriber = subscriber;
	}
}
