/*
 * Base class for product detail rows. It wraps subclass content in a white vertical LinearLayout
 * between a top divider and a bottom divider, both hidden at first. Subclasses supply content
 * through getContentViewResId, which wins when non-zero, or getContentView, and react to new data
 * in onItemDataChanged. setData stores the data, sets padding and divider insets and visibility
 * from its flags, then calls onItemDataChanged. The content hooks run inside this constructor,
 * before any subclass field initialisers have run.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.data.ProductDetailBaseData;

public abstract class ProductItemBaseView extends FrameLayout {

    /**
     * Spacing used below for padding and divider insets.
     */
    protected static final int hSpace = UiUtils.getDimensionPixelSize(R.dimen.product_detail_h_space);

    protected ProductDetailBaseData itemData;
    private View topLine, bottomLine;

    public ProductItemBaseView(Context context) {
        this(context, null);
    }

    public ProductItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        this.addView(layout);

        this.topLine = new View(context);
        this.topLine.setBackgroundColor(getResources().getColor(R.color.line_color));
        layout.addView(this.topLine, LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.line_1px));
        this.topLine.setVisibility(GONE);

        // getContentView is only consulted when the layout id is 0; a null view leaves the row
        // with just its dividers.
        int layoutId = this.getContentViewResId();
        if (layoutId != 0) {
            inflate(context, layoutId, layout);
        } else {
            View view = this.getContentView();
            if (view != null) {
                layout.addView(view);
            }
        }

        this.bottomLine = new View(context);
        this.bottomLine.setBackgroundColor(getResources().getColor(R.color.line_color));
        layout.addView(this.bottomLine, LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.line_1px));
        this.bottomLine.setVisibility(GONE);
    }

    public void setData(ProductDetailBaseData itemData) {
        // Null data is ignored, keeping the previous layout and itemData.
        if (itemData == null) return;

        this.itemData = itemData;

        // Top padding follows hasVideo and bottom padding follows hasCoupon: each is hSpace when
        // true and 0 otherwise.
        this.setPadding(0, this.itemData.hasVideo ? hSpace : 0, 0, this.itemData.hasCoupon ? hSpace : 0);
        ((LinearLayout.LayoutParams)this.topLine.getLayoutParams()).leftMargin = this.itemData.hasSecondKill ? hSpace : 0;
        ((LinearLayout.LayoutParams)this.bottomLine.getLayoutParams()).leftMargin = this.itemData.hasPresale ? hSpace : 0;

        // The top divider shows for hasSpu and the bottom one for hasGroupon; their left insets
        // follow hasSecondKill and hasPresale.
        this.topLine.setVisibility(this.itemData.hasSpu ? VISIBLE : GONE);
        this.bottomLine.setVisibility(this.itemData.hasGroupon ? VISIBLE : GONE);

        // Called last, so subclasses see itemData, padding and dividers already updated.
        this.onItemDataChanged();
    }

    protected View getContentView() {
        return null;
    }

    protected int getContentViewResId() {
        return 0;
    }

    protected void onItemDataChanged() {
    }
}
