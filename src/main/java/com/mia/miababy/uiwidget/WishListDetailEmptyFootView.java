/*
 * A footer for an empty wish list whose button opens the home tab; setVisibilityEx shows or
 * removes its inflated content without changing the frame itself.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.util.ActivityNavigator;

public class WishListDetailEmptyFootView extends FrameLayout implements OnClickListener {
    private Context mContext;
    private View mGoToHome;
    
    public WishListDetailEmptyFootView(Context context) {
        super(context);
        mContext = context;
        this.setBackgroundColor(getResources().getColor(R.color.background_color));
        LayoutInflater.from(context).inflate(R.layout.wish_list_detail_empty_foot_view, this);
        findViews();
    }
    
    private void findViews() {
        mGoToHome = findViewById(R.id.btnGoToHome);
        mGoToHome.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Only the button is registered, so every click goes to the Home tab.
        ActivityNavigator.openHomeTab(mContext, HomeTab.Home);
    }
    
    public void setVisibilityEx(boolean visible) {
        getChildAt(0).setVisibility(visible? View.VISIBLE : View.GONE);
    }
}
