/*
 * Row holder for one branch shop. getRootView inflates the layout once and caches its child views,
 * bind fills them from a branch record, and a click opens the shop map for the bound branch.
 * getRootView must run before bind, because bind writes to the views that getRootView looks up.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.utils.ActivityLauncher;

public final class BranchShopItemView implements View.OnClickListener {

    private final Context context;
    /**
     * Null until getRootView first runs; after that the same inflated view is reused for every
     * bind.
     */
    private View itemView;
    private TextView shopNameView, shopAddressView, shopPhoneView, shopDistanceView;
    private View distanceLayout;
    private MYServiceProductBranchInfo branchInfo;

    public BranchShopItemView(Context context) {
        this.context = context;
    }

    public final View getRootView() {
        if(itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.activity_service_brand_shoplist_item, null);
            shopNameView = (TextView) itemView.findViewById(R.id.shopName);
            shopAddressView = (TextView) itemView.findViewById(R.id.shopAddress);
            shopPhoneView = (TextView) itemView.findViewById(R.id.shopPhone);
            distanceLayout = itemView.findViewById(R.id.distanceLayout);
            shopDistanceView = (TextView) itemView.findViewById(R.id.shopDistance);

            itemView.setOnClickListener(this);
        }

        return itemView;
    }

    public final void bind(MYServiceProductBranchInfo productBranchInfo) {
        this.branchInfo = productBranchInfo;

        // Brand and branch names are combined as "Brand（Branch）" with full-width parentheses. With
        // no brand only the branch name is shown: an empty brand and the branch "Centre" give
        // "Centre".
        StringBuilder shopName = new StringBuilder();
        if(!TextUtils.isEmpty(productBranchInfo.brand_name)) {
            shopName.append(productBranchInfo.brand_name);
        }
        if(shopName.length() > 0) {
            shopName.append("（").append(productBranchInfo.branch_name).append("）");
        } else {
            shopName.append(productBranchInfo.branch_name);
        }
        shopNameView.setText(shopName.toString());
        shopAddressView.setText(productBranchInfo.branch_address);
        shopPhoneView.setText(productBranchInfo.branch_phone);
        if(TextUtils.isEmpty(productBranchInfo.distance)) {
            // INVISIBLE rather than GONE keeps the distance area's space in the layout. Rows with
            // and without a distance therefore keep the same shape.
            distanceLayout.setVisibility(View.INVISIBLE);
        } else {
            distanceLayout.setVisibility(View.VISIBLE);
            shopDistanceView.setText(productBranchInfo.distance);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemLayout: {
                // Opens the map only when a branch has been bound and both coordinates are
                // present. Otherwise the click does nothing.
                if(this.branchInfo != null &&
                        this.branchInfo.branch_latitude != null && this.branchInfo.branch_longitude != null) {
                    ActivityLauncher.openShopMap(context, this.branchInfo);
                }
                break;
            }
        }
    }
}
