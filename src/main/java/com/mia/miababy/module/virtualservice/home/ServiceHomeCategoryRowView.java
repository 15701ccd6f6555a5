/*
 * One row of up to four category image buttons. bindCategories shows one image per category and
 * blanks or hides the spare slots. A tap opens the category's target URL, or its category detail
 * page when no URL is set.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceCategory;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

public class ServiceHomeCategoryRowView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView[] imageViews;
    private List<MYServiceCategory> categories;

    public ServiceHomeCategoryRowView(Context context) {
        super(context);
        inflate(context, R.layout.service_home_category_row, this);
        // The slots are found by the ids image0 to image3, looked up by name.
        imageViews = new SimpleDraweeView[4];
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (SimpleDraweeView) findViewById(UiUtils.getIdByName("image" + i));
            imageViews[i].setOnClickListener(this);
        }
    }

    /**
     * categories must hold no more than four items, one per slot. A null or empty list hides the
     * whole row.
     */
    public final void bindCategories(List<MYServiceCategory> categories, int maxColumn, boolean hideColumn) {
        this.categories = categories;

        boolean dataEmpty = this.categories == null || this.categories.isEmpty();
        setVisibility(dataEmpty ? View.GONE : View.VISIBLE);
        if (dataEmpty) {
            return;
        }

        for (int i = 0; i < this.categories.size(); i++) {
            imageViews[i].setVisibility(View.VISIBLE);
            ImageHelper.display(this.categories.get(i).logo, imageViews[i]);
        }
        for (int i = this.categories.size(); i < imageViews.length; i++) {
            // Spare slots below maxColumn stay INVISIBLE to keep their space unless hideColumn is
            // set, and the rest are GONE. For example, two items with maxColumn 3 leave slot 2
            // invisible and slot 3 gone.
            imageViews[i].setVisibility(i < maxColumn && !hideColumn ? View.INVISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.categories == null) return;
        int index = this.indexOfChild(v);
        MYServiceCategory category = this.categories.get(index);
        if (!TextUtils.isEmpty(category.target_url)) {
            ActivityLauncher.openUrl(this.getContext(), category.target_url);
        } else if (!TextUtils.isEmpty(category.id)) {
            ActivityLauncher.openServiceCategoryDetail(this.getContext(), category);
        }
    }
}
