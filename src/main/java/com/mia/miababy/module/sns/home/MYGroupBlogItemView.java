/*
 * Card for one subject, sized for half the display width, showing a cover, title, text, author
 * avatar and name, view count and a group-level crown. The constructor inflates the layout,
 * computes the widest cover aspect ratio allowed and makes the whole card clickable. bindSubject
 * fills the views from a MYSubject and keeps that subject for onClick, which opens the subject
 * detail page by its id. bindSubject must therefore run before the card is clicked.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class MYGroupBlogItemView extends LinearLayout implements View.OnClickListener{
	
	private MYSubject subject;
	private SimpleDraweeView coverImage;
	private TextView titleView;
	private TextView contentView;
	private SimpleDraweeView userHeadView;
	private ImageView crownView;
	private TextView userNameView;
	private TextView viewCountView;
	
	private float maxAspectRatio;
	private int coverHeight;
	
	public MYGroupBlogItemView(Context context) {
		this(context, null);
	}
	
	public MYGroupBlogItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MYGroupBlogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.inflate(getContext(), R.layout.miyagroup_blog_item, this);
		setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(R.drawable.bg_category_miya);
		
		coverHeight = UiUtils.dpToPx(150);
		// The column width is half the display width after four 5dp gaps, and dividing it by the
		// 150dp cover height gives the cap. The division by 2 is done in integers before the float
		// cast. For example, 1080px wide at 3x density gives (1080 - 60) / 2 = 510, and 510 / 450
		// ≈ 1.13.
		maxAspectRatio = ((float)((UiUtils.getDisplayWidth() - UiUtils.dpToPx(5)  * 4)/2))/coverHeight;
		
		coverImage = (SimpleDraweeView) findViewById(R.id.blogImage);
		titleView = (TextView) findViewById(R.id.blogTitle);
		contentView = (TextView) findViewById(R.id.userContent);
		userHeadView = (SimpleDraweeView) findViewById(R.id.userHeadImage);
		crownView = (ImageView) findViewById(R.id.crown);
		userNameView = (TextView) findViewById(R.id.userName);
		viewCountView = (TextView) findViewById(R.id.upText);
		
		setOnClickListener(this);
	}
	
	public final void bindSubject(MYSubject subject){
		// A null subject leaves the previous contents in place.
		if(null == subject){
			return;
		}
		this.subject = subject;
		titleView.setText(subject.title);
		contentView.setText(this.subject.text);
		MYImage coverImageData = null;
		// Falls back to smallImageInfos when the subject has no cover image.
		if(null != subject.cover_image){
			coverImageData = subject.cover_image;
		}else{
			coverImageData = subject.smallImageInfos;
		}
		// Caps the width-to-height ratio, so a ratio of 2.0 is drawn at about 1.13 and narrower
		// images keep their own ratio.
		coverImage.setAspectRatio(coverImageData.getAspectRatio() > maxAspectRatio ? maxAspectRatio : coverImageData.getAspectRatio());
		ImageHelper.display(coverImageData.getUrl(), coverImage);
		
		if(null != subject.user_info){
			ImageHelper.display(subject.user_info.icon, userHeadView);
			userNameView.setText(subject.user_info.getName());
		}else{
			// Clears the avatar and name so a reused card shows nothing from its previous subject.
			ImageHelper.display(null, userHeadView);
			userNameView.setText(null);
		}
		
		// The count is hidden when it is null or zero; otherwise AppUtils.formatCount formats it.
		if(null != subject.view_count && 0 != subject.view_count){
			viewCountView.setText(AppUtils.formatCount(subject.view_count));
			viewCountView.setVisibility(View.VISIBLE);
		}else{
			viewCountView.setVisibility(View.GONE);
		}
		
		// When user_info is null, neither the crown nor the name's side icon is changed here.
		if(null != subject.user_info){
			if(null == subject.user_info.group_user_info){
				crownView.setVisibility(View.GONE);
			}else{
				MYGroupUserInfo.GroupLevel groupLevel = subject.user_info.group_user_info.getGroupLevel();
				// Official users and level 0 get no crown; any other level shows that level's
				// small crown icon.
				if(subject.user_info.isOfficial() || groupLevel.group_level == 0){
					crownView.setVisibility(View.GONE);
				}else{
					crownView.setVisibility(View.VISIBLE);
					crownView.setImageResource(groupLevel.smallCrownIcon);
				}
			}
		
			// Puts the vip icon to the right of an official user's name; 0 clears any earlier
			// icon.
			userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, subject.user_info.isOfficial() ? R.drawable.vipicon : 0, 0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upText:
			break;

		default:
			// Every id other than upText opens the subject detail without sharing, using the
			// subject stored by bindSubject.
			ActivityLauncher.openSubjectDetailNoShare(getContext(),subject.getId());
			break;
		}
	}

}
