/*
 * Bottom bar on the wish list detail screen for praising a wish, opening its detail and sharing
 * it. bind must run first: it stores the wish wrapper, the owning activity and the share info,
 * which the click paths read. Praise requests go to PraiseApi, and their answers come back through
 * showPraise, which writes the server's state into the wrapper and redraws. Actions that need a
 * signed-in user send the user to login with a request code and resume that action in
 * onEventLogin.
 */
package com.mia.miababy.module.wishlist.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PraiseData;
import com.mia.miababy.dto.WishDetailList;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class WishListDetailUserOperationBar extends FrameLayout implements View.OnClickListener {
	
	private ImageView favoriteIcon;
	WishDetailList.WishDetailListWrapper wrapper;
	private TextView praiseText;
	private ImageButton shareButton;
	private ImageButton moreButton;
	public WishShareListener callback;
	private MYShareInfo shareInfo;
	private WishListDetailActivity parentActivity;;

	public WishListDetailUserOperationBar(Context context) {
		super(context);
		initViews();
	}

	public WishListDetailUserOperationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public WishListDetailUserOperationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.activity_wishlist_detail_user_operation, this);
		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
		praiseText = (TextView) findViewById(R.id.praise_text);
		shareButton = (ImageButton) findViewById(R.id.share_button);
		moreButton = (ImageButton) findViewById(R.id.more_button);

		shareButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		favoriteIcon.setOnClickListener(this);
		praiseText.setOnClickListener(this);
	}
	
	/** The server's praise state and count, from the answer to a praise or its taking back. */
	final void showPraise(PraiseData praise) {
		// A null fancied_by_me counts as not praised; a null count keeps the old number.
		wrapper.praise_status = Boolean.TRUE.equals(praise.fancied_by_me) ? 1 : 0;
		if (praise.fancied_count != null) {
			wrapper.praise_num = praise.fancied_count;
		}
		updatePraiseState();
	}

	/**
	 * Reads only the wrapper: the icon's selected state mirrors the praise flag, and the count
	 * text is hidden when the count is zero or less.
	 */
	final void updatePraiseState() {
		favoriteIcon.setSelected(wrapper.isFanciedByMe());
		praiseText.setText(getContext().getResources().getString(R.string.timeline_praise, wrapper.praise_num));
		praiseText.setVisibility(wrapper.praise_num > 0 ? VISIBLE : GONE);
	}
	
	/**
	 * Does nothing before bind. Without a user it records code 4096 as the login target and opens
	 * login, and onEventLogin then runs this again.
	 */
	private void toggleFavorite() {
		if (wrapper == null) {
			return;
		}
		if (UserSession.getCurrentUser() == null) {
			EventDispatcher.setLoginTarget(this, Integer.valueOf(4096));
			ActivityLauncher.openLogin((Activity) getContext());
			return;
		}
		if (wrapper.isFanciedByMe()) {
			unfavorite();
		} else {
			favorite();
		}
	}
	
	/**
	 * The icon and the wrapper are checked against each other: if the icon is not selected the
	 * call goes to favorite instead, whose own check then passes, so at most one hop happens
	 * before a request is sent.
	 */
	private void unfavorite() {
		if (!favoriteIcon.isSelected()) {
			// icon already shows the other state
			favorite();
			return;
		}
		PraiseApi.cancelLike(1, wrapper.wish_id, new UnfavoriteCallback(this));
	}
	
	/**
	 * Mirror of unfavorite: a selected icon sends the call to unfavorite.
	 */
	private void favorite() {
		if (favoriteIcon.isSelected()) {
			// icon already shows the other state
			unfavorite();
			return;
		}
		PraiseApi.like(1, wrapper.wish_id, new FavoriteCallback(this));
	}
	
	/**
	 * Login uses code 4132 so onEventLogin can return here after the user signs in.
	 */
	private void openWishShare() {
		if (UserSession.getCurrentUser() == null) {
			EventDispatcher.setLoginTarget(this, Integer.valueOf(4132));
			ActivityLauncher.openLogin(getContext());
		} else {
			ActivityNavigator.toWishDetail((Activity) getContext(), wrapper.wish_id, null, false, null, 1);
		}
	}
	
	public final void bind(WishDetailList.WishDetailListWrapper data, WishListDetailActivity activity) {
		// Drops the old listener and builds a fresh MYShareInfo from the wish's shares and m_url,
		// so a rebound bar shares the newly bound wish.
		callback = null;

		wrapper = data;
		parentActivity = activity;
		shareInfo = new MYShareInfo();
		shareInfo.shareInfo = data.shares;
		shareInfo.webUrl = data.m_url;
		updatePraiseState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favorite_icon:
			toggleFavorite();
			break;
		case R.id.praise_text:
			// Caches the wish list before opening the wish detail by its id as a string.
			DataCache.getOrCache(wrapper.wishList);
			ActivityNavigator.openWishDetail((Activity)getContext(), "" + wrapper.wish_id, 1);
			break;
		case R.id.share_button:
			DataCache.getOrCache(wrapper.wishList);
			openWishShare();
			break;
		case R.id.more_button:
			// The share dialog only opens when the parent activity reports items in the list;
			// otherwise checkEditAllowed shows its hint.
			if(!parentActivity.checkEditAllowed()) {
				ShareDialog shareDialog = new ShareDialog(getContext());
				shareDialog.setOnShareClickListener(new WishShareListener(this));
				shareDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * When bound, refreshes the parent activity first, then resumes the action that asked for
	 * login: 4096 retries the praise toggle, 4132 reopens sharing, and other codes do nothing
	 * more.
	 */
	public void onEventLogin(Integer code) {
		if (this.parentActivity != null) {
			this.parentActivity.onEventLogin();
		}
		if (code.intValue() == 4096) {
			toggleFavorite();
		} else if (code.intValue() == 4132) {
			openWishShare();
		}
	}
	
	public void onEventShareToMoments() {
		// The share handlers use the shareInfo built in bind; moments and WeChat differ only in
		// the boolean passed to ShareHelper.
		ShareHelper.shareInfo(shareInfo,true);
	}

	public void onEventShareToQQ() {
		QqShareHelper.shareInfoToQzone((Activity)getContext(), shareInfo);
	}

	public void onEventShareToWechat() {
		ShareHelper.shareInfo(shareInfo,false);
	}

	public void onEventShareToWeibo() {
		WeiboShare.shareInfo((Activity)getContext(), shareInfo);
	}
}
