/*
 * Renders one wish list row: it inflates wishlist_item_layout into itself, setData fills in the
 * name, avatar, user name and up to four images from a Wishlist, and setShowStar chooses between
 * the star rating and the user level label. setData must run before setShowStar, because
 * setShowStar reads the stored wishlist with no null check. Taps on the avatar or the user name go
 * to listeners built with this view. openUserPage opens the publisher's user space only when the
 * list has user info with a non-empty id.
 */
package com.mia.miababy.module.wishlist.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.image.ImageLoader;

public class MYWishlistContentView extends RelativeLayout {
	
	private TextView nameText;
	private RoundedImageView avatarImage;
	private TextView userNameText;
	private TextView levelText;
	private SquareImageView image1;
	private SquareImageView image2;
	private SquareImageView image3;
	private SquareImageView image4;
	/**
	 * Last non-null Wishlist passed to setData; openUserPage and setShowStar read it.
	 */
	Wishlist wishlist;
	Context context;
	
	private TextView noImageText;
	
	private View starLayout;
	private TextView scoreText;
	private RatingBar ratingBar;

	public MYWishlistContentView(Context context) {
		super(context);
		this.context = context;
		this.initViews();
	}
	
	public MYWishlistContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initViews();
	}

	private void initViews(){
		// Inflating with this as the root attaches the layout to the view itself, so the lookups
		// below search its children.
		View view = LayoutInflater.from(this.context).inflate(R.layout.wishlist_item_layout, this);
		this.nameText = (TextView) view.findViewById(R.id.name_text);
		this.avatarImage = (RoundedImageView) view.findViewById(R.id.avatar_image);
		this.userNameText = (TextView) view.findViewById(R.id.user_name_text);
		this.levelText = (TextView) view.findViewById(R.id.level_text);
		
		this.starLayout = view.findViewById(R.id.wishlist_star);
		this.scoreText = (TextView) view.findViewById(R.id.star_score_text);
		this.ratingBar = (RatingBar) view.findViewById(R.id.star_rating_bar);
		
		this.image1 = (SquareImageView) view.findViewById(R.id.item_image1);
		this.image2 = (SquareImageView) view.findViewById(R.id.item_image2);
		this.image3 = (SquareImageView) view.findViewById(R.id.item_image3);
		this.image4 = (SquareImageView) view.findViewById(R.id.item_image4);
		this.noImageText = (TextView) view.findViewById(R.id.no_image_text);
		
		this.avatarImage.setOnClickListener(new AvatarClickListener(this));
		this.userNameText.setOnClickListener(new UserNameClickListener(this));
	}
	
	// 打开发布者的个人页
	void openUserPage(){
		// Does nothing when no data is set, or when the user info or its id is missing or empty.
		if(this.wishlist != null && this.wishlist.userinfo != null && !TextUtils.isEmpty(this.wishlist.userinfo.id)){
			ActivityLauncher.openUserSpaceDefault(this.context, this.wishlist.userinfo);
		}
	}
	
	/**
	 * A null argument is ignored and the previous content stays on screen.
	 */
	public void setData(Wishlist data){
		if(data != null){
			this.wishlist = data;
			this.nameText.setText(TextUtils.isEmpty(this.wishlist.name) ? "" : this.wishlist.name);
			ImageLoader.displayImage(this.wishlist.getIconUrl(), this.avatarImage);
			this.userNameText.setText(this.wishlist.getUserName());
			
			// Image slots fill in order; e.g. 2 images show slots 1 and 2 and make slots 3 and 4
			// INVISIBLE, so the row keeps its layout. Images past the fourth are not shown.
			if(this.wishlist.images != null){
				int size = this.wishlist.images.size();
	            // The no-image text shows only for an empty list.
	            this.noImageText.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
	            if (size > 0) {
	                ImageLoader.displayImage(this.wishlist.images.get(0), this.image1);
	                image1.setVisibility(View.VISIBLE);
	            } else {
	                image1.setVisibility(View.INVISIBLE);
	            }

	            if (size > 1) {
	                ImageLoader.displayImage(this.wishlist.images.get(1), image2);
	                image2.setVisibility(View.VISIBLE);
	            } else {
	                image2.setVisibility(View.INVISIBLE);
	            }

	            if (size > 2) {
	                ImageLoader.displayImage(this.wishlist.images.get(2), image3);
	                image3.setVisibility(View.VISIBLE);
	            } else {
	                image3.setVisibility(View.INVISIBLE);
	            }

	            if (size > 3) {
	                ImageLoader.displayImage(this.wishlist.images.get(3), image4);
	                image4.setVisibility(View.VISIBLE);
	            } else {
	                image4.setVisibility(View.INVISIBLE);
	            }
			}else{
				// With a null image list all four slots are hidden, but noImageText keeps whatever
				// visibility it had before.
				image1.setVisibility(View.INVISIBLE);
				image2.setVisibility(View.INVISIBLE);
				image3.setVisibility(View.INVISIBLE);
				image4.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 是否显示星级，否则显示用户等级
	 */
	public void setShowStar(boolean show) {
		// Star mode hides the level text; otherwise the star views are GONE and the level text is
		// shown.
		if (show) {
			this.starLayout.setVisibility(View.VISIBLE);
			this.scoreText.setVisibility(View.VISIBLE);
			this.ratingBar.setVisibility(View.VISIBLE);
			this.levelText.setVisibility(View.GONE);
			
			int star = this.wishlist.getStar();
			// A star count of 0 makes the star layout INVISIBLE rather than GONE, so it keeps its
			// space; a count of 3 sets the rating to 3.
			this.starLayout.setVisibility(star == 0 ? View.INVISIBLE : View.VISIBLE);
			this.ratingBar.setRating(star);
		} else {
			this.starLayout.setVisibility(View.GONE);
			this.scoreText.setVisibility(View.GONE);
			this.ratingBar.setVisibility(View.GONE);
			this.levelText.setVisibility(View.VISIBLE);
			// Without user info the level text is set to empty, so text from an earlier wish list
			// is not left behind.
			if (wishlist.userinfo != null) {
				levelText.setText(wishlist.userinfo.getUserLevelName(context));
			} else {
				levelText.setText("");
			}
		}
	}

}
