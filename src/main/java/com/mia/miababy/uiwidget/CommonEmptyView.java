/*
 * Full-size placeholder that shows a message with back and home buttons for screens with nothing
 * to display. It inflates its own layout into itself and handles both button clicks itself.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

public class CommonEmptyView extends LinearLayout implements View.OnClickListener{

    private View back;
    private View home;
    private TextView mEmptyText;
    
    public CommonEmptyView(Context context) {
        this(context, null);
    }
    
    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as parent, so the layout's children become direct children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.common_empty_layout, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.empty_view_vertical_padding);
        setPadding(padding, padding, padding, padding);
        mEmptyText = (TextView) this.findViewById(R.id.empty_text_view);
        this.back = findViewById(R.id.back);
        this.home = findViewById(R.id.home);
        back.setOnClickListener(this);
        home.setOnClickListener(this);
    }
    
    /**
     * Takes a View visibility constant such as View.GONE, applied as is to the back button.
     */
    public void setBackVisible(int visible){
        back.setVisibility(visible);
    }
    
    public void setHomeVisible(int visible){
        home.setVisibility(visible);
    }
    
    public void setEmptyText(int resId){
        mEmptyText.setText(resId);
    }
    
    public void setEmptyText(String text){
    	mEmptyText.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            // Back only finishes the screen when the context is an Activity itself. A wrapped or
            // application context makes the tap do nothing.
            Context context = getContext();
            if(context instanceof Activity){
                ((Activity)context).finish();
            }
            break;
            
        case R.id.home:
            // Home opens the Home tab through the launcher and leaves the current screen
            // unfinished.
            ActivityLauncher.openHomeTab(getContext(), HomeTab.Home);
            break;
          default:
              break;
        }
        
    }
}
