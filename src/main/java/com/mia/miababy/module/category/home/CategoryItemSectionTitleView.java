/*
 * Shows a section heading from a CategoryTitlePair and a "more" view that opens the pair's
 * subtitle as a URL when tapped. An empty title hides the heading text, and an empty subtitle
 * hides the more view.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.category.home.data.CategoryTitlePair;
import com.mia.miababy.utils.ActivityLauncher;

public class CategoryItemSectionTitleView extends FrameLayout implements View.OnClickListener {

    private TextView titleText;
    private View moreView;


    public CategoryItemSectionTitleView(Context context) {
        super(context);

        inflate(context, R.layout.category_home_item_title, this);

        this.titleText = (TextView) this.findViewById(R.id.category_section_title);
        this.moreView = this.findViewById(R.id.category_section_more);

        // Only the more view takes clicks, not the whole header.
        this.moreView.setOnClickListener(this);
    }

    private CategoryTitlePair data;

    public void setData(CategoryTitlePair data) {
        this.data = data;
        // With null data the more link is hidden and the title keeps its old state.
        if (this.data == null) {
            this.moreView.setVisibility(GONE);
            return;
        }

        this.titleText.setText(this.data.title);
        this.titleText.setVisibility(TextUtils.isEmpty(this.data.title) ? GONE : VISIBLE);
        this.moreView.setVisibility(TextUtils.isEmpty(this.data.subtitle) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // This depends on data being set. setData hides the more view both for null data and for
        // an empty subtitle.
        ActivityLauncher.openUrl(this.getContext(), this.data.subtitle);
    }
}
