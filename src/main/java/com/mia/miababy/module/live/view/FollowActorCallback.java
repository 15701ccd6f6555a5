package com.mia.miababy.module.live.view;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

/**
 * 关注主播回调
 */
final class FollowActorCallback extends ApiCallbacks.ResponseCallback {

	final LiveActorView actorView;

	FollowActorCallback(LiveActorView actorView) {
		this.actorView = actorView;
	}

	@Override
	public final void onStart() {
		this.actorView.addFollowView.setEnabled(true);
	}

	@Override
	public final void onData(BaseDTO data) {
		this.actorView.addFollowView.setVisibility(View.GONE);
		if(this.actorView.followedListener != null) {
			this.actorView.followedListener.onFollowed();
		}
	}
}
