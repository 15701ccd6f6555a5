/*
 * Shows one row of up to four category icons inflated from a layout. setData stores the categories
 * and sets each icon's image and visibility. A tap opens the tapped category's URL or its category
 * page.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYServiceCategory;
import com.mia.miababy.util.ActivityNavigator;

import java.util.List;

public class ServiceHomeCategoryRowView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView[] mImageViews = new SimpleDraweeView[4];
    private List<MYServiceCategory> mCategories;

    public ServiceHomeCategoryRowView(Context context) {
        super(context);
        inflate(context, R.layout.service_home_category_row, this);
        for (int i = 0; i < mImageViews.length; i++) {
            // Ids are resolved by the name "image" + i, so the layout must provide image0 through
            // image3.
            mImageViews[i] = (SimpleDraweeView) findViewById(UiUtils.getIdByName("image" + i));
            mImageViews[i].setOnClickListener(this);
        }
    }

    private void refreshView(int columnNum, boolean hiddenFourth) {
        boolean hidden =  mCategories == null || mCategories.isEmpty();
        this.setVisibility(hidden ? GONE : View.VISIBLE);
        if (!hidden) {
            // Indexes the four-slot array directly, so the list must hold at most four items.
            // ServiceHomeCategoryView passes at most columnNum.
            for (int i = 0; i < mCategories.size(); i++) {
                mImageViews[i].setVisibility(View.VISIBLE);
                ImageLoader.display(mCategories.get(i).logo, mImageViews[i]);
            }

            for (int i = mCategories.size(); i < mImageViews.length; i++) {
                // Empty slots within columnNum become INVISIBLE to keep spacing aligned with full
                // rows, or GONE when hiddenFourth is set. Slots past columnNum are GONE. Example:
                // 3 columns with 2 items leaves slot 2 invisible and slot 3 gone.
                int visible = i < columnNum ? (hiddenFourth ? GONE : View.INVISIBLE) : GONE;
                mImageViews[i].setVisibility(visible);
            }
        }
    }

    public void setData(List<MYServiceCategory> categories, int columnNum, boolean hiddenFourth) {
        this.mCategories = categories;
        refreshView(columnNum, hiddenFourth);
    }

    @Override
    public void onClick(View v) {
        if (mCategories != null) {
            // The clicked view's position among the row's direct children is used as the list
            // index. This relies on the icons being direct children in list order.
            int index = indexOfChild(v);
            MYServiceCategory category = mCategories.get(index);
            // target_url wins over id. A category with neither does nothing on tap.
            if (!TextUtils.isEmpty(category.target_url)) {
                ActivityNavigator.openUrl(getContext(), category.target_url);
            }else if(!TextUtils.isEmpty(category.id)){
                ActivityNavigator.openCategory(getContext(),category);
            }
        }
    }
}
