/*
 * A holder class, not a View, that wires up a two-tab switch between the domestic and foreign
 * carts inside a parent view. It finds two labels, a sliding marker and two click frames, and it
 * reports clicks to a listener with true for the left tab. selectLeft and selectRight mark one
 * label as selected and animate the marker's translationX to 0 or to half the screen width. The
 * whole tab stays hidden until showShoppingCartCount is called with isIntl true.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCartCount;
import com.nineoldandroids.animation.ObjectAnimator;

public class ShoppingCartSwitchTabViewHolder {

    private Context mContext;
    private RelativeLayout mSwitchTab;
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private View mSwitchMarkerView;
    /**
     * May be null; clicks that happen before a listener is set are dropped.
     */
    onTabClickListener mListener;

    public ShoppingCartSwitchTabViewHolder(Context context, View parent) {
        mContext = context;
        mSwitchTab = (RelativeLayout)parent.findViewById(R.id.shopping_cart_switch_tab);
        mLeftTextView = (TextView)mSwitchTab.findViewById(R.id.left_textview);
        mRightTextView = (TextView)mSwitchTab.findViewById(R.id.right_textview);
        // new Object[0] passes no format arguments, so the plain label is used.
        mLeftTextView.setText(ResourceStrings.getString(R.string.domestic_cart, new Object[0]));
        mRightTextView.setText(ResourceStrings.getString(R.string.foreign_cart, new Object[0]));
        mSwitchMarkerView = mSwitchTab.findViewById(R.id.goods_sort_marker);
        mSwitchMarkerView.setVisibility(View.VISIBLE);
        // The marker is half the screen wide, for example 540px on a 1080px screen. This matches
        // the translation in selectRight, so the marker covers exactly one tab.
        int screenW = UiUtils.getScreenWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwitchMarkerView.getLayoutParams();
        params.width = screenW/2;
        mSwitchMarkerView.setLayoutParams(params);
        // Hidden until showShoppingCartCount is called with isIntl true.
        mSwitchTab.setVisibility(View.GONE);
        mSwitchTab.findViewById(R.id.left_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // true marks the left, domestic tab.
                    mListener.onTabClick(view, true);
                }

            }
        });
        mSwitchTab.findViewById(R.id.right_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onTabClick(view, false);
                }
            }
        });
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        mListener = listener;
    }

    /**
     * item is read only when isIntl is true, and then it must be non-null. The counts are added in
     * parentheses, so official_count 3 gives the domestic label followed by "(3)".
     */
    public void showShoppingCartCount(MYCartCount item, boolean isIntl) {
        if (isIntl) {
            mSwitchTab.setVisibility(View.VISIBLE);
            mLeftTextView.setText(ResourceStrings.getString(R.string.domestic_cart, new Object[0])+"("+item.official_count+")");
            mRightTextView.setText(ResourceStrings.getString(R.string.foreign_cart, new Object[0])+"("+item.international_count+")");
        } else {
            mSwitchTab.setVisibility(View.GONE);
        }

    }

    public void selectLeft() {
        this.mLeftTextView.setSelected(true);
        this.mRightTextView.setSelected(false);
        try {
            // The marker view is wrapped in ViewWrapper so the animator can set translationX on
            // it. Any exception is caught and printed, which leaves the label selection changed
            // but the marker where it was.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(new ViewWrapper(mSwitchMarkerView), "translationX", 0f);
            objectAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectRight() {
        this.mLeftTextView.setSelected(false);
        this.mRightTextView.setSelected(true);
        int screenW = UiUtils.getScreenWidth();
        try {
            // screenW / 2 is integer division, so 1081 becomes 540 before it is widened to float.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(new ViewWrapper(mSwitchMarkerView), "translationX", screenW / 2);
            objectAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onTabClickListener {
        /**
         * isInternalCartTabSelected is true for clicks on the left frame and false for the right.
         */
        public void onTabClick(View view, boolean isInternalCartTabSelected);
    }
}
