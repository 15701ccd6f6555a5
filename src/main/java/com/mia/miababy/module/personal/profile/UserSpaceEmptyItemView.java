/*
 * Placeholder row for empty lists: a vertical, centred column with an icon above a grey caption,
 * built in code rather than inflated. The caption starts with a default string until
 * setEmptyContent replaces both caption and icon.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class UserSpaceEmptyItemView extends LinearLayout {
    private ImageView icon;
    private TextView text;

    public UserSpaceEmptyItemView(Context context) {
        // Both shorter constructors chain here, so the children are built exactly once whichever
        // one is used.
        this(context, null);
    }

    public UserSpaceEmptyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSpaceEmptyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        // dpToPx converts density-independent pixels, so the 90dp space above and below scales
        // with screen density.
        this.setPadding(0, UiUtils.dpToPx(90), 0, UiUtils.dpToPx(90));

        this.icon = new ImageView(this.getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // In a vertical LinearLayout the child's gravity centres it horizontally.
        layoutParams.gravity = Gravity.CENTER;
        this.icon.setLayoutParams(layoutParams);
        this.addView(this.icon);

        this.text = new TextView(this.getContext());
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Puts 15dp between the icon and the caption.
        layoutParams.topMargin = UiUtils.dpToPx(15);
        this.text.setLayoutParams(layoutParams);
        this.text.setText(R.string.photo_empty);
        this.text.setTextColor(0xFF999999);
        // TextView.setTextSize(float) takes scaled pixels, so this is 12sp.
        this.text.setTextSize(12);
        this.addView(this.text);
    }

    /**
     * Both arguments are resource ids; the icon shows nothing until this is called.
     */
    public final void setEmptyContent(int stringId, int iconId) {
        this.text.setText(stringId);
        this.icon.setImageResource(iconId);
    }
}
