package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the tapped supporter's user space. The MYUser is read from the avatar's tag at click time,
 * and an avatar with no tag does nothing.
 */
final class SupportUserAvatarClickListener implements View.OnClickListener{

	final SupportUserDialog dialog;
	final SimpleDraweeView avatar;

	SupportUserAvatarClickListener(SupportUserDialog dialog, SimpleDraweeView avatar){
		this.dialog = dialog;
		this.avatar = avatar;
	}

	@Override
	public void onClick(View v) {
		MYUser user = (MYUser) avatar.getTag();
		if (user != null){
			ActivityLauncher.openUserSpaceDefault(dialog.getContext(), user);
		}
	}
}
