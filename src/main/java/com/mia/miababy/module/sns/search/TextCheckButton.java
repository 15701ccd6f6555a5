/*
 * Text button for a brand filter row. bind gives it a CheckItem, its index and a checked state,
 * and a click reports to the registered listener. A click selects the button and passes the bound
 * item, or deselects it and passes null, so the listener tells the two apart by the null. The
 * selected state drives the background and text color selectors.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class TextCheckButton extends TextView implements View.OnClickListener {

    public interface BrandButtonCheckChangeListener{
        void onBrandButtonChecked(CheckItem item);
    }

    /**
     * Value holder for one option; bind overwrites index with the button's position.
     */
    public static final class CheckItem {
        public int index;
        public String value;
        public String text;
    }

    private BrandButtonCheckChangeListener listener;
    public void setOnBrandButtonCheckChangeListener(BrandButtonCheckChangeListener listener) {
        this.listener = listener;
    }

    public TextCheckButton(Context context) {
        super(context);

        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.brand_btn_selector);
        setTextColor(getResources().getColorStateList(R.color.brand_btn_text_color));
        setTextSize(12f);
        // The params are LinearLayout params: wrap-content width, a fixed height from dimens, and
        // a left margin only.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.category_button_height));
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
        layoutParams.setMargins(marginLeft, 0, 0, 0);

        setLayoutParams(layoutParams);
        setPadding(UiUtils.dpToPx(5f), 0, UiUtils.dpToPx(5f), 0);
        setOnClickListener(this);
    }

    private CheckItem item;
    private boolean checked;
    public final void bind(CheckItem item, int index, boolean checked) {
        this.item = item;
        // bind writes the index into the passed item itself, so a CheckItem shared by several
        // buttons keeps the index of the last bind.
        this.item.index = index;
        this.checked = checked;

        setText(item.text);
        setSelected(checked);
    }

    @Override
    public void onClick(View v) {
        // The checked value set by bind decides the path: checked deselects and passes null,
        // unchecked selects and passes the item. The click does not change that value, so repeated
        // clicks take the same path until bind runs again.
        CheckItem item = null;
        if(checked) {
            setSelected(false);
        }else{
            setSelected(true);
            item = this.item;
        }

        if(this.listener != null) {
            this.listener.onBrandButtonChecked(item);
        }
    }
}
