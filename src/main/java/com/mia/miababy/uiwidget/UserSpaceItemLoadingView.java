/*
 * Extends ItemLoadingView with a user-space empty state: the constructor inflates a detached empty
 * layout once, and setUserSpaceEmpty fills its text, button and link from an
 * MYUserSpaceItemLoading. It then installs the layout with setEmptyView and calls showEmpty.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYUserSpaceItemLoading;
import com.mia.miababy.util.ActivityNavigator;

public class UserSpaceItemLoadingView extends ItemLoadingView {

	private View mEmpty;

	private TextView mUserSpaceEmpty;

	private Button mUserSpaceEmptyButton;

	private TextView mUserSpaceLinkText;
	

	public UserSpaceItemLoadingView(Context context) {
		this(context, null);
	}
	
	public UserSpaceItemLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}
	
	private void initViews() {
		// Inflated with a null parent, so the layout stays detached until setEmptyView takes it.
		mEmpty = View.inflate(getContext(), R.layout.user_space_empty_layout, null);
		mUserSpaceEmpty = (TextView) mEmpty.findViewById(R.id.user_space_empty);
		mUserSpaceEmptyButton = (Button) mEmpty.findViewById(R.id.user_space_empty_button);
		mUserSpaceLinkText = (TextView) mEmpty.findViewById(R.id.user_space_empty_link_text);
	}
	
	/**
	 * Both click handlers capture this loading object, so each call replaces the behaviour set by
	 * the previous one.
	 */
	public void setUserSpaceEmpty(final MYUserSpaceItemLoading loading) {
		mUserSpaceEmptyButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// linkTextId also selects the button action: 0 passes the act_cute link to
				// ActivityNavigator.h, and any non-zero value calls ActivityNavigator.v.
				if(loading.linkTextId == 0){
					ActivityNavigator.h(getContext(), "miyabaobei://act_cute");
				} else {
					ActivityNavigator.v(getContext());
				}
			}
		});
        mUserSpaceLinkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(loading.linkUrl)){
                    ActivityNavigator.e(getContext(), loading.linkUrl);
                }
            }
        });

        setEmptyView(mEmpty);
		// emptyResId takes priority over emptyText; with both unset the text view keeps whatever
		// it showed before.
		if(loading.emptyResId != 0){
			mUserSpaceEmpty.setText(loading.emptyResId);
		} else if(!TextUtils.isEmpty(loading.emptyText)){
			mUserSpaceEmpty.setText(loading.emptyText);
		}
		if(loading.btnTextId != 0){
			mUserSpaceEmptyButton.setText(loading.btnTextId);
		}
		if(loading.linkTextId != 0){
			mUserSpaceLinkText.setText(loading.linkTextId);
		}
        // A zero id hides the matching view, e.g. a btnTextId of 0 hides the button even though
        // its click listener was just set.
        mUserSpaceLinkText.setVisibility(loading.linkTextId != 0?View.VISIBLE:View.GONE);
		mUserSpaceEmptyButton.setVisibility(loading.btnTextId != 0?View.VISIBLE:View.GONE);
		showEmpty();
	}
}
