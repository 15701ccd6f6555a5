/*
 * Brand header that displays the brand's banner image and, below it, a horizontal row of the
 * brand's coupons. Every constructor runs initViews, which inflates brand_detail_new_header and
 * finds the list and the banner. bind shows the banner and requests the coupon batch list for the
 * brand id; updateCoupons then builds the row from whatever the coupons field holds at that
 * moment, and hides the row when that is empty.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;

import java.util.ArrayList;

public class BrandDetailNewHeaderView extends LinearLayout {

    private SimpleDraweeView brandBanner;

    private RecyclerView recyclerView;

    /**
     * Shared with CouponAdapter, which reads this list directly for its count and for each bound
     * item.
     */
    ArrayList<MYCoupon> coupons = new ArrayList<>();
    public BrandDetailNewHeaderView(Context context) {
        super(context);
        initViews();
    }

    public BrandDetailNewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrandDetailNewHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BrandDetailNewHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(this.getContext(), R.layout.brand_detail_new_header, this);
        recyclerView = (RecyclerView)this.findViewById(R.id.recyclerview);
        this.brandBanner = (SimpleDraweeView) this.findViewById(R.id.simpleDraweeView);
    }




    /**
     * Requires brand and brand.back_pic to be non-null; the banner keeps the image's aspect ratio
     * so that its height follows the width.
     */
    public final void bind(String  brand_id, MYBrand brand) {

        brandBanner.setAspectRatio(brand.back_pic.getAspectRatio());
        ImageHelper.display(brand.back_pic.getUrl(), brandBanner);

        CouponApi.queryCouponBatchList(ReceiveCoupon.ReceiveCouponType.brand, brand_id, new NewHeaderCouponCallback(this));

    }

    public final void updateCoupons() {
        // A null or empty list hides the row. Otherwise the row gets a horizontal layout, a new
        // adapter and an item decoration.
        if(null != coupons && !coupons.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), HORIZONTAL, false));
            this.recyclerView.setAdapter(new CouponAdapter());
            recyclerView.addItemDecoration(new NewHeaderItemDecoration(this));
        }else {
            recyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * Shows one coupon view per entry in coupons, in list order.
     */
    public final class CouponAdapter extends RecyclerView.Adapter  {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewHeaderViewHolder(this, new MyBrandCouponView(getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MyBrandCouponView)holder.itemView).setData(coupons.get(position));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }


}
