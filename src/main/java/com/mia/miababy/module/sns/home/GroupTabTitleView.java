/*
 * Shows a two-choice tab header whose labels come from XML attributes or fall back to string
 * resources, and reports tab switches to a PageCallback. Clicks on either label go through
 * onClick, which notifies the callback only on a change and then restyles both labels via
 * selectTitle; clickedTitle is the one piece of state both methods share.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class GroupTabTitleView extends FrameLayout implements View.OnClickListener {

    public enum ClickedTitle {
        Left,
        Right;
    }

    private LinearLayout container;
    /**
     * Starts as Left; onClick compares against it to decide whether the callback fires, and
     * selectTitle overwrites it on every click.
     */
    private ClickedTitle clickedTitle = ClickedTitle.Left;
    private TextView leftText;
    private TextView rightText;
    private PageCallback clickListener;
    private final String leftTitle;
    private final String rightTitle;
    private final int rightMargin;
    /**
     * Horizontal padding of 8.5dp in pixels, given on both sides to whichever title is not
     * selected, in place of the star drawables the selected one carries.
     */
    private final int padding = UiUtils.dpToPx(8.5f);

    public GroupTabTitleView(Context context) {
        this(context, null);
    }

    public GroupTabTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three attributes are read by index 0, 1 and 2 of the GroupTabTitleView styleable.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GroupTabTitleView);
        leftTitle = arr.getString(0);
        rightTitle = arr.getString(1);
        // Defaults to 60dp when the attribute is absent; it is applied as the right title's left
        // margin and sets the gap between the two labels.
        rightMargin = arr.getDimensionPixelOffset(2, UiUtils.dpToPx(60f));

        LayoutInflater.from(context).inflate(R.layout.groups_container_tab_title, this);

        leftText = (TextView) findViewById(R.id.groups_left_title);
        // A missing or empty attribute string falls back to the built-in left title resource; the
        // right title below follows the same rule.
        if(TextUtils.isEmpty(leftTitle)) {
            leftText.setText(R.string.groups_container_title_left);
        } else {
            leftText.setText(leftTitle);
        }

        rightText = (TextView) findViewById(R.id.groups_right_title);
        if(TextUtils.isEmpty(rightTitle)) {
            rightText.setText(R.string.groups_container_title_right);
        } else {
            rightText.setText(rightTitle);
        }

        ((ViewGroup.MarginLayoutParams)rightText.getLayoutParams()).setMargins(rightMargin, 0, 0, 0);
        container = (LinearLayout) findViewById(R.id.groups_container);

        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * Records the choice and gives the chosen title the selected text color, a star on each side
     * and no padding, while the other title loses its drawables and gets the plain color and side
     * padding.
     */
    private void selectTitle(ClickedTitle selectedTitle) {
        clickedTitle = selectedTitle;
        switch (selectedTitle) {
            case Left:
                leftText.setTextColor(0xFFFA4B9B);
                leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groups_title_star, 0, R.drawable.groups_title_star, 0);
                leftText.setPadding(0, 0, 0, 0);

                rightText.setTextColor(0xFF222222);
                rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                rightText.setPadding(padding, 0, padding, 0);
                break;
            case Right:
                rightText.setTextColor(0xFFFA4B9B);
                rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.groups_title_star, 0, R.drawable.groups_title_star, 0);
                rightText.setPadding(0, 0, 0, 0);

                leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                leftText.setTextColor(0xFF222222);
                leftText.setPadding(padding, 0, padding, 0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked label is restyled whether or not the callback fires, so repeated clicks on
        // the selected tab just reapply the same look; with no callback set, selectTitle still
        // updates the state.
        switch (v.getId()) {
            case R.id.groups_left_title:
                // only notify the listener when the selected tab actually changes
                if(clickListener != null && clickedTitle != ClickedTitle.Left ) {
                    clickedTitle = ClickedTitle.Left;
                    clickListener.onTitleSelected(clickedTitle);
                }
                selectTitle(ClickedTitle.Left);
                break;
            case R.id.groups_right_title:
                if(clickListener != null && clickedTitle != ClickedTitle.Right) {
                    clickedTitle = ClickedTitle.Right;
                    clickListener.onTitleSelected(clickedTitle);
                }
                selectTitle(ClickedTitle.Right);
                break;
        }
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one, and null turns
     * notifications off.
     */
    public void setTitleClickListener(PageCallback clickListener) {
        this.clickListener = clickListener;
    }

}
