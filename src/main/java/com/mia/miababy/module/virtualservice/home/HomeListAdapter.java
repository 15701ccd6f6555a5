/*
 * Builds the rows of the service home list: a subject section followed by a product section, each
 * read from its loader on the fragment. getItemViewType places a position into one of four types
 * by comparing it with the two loaders' item counts. getView creates the row for that type and
 * binds subject or product data to it.
 */
package com.mia.miababy.module.virtualservice.home;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYServiceSubject;
import com.mia.miababy.module.base.RequestAdapter;

final class HomeListAdapter extends RequestAdapter.ItemViewFactory {
    final ServiceHomeFragment fragment;
    /**
     * Types 0 to 3 index the adapter's recycling pool, so getViewTypeCount must stay above the
     * largest type.
     */
    private final int viewTypeCount;
    private final int typeHeaderTitle;
    private final int typeSubject;
    private final int typeProductTitle;
    private final int typeProduct;

    HomeListAdapter(ServiceHomeFragment fragment) {
        super();
        this.fragment = fragment;
        this.viewTypeCount = 4;
        this.typeHeaderTitle = 0;
        this.typeSubject = 1;
        this.typeProductTitle = 2;
        this.typeProduct = 3;
    }

    @Override
    public final int getViewTypeCount() {
        return this.viewTypeCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int subjectCount = this.fragment.subjectLoader.getItemCount();
        if (position < subjectCount) {
            if (this.fragment.subjectLoader.isHeaderEnabled() && position == 0) {
                return this.typeHeaderTitle;
            }
            return this.typeSubject;
        }
        // Position relative to the start of the product section: with 6 subject items, position 8
        // gives 2.
        int productCount = position - subjectCount;
        if (productCount < this.fragment.productLoader.getItemCount()) {
            // With a header-enabled product loader, relative index 0 is the product title and
            // index 1 onward are product rows.
            if (this.fragment.productLoader.isHeaderEnabled() && productCount == 0) {
                return this.typeProductTitle;
            }
            return this.typeProduct;
        }
        return super.getItemViewType(productCount);
    }

    @Override
    public final View getView(MYData item, int position, boolean divider, boolean header, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            if (viewType == this.typeHeaderTitle) {
                // The second argument tells ServiceHomeTitleView whether it is the subject title
                // (0) or the product title (1).
                view = new ServiceHomeTitleView(this.fragment.getActivity(), 0);
            } else if(viewType == this.typeSubject) {
                view = new ServiceHomeSubjectView(this.fragment.getActivity());
            } else if(viewType == this.typeProductTitle) {
                view = new ServiceHomeTitleView(this.fragment.getActivity(), 1);
            } else if(viewType == this.typeProduct) {
                view = new ServiceHomeProductView(this.fragment.getActivity());
            }
        }

        if(viewType == this.typeSubject) {
            // Subtracting the subject loader's header offset gives the index among subjects. Index
            // 0 marks the first subject.
            int index = position - this.fragment.subjectLoader.headerOffset();
            ((ServiceHomeSubjectView)view).bindSubject((MYServiceSubject)item, index == 0);
        } else if(viewType == this.typeProduct) {
            // For products, both the whole subject section and the product header offset are
            // subtracted. With 6 subject items and an offset of 1, position 7 gives index 0, the
            // first product.
            int index = position - this.fragment.subjectLoader.getItemCount() - this.fragment.productLoader.headerOffset();
            ((ServiceHomeProductView)view).bindProduct((MYServiceProductInfo)item, index == 0);
        }

        return view;
    }
}
