package com.mia.miababy.module.product.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.view.ItemDoubleRowRecommendProductView;

/**
 * The image-detail tab's list: the certified-guarantee banner and the detail pictures (each at the screen
 * width, in its own ratio), then the recommended products two a row.
 */
final class ImageDetailAdapter extends BaseAdapter {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_PRODUCTS = 1;
    final ProductImageDetailFragment fragment;

    ImageDetailAdapter(ProductImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    private int productRowCount() {
        return (fragment.productList.size() + 1) / 2;
    }

    @Override
    public int getCount() {
        return fragment.dataList.size() + productRowCount();
    }

    @Override
    public Object getItem(int position) {
        return position < fragment.dataList.size() ? fragment.dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < fragment.dataList.size() ? TYPE_IMAGE : TYPE_PRODUCTS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            SimpleDraweeView imageView = convertView instanceof SimpleDraweeView
                    ? (SimpleDraweeView) convertView : new SimpleDraweeView(parent.getContext());
            MYData data = fragment.dataList.get(position);
            MYImage image = data instanceof MYBannerInfo ? ((MYBannerInfo) data).pic : (MYImage) data;
            int width = UiUtils.getScreenWidth();
            int height = image != null && image.width > 0 ? width * image.height / image.width : width;
            imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(width, height));
            if (image != null) {
                ImageHelper.display(image.getUrl(), imageView);
            }
            return imageView;
        }
        ItemDoubleRowRecommendProductView rowView = convertView instanceof ItemDoubleRowRecommendProductView
                ? (ItemDoubleRowRecommendProductView) convertView : new ItemDoubleRowRecommendProductView(parent.getContext());
        int row = position - fragment.dataList.size();
        MYProductInfo first = fragment.productList.get(row * 2);
        MYProductInfo second = row * 2 + 1 < fragment.productList.size() ? fragment.productList.get(row * 2 + 1) : null;
        rowView.setProducts(first, second);
        // The title sits over the first row only.
        rowView.setTitle(row == 0 && fragment.recommendContent != null ? fragment.recommendContent.title : null);
        return rowView;
    }
}
