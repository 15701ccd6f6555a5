/*
 * Shows a product's attribute table, starting with at most four key/value rows and an arrow that
 * toggles between those rows and the full list. onDataBound reads the list and the title link,
 * hides the whole row when the list is empty, and renders the collapsed rows. onClick re-renders
 * the table on arrow taps and opens the title link on title taps. renderRows rebuilds the table
 * from the shared attributes list each time it runs.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.module.toppick.detail.data.AttributeData;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class ProductAttributeItemView extends NewProductItemBaseView implements View.OnClickListener {

    private View arrowView;
    private TextView arrowTextView;
    private LinearLayout tableLayout;
    private ArrayList<MYAttribute> attributes;
    /**
     * False while the four-row view is showing; it flips after each arrow tap.
     */
    private boolean expanded;
    private String titleLink;
    private View titleView;
    private View licenseIconView;

    public ProductAttributeItemView(Context context) {
        super(context);

        titleView = findViewById(R.id.title_view);
        titleView.setOnClickListener(this);

        licenseIconView = findViewById(R.id.license_icon_view);

        tableLayout = findViewById(R.id.toppick_product_attribute_table_layout);
        arrowView = findViewById(R.id.arrow_view);
        arrowTextView = findViewById(R.id.arrow_text_view);
        this.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        arrowView.setOnClickListener(this);
    }

    @Override
    protected final void onDataBound() {
        final AttributeData data= (AttributeData)itemData;
        attributes = data.attributes;

        titleLink = data.title;
        // The license icon appears only when there is a link for the title to open.
        licenseIconView.setVisibility(TextUtils.isEmpty(titleLink) ? GONE : VISIBLE);

        // With no attributes the whole row hides; a later bind with attributes shows it again.
        if(attributes == null || attributes.isEmpty()) {
            ProductAttributeItemView.this.setVisibility(View.GONE);
        } else {
            ProductAttributeItemView.this.setVisibility(View.VISIBLE);
            // The arrow appears only with five or more attributes, because four or fewer already
            // fit.
            arrowView.setVisibility(attributes.size() <= 4 ? GONE : VISIBLE);
            // For example, 7 attributes give 4 rows and 3 attributes give 3 rows.
            int count = attributes.size() < 4 ? attributes.size() : 4;
            renderRows(count);
        }
    }

    private void renderRows(int maxCount) {
        // The table is cleared first so that re-rendering on a toggle does not append duplicate
        // rows.
        tableLayout.removeAllViews();
        for(int i = 0; i < maxCount; i++) {
            MYAttribute attribute = attributes.get(i);
            ProductAttributeRowItemView itemView = new ProductAttributeRowItemView(getContext());
            itemView.setData(attribute);
            tableLayout.addView(itemView);
            // The spacer follows the final attribute only when maxCount reaches the end of the
            // list. With 7 attributes, the 4-row view has no spacer and the 7-row view does.
            if(attributes.size() - 1 == i) {
                Space space = new Space(getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(15.0F));
                space.setLayoutParams(params);
                tableLayout.addView(space);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch(viewId) {
            case R.id.title_view:
                if(!TextUtils.isEmpty(titleLink)) {
                    ActivityLauncher.openUrl(getContext(), titleLink);
                }
                break;
            case R.id.arrow_view:
                // While expanded is false, all rows are rendered; while it is true, the count
                // drops back to at most 4. For example, 6 attributes go 4 → 6 → 4.
                int maxCount = expanded ? attributes.size() < 4 ? attributes.size() : 4 : attributes.size();
                renderRows(maxCount);

                // The selected state and the label follow the state being entered, and the flag is
                // flipped only after they are set.
                arrowView.setSelected(!expanded);
                arrowTextView.setText(expanded ? "展开" : "收起");
                expanded = !expanded;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_attribute_item_view;
    }
}
