/*
 * Shows a store's logo, name, product count and collection count, and opens the store's main page
 * when tapped. Passing null to setData hides the view instead of filling it.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductDetailStoreInfoView extends FrameLayout {


    private SimpleDraweeView mStoreLogo;
    private TextView mStoreName;
    private TextView mStoreProductNub;
    private TextView mStoreCollectionProductNub;
    private TextView mGoStore;

    public ProductDetailStoreInfoView(Context context) {
        this(context, null);
    }

    public ProductDetailStoreInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailStoreInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.product_detail_store_view, this);
        mStoreLogo = (SimpleDraweeView) this.findViewById(R.id.store_logo);
        mStoreName = (TextView) this.findViewById(R.id.store_name);
        mStoreProductNub = (TextView) this.findViewById(R.id.store_products_amount);
        mStoreCollectionProductNub = (TextView) this.findViewById(R.id.store_collection_amount);
        mGoStore = (TextView) this.findViewById(R.id.to_store_view);
    }

    /**
     * A store without a logo passes an empty URL to displayImage. The click listener captures info
     * and ignores taps when the store id is empty. The counts are formatted through string
     * resources taking items_num and collection_num.
     */
    public void setData(final MYStoreInfo info) {
        if(info == null) {
            setVisibility(GONE);
        } else {
            ImageLoader.displayImage(info.logo == null?"":info.logo.url, mStoreLogo);
            mStoreName.setText(info.store_name);
            mStoreProductNub.setText(getResources().getString(R.string.store_products_nub,info.items_num));
            mStoreCollectionProductNub.setText(getResources().getString(R.string.store_collection_nub,info.collection_num));

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(info.getId())) {
                        ActivityLauncher.openStoreMain(getContext(), info.getId());
                    }
                }
            });
        }
    }
}
