/*
 * Builds the user-center header by inflating a layout into this vertical LinearLayout, caching its
 * child views and sending all their clicks through one onClick. Callers push data in through
 * setUserInfo (avatar, score, bean balance, baby line), setOrderCount (badge counts per order
 * state) and switchLoginStatus, which shows the logged-in or logged-out panel according to
 * UserSession. onClick later reads the stored user and order count to decide whether to open the
 * user space or settings, and whether to open service or product lists. Several navigation calls
 * cast the context to Activity, so the view must be created with an Activity context.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.activity.ReturnListActivity;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.fragment.ProductOrderListInfoFragment;
import com.mia.miababy.fragment.ServiceOrderListInfoFragment;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class UserCenterHeaderView extends LinearLayout implements View.OnClickListener{
	
	private RelativeLayout mNoLoginHeaderContent;
	private View mHeaderContent;
	private RelativeLayout mLoginHeaderContent;
	
	private TextView mLoginButton;
	private TextView mNoLoginDesc;
	private TextView mGoRegisterButton;
	private TextView mCollect;
	private TextView mBrowse;
	private TextView mAllOrder;
	private TextView mNopayment;
	private TextView mNopaymentNum;
	private TextView mTobeShipped;
	private TextView mTobeshippedNum;
	private TextView mGoods;
	private TextView mGoodsNum;
	private TextView mBtnBackGoods;//退换货
	private TextView mBackGoodsNum;
	
	/**
	 * Stays null until setUserInfo receives a non-null user, so startUserSpace and the settings
	 * entry do nothing before then.
	 */
	private MYUser mUserInfo;
	
	private RoundedImageView mUserIcon;
	private TextView mUserLevel;
	private TextView mUserScore;
	private TextView mBabyBirthday;
	private View mSettingEntrance;
	
	private View mSettingStatusView;
	private View mUserContent;

	private Context mContext;
	
	public UserCenterHeaderView(Context context) {
		this(context, null);
	}
	
	public UserCenterHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept for inflation and navigation; the Activity casts in onClick require it to be an
		// Activity.
		mContext = context;
		initView();
	}

	private void initView() {
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(2131362229);
		// Passing this as the root attaches the inflated children to this view, so the
		// findViewById calls below can find them; this call must come first.
		inflate(mContext, 2130903362, this);
		mHeaderContent = findViewById(R.id.uc_top_shot_content);
		mLoginHeaderContent = (RelativeLayout) findViewById(R.id.login_header);
		mUserContent = findViewById(R.id.user_content);
		mUserIcon = (RoundedImageView) findViewById(R.id.user_icon);
		mUserLevel = (TextView) findViewById(R.id.user_level);
		mUserScore = (TextView) findViewById(R.id.user_score);
		mBabyBirthday = (TextView) findViewById(R.id.baby_birth_text);
		
		mSettingStatusView = findViewById(R.id.setting_status);
		mSettingEntrance = findViewById(R.id.setting_entrance);
		
		mNoLoginHeaderContent = (RelativeLayout) findViewById(R.id.no_login_content);
		mLoginButton = (TextView) findViewById(R.id.have_login);
		mNoLoginDesc = (TextView) findViewById(R.id.no_login_desc);
		mGoRegisterButton =  (TextView) findViewById(R.id.go_register);
		mCollect = (TextView) findViewById(R.id.my_collect);
		mBrowse = (TextView) findViewById(R.id.my_browse);
		mAllOrder = (TextView) findViewById(R.id.all_order);
		mNopayment = (TextView) findViewById(R.id.no_payment);
		mNopaymentNum = (TextView) findViewById(R.id.no_payment_num);
		mTobeShipped = (TextView) findViewById(R.id.tobe_shipped);
		mTobeshippedNum = (TextView) findViewById(R.id.tobeshipped_num);
		mGoods = (TextView) findViewById(R.id.goods);
		mGoodsNum = (TextView) findViewById(R.id.goods_num);
		mBtnBackGoods = (TextView) findViewById(R.id.back_goods);
		mBackGoodsNum = (TextView) findViewById(R.id.back_goods_num);
		
		// Runs after every lookup because setOnClickListener on a view that findViewById did not
		// find (null) would throw.
		this.setOnclick();
	}
	
	private void setOnclick(){
		// All these views share one listener, and onClick tells them apart by view id.
		mUserContent.setOnClickListener(this);
		mUserIcon.setOnClickListener(this);
		mSettingEntrance.setOnClickListener(this);
		mLoginButton.setOnClickListener(this);
		mGoRegisterButton.setOnClickListener(this);
		mSettingStatusView.setOnClickListener(this);
		
		mCollect.setOnClickListener(this);
		mBrowse.setOnClickListener(this);
		mAllOrder.setOnClickListener(this);
		mTobeShipped.setOnClickListener(this);
		mNopayment.setOnClickListener(this);
		mGoods.setOnClickListener(this);
		mBtnBackGoods.setOnClickListener(this);
	}
	
	private void startUserSpace(){
		if(mUserInfo != null){
			ActivityNavigator.startUserSpaceActivity(mContext,mUserInfo);	
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Register and browse history are checked before the login gate, so they work while logged
		// out. Every other click opens the login screen when there is no session, so the switch
		// below runs only for a logged-in user.
		if(v.getId() == R.id.go_register){		
			ActivityNavigator.startRegisterActivity((Activity)mContext);
		}else if(v.getId() == R.id.my_browse){
			ActivityNavigator.startBrowseHistoryActivity((Activity)mContext);
		}else if(!UserSession.isLoggedIn()){
			ActivityNavigator.startLoginActivity(mContext);
		}else {
			switch (v.getId()) {
			case R.id.go_register:
				ActivityNavigator.startRegisterActivity((Activity)mContext);
				break;
			case R.id.user_content:
				startUserSpace();
				break;
			case R.id.user_icon:
				startUserSpace();
				// Only the avatar tap logs an analytics event; a tap on the surrounding user
				// content opens the same page without one.
				AnalyticsUtil.onEvent(2040);
				break;
			case R.id.have_login:
				ActivityNavigator.startLoginActivity(mContext);
				break;
			case R.id.my_collect:
				ActivityNavigator.startCollectActivity((Activity)mContext);
				break;
			case R.id.setting_status:
				// Passes mUserInfo as it stands, which is null if setUserInfo never received a
				// user.
				ActivityNavigator.startUserStatusSettingActivity((Activity)mContext, mUserInfo);
				break;
			case R.id.setting_entrance:
				if (mUserInfo != null) {
					ActivityNavigator.startSettingActivity((Activity)mContext);
				}
				break;
			// The service list opens only when a count has arrived and total_order reports
			// isOrderList false. With no count yet, or with isOrderList true, the product list
			// opens and the event is logged.
			case R.id.all_order:
				// 进服务订单列表页
				if (mOrderCount != null && mOrderCount.total_order != null && !mOrderCount.total_order.isOrderList()) {
					ActivityNavigator.startServiceOrderListActivity(mContext, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
				} else {
					ActivityNavigator.startProductOrderListActivity(mContext, ProductOrderListInfoFragment.OrderListTypeStatus.all);
					AnalyticsUtil.onEvent(2035);
				}
				break;
			case R.id.tobe_shipped:
				ActivityNavigator.startProductOrderListActivity(mContext, ProductOrderListInfoFragment.OrderListTypeStatus.noDeliver);
				AnalyticsUtil.onEvent(2036);
				break;
			case R.id.no_payment:
				// 进服务订单列表页
				if (mOrderCount != null && mOrderCount.total_nopay != null && !mOrderCount.total_nopay.isOrderList()) {
					ActivityNavigator.startServiceOrderListActivity(mContext, ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
				} else {
					ActivityNavigator.startProductOrderListActivity(mContext, ProductOrderListInfoFragment.OrderListTypeStatus.noPay);
					AnalyticsUtil.onEvent(2038);
				}
				break;
			case R.id.my_browse:
				ActivityNavigator.startBrowseHistoryActivity((Activity)mContext);
				break;
			case R.id.goods:
				ActivityNavigator.startProductOrderListActivity(mContext, ProductOrderListInfoFragment.OrderListTypeStatus.delivered);
				AnalyticsUtil.onEvent(2037);
				break;
			case R.id.back_goods:
				// 进服务退款列表页
				if (mOrderCount != null && mOrderCount.total_return != null && !mOrderCount.total_return.isOrderList()) {
					ActivityNavigator.startReturnListActivity((Activity)mContext, ReturnListActivity.AllReturnTab.service_refund);
				} else {
					ActivityNavigator.startReturnListActivity((Activity)mContext, ReturnListActivity.AllReturnTab.product_return);
					AnalyticsUtil.onEvent(2039);
				}
				break;
			default:
				break;
			}
		}
	}

	public void setNoLoginDesc(String desc ){
		// A null or empty description is ignored, so the previous text stays.
		if(!TextUtils.isEmpty(desc)){
			mNoLoginDesc.setText(desc);
		}
	}
	
	/**
	 * Written by setOrderCount and read by onClick; while it is null every order click takes the
	 * product-list route.
	 */
	private MYOrderCount mOrderCount;
	public void setOrderCount(MYOrderCount orderCount){
		// A null count is ignored, leaving the previous badges and mOrderCount in place.
		if(orderCount != null ){
			mOrderCount = orderCount;
			// A badge shows its number only when the count is above zero. For example,
			// total_deliver 3 gives text "3" and VISIBLE, while 0 gives "" and GONE. total_nopay
			// and total_return are objects and are null-checked first; total_deliver and total_dst
			// are compared directly.
			mNopaymentNum.setText(mOrderCount.total_nopay != null && orderCount.total_nopay.count > 0 ? orderCount.total_nopay.count+"" : "");
			mTobeshippedNum.setText(mOrderCount.total_deliver > 0 ? orderCount.total_deliver+"" : "");
			mGoodsNum.setText(mOrderCount.total_dst > 0 ? orderCount.total_dst+""  : "");
			mBackGoodsNum.setText(orderCount.total_return != null && orderCount.total_return.count > 0 ? orderCount.total_return.count+""  : "");
			// Visibility repeats the same condition as the text above, so an empty badge is also
			// removed from layout.
			mNopaymentNum.setVisibility(mOrderCount.total_nopay != null && orderCount.total_nopay.count > 0 ? View.VISIBLE : View.GONE);
			mTobeshippedNum.setVisibility(mOrderCount.total_deliver > 0 ? View.VISIBLE : View.GONE);
			mGoodsNum.setVisibility(mOrderCount.total_dst > 0 ? View.VISIBLE : View.GONE);
			mBackGoodsNum.setVisibility(orderCount.total_return != null && orderCount.total_return.count > 0 ? View.VISIBLE : View.GONE);
		}
	}
	
    public void setUserInfo(MYUser userInfo) {
        // A null user is ignored and the previous display is kept.
        if(userInfo != null ){
            this.mUserInfo = userInfo;
            ImageLoader.displayImage(userInfo.icon,mUserIcon);
            // A null score or mibean is formatted as an empty string into the resource text
            // instead of "null".
            mUserLevel.setText(ResourceStrings.getString(2131101321,userInfo.score == null ? "" : userInfo.score+""));
            mUserScore.setText(ResourceStrings.getString(2131100433,userInfo.mibean == null ? "" :userInfo.mibean+""));
            
            // Clears any sex icon left from an earlier call, so the status branch below never
            // shows one.
            mBabyBirthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // When showUserStatus is true the line shows the status text, falling back to a fixed
            // resource string if that text is empty; otherwise it shows the child's age, with a
            // fallback string when the age is null.
            if (userInfo.showUserStatus()) {
                String status = TextUtils.isEmpty(mUserInfo.getStatusString()) ? ResourceStrings.getString(2131100557) : mUserInfo.getStatusString();
                mBabyBirthday.setText(ResourceStrings.getString(2131101329, status));
                
            } else {
                mBabyBirthday.setText(ResourceStrings.getString(2131099809,
                        userInfo.getChildAge() == null ? ResourceStrings.getString(2131099773) : userInfo.getChildAge()));
                
                // An icon appears only for a non-empty child_sex other than "3". "1" picks one
                // drawable and any other value, such as "2", picks the other.
                if((!TextUtils.isEmpty(userInfo.child_sex)) && !"3".equals(userInfo.child_sex)) {
                    int resId = "1".equals(userInfo.child_sex) ? 2130837533 : 2130837532;
                    mBabyBirthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
                } else {
                    mBabyBirthday.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }
	
	public void switchLoginStatus(){
		// Reads UserSession on every call, so it must be called again after the login state
		// changes. On logout the badges are hidden; setOrderCount must run again to show them.
		mLoginHeaderContent.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
		mNoLoginHeaderContent.setVisibility(UserSession.isLoggedIn() ? View.GONE : View.VISIBLE); 
		if(!UserSession.isLoggedIn()){
			mNopaymentNum.setVisibility(View.GONE); 			
			mTobeshippedNum.setVisibility(View.GONE); 
			mGoodsNum.setVisibility(View.GONE); 
			mBackGoodsNum.setVisibility(View.GONE); 
		}
	}
}
