/*
 * Shows one recommended expert, the first entry of a page of five fetched by onRefreshDoozers,
 * with avatar, name, capped praise count, intro and a follow button. setRecommendUser stores that
 * entry in mUser, which the display, click and follow code all read, and the follow callbacks
 * change its relation fields. Tapping the button when no user is logged in registers this view on
 * EventBus and opens login. onEventLogin then unregisters and retries the same toggle. The button
 * is disabled while a follow request runs and enabled again in onRequestFinish.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.DoozerListRequest;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DoozersListDto;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.GroupDoozerInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;

import java.util.ArrayList;

/**
 *米芽达人推荐~~
 *
 */
public class MiYaGroupRecommendUserView extends FrameLayout implements OnClickListener {

	GroupDoozerInfo mUser;
	TextView mFollowText;
	private RatioFrescoImageView mImageView;
	private TextView mDesc;
	private TextView mZanNum;
	private TextView mUserNameView;
	private View mRotate;
	/**
	 * Avatar size in pixels, set to 50dp in the constructor and used for both sides of the resized
	 * image.
	 */
	private int mWidth = 0;
	private View mWholeView;
	private View singleDaren;
	/**
	 * True while this view is registered on EventBus waiting for login; it prevents a second
	 * registration.
	 */
	private boolean mWaitingLogin;
	
