/*
 * A multi-type adapter for recommended categories. View type 1 binds a section title from a
 * CategoryTitlePair, and type 2 binds a category name and banner image from an MYCategory. Each
 * item's data content must match the type it reports, or the cast in convert throws
 * ClassCastException.
 */
package com.mia.miababy.module.search;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.category.home.data.CategoryTitlePair;

import java.util.List;

/**
 * 推荐分类adapter
 */
public class SearchRecommendAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public SearchRecommendAdapter(List<MultipleItem> data) {
        super(data);
        // These type ids must equal the item types that the MultipleItem objects report, because
        // convert switches on the same 1 and 2.
        this.addItemType(1, R.layout.search_recommend_selection_item);
        this.addItemType(2, R.layout.search_recommend_category_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Any other view type matches no case, and its row is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                CategoryTitlePair myBrandRecommendCategoryInfo = (CategoryTitlePair) item.getDataContent();
                helper.setText(R.id.category_section_title, myBrandRecommendCategoryInfo.title);
                break;
            case 2:
                MYCategory category = (MYCategory) item.getDataContent();
                helper.setText(R.id.category_name, category.name);
                SimpleDraweeView draweeView = helper.getView(R.id.category_image);
                ImageHelper.display(category.banner_image, draweeView);
                break;
        }
    }
}
