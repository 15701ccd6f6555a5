/*
 * Builds the follow-topic header, which stays hidden until recommended users are shown. The
 * constructor inflates the layout, gives each of its three click listeners this view, and hides
 * the first child. loadRecommendedUsers requests "/follow/user_recommend" only for a logged-in
 * user and passes this view to the callback. showRecommendedUsers reveals the first child and adds
 * one circular avatar to imageContainer for each entry of the shared users list.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.FollowUserRecommendDto;
import com.mia.miababy.model.MYUser;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 
 * 关注topic里的header
 */
public class MYGroupAttentionHeaderView extends FrameLayout{
	private TextView myAttentionView;
	private TextView interestedPersonsView;
	/**
	 * Read by showRecommendedUsers, which turns each entry into one avatar; a null entry gets the
	 * bundled resource image instead of a user icon.
	 */
	List<MYUser> users = new ArrayList<MYUser>();

	RelativeLayout imageContainer;
	/**
	 * Avatar side length; with the 10dp overlap below, each avatar starts 22dp to the right of the
	 * previous one.
	 */
	int itemSize = UiUtils.dpToPx(32);
	int itemOverlap = UiUtils.dpToPx(10);
	public MYGroupAttentionHeaderView(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.mygroup_attention_header, this);
		myAttentionView = (TextView) findViewById(R.id.mygroup_my_attention);
		imageContainer = (RelativeLayout) findViewById(R.id.mygroup_img_contenter);
		interestedPersonsView = (TextView) findViewById(R.id.mygroup_interested_persons);
		myAttentionView.setOnClickListener(new AttentionHeaderClickListener(this));
		interestedPersonsView.setOnClickListener(new GroupAttentionClickListener(this));
		imageContainer.setOnClickListener(new AttentionHeaderClickListener2(this));
		
		// Keeps the first child, added by inflate, gone until showRecommendedUsers shows it, so
		// the header takes no space before data arrives.
		this.getChildAt(0).setVisibility(View.GONE);
	}
	public final void loadRecommendedUsers(){
		// Without a session no request is sent and the header stays hidden.
		if(!UserSession.isLoggedIn()){
			return;
		}
    	TrialApi.getGroup("/follow/user_recommend", FollowUserRecommendDto.class, new AttentionRecommendCallback(this), new HashMap());
	}
	
	// Shows the users' avatars as overlapping circles, the last one drawn first
	static void showRecommendedUsers(MYGroupAttentionHeaderView view){
		view.getChildAt(0).setVisibility(View.VISIBLE);
		for(int i = view.users.size() - 1; i >= 0; i--){
			MYUser user = view.users.get(i);
			SimpleDraweeView iconView = new SimpleDraweeView(view.getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(view.itemSize, view.itemSize);
			// The left margin grows by 22dp per index: index 0 sits at 0dp and index 2 at 44dp.
			// Later children draw over earlier ones, so index 0, added last, ends up on top.
			params.setMargins((view.itemSize - view.itemOverlap) * i, 0, 0, 0);
			iconView.setLayoutParams(params);
			RoundingParams roundingParams = new RoundingParams();
			roundingParams.setRoundAsCircle(true);
			roundingParams.setBorder(-1, UiUtils.dpToPx(1));
			iconView.getHierarchy().setRoundingParams(roundingParams);
			view.imageContainer.addView(iconView);
			if(user == null){
				ImageHelper.display("res:///2131232358", iconView);
			}else{
				ImageHelper.display(user.icon, iconView);
			}
		}
	}

}
