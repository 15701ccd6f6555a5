/*
 * Builds the header of a user's space page from an MYUser passed to setData: the avatar, follow
 * and fan counts, a baby or status line, and the level and score images. Clicks only start
 * reaching onClick after setListener, which registers this view on every clickable child and
 * stores the tab listener. Tapping one of the three tab images updates their selected state
 * through onTabSelected and then forwards the UserSpaceType to that listener. The focus button and
 * onEventLogin share onclickFollow, which either sends an add or cancel follow request or
 * navigates away. The request callbacks update relation_with_me and the button text.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.UserSpaceApi.UserSpaceType;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.FollowRelation;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

/**
 *
 *  我的主页头部
 *
 */
public class UserSpaceHeaderView extends LinearLayout implements View.OnClickListener{

	/**
	 * 
	 * 用户空间顶部标签点击事件监听器
	 *
	 */
	public interface UserSpaceHeaderTabListener {

		/**
		 * Receives the UserSpaceType of the tab image just tapped, called after the header has
		 * already updated the selected state of its own tab images.
		 */
		public void onClickTab(UserSpaceType type);
		
	}

	/**
	 * Kept from the constructor; onClick casts it to Activity for the focus, follow and fans
	 * navigation calls, so those taps need the view to be built with an Activity context.
	 */
	private Context mContext;

	private ImageView mBig;
	private ImageView mWishListButton;
	private ImageView mActCute;
	private RoundedImageView mUserIcon;
	/**
	 * Its text tracks the follow state: setData sets it first, and onclickFollow and the follow
	 * request callbacks overwrite it later.
	 */
	Button mBtnFocus;
	private RelativeLayout mFollow;
	private TextView mUserFollow;
	private View mFans;
	private TextView mUserFans;
	private UserSpaceHeaderTabListener mListener;

	private TextView mBaby;//宝宝信息
	private View mLevel;
	private TextView mUserLevel;//我的粉丝等级
	private ImageView mScoreIcon;// 新分值  icon
	private View mScore;
	private ImageView mUserScore;
	/**
	 * Null until setData receives a non-null user; the focus branch of onClick and onclickFollow
	 * do nothing while it is null, and the follow callbacks change its relation_with_me.
	 */
	MYUser mUserInfo;

	public UserSpaceHeaderView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public UserSpaceHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		// Inflates into this LinearLayout itself, so every findViewById below searches the
		// inflated header layout.
		LayoutInflater.from(mContext).inflate(R.layout.user_space_header_view, this);

		mBig = (ImageView) findViewById(R.id.user_space_type_big);
		mWishListButton = (ImageView) findViewById(R.id.user_space_type_wish_list);
		mActCute = (ImageView) findViewById(R.id.user_space_type_act_cute);

