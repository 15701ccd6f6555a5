/*
 * Builds the rows of the top-category list, reusing a recycled CategoryTopView when one is passed
 * in and creating a new one otherwise. Each row is bound to its category and index. The fragment
 * is set as the row's selection listener on every bind, including on recycled rows, so taps always
 * report back to it.
 */
package com.mia.miababy.module.category;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

final class CategoryTopViewFactory extends RequestAdapter.ItemViewFactory {

    final CategoryFragment fragment;
    CategoryTopViewFactory(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(MYData data, int index, boolean isEmpty, boolean isEnd, View view, ViewGroup viewGroup) {
        if(view == null) {
            view = new CategoryTopView(fragment.getActivity());
        }
        CategoryTopView topView = (CategoryTopView) view;
        topView.bind((MYCategory) data, index);
        topView.setOnTopCategorySelectedChangeListener(fragment);
        return view;
    }
}
