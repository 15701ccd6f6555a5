/*
 * Renders the header of a wish-list bonus record: the owner's avatar, nickname, child age with a
 * sex icon, the list name and an income line. The constructor inflates the layout, binds the views
 * and starts a rotation on the name and age views; setData then stores the Wishlist and refreshes
 * every field from it. Taps on the header or the nickname open the owner's profile, and pressing
 * the nickname also shows the header as pressed. setData must run before any tap, since onClick
 * reads the stored data.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class WishListBonusRecordHeadView extends FrameLayout implements OnClickListener {
    
    private Context mContext;
    private TextView mUserNameView;
    private TextView babyAgeView;
    private RoundedImageView mUserIconView;
    private TextView earnedMoneyTextView;
    /**
     * Child-sex codes as read from userinfo.child_sex: "1" picks the girl icon, "2" the boy icon,
     * anything else no icon.
     */
    private static final String BOY = "2";
    private static final String GIRL = "1";
    /**
     * Placeholder age string; when child_age equals it, the age view is hidden just as for an
     * empty age.
     */
    private static final String AGE_EMPTY = "未设置";
    private TextView mWishListDetailTitleView;
    private Wishlist detailInfo;
    View userHeaderView;
    
    public WishListBonusRecordHeadView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.wishlist_bonus_detail_header, this);
        findViews();
        rotateAgeAndNameView();
    }
    
    private void findViews() {
        userHeaderView = findViewById(R.id.user_header);
        mUserIconView = (RoundedImageView) findViewById(R.id.wishlist_bonus_detail_user_icon);
        mUserNameView = (TextView) findViewById(R.id.wishlist_bonus_detail_user_name);
        babyAgeView = (TextView) findViewById(R.id.wishlist_bonus_detail_baby);
        earnedMoneyTextView = (TextView) findViewById(R.id.wishlist_bonus_detail_user_earning);
        mWishListDetailTitleView = (TextView) findViewById(R.id.wishlist_bonus_detail_about);
        userHeaderView.setOnClickListener(this);
        mUserNameView.setOnTouchListener(new View.OnTouchListener() {
            
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        userHeaderView.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                        userHeaderView.setPressed(false);
                        break;
                    default:
                        break;
                }
                // Returns false so the event still reaches the nickname's click listener; the
                // switch only mirrors the press onto the header.
                return false;
            }
        });
        mUserNameView.setOnClickListener(this);
    }
    
    private void refreshView() {
        ImageLoader.display(detailInfo.userinfo.icon, mUserIconView);
        Drawable leftDrawable = null;
        // leftDrawable stays null for any other code, which shows the age with no icon.
        if (GIRL.equalsIgnoreCase(detailInfo.userinfo.child_sex)) {
            leftDrawable = getResources().getDrawable(R.drawable.yuan_girl);
        } else if (BOY.equalsIgnoreCase(detailInfo.userinfo.child_sex)) {
            leftDrawable = getResources().getDrawable(R.drawable.yuan_boy);
        }
        
        if (TextUtils.isEmpty(detailInfo.userinfo.child_age)) {
            // Stops the rotation started in the constructor before hiding the age view.
            babyAgeView.clearAnimation();
            babyAgeView.setVisibility(View.INVISIBLE);
        } else {
            if (AGE_EMPTY.equalsIgnoreCase(detailInfo.userinfo.child_age)) {
                babyAgeView.clearAnimation();
                babyAgeView.setVisibility(View.INVISIBLE);
            } else {
                babyAgeView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
                if (detailInfo != null && detailInfo.userinfo != null) {
                    babyAgeView.setText(detailInfo.userinfo.getChildAge());
                }
            }
        }
        if (TextUtils.isEmpty(detailInfo.userinfo.nickname)) {
            mUserNameView.setVisibility(GONE);
        } else {
            mUserNameView.setText(detailInfo.userinfo.nickname);
        }
        mWishListDetailTitleView.setText(detailInfo.name);
        
        updateEarnedMoney();
    }
    
    private void rotateAgeAndNameView() {
        RotateAnimation anim = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.wishlist_bonus_edit_name_age_anim);
        // Fill-after keeps both views at the animation's end rotation, and the one animation
        // object drives both views together.
        anim.setFillAfter(true);
        mUserNameView.setAnimation(anim);
        babyAgeView.setAnimation(anim);
    }
    
    private void updateEarnedMoney() {
        String content;
        try {
            // The integer part decides the format: income 12.5 gives amount 12 and a difference of
            // 0.5, so the decimal value is formatted; income 12.0 gives a difference of 0, so the
            // integer 12 is used.
            int amount = (int) detailInfo.income;
            if (detailInfo.income - amount > 0.0001) {
                content = ResourceStrings.getString(R.string.wishlist_bonus_detail_earning, detailInfo.income);
            } else {
                content = ResourceStrings.getString(R.string.wishlist_bonus_detail_earning, amount);
            }
            SpannableString mMoneyStyleSpannableString = new SpannableString(content);
            // The first character gets one text style and the rest another; an empty string would
            // make the 0..1 span throw, which the catch turns into blank text.
            mMoneyStyleSpannableString.setSpan(new TextAppearanceSpan(mContext, R.style.C5S5NBMaxStyle), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMoneyStyleSpannableString.setSpan(new TextAppearanceSpan(mContext, R.style.C1S1BStyle), 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            earnedMoneyTextView.setText(mMoneyStyleSpannableString, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            earnedMoneyTextView.setText("");
            e.printStackTrace();
        }
    }
    
    public int getUpPartHeight() {
        // Returns the height that UiUtils.measureHeight reports for the upper part of the header.
        return UiUtils.measureHeight(findViewById(R.id.wishlist_bonus_detail_upper_part));
    }
    
    public Wishlist getData() {
        return detailInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
			case R.id.user_header:
			case R.id.wishlist_bonus_detail_user_name:
				// Both ids lead to the same profile; detailInfo must already be set through
				// setData.
				ActivityNavigator.openUserProfile(mContext, detailInfo.userinfo);
				break;
				
			default:
				break;
		}
    }
    
    public void setData(Wishlist data) {
        detailInfo = data;
        // refreshView dereferences detailInfo.userinfo, so data must be non-null with userinfo
        // set.
        refreshView();
    }
}
