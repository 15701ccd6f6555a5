/*
 * Runs a user-center screen: a title bar with settings and message icons, a profile header, a grid
 * of entries, an ad carousel, recommended products and customer-service contact options. findViews
 * binds the views and sets up the title bar and grid adapter, and process creates a
 * UserCenterRequestData with this fragment as its listener, then starts requestData. That helper
 * reports results through the onRefresh callbacks, which fill the matching views, so those views
 * must already be bound. Pull-to-refresh and onResume (when LoginStatus's refresh flag is 1) load
 * again. onResume also re-registers on EventBus and switches the layout by login state, and
 * onPause unregisters.
 */
package com.mia.miababy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.request.JsonRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.prefs.LoginStatus;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.uiwidget.LoginUserInfoGridItemView;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.MYTextViewUserCenter;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.uiwidget.RecommendProductSlideImage;
import com.mia.miababy.uiwidget.UserCenterHeaderView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.util.UserCenterDataListener;
import com.mia.miababy.util.UserCenterRequestData;

import java.util.ArrayList;

/**
 * Renders data handed back through the UserCenterDataListener callbacks; the loading itself
 * happens in mUserCenterRequestData.
 */
public class UserInfoFragment extends BaseFragment implements UserCenterDataListener {

	PullToRefreshBase mPtrBase;
	private final int DEFAULT_WIDTH = 750;
	private final int DEFAULT_AD_HEIGHT = 220;
	private CommonHeader mHeader;
	private ScrollView mPtrScrollView;
	private UserCenterHeaderView mUserHeaderView;
	private SodukuGridView mGridView;
	private LinearLayout mUserCenterLinearLayout;
	private GridAdapter mGridAdapter;
	private MYTextViewUserCenter mConsultative;
	/**
	 * Holds the last non-empty online-service URL; it stays null until onRefreshOnLineCustomerUrl
	 * supplies one, and a later empty URL hides the button without clearing it.
	 */
	String mOnLineCustomerUrl;
	private RelativeLayout mTel;
	private MYSlideImageView mAdSlideImageView;
	private FrameLayout mMessage;
	/**
	 * Same list object as the helper's loginListData, read once in process; switchLoginOrNoLogin
	 * gives it to the grid adapter on each resume.
	 */
	private ArrayList<UserCenterItem> mLoginListData;
	private RecommendProductSlideImage mRecommendProductLayout;
    TextView mMessageNum;
	private UserCenterRequestData mUserCenterRequestData;

	@Override
	public int getContentLayout() {
		return R.layout.user_info_ui;
	}

