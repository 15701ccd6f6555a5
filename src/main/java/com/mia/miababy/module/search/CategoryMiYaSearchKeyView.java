/*
 * Shows a horizontally scrolling row of brand buttons with single selection. loadBrands builds the
 * buttons once. onClick reports the tapped brand's id, or null when the selected button is tapped
 * again, then restyles the old and new buttons.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBrand;

import java.util.ArrayList;

public class CategoryMiYaSearchKeyView extends HorizontalScrollView implements View.OnClickListener {


    /**
     * The highlighted button, or null when none is selected. onClick compares against it to tell
     * selection from deselection.
     */
    private TextView selectedView;
    private int sideMargin = UiUtils.dpToPx(8);
    private int itemPadding = UiUtils.dpToPx(10);
    private int buttonHeight = getResources().getDimensionPixelSize(R.dimen.category_button_height);

    public interface BrandClickListener {
        void onBrandClick(CharSequence brandId);
    }

    private BrandClickListener brandClickListener;
    private LinearLayout brandLayout;

    public CategoryMiYaSearchKeyView(Context context) {
        this(context, null);
    }

    public CategoryMiYaSearchKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.category_miya_brand_view, this);
        brandLayout = (LinearLayout) this.findViewById(R.id.brandLayout);

        setBackgroundResource(R.color.white);
        setHorizontalScrollBarEnabled(false);
    }

    public void setBrandClickListener(BrandClickListener brandClickListener) {
        this.brandClickListener = brandClickListener;
    }

    public final void loadBrands(ArrayList<MYBrand> brands) {
        // Buttons are built only once. A later call with a non-empty row is ignored even if the
        // brand list differs. The strip hides only when nothing was ever built and the list is
        // null or empty.
        if (brandLayout.getChildCount() > 0 || brands == null || brands.isEmpty()) {
            if (brandLayout.getChildCount() == 0) {
                setVisibility(GONE);
            }
            return;
        }
        brandLayout.removeAllViews();
        setVisibility(VISIBLE);

        for (MYBrand brand : brands) {
            TextView brandView = new TextView(getContext());
            // The tag holds the brand id that onClick passes to the listener.
            brandView.setTag(brand.getId());
            brandView.setGravity(Gravity.CENTER);
            brandView.setTextSize(11);
            brandView.setTextColor(0xFF666666);
            brandView.setText(brand.name);
            brandView.setBackgroundResource(R.drawable.bg_category_miya_key);

            brandView.setPadding(itemPadding, 0, itemPadding, 0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
            // Each button gets a left margin equal to its padding, 10dp, so the first button is
            // also inset from the edge.
            layoutParams.setMargins(itemPadding, 0, 0, 0);
            brandView.setLayoutParams(layoutParams);
            brandView.setOnClickListener(this);
            brandLayout.addView(brandView);
        }
    }

    @Override
    public void onClick(View v) {
        if (brandClickListener != null) {
            // The listener runs before the selection changes, so it is compared with the previous
            // selection. Tapping the selected button reports null, which clears the brand filter.
            brandClickListener.onBrandClick(this.selectedView != v ?  (CharSequence) v.getTag():null);
        }
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.bg_category_miya_key);
            selectedView.setTextColor(0xFF666666);
            // Tapping the selected button deselects it and stops here, leaving no button
            // highlighted.
            if (selectedView == v) {
                selectedView = null;
                return;
            }
        }
        // The new button gets the pressed background and pink text, and the previous one was reset
        // to the default grey above.
        selectedView = (TextView) v;
        selectedView.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
        selectedView.setTextColor(0xFFFA4B9B);
    }
}