		mUserIcon = (RoundedImageView) findViewById(R.id.user_icon);
		//focus
		mBtnFocus = (Button) findViewById(R.id.btn_focus);
		mFollow = (RelativeLayout) findViewById(R.id.user_follow_layout);
		mUserFollow = (TextView) findViewById(R.id.user_follow);
		mFans = findViewById(R.id.user_fans_layout);
		mUserFans = (TextView) findViewById(R.id.user_fans);
		mBaby = (TextView) findViewById(R.id.baby);
		//等级积分入口
		mLevel = findViewById(R.id.user_level_button);
		mUserLevel = (TextView) findViewById(R.id.user_level);
		//新分值
		mScoreIcon = (ImageView) findViewById(R.id.user_space_score_icon);
		mScore = findViewById(R.id.user_space_score_button);
		mUserScore = (ImageView) findViewById(R.id.user_space_score);

	}

	/**
	 * Click listeners are attached here rather than in initView, so the header ignores taps until
	 * a listener is set; both each container and its inner text or image are registered so either
	 * target reaches onClick.
	 */
	public void setListener(UserSpaceHeaderTabListener listener){
		this.mListener = listener;
		mBig.setOnClickListener(this);
		mBtnFocus.setOnClickListener(this);
		mFollow.setOnClickListener(this);
		mUserFollow.setOnClickListener(this);
		mFans.setOnClickListener(this);
		mUserFans.setOnClickListener(this);

		mLevel.setOnClickListener(this);
		mUserLevel.setOnClickListener(this);

		mScore.setOnClickListener(this);
		mUserScore.setOnClickListener(this);

		mWishListButton.setOnClickListener(this);
		mActCute.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.btn_focus:
			if(mUserInfo != null){
				// When UserSession.e() equals the shown user's id, the button calls
				// ActivityNavigator.a with the user instead of toggling follow; every other case,
				// including UserSession.b() being false, goes to onclickFollow.
				if(UserSession.b()){
					if(UserSession.e().equals(mUserInfo.id)){
						ActivityNavigator.a((Activity)mContext, mUserInfo);
					}else{
						onclickFollow();
					}
				}else {
					onclickFollow();
				}
			}
			break;
		// The follow container and its count text both call ActivityNavigator.n with the user id;
		// the two fans cases below call ActivityNavigator.m the same way.
		case R.id.user_follow_layout:
			ActivityNavigator.n((Activity)mContext, mUserInfo.id);
			break;
		case R.id.user_follow:
			ActivityNavigator.n((Activity)mContext, mUserInfo.id);
			break;
		case R.id.user_fans_layout:
			ActivityNavigator.m((Activity)mContext, mUserInfo.id);
			break;
		case  R.id.user_fans:
			ActivityNavigator.m((Activity)mContext, mUserInfo.id);
			break;
		// Each tab case first sets the selected state of all three images, then reports the same
		// type to mListener.
		case R.id.user_space_type_big:
			onTabSelected(UserSpaceType.subject);
			mListener.onClickTab(UserSpaceType.subject);
			break;
		case R.id.user_space_type_wish_list:
			onTabSelected(UserSpaceType.wishList);
			mListener.onClickTab(UserSpaceType.wishList);
			break;
		case R.id.user_space_type_act_cute:
			onTabSelected(UserSpaceType.actCute);
			mListener.onClickTab(UserSpaceType.actCute);
			break;
        // The level and score entries each have a container and an inner view that share one case
        // by falling through.
        case R.id.user_level_button :
        case R.id.user_level:
        	ActivityNavigator.n(mContext);
        	break;
        case R.id.user_space_score_button:
        case R.id.user_space_score:
        	ActivityNavigator.o(mContext);
        	break;
		default:
			break;
		}

	}

	/**
	 * 标签选中状态切换
	 * @param tab
	 */
	public void onTabSelected(UserSpaceType tab){
		// For any of the three types exactly one image ends up selected and the other two are
		// cleared.
		mBig.setSelected(tab == UserSpaceType.subject);
		mWishListButton.setSelected(tab == UserSpaceType.wishList);
		mActCute.setSelected(tab == UserSpaceType.actCute);
	}

    /**
     * A null user is ignored, leaving the previous contents and mUserInfo in place.
     */
    public void setData(MYUser user){
        if(user != null){
            this.mUserInfo = user;
            ImageLoader.a(mUserInfo.icon, mUserIcon);
			// When UserSession.b() is true and the user reports isMe, the button shows
			// userspace_me; otherwise getIsfollow() supplies the text.
			if(UserSession.b() && user.isMe()){
				mBtnFocus.setText(R.string.userspace_me);
			}else{
				mBtnFocus.setText(user.getIsfollow());
			}
            // A null count shows as "0"; otherwise the number is concatenated into a string, e.g.
            // a focus_count of 12 gives "12".
            mUserFollow.setText(mUserInfo.focus_count == null ? "0" : "" + mUserInfo.focus_count);
            mUserFans.setText(mUserInfo.fans_count == null ? "0" : "" + mUserInfo.fans_count);
			// 宝宝信息
			mBaby.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // With showUserStatus true, the status string, or mother_age_share_mother when it is
            // empty, is put into mine_and_baby_age_pattern; the drawable reset just above keeps a
            // gender icon from an earlier user off this branch.
            if(mUserInfo.showUserStatus()) {
                String statusStr = TextUtils.isEmpty(mUserInfo.getStatusString()) ?
                        ResourceStrings.getString(R.string.mother_age_share_mother) : mUserInfo.getStatusString();
                //如果是孕期或月子期
				mBaby.setText(ResourceStrings.getString(R.string.mine_and_baby_age_pattern, statusStr));
            }else {
                // Otherwise the child's age fills mother_baby_info, with time_age_baby used when
                // getChildAge() is null.
                mBaby.setText(ResourceStrings.getString(R.string.mother_baby_info, user.getChildAge() == null ? ResourceStrings.getString(com.mia.miababy.R.string.time_age_baby) : user.getChildAge()));
                // A child_sex of "1" picks the boy drawable, and any other non-empty value except
                // "3" picks the girl drawable; an empty value or "3" shows no icon.
                if (!TextUtils.isEmpty(user.child_sex) && !"3".equals(user.child_sex)) {
                    int drawId = "1".equals(user.child_sex) ? R.drawable.child_info_boy : R.drawable.child_info_girl;
                    mBaby.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawId, 0);
                }else{
                    mBaby.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
			// The line is visible for isMe, or when the status string is non-empty and the child
			// age is non-null together; e.g. another user with a status but a null child age is
			// hidden.
			mBaby.setVisibility(mUserInfo.isMe() || !(TextUtils.isEmpty(mUserInfo.getStatusString()) || user.getChildAge() == null) ? VISIBLE : GONE);
			//分值和等级
			mScoreIcon.setBackgroundResource(mUserInfo.getScoreLvDrawableId(mContext));
			mUserLevel.setText(mUserInfo.level);
			mUserScore.setBackgroundResource(mUserInfo.getMiBeanLvDrawableId(mContext));

			// All four views are disabled together, covering both the containers and the inner
			// targets that setListener registered.
			if (!UserSession.b() || !user.isMe()) {
				// 如果未登录, 或所访问的用户不是我自己的时候, 禁止点击进入我的分值和等级页面
				mLevel.setEnabled(false);
				mUserLevel.setEnabled(false);
				mScore.setEnabled(false);
				mUserScore.setEnabled(false);
			}
        }
    }

	/**
	 * Re-runs the same follow toggle the focus button uses; onclickFollow passes this view to
	 * EventBus.b in its branch for UserSession.b() being false, just before calling
	 * ActivityNavigator.d.
	 */
	public void onEventLogin() {
		onclickFollow();
	}

	/**
	 * There are four outcomes. If UserSession.e() equals the user id, the button shows
	 * userspace_me. If relation_with_me is 1, cancelFollow runs, and for null or any other value
	 * addFollow runs. If UserSession.b() is false, EventBus.b and ActivityNavigator.d run instead.
	 */
	private void onclickFollow(){
        if(null != mUserInfo){
            if(UserSession.b()){
                if(UserSession.e().equals(mUserInfo.id)){
					mBtnFocus.setText(R.string.userspace_me);
				} else{
					// The null check must come first because relation_with_me is a boxed value,
					// and comparing a null with 1 would throw on unboxing.
					if(null != mUserInfo.relation_with_me && mUserInfo.relation_with_me == 1){
						cancelFollow();
					} else{
						addFollow();
					}
				}
			} else{
				EventBus.b(this);
				ActivityNavigator.d(mContext);
			}
		}
	}

	/**
	 * The user id goes to FollowApi.b. On success relation_with_me becomes 1, so the next tap
	 * cancels. The button text follows the returned relation_with_him: 1 shows the mutual string,
	 * 0 the single-follow string, and other values leave the text unchanged.
	 */
	private void addFollow(){
		FollowApi api = new FollowApi();
        api.b(mUserInfo.id, new ApiCallback<FollowRelationDto>(){
            @Override
            public void onNetworkFailure(VolleyError error) {
                ToastUtil.a(R.string.network_error_msg);
            }
            @Override
            public void onRequestSuccess(BaseDTO result) {
                FollowRelationDto relationDto = (FollowRelationDto) result;
                if(null != relationDto){
                    FollowRelation relation = relationDto.content;
                    mUserInfo.relation_with_me = 1;
                    if(relation.relation_with_him == 1){
                        mBtnFocus.setText(R.string.topic_detail_add_favorite_both);
                    }else if(relation.relation_with_him == 0){
                        mBtnFocus.setText(R.string.topic_detail_add_favorite);
                    }
                }
            }

        });
	}

	/**
	 * The user id goes to FollowApi.a. On success relation_with_me is reset to 0, so the next tap
	 * adds again. Error responses show the server alert only for code 1302, and any other code
	 * shows nothing.
	 */
	private void cancelFollow(){
		FollowApi api = new FollowApi();
        api.a(mUserInfo.id, new ApiCallback<FollowRelationDto>(){
            @Override
            public void onNetworkFailure(VolleyError error) {
                ToastUtil.a(R.string.network_error_msg);
            }

            @Override
            public void onRequestError(BaseDTO baseDTO) {
                if(baseDTO != null && baseDTO.code == 1302){
                    ToastUtil.a(baseDTO.alert);
                }
            }

            @Override
			public void onRequestSuccess(BaseDTO result) {
                mUserInfo.relation_with_me = 0;
                mBtnFocus.setText(R.string.topic_detail_add_follow);
			}

        });
	}
}
