/*
 * Displays one store's row in the cart: a check box, the store name with an arrow, and an optional
 * free-shipping tip. The caller builds the view, sets a CartItemChangeListener, then calls
 * setStoreInfo, which stores the MYCartStoreItem and refreshes the check state, name and tip from
 * it. Ticking the box reports the store's cart row ids and a "1"/"0" flag to the listener. Tapping
 * the name opens the store page only when isValidStore passes. Both click handlers read
 * mStoreInfo, so setStoreInfo must run before the user can tap.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.adapter.CartItemChangeListener;
import com.mia.miababy.model.MYCartStoreItem;
import com.mia.miababy.util.ActivityNavigator;

public class CartStoreItem extends RelativeLayout {

    Context mContext;
    /**
     * Set by setStoreInfo; every refresh method and both click handlers dereference it, so it must
     * be non-null before any of them run.
     */
    MYCartStoreItem mStoreInfo;
    CartItemChangeListener mListener;

    CheckBox mCheckBox;
    private TextView mStoreNameTextView;
    private ImageView mRightArrowImageView;
    private LinearLayout mStoreNameRelativeLayout;
    private View mTopLine;
    private TextView mStoreTipTextView;

    public CartStoreItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CartStoreItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // Because this widget is passed as the root, the layout is attached as its children and
        // the returned view is this widget itself, so the white background covers the whole row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_page_store_item, this);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        mCheckBox = (CheckBox)view.findViewById(R.id.cart_page_store_check_box);
        mStoreNameTextView = (TextView)view.findViewById(R.id.cart_page_store_name_textview);
        mStoreTipTextView = (TextView)view.findViewById(R.id.cart_page_store_tip_textview);
        mTopLine = view.findViewById(R.id.cart_store_top_line);
        mStoreNameRelativeLayout = (LinearLayout)view.findViewById(R.id.cart_page_store_name_relativelayout);
        mRightArrowImageView = (ImageView)view.findViewById(R.id.cart_page_store_right_arrow);
        mCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(mListener != null){
                    // The box has already toggled by the time onClick fires, so its state is the
                    // new choice: checked sends "1" and unchecked "0", together with the ids from
                    // getRawidsFromCart.
                    String allCheck = mCheckBox.isChecked() == false ? "0" : "1";
                    mListener.onProductSelected(mStoreInfo.getRawidsFromCart(), allCheck);
                }
            }
        });
        mStoreNameRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(isValidStore()){
                    ActivityNavigator.openStore(mContext, mStoreInfo.store_id);
                }
            }
        });
    }

    private void setCheckStatus() {
        // Only the value 1 ticks the box; any other check_all value leaves it clear.
        if(1 == mStoreInfo.check_all){
            mCheckBox.setChecked(true);
        }else{
            mCheckBox.setChecked(false);
        }
    }

    private void setMessage() {
        String message = mStoreInfo.free_shipping_message;
        // A null or empty message both clears the text and hides the tip with GONE, so it takes no
        // space in the row.
        if(!TextUtils.isEmpty(message)){
            mStoreTipTextView.setText(message);
            mStoreTipTextView.setVisibility(View.VISIBLE);
        }else{
            mStoreTipTextView.setText("");
            mStoreTipTextView.setVisibility(View.GONE);
        }
    }

    private void setStoreName() {
        if (!TextUtils.isEmpty(mStoreInfo.store_name)) {
            mStoreNameTextView.setText(mStoreInfo.store_name);
        } else {
            // A missing name falls back to a string resource, so the row shows placeholder text
            // instead of a blank.
            mStoreNameTextView.setText(mContext.getString(R.string.null_store_name));
        }
        // The arrow is shown for exactly the stores the name click would open, keeping the visual
        // hint in step with that handler.
        if(this.isValidStore()){
            mRightArrowImageView.setVisibility(View.VISIBLE);
        }else{
            mRightArrowImageView.setVisibility(View.GONE);
        }

    }

    /**
     * 此店铺是否有效
     */
    public boolean isValidStore(){
        // Both the model's own check and a non-empty store_id are required, since store_id is the
        // value handed to openStore.
        return mStoreInfo.isValidStore() && !TextUtils.isEmpty(mStoreInfo.store_id);
    }

    /**
     * setChecked does not fire the OnClickListener, so this only mirrors a state decided elsewhere
     * and sends nothing to the listener.
     */
    public void setAllSelected(boolean isAllSelect){
        mCheckBox.setChecked(isAllSelect);
    }

    public void setCartItemChangeListener(CartItemChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Binding entry point: the model is assigned first because setCheckStatus, setStoreName and
     * setMessage each read mStoreInfo.
     */
    public void setStoreInfo(MYCartStoreItem storeInfo){
        this.mStoreInfo = storeInfo;
        this.setCheckStatus();
        this.setStoreName();
        this.setMessage();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the divider above the row.
     */
    public void showTopLine(int visibility){
        mTopLine.setVisibility(visibility);
    }
}