	@Override
	public void setListeners() {
		mTel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	        	DatePickerHelper.callPhone(getActivity(), ResourceStrings.getString(R.string.customer_service_telephone, new Object[0]));
			}
		});
		
		mConsultative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	            ActivityNavigator.openUrl(getActivity(), mOnLineCustomerUrl);
			}
		});
		
		// Refreshes without the blocking loading view; when logged in, the pull indicator is ended
		// in requestUserInfo's onRequestFinish, and when logged out mPtrBase is passed to
		// loadNoLogin.
		mPtrBase.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				requestData(false);
			}
		});
	}

	@Override
	public void process() {
		// The helper gets this fragment as listener, so its results arrive through the onRefresh
		// methods below; loginListData is read only after init.
		mUserCenterRequestData = new UserCenterRequestData(this);
		mUserCenterRequestData.init();
		mLoginListData = mUserCenterRequestData.loginListData;
		requestData(true);
		
	}

	/**
	 * All lookups except the header go through mUserCenterLinearLayout, and the scroll view
	 * through mPtrBase, so those containers are found first.
	 */
	private void LoadView(View view) {
		mHeader = (CommonHeader) view.findViewById(R.id.common_header);
		mUserCenterLinearLayout = (LinearLayout) view.findViewById(R.id.user_center_linear_layout);
		mPtrBase = (PullToRefreshBase) mUserCenterLinearLayout.findViewById(R.id.uc_ptr_base);
		mPtrScrollView = (ScrollView) mPtrBase.findViewById(R.id.uc_scrollview);
		mUserHeaderView = (UserCenterHeaderView) mUserCenterLinearLayout.findViewById(R.id.user_center_header_view);
		mGridView = (SodukuGridView) mUserCenterLinearLayout.findViewById(R.id.user_center_grid_view);
		mConsultative = (MYTextViewUserCenter) mUserCenterLinearLayout.findViewById(R.id.user_online_service);
		mTel = (RelativeLayout) mUserCenterLinearLayout.findViewById(R.id.user_call_service);
		mAdSlideImageView = (MYSlideImageView) mUserCenterLinearLayout.findViewById(R.id.advert_slide_image);
		mRecommendProductLayout = (RecommendProductSlideImage) mUserCenterLinearLayout.findViewById(R.id.recommend_product_layout);
	}

	@Override
	public void findViews(View view) {
		// initTitleBar and initView use mHeader, mPtrBase, mGridView and mConsultative, so
		// LoadView has to run before them.
		LoadView(view);
		initTitleBar();
		initView();
	}

	/**
	 * Logged in: optional loading view, a profile fetch and the login-only data; logged out: the
	 * no-login data. Order count, recommendation and banner load in both states.
	 */
	final void requestData(boolean showProgress) {
		if (UserSession.isLoggedIn()) {
			if (showProgress)
				((BaseActivity)getActivity()).showLoading();
			requestUserInfo();
			mUserCenterRequestData.loadLoginData();
		} else {
			mUserCenterRequestData.loadNoLogin(mPtrBase);
		}
		mUserCenterRequestData.loadOrderCount();
		mUserCenterRequestData.loadRecommend();
		mUserCenterRequestData.loadBanner();
	}

	private void requestUserInfo() {
		ApiCallback<UserInfo> callback = new ApiCallback<UserInfo>() {
			@Override
			public void onRequestSuccess(BaseDTO result) {
				UserInfo data = (UserInfo)result;
				// A null result or null user leaves both the header and the saved session
				// unchanged.
				if (data != null && data.user != null) {
					setUserInfoView(data.user);
					// Saving here is what lets onNetworkFailure later fall back to
					// UserSession.getCurrentUser.
					UserSession.saveUser(data.user);
				}
			}

			@Override
			public void onRequestFinish() {
				// The response can arrive after the fragment has detached, so hiding the progress
				// is guarded, while the pull indicator is always told the refresh ended.
				if (getActivity() != null)
					((BaseActivity)getActivity()).hideProgress();
				mPtrBase.onRefreshComplete();
			}

			@Override
			public void onNetworkFailure(VolleyError error) {
				ToastUtil.show(R.string.network_exception);
				// 网络错误时，如果有缓存，显示缓存
				setUserInfoView(UserSession.getCurrentUser());
			}
		};
		JsonRequest request = new JsonRequest("https://api.babyshop.example/account/detail/", UserInfo.class, callback.getListener(), callback.getErrorListener());
		FollowApi.execute(request);
	}

	/**
	 * With a null user (for example no saved session after a network failure) nothing changes;
	 * otherwise the title shows the nickname instead of the default user-center title.
	 */
	final void setUserInfoView(MYUser userInfo) {
		if (userInfo != null) {
			mHeader.getTitleTextView().setText(userInfo.nickname);
			mUserHeaderView.setUserInfo(userInfo);
		}
	}
	
	@Override
	public void onRefreshNoLoginMessage(String message) {
		mUserHeaderView.setNoLoginDesc(message);
	}

	@Override
	public void onRefreshAdBannerData(ArrayList<MYBannerInfo> mDatas) {
		// A null or empty list hides the carousel. Only the first banner's picture size sets the
		// height used for every slide.
		if (mDatas != null && !mDatas.isEmpty()) {
			mAdSlideImageView.setVisibility(View.VISIBLE);
			// If the first element is null the previous height is kept, but the list is still
			// shown.
			if (mDatas.get(0) != null) {
				adjustImageViewHeight(mDatas.get(0).pic.getWidth(), mDatas.get(0).pic.getHeight(), mAdSlideImageView);
			}
			// A new slide strategy is installed on every banner refresh, before the data is set.
			initSlideImage();
			mAdSlideImageView.setData(mDatas);
		} else {
			mAdSlideImageView.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onRefreshOnLineCustomerUrl(String url) {
		// The button is hidden for a null or empty URL.
		mConsultative.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(url)) {
			mOnLineCustomerUrl = url;
		}
	}

	@Override
	public void onRefreshRecommendProduct(RecommendProductContent data) {
		mRecommendProductLayout.setData(data);
		mRecommendProductLayout.setClickEventId(2034);
	}

	@Override
	public void onRefreshOrderCount(MYOrderCount orderCount) {
		mUserHeaderView.setOrderCount(orderCount);
	}

	/**
	 * Inner, non-static adapter so it can reach getActivity() for item views and to check
	 * attachment.
	 */
	public class GridAdapter extends BaseAdapter {
		private ArrayList<UserCenterItem> mDataList;

		public ArrayList<UserCenterItem> getData() {
			return mDataList;
		}

		public void setData(ArrayList<UserCenterItem> mDataList) {
			this.mDataList = mDataList;
			// When detached, the list is stored without notifying; getCount reads it on the next
			// layout.
			if (getActivity() != null) {
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			// A null list shows an empty grid rather than failing.
			return mDataList != null ? mDataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			LoginUserInfoGridItemView gridItemView;
			// A recycled row keeps its LoginUserInfoGridItemView as tag, so only new rows build
			// one and every row just rebinds data for its position.
			if (contentView == null) {
				gridItemView = new LoginUserInfoGridItemView(getActivity());
				contentView = gridItemView.getView();
				contentView.setTag(gridItemView);
			} else {
				gridItemView = (LoginUserInfoGridItemView) contentView.getTag();
			}
			gridItemView.setData(mDataList.get(position));
			return contentView;
		}
	}

	/** 图片宽度固定，根据比例调整高度 **/
	private void adjustImageViewHeight(int width, int height, View view) {
		getActivity();
		int newHeight = (int) (UiUtils.getScreenWidth() * (1.0 * height) / width);
		ViewGroup.LayoutParams rp = view.getLayoutParams();
		// Changing the existing params object needs requestLayout to take effect.
		rp.height = newHeight;
		view.requestLayout();
	}

	private void initSlideImage() {
		mAdSlideImageView.setLoopSlide(true);
		mAdSlideImageView.setAutoPlay(true);
		mAdSlideImageView.setStrategy(new MYSlideImageView.Strategy() {
			@Override
			public View instantiateItem(Context mContext, final Object data, int position) {
				RatioImageView mItemView = new RatioImageView(mContext);
				// The placeholder shows until ImageLoader has the picture.
				mItemView.getHierarchy().setPlaceholderImage(R.drawable.default_background_h);
				ImageLoader.display(((MYBannerInfo)data).pic.getUrl(), mItemView);
				mItemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The click is logged with the banner URL before that URL is opened.
						AnalyticsUtil.onEventBannerClick(2033, ((MYBannerInfo)data).url);
                        ActivityNavigator.openUrl(getActivity(), ((MYBannerInfo)data).url);
					}
				});
				return mItemView;
			}
		});
	}

	private void initView() {
		mPtrBase.setPtrEnabled(true);
		mGridAdapter = new GridAdapter();
		mGridView.setAdapter(mGridAdapter);
		mConsultative.setLaberName(getString(R.string.usercenter_consulative));
	}

	public void initTitleBar() {
		mHeader.getTitleTextView().setText(getString(R.string.usercenter));
		initMessageIcon();
		mHeader.getLeftButton().setBackgroundResource(R.drawable.icon_setting);
		mHeader.getLeftButton().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // When logged out the settings button leads to login instead.
                if(!UserSession.isLoggedIn()) {
                    ActivityNavigator.login((Context) getActivity());
                } else {
                    ActivityNavigator.openSettings(getActivity());
                }
			}
		});
	}

	@SuppressLint("InflateParams")
	private void initMessageIcon() {
        // Inflated without a parent and added below; the right container is cleared first so
        // repeated calls do not stack icons.
        mMessage = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.new_msg_notice_icon, null);
        mHeader.getRightContainer().removeAllViews();
        mHeader.getRightContainer().addView(mMessage);
        mMessageNum = (TextView) mMessage.findViewById(R.id.message_tip);
		mMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                if(!UserSession.isLoggedIn()) {
                    ActivityNavigator.login((Context) getActivity());
                } else {
		            //清掉红钉统计
		            mMessageNum.setVisibility(View.GONE);
		            ActivityNavigator.openMessageCenter(getActivity());
                }
			}
		});
	}

	/**
	 * Shows the badge only for a logged-in user with an unread count above zero; logging out
	 * always hides it.
	 */
	public void onEventMessageCountChanged() {
        if(UserSession.isLoggedIn()) {
            mMessageNum.setVisibility(MeNewsApi.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        }else{
            mMessageNum.setVisibility(View.GONE);
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		// This fragment's registration is dropped on pause and restored in onResume, so events only
		// reach this fragment while it is visible.
		EventBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 刷新标志为1时，重新请求我的界面数据
		if (LoginStatus.getRefreshFlag().intValue() == 1) {
			// Reloads with the loading view; the flag is reset right after, so this happens once
			// per flag set.
			requestData(true);
			LoginStatus.setRefreshFlag(0); // 刷新完毕，重置刷新标志
			scrollToTop();
		}
		// Read directly before registering, so the badge also reflects changes made while paused.
		onEventMessageCountChanged();
		EventBus.register(this);
		// 按登录状态切换我的界面
		switchLoginOrNoLogin(UserSession.isLoggedIn());
	}
	
	/**
	 * Reassigns the grid data and reloads the state-specific data on every resume; the logged-out
	 * branch also restores the default title, which setUserInfoView may have replaced with a
	 * nickname.
	 */
	private void switchLoginOrNoLogin(boolean islogined) {
		mUserHeaderView.switchLoginStatus();
		mGridAdapter.setData(mLoginListData);
		if (islogined) {
			mUserCenterRequestData.loadLoginData();
		} else {
			mUserCenterRequestData.loadNoLogin(mPtrBase);
			mHeader.getTitleTextView().setText(getString(R.string.usercenter));
		}
	}

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // The scroll view is null until findViews has run.
        if(mPtrScrollView != null) {
            mPtrScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }
}
