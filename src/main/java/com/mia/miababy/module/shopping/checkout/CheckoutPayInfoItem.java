/*
 * Builds one label-and-value row of the checkout payment summary from an inflated layout. Callers
 * fill it through setters: a left label, a right value drawn in a DeleteLineTextView, optional
 * tips, and an optional description. When a description is set, the row also becomes clickable
 * through a PayInfoToggleListener given this row and that text.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;

public class CheckoutPayInfoItem extends RelativeLayout {

    boolean enabled = true;

    private Context context;
    private TextView leftTextView;
    private DeleteLineTextView rightTextView;
    private TextView tipsTextView;
    TextView descriptionTextView;
    ImageView arrowImageView;

    public CheckoutPayInfoItem(Context context) {
        super(context);
        this.context = context;
        // Inflates with this row as root, so the layout's views become its children and can be
        // found through the returned view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.checkout_payinfo_item, this);
        this.leftTextView = (TextView) view.findViewById(R.id.payinfo_left_textView);
        this.rightTextView = (DeleteLineTextView) view.findViewById(R.id.payinfo_right_textView);
        this.tipsTextView = (TextView) view.findViewById(R.id.payinfo_tips_textView);
        this.arrowImageView = (ImageView) view.findViewById(R.id.rightArrow_imageView);
        this.descriptionTextView = (TextView) view.findViewById(R.id.item_description_textView);
    }

    public void setLeftTextView(String leftTextView) {
        this.leftTextView.setText(leftTextView);
    }

    /**
     * The value must not be null, because its length is read before the text is set. The
     * DeleteLineTextView start position gets the full string length, e.g. 5 for "12.00".
     */
    public final void setRightTextView(String rightTextView) {
        this.rightTextView.setStartPosition(rightTextView.length());
        this.rightTextView.setText(rightTextView);
    }

    /**
     * Null or empty tips hide the view; otherwise the text is set and then the view is made
     * visible.
     */
    public void setTipsTextView(String tipsTextView) {
        if (TextUtils.isEmpty(tipsTextView)) {
            this.tipsTextView.setVisibility(GONE);
        } else {
            this.tipsTextView.setText(tipsTextView);
            this.tipsTextView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Non-empty text shows both the description and the arrow, marks the arrow selected and
     * installs a new PayInfoToggleListener for this text; a later call replaces that listener.
     */
    public void setItemDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            arrowImageView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
            arrowImageView.setSelected(true);
            setOnClickListener(new PayInfoToggleListener(this, description));
        } else {
            // For empty text, whatever is showing is hidden and the click listener is removed, so
            // the row no longer reacts to taps.
            if (arrowImageView.getVisibility() == View.VISIBLE) {
                arrowImageView.setVisibility(View.GONE);
            }
            if (descriptionTextView.getVisibility() == View.VISIBLE) {
                descriptionTextView.setVisibility(View.GONE);
            }
            setOnClickListener(null);
        }
    }

}
