/*
 * Renders one row of the region picker list: a name label plus a check mark shown only for the
 * current choice, optionally recoloured by a theme. The constructor inflates the row layout and
 * caches both child views, so bind can run again each time the list reuses the row.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.ProvinceInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

public class AddressSelectItemView extends RelativeLayout {

    private TextView nameView;
    private View selectSignView;

    public AddressSelectItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.product_detail_address_select_item, this);

        this.nameView = (TextView) this.findViewById(R.id.name);
        this.selectSignView = this.findViewById(R.id.select_sign);
    }

    public final void bind(ProvinceInfo info, boolean selected, ThemeStyle theme) {
        this.nameView.setText(info.name);
        this.nameView.setSelected(selected);
        // An unselected row removes the mark from layout (GONE) rather than just hiding it.
        this.selectSignView.setVisibility(selected ? VISIBLE : GONE);

        if (theme != null) {
            // Selected text takes the theme title color, other states a fixed dark grey.
            this.nameView.setTextColor(UiUtils.createColorStateList(theme.titleColor, 0xff333333));

            // mutate() gives this row its own drawable state, so the tint does not spread to other
            // rows that share the same background.
            Drawable drawable = this.selectSignView.getBackground();
            AppUtils.tintDrawable(drawable.mutate(), theme.titleColor);
        }
    }

}
