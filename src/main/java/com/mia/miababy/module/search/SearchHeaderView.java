/*
 * Builds a title bar from search_header_layout with a left button, a title, a right text button or
 * icon button, and left, center and right containers that callers can fill. Button text, colors,
 * backgrounds and padding come from the CommonHeader styleable, read by index. Getters hand out
 * the inner views, but getRightButton2 and getRightContainer also change state on each call.
 * Left-button clicks go to a HeaderBackClickListener holding this view.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class SearchHeaderView extends RelativeLayout {

    private TextView leftButton;
    private TextView rightButton;
    private ImageButton rightIconButton;
    private TextView titleView;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private LinearLayout centerContainer;
    private int buttonPadding;
    private View bottomLine;

    public SearchHeaderView(Context context) {
        this(context, null);
    }

    public SearchHeaderView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SearchHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setBackgroundResource(R.color.mia_commons_new_title_bar_bg);
        inflate(this.getContext(), R.layout.search_header_layout, this);
        leftButton = (TextView) this.findViewById(R.id.header_left_btn);
        rightButton = (TextView) this.findViewById(R.id.header_right_btn);
        rightIconButton = (ImageButton) this.findViewById(R.id.header_right_btn2);
        titleView = (TextView) this.findViewById(R.id.header_title_text);
        this.titleView.setSelected(true);
        leftContainer = (LinearLayout) this.findViewById(R.id.header_left);
        centerContainer = (LinearLayout) this.findViewById(R.id.header_center);
        rightContainer = (LinearLayout) this.findViewById(R.id.header_right);
        this.bottomLine = this.findViewById(R.id.bottom_line);
        // Attributes are read only when the view is inflated with attributes; a header built in
        // code keeps the layout defaults and a buttonPadding of 0.
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.mia.commons.R.styleable.CommonHeader);
            if(typedArray != null){
                // Falls back to 10 dp converted to pixels when the padding attribute is absent.
                this.buttonPadding = (int)typedArray.getDimension(1, UiUtils.dpToPx(10.0F));
                String text = typedArray.getString(2);
                // Padding is applied only to a button that receives text, so a button left empty
                // keeps its layout padding.
                if(!TextUtils.isEmpty(text)){
                    this.leftButton.setText(text);
                    leftButton.setPadding(this.buttonPadding, 0, this.buttonPadding, 0);
                }
                text = typedArray.getString(5);
                if(!TextUtils.isEmpty(text)){
                    this.rightButton.setText(text);
                    rightButton.setPadding(this.buttonPadding, 0, this.buttonPadding, 0);
                }
                text = typedArray.getString(7);
                if(!TextUtils.isEmpty(text)){
                    this.titleView.setText(text);
                }
                ColorStateList color = typedArray.getColorStateList(6);
                if (color != null) {
                    this.rightButton.setTextColor(color);
                }
                color = typedArray.getColorStateList(3);
                if (color != null) {
                    this.leftButton.setTextColor(color);
                }
                // Setting either button background also sets this view's own padding to zero.
                Drawable drawable = typedArray.getDrawable(4);
                if(drawable != null) {
                    rightButton.setBackgroundDrawable(drawable);
                    this.setPadding(0, 0, 0, 0);
                }
                drawable = typedArray.getDrawable(0);
                if(drawable != null) {
                    leftButton.setBackgroundDrawable(drawable);
                    this.setPadding(0, 0, 0, 0);
                }
            }
            typedArray.recycle();
        }
        leftButton.setOnClickListener(new HeaderBackClickListener(this));
    }

    public LinearLayout getLeftContainer() {
        return leftContainer;
    }

    public LinearLayout getRightContainer() {
        // Each call installs a fresh TouchConsumeListener on the right container before returning
        // it.
        this.rightContainer.setOnTouchListener(new TouchConsumeListener(this));
        return rightContainer;
    }

    public LinearLayout getCenterContainer() {
        return centerContainer;
    }

    public TextView getLeftButton(){
        return this.leftButton;
    }

    public TextView getRightButton(){
        return this.rightButton;
    }

    public ImageButton getRightButton2() {
        // Switches the right side from the text button to the icon button before returning it; the
        // text button stays hidden afterwards.
        this.rightButton.setVisibility(View.GONE);
        this.rightIconButton.setVisibility(View.VISIBLE);
        return this.rightIconButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * Re-pads both buttons with the new value and skips a button with no text, e.g. 12 gives 12 px
     * left and right and 0 top and bottom.
     */
    public void setButtonTextPaddingInt(int buttonPadding) {
        this.buttonPadding = buttonPadding;
        setViewLRPadding(this.leftButton);
        setViewLRPadding(this.rightButton);
    }

    private void setViewLRPadding(TextView button){
        if(button.getText().length() > 0){
            button.setPadding(buttonPadding, 0, buttonPadding, 0);
        }
    }
    /**
     * true shows the bottom line; false removes it from the layout with GONE.
     */
    public void setBottomLineVisible(boolean isVibility){
      bottomLine.setVisibility(isVibility ? View.VISIBLE : View.GONE);
    }

    public View getWholeView() {
        return this;
    }
}
