/*
 * Shows category-condition filter cells. setCategories wraps each CategoryConditionExt as a type 1
 * MultipleItem, and convert fills the external filter layout with its category_name and picture.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MultipleItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterExtAdapter extends BaseMultiItemQuickAdapter {
    public CategoryFilterExtAdapter(List data) {
        super(data);
        addItemType(1, R.layout.search_category_filter_external_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object object) {
        MultipleItem item = (MultipleItem) object;
        View view = helper.itemView;
        switch (helper.getItemViewType()) {
            case 1:
                // The cast assumes every type 1 item carries a CategoryConditionExt. Any other
                // content would throw ClassCastException here.
                CategoryDto.CategoryConditionExt catExt = (CategoryDto.CategoryConditionExt) item.getDataContent();
                TextView filterExtValue = (TextView) view.findViewById(R.id.filterExtValue);
                filterExtValue.setText(catExt.category_name);
                SimpleDraweeView filterExtImage = (SimpleDraweeView) view.findViewById(R.id.filterExtImage);
                ImageHelper.display(catExt.pic, filterExtImage);
                break;
        }
    }

    public final void setCategories(ArrayList<CategoryDto.CategoryConditionExt> items) {
        // A null list is ignored and the old cells stay. Any other list fully replaces the data,
        // so notifyDataSetChanged redraws everything.
        if (items != null) {
            getData().clear();
            for (CategoryDto.CategoryConditionExt categoryExt : items) {
                getData().add(new MultipleItem(1, categoryExt));
            }
            notifyDataSetChanged();
        }
    }
}
