/*
 * A footer with an add-product button: a tap first tells the listener through prepareAddProduct,
 * then opens the product search screen. setVisibilityEx toggles the inflated content while the
 * footer frame itself stays attached.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.util.ActivityNavigator;

public class WishListDetailAddProductFootView extends FrameLayout implements OnClickListener {
    private Activity activity;
    private AddProductListener listener;
    private TextView addProductTextView;
    
    public WishListDetailAddProductFootView(Activity activity, WishListDetailAddProductFootView.AddProductListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.setBackgroundColor(getResources().getColor(R.color.background_color));
        LayoutInflater.from(activity).inflate(R.layout.wishlist_detail_add_product_foot_view, this);
        findViews();
    }
    
    private void findViews() {
        addProductTextView = (TextView) findViewById(R.id.add_product_btn);
        
        addProductTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before navigation, so its preparation happens before the search screen
        // starts.
        listener.prepareAddProduct();
        ActivityNavigator.openProductSearch((Context) activity);
    }
    
    public void setVisibilityEx(boolean visible) {
        // Child 0 is the inflated layout; GONE removes it from layout rather than just hiding it.
        getChildAt(0).setVisibility(visible? View.VISIBLE : View.GONE);
    }
    
    public interface AddProductListener {
        public void prepareAddProduct();
    }
}
