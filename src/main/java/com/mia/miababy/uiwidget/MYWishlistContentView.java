/*
 * Renders one wishlist as a card: title, owner avatar and name, either a star rating or a level
 * badge, and up to four product thumbnails. intiView inflates the layout once and caches the child
 * views. setData stores the wishlist in mSuperWish and fills the text and images. setShowStar
 * reads the same mSuperWish, so it must be called after setData. Tapping the avatar or the name
 * opens the owner's user space.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class MYWishlistContentView extends RelativeLayout {

    private Context mContext;
    /**
     * Holds the last wishlist passed to setData. The star, image and navigation code all read it,
     * and it stays null until setData gets a non-null value.
     */
    private Wishlist mSuperWish;

    private TextView mSuperWishlistName;

    private RoundedImageView mUserIcon;
    private TextView mUserName;
    private ImageView mUserLv;

    private View mWishlistStarLayout;
    private TextView mStarText;
    private RatingBar mstarRatingBar;

    private SquareImageView mWishlistProduct0;
    private SquareImageView mWishlistProduct1;
    private SquareImageView mWishlistProduct2;
    private SquareImageView mWishlistProduct3;

    private TextView mNoProduct;

    public MYWishlistContentView(Context context) {
        super(context);
        this.mContext = context;
        intiView();
    }

    public MYWishlistContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        intiView();
    }

    /**
     * Opens the owner's user space only when a wishlist is set, it has userinfo and the user id is
     * non-empty. Otherwise the tap does nothing.
     */
    final void gotoUserSpaceActivity() {
        if (mSuperWish != null && mSuperWish.userinfo != null
                && !TextUtils.isEmpty(mSuperWish.userinfo.id)) {
            ActivityNavigator.startUserSpace(mContext, mSuperWish.userinfo);
        }
    }

    private void intiView() {
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why the findViewById calls below find them.
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.wishlist_content_layout, this);
        mSuperWishlistName = ((TextView)rootView.findViewById(R.id.wishlist_title));
        mUserIcon = ((RoundedImageView)rootView.findViewById(R.id.user_icon));
        mUserName = ((TextView)rootView.findViewById(R.id.nickname));
        mUserLv = ((ImageView)rootView.findViewById(R.id.miBean_icon));
        mWishlistStarLayout = rootView.findViewById(R.id.wishlist_star_layout);
        mStarText = ((TextView)rootView.findViewById(R.id.star_text));
        mstarRatingBar = ((RatingBar)rootView.findViewById(R.id.wishlist_star_ratingbar));
        mWishlistProduct0 = ((SquareImageView)rootView.findViewById(R.id.product_img));
        mWishlistProduct1 = ((SquareImageView)rootView.findViewById(R.id.similarpro_img_1));
        mWishlistProduct2 = ((SquareImageView)rootView.findViewById(R.id.similarpro_img_2));
        mWishlistProduct3 = ((SquareImageView)rootView.findViewById(R.id.similarpro_img_3));
        mNoProduct = ((TextView)rootView.findViewById(R.id.no_product));

        // The avatar and the nickname lead to the same place, so both taps go through the guarded
        // gotoUserSpaceActivity.
        mUserIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserSpaceActivity();
            }
        });
        mUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUserSpaceActivity();
            }
        });
    }

    /**
     * Fills the four fixed thumbnail slots from images in order. For example, with two images,
     * slots 0 and 1 load and show, while slots 2 and 3 turn INVISIBLE and keep their space. Images
     * past the fourth are ignored.
     */
    private void setShowProductImage() {
        if (mSuperWish.images != null) {
            int showCount = mSuperWish.images.size();
            // The empty hint appears only for an empty list, never for a null one.
            mNoProduct.setVisibility(showCount == 0 ? View.VISIBLE : View.GONE);
            if (showCount > 0) {
                ImageLoader.displayImage(mSuperWish.images.get(0), mWishlistProduct0);
                mWishlistProduct0.setVisibility(View.VISIBLE);
            } else {
                mWishlistProduct0.setVisibility(View.INVISIBLE);
            }
            if (showCount > 1) {
                ImageLoader.displayImage(mSuperWish.images.get(1), mWishlistProduct1);
                mWishlistProduct1.setVisibility(View.VISIBLE);
            } else {
                mWishlistProduct1.setVisibility(View.INVISIBLE);
            }
            if (showCount > 2) {
                ImageLoader.displayImage(mSuperWish.images.get(2), mWishlistProduct2);
                mWishlistProduct2.setVisibility(View.VISIBLE);
            } else {
                mWishlistProduct2.setVisibility(View.INVISIBLE);
            }
            if (showCount > 3) {
                ImageLoader.displayImage(mSuperWish.images.get(3), mWishlistProduct3);
                mWishlistProduct3.setVisibility(View.VISIBLE);
            } else {
                mWishlistProduct3.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no image list, all four slots hide, but mNoProduct keeps whatever visibility it
            // had before.
            mWishlistProduct0.setVisibility(View.INVISIBLE);
            mWishlistProduct1.setVisibility(View.INVISIBLE);
            mWishlistProduct2.setVisibility(View.INVISIBLE);
            mWishlistProduct3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null wishlist is ignored, and the card keeps showing the previous data.
     */
    public void setData(Wishlist wishlist) {
        if (wishlist != null) {
            mSuperWish = wishlist;
            // A null or empty name is shown as empty text.
            mSuperWishlistName.setText(TextUtils.isEmpty(mSuperWish.name) ? "" : mSuperWish.name);
            ImageLoader.displayImage(mSuperWish.getIconUrl(), mUserIcon);
            mUserName.setText(mSuperWish.getUserName());
            setShowProductImage();
        }
    }

    /**
     * Switches between the star rating block and the level badge. Because it reads mSuperWish,
     * call it only after setData has received a non-null wishlist.
     */
    public void setShowStar(boolean show) {
        if (show) {
            mWishlistStarLayout.setVisibility(View.VISIBLE);
            mStarText.setVisibility(View.VISIBLE);
            mstarRatingBar.setVisibility(View.VISIBLE);
            mUserLv.setVisibility(View.GONE);

            int starCount = mSuperWish.getStar();
            // Overrides the VISIBLE set above. A star count of 0 hides the block with INVISIBLE,
            // so its space stays. A count of 3 keeps the block shown, with the bar at 3 stars.
            mWishlistStarLayout.setVisibility(starCount == 0 ? View.INVISIBLE : View.VISIBLE);
            mstarRatingBar.setRating(starCount);
        } else {
            mWishlistStarLayout.setVisibility(View.GONE);
            mStarText.setVisibility(View.GONE);
            mstarRatingBar.setVisibility(View.GONE);
            mUserLv.setVisibility(View.VISIBLE);
            // MYUser.getMiBeanDrawableId picks the badge drawable from the owner's level.
            mUserLv.setBackgroundResource(MYUser.getMiBeanDrawableId(mSuperWish.getUserLv()));
        }
    }
}
