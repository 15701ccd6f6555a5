/*
 * Header for a brand page: logo, name, favorite count and button, an expandable description, and a
 * button that opens the brand's circle page. setData stores the brand and refreshView redraws
 * every field from it, so the brand must be set before any button is tapped. Favoriting needs a
 * logged-in user. Otherwise the view registers on the event bus and opens login, and onEventLogin
 * retries the favorite once login is reported. Detaching from the window also unregisters, so a
 * view no longer shown is not called back.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.activity.BrandMiaCircleActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.BrandFavoriteApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;

public class BrandDetailHeaderView extends LinearLayout implements View.OnClickListener {
	private SimpleDraweeView mLogo;
	private TextView brandNameTextView;
	private TextView mFavoriteCount;
	TextView mFavorite;
	private TextView mDescription;
	private TextView mMiaCircleTextView;
	private boolean isOpen = false;
	private MYBrand mBrand;
	private Context mContext;
	private TextView mActivitesTitleTextView;

	public BrandDetailHeaderView(Context context) {
		super(context);
		mContext = context;
		setOrientation(LinearLayout.VERTICAL);
		View.inflate(context, R.layout.brand_detail_header_view, this);
		this.findViews();
	}

	private void displayLogo() {
		ImageLoader.display(mBrand.pic, mLogo);
	}

	private void favoriteBrand() {
		if(!UserSession.isLoggedIn()){
			EventBus.register(this);
			ActivityNavigator.toLogin(getContext());
			return;
		}
		
		// The button is disabled while the request runs so repeated taps cannot send it twice, and
		// it is re-enabled in onRequestFinish.
		mFavorite.setClickable(false);
        BrandFavoriteApi.favorite(mBrand, new ApiCallback<BaseDTO>(){
            
            @Override
            public void onRequestFinish() {
                mFavorite.setClickable(true);
            }
            
            @Override
            public void onRequestSuccess(BaseDTO result) {
            	// Redraws from mBrand, the only source of the favorite count and button state.
            	BrandDetailHeaderView.this.refreshView();
            }
        });
	}

	private void findViews() {
		mLogo = (SimpleDraweeView) this.findViewById(R.id.logo);
		brandNameTextView = (TextView) this.findViewById(R.id.title);
		mFavoriteCount = (TextView) this.findViewById(R.id.favorite_count);
		mFavorite = (TextView) this.findViewById(R.id.favorite);
		mMiaCircleTextView = (TextView) this.findViewById(R.id.mia_circle);
		mDescription = (TextView) this.findViewById(R.id.description);
		mActivitesTitleTextView=(TextView)findViewById(R.id.title_activites);
		mDescription.setOnClickListener(this);
		mFavorite.setOnClickListener(this);
		mMiaCircleTextView.setOnClickListener(this);
	}

	/**
	 * Toggles between a collapsed state of at most two lines ending in an ellipsis and an expanded
	 * state with no ellipsis. isOpen starts false, so the first tap expands.
	 */
	private void openCloseDesc() {
		if (isOpen) {
			isOpen = false;
			mDescription.setMaxLines(2);
			mDescription.setEllipsize(TextUtils.TruncateAt.END);
		} else {
			isOpen = true;
			mDescription.setEllipsize(null);
			mDescription.setSingleLine(false);
		}
	}

	final void refreshView() {
		// With no brand set yet, the views keep whatever the layout shows.
		if (mBrand == null) {
			return;
		}

		this.displayLogo();

		brandNameTextView.setText(mBrand.name);

		String favoriteCountString = ResourceStrings.getString(
				R.string.favorite_count, mBrand.fancied_count);
		mFavoriteCount.setText(favoriteCountString);

		// The label and the selected state both follow fancied_by_me, so the button's look and
		// text stay in step.
		int favoriteStringId = R.string.favorite;
		if (mBrand.fancied_by_me) {
			favoriteStringId = R.string.favorited;
		}
		mFavorite.setSelected(mBrand.fancied_by_me);
		mFavorite.setText(favoriteStringId);

		if (!TextUtils.isEmpty(mBrand.notes)) {
			mDescription.setVisibility(View.VISIBLE);
			// Two full-width spaces indent the first line of the notes.
			mDescription.setText("　　" + mBrand.notes);
		} else {
			mDescription.setVisibility(View.GONE);
		}
	}

	public MYBrand getData() {
		return mBrand;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
    		case R.id.favorite:
			    this.favoriteBrand();
			    break;
    		case R.id.mia_circle:
    	        // Passes the brand id under the key "id"; this needs mBrand to be set.
    	        Intent i = new Intent(mContext, BrandMiaCircleActivity.class);
    	        i.putExtra("id", mBrand.id);
    	        mContext.startActivity(i);
    	        break;
    		case R.id.description:
                this.openCloseDesc();
                break;
        }
	}

	/**
	 * Called through the event bus after login; the registration is undone here, so only this
	 * login retries.
	 */
	public void onEventLogin() {
		EventBus.unregister(this);
		this.favoriteBrand();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.unregister(this);
	}

	public void setActivitesTitle(String title){
		mActivitesTitleTextView.setText(title);
	}

	public void setData(MYBrand brand) {
		mBrand = brand;
		this.refreshView();
	}

	public void hideMiaCircleButton(){
	    mMiaCircleTextView.setVisibility(View.GONE);
	}
}
