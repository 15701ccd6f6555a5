/*
 * Article card that shows a subject's cover, title, text and author, with badges for expert and
 * official authors. bindArticle sets the inner layout's margins, fills the views and stores the
 * subject. Both the card and the avatar send their clicks to onClick, which opens the author's
 * space for the avatar and the subject detail otherwise.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupCardArticleView extends FrameLayout implements View.OnClickListener {

	private LinearLayout articleLayout;
	private SimpleDraweeView coverImage;
	private TextView titleView;
	private TextView descView;
	private SimpleDraweeView userIconView;
	private TextView nameView;
	private ImageView vipIconView;
	private ImageView crownIconView;

	/**
	 * Margins around articleLayout: 20dp on each side and 15dp at top and bottom, except that the
	 * last card's bottom margin is 0.
	 */
	private int horizontalMargin = UiUtils.dpToPx(20);
	private int verticalMargin = UiUtils.dpToPx(15);

	private MYSubject subject;

	public MYGroupCardArticleView(Context context) {
		this(context, null);
	}


	public MYGroupCardArticleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.inflate(getContext(), R.layout.miyagroup_card_article, this);
		
		this.setBackgroundResource(R.color.white);
		
		articleLayout = (LinearLayout) findViewById(R.id.articleLayout);
		coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
		titleView = (TextView) findViewById(R.id.title);
		descView = (TextView) findViewById(R.id.desc);
		userIconView = (SimpleDraweeView) findViewById(R.id.userIcon);
		userIconView.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.name);
		vipIconView = (ImageView) findViewById(R.id.vipIcon);
		crownIconView = (ImageView) findViewById(R.id.crownIcon);
		
		setOnClickListener(this);
	}

	public final void bindArticle(MYSubject subject, boolean last) {
		if(null == subject){
			return;
		}
		// Changes the existing LayoutParams in place; when last is true the margins become 20, 15,
		// 20 and 0 dp.
		LayoutParams layoutParams = (LayoutParams) articleLayout.getLayoutParams();
		layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, last ? 0 : verticalMargin);
		this.subject = subject;
		
		MYImage coverImageData = null;
		// Falls back to smallImageInfos when the subject has no cover image.
		if(null != subject.cover_image){
			coverImageData = subject.cover_image;
		}else{
			coverImageData = subject.smallImageInfos;
		}
		
		// The image's own aspect ratio is used without a cap.
		coverImage.setAspectRatio(coverImageData.getAspectRatio());
		ImageHelper.display(coverImageData.getUrl(), coverImage);
		
		titleView.setText(subject.title);
		descView.setText(subject.text);
		
		if(null != subject.user_info){
			ImageHelper.display(subject.user_info.icon, userIconView);
			nameView.setText(subject.user_info.getName());
		}else{
			// Clears the avatar and name so a reused card shows nothing from its previous subject.
			ImageHelper.display(null, userIconView);
			nameView.setText(null);
		}
		
		// The crown follows isExpert and the vip icon follows isOfficial; both are hidden when
		// there is no user info, so each bind resets them.
		crownIconView.setVisibility(null != subject.user_info && subject.user_info.isExpert() ? View.VISIBLE : View.GONE);
		vipIconView.setVisibility(null != subject.user_info && subject.user_info.isOfficial() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.userIcon){
			ActivityLauncher.openUserSpaceDefault(getContext(), subject.user_info);
		}else{
			ActivityLauncher.openSubjectDetailNoShare(getContext(), subject.getId());
		}
	}

}