	public MiYaGroupRecommendUserView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.miyagroup_recommend_user_view, this);
		findViewById(R.id.daren_txt).setOnClickListener(this);
		
		mWholeView = findViewById(R.id.topic_end_layout);
		singleDaren = findViewById(R.id.single_daren);
		singleDaren.setOnClickListener(this);
		mZanNum = (TextView)findViewById(R.id.zan_num);
		mUserNameView = (TextView)findViewById(R.id.userName);
		mRotate = findViewById(R.id.rotate);
		mDesc = (TextView) findViewById(R.id.desc);
		mFollowText = (TextView) findViewById(R.id.follow_text);
		mImageView = (RatioFrescoImageView) findViewById(R.id.icon);
		mImageView.setOnClickListener(this);
		mUserNameView.setOnClickListener(this);
		mFollowText.setOnClickListener(this);
		
		mWholeView.setVisibility(View.GONE);
		mWidth = UiUtils.dpToPx(50);
	}
	
	final void setFollowText() {
		// The button is hidden when the shown expert is the logged-in user.
		if(mUser.user_info.id.equals(UserSession.getUserId())){
			mFollowText.setVisibility(View.GONE);
			return;
		}
		// The label comes from the relation state, and the colour below is then picked from that
		// same label.
		String text = ResourceStrings.getString(mUser.user_info.getIsfollow());
		mFollowText.setEnabled(true);
		mFollowText.setVisibility(View.VISIBLE);
		mFollowText.setText(ResourceStrings.getString(mUser.user_info.getIsfollow()));
		changeTextColorAndBackgroud(text);
	}

	private void doFocus() {
		// Without user_info there is no id to follow, so the tap does nothing.
		if(mUser.user_info == null) return;
		if(UserSession.getCurrentUser() == null){
			// Registers only once per pending login; a repeated tap before login just opens the
			// login screen again.
			if (!mWaitingLogin) {
				mWaitingLogin = true;
				EventBus.register(this);
			}
			ActivityNavigator.startLoginActivity(getContext());
		}else{
			// isFocusHim picks cancel or add; the button stays disabled until that request's
			// onRequestFinish.
			if(mUser.user_info.isFocusHim()){
				mFollowText.setEnabled(false);
				cancelFollow(mUser.user_info.id);
			}else {
				mFollowText.setEnabled(false);
				addFollow(mUser.user_info.id);
			}
		}
	}
	private void addFollow(String userId) {
		// The current label has the final say: if it does not read as an add action, the call
		// switches to cancelFollow, which runs the opposite test. Because both tests read the same
		// label, at most one switch happens.
		if (!mUser.user_info.isAddAttation(mFollowText.getText().toString())) {
			cancelFollow(userId);
			return;
		}
		// follow him!
		FollowApi followApi = new FollowApi();
		followApi.follow(userId, new ApiCallback<FollowRelationDto>() {
			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				FollowRelationDto result = (FollowRelationDto) baseDTO;
				if (result.content != null) {
					// Both relation fields come from the response, and setFollowText redraws the
					// label and colour from them.
					mUser.user_info.relation_with_me = result.content.relation_with_me;
					mUser.user_info.relation_with_him = result.content.relation_with_him;
				}
				ResourceStrings.getString(mUser.user_info.getIsfollow());
				setFollowText();

			}

			@Override
			public void onRequestError(BaseDTO baseDTO) {
				int code = baseDTO.code;
				// Code 1315 resets both relation fields to 0 and redraws; any other code leaves
				// the state and label unchanged.
				if (code == 1315) {
					mUser.user_info.relation_with_me = 0;
					mUser.user_info.relation_with_him = 0;
					setFollowText();
				}
			}

			@Override
			public void onRequestFinish() {
				mFollowText.setEnabled(true);
			}
		});

	}
	
	private void cancelFollow(String userId) {
		if (mUser.user_info.isAddAttation(mFollowText.getText().toString())) {
			addFollow(userId);
			return;
		}
		// cancel follow him!
		FollowApi followApi = new FollowApi();
		followApi.cancelFollow(userId, new ApiCallback<FollowRelationDto>() {

			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				FollowRelationDto result = (FollowRelationDto) baseDTO;
				if (result.content != null) {
					mUser.user_info.relation_with_me = result.content.relation_with_me;
					mUser.user_info.relation_with_him = result.content.relation_with_him;
				}

				ResourceStrings.getString(mUser.user_info.getIsfollow());
				setFollowText();
			}

			@Override
			public void onRequestError(BaseDTO baseDTO) {
				// Code 1302 clears only relation_with_me, while 1315 clears both, and each then
				// redraws the button.
				if (baseDTO != null && baseDTO.code == 1302) {
					mUser.user_info.relation_with_me = 0;
				    setFollowText();
				}else if (baseDTO.code == 1315) {
					mUser.user_info.relation_with_me = 0;
					mUser.user_info.relation_with_him = 0;
					setFollowText();
				}
			}

			@Override
			public void onRequestFinish() {
				mFollowText.setEnabled(true);
			}

		});

	}
	private void changeTextColorAndBackgroud(String shade) {
		// When the label is an add action the button is solid red with white text; otherwise it
		// gets a red outline and red text.
		if (mUser.user_info.isAddAttation(shade)) {// 改为取消关注
            mFollowText.setBackgroundResource(R.drawable.btn_red);
            mFollowText.setTextColor(getResources().getColor(R.drawable.white));
		}else{//取消关注
			 mFollowText.setBackgroundResource(R.drawable.btn_red_stoke);
			 mFollowText.setTextColor(getResources().getColor(R.drawable.mia_red));
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daren_txt:
			ActivityNavigator.startDoozerListActivity(getContext());
			return;
		case R.id.userName:
		case R.id.icon:
			// A tap before any data is set, or with no user_info, does nothing.
			if(mUser != null && mUser.user_info != null){
			    ActivityNavigator.startUserPageActivity(getContext(), mUser.user_info);
			}	
			return;
		case R.id.follow_text:
			 doFocus();
			 return;
		}
	}
	final void setRecommendUser(ArrayList<GroupDoozerInfo> list) {
		if(list == null || list.size() == 0){
			mWholeView.setVisibility(View.GONE);
			return;
		}
		// Only the first entry is shown; the rest of the list is ignored.
		mUser = list.get(0);
		mWholeView.setVisibility(View.VISIBLE);
		updateItem();
	}
	
	private void updateItem() {
		if(mUser == null) return;
		// Loads the avatar resized to a mWidth by mWidth square.
		ImageLoader.loadResizedImage(mUser.user_info.icon, mImageView, mWidth, mWidth);
		
		String mnusername = mUser.user_info.nickname;
		// The nickname falls back to the username, and the name is set to an empty string when
		// both are empty.
		if(TextUtils.isEmpty(mnusername)){
			mnusername = mUser.user_info.username;
		}
		mUserNameView.setText(TextUtils.isEmpty(mnusername)? "" : mnusername);
		
		// Example: 100000 shows as "99999+", while 99999 shows as "99999".
		if(mUser.praise_nums > 99999){
			mZanNum.setText("99999+");
		}else{
			mZanNum.setText(""+mUser.praise_nums);
		}
		mDesc.setText(mUser.user_info.doozer_intro);
		setFollowText();
		
		
	}
	public void onRefreshDoozers(){
		
		DoozerListRequest req = new DoozerListRequest();
		// Asks for the first page with five entries, though only the first entry is displayed.
		req.page = 1;
		req.pageSize = 5;
		req.type = GroupApi.DarenUseType.recommend.name();//"recommend";
				
		GroupApi.getDoozers(req, new ApiCallback<DoozersListDto>(){
			protected boolean needShowError(){return false;}

			public void onRequestSuccess(BaseDTO baseDTO) {
				DoozersListDto doozersListDto = (DoozersListDto)baseDTO;
				if(doozersListDto.content != null){
					setRecommendUser(doozersListDto.content.doozer_info);
				}
			}
		});
	}

	// 监听登录事件
	private void onEventLogin() {
		// The flag is cleared before retrying, so if doFocus still finds no user it registers
		// again instead of being blocked.
		mWaitingLogin = false;
		EventBus.unregister(this);
		doFocus();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters when the view leaves the window while a login is still pending, so the bus
		// no longer holds this view.
		if (mWaitingLogin) {
			mWaitingLogin = false;
			EventBus.unregister(this);
		}
	}

}
