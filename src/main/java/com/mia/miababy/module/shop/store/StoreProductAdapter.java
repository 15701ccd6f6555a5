/*
 * Backs a store page list made of three sections in a fixed order: coupon rows, store content
 * (banners, titles, recommendation grids), and products from one of six pre-sorted lists. Each
 * position is located by subtracting the lengths of the earlier sections, so getCount,
 * getItemViewType, getItemAt and getView must all agree on that order. The sort tab row holds a
 * SelectionBar whose changes set sortIndex, which picks the active sorted list, and are then
 * passed to a SortChangeListener. A click on the shared header view collapses the coupon section
 * to one row or expands it to all rows.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYStoreBanner;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.model.MYStoreProduct;
import com.mia.miababy.module.groupon.category.GrouponDoubleRowProductView;
import com.mia.miababy.module.product.brand.BrandCouponItem;
import com.mia.miababy.module.product.list.OutletProductsItemView;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.ArrayList;

public final class StoreProductAdapter extends BaseAdapter implements SelectionBar.SelectionChangedListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Store content shown after the coupon rows and replaced by setData; null counts as empty.
     */
    private ArrayList<MYData> items;
    /**
     * The six lists below are shown one at a time, after items, as picked by sortIndex; a null
     * list adds no rows.
     */
    private ArrayList<MYData> normalItems;
    private ArrayList<MYData> salesItems;
    private ArrayList<MYData> newGoodsItems;
    private ArrayList<MYData> priceDescItems;
    private ArrayList<MYData> priceAscItems;
    private ArrayList<MYData> commissionItems;
    /**
     * Chooses which sorted list getCount and getItemAt use; onSelectionChanged sets it to 0
     * through 5, and any other value would add no sorted rows.
     */
    private int sortIndex = 0;

    /**
     * Last chosen order and direction, returned by the getters. sortType changes only when a price
     * order is picked, so otherwise it keeps its previous value.
     */
    private SelectionBar.OrderType orderType = SelectionBar.OrderType.normal;
    private SelectionBar.SortType sortType = SelectionBar.SortType.desc;
    /**
     * One shared view returned for every type 7 row. It holds the expand icon and a spacer, and a
     * click on it toggles the coupon section.
     */
    private LinearLayout headerLayout;
    ImageView expandIcon;
    private View spacerView;
    private SelectionBar sortBar;
    /**
     * Set by requestReset and used up on the next bind of the sort tab, so the bar re-selects its
     * first visible option only once.
     */
    private boolean needsReset;
    /**
     * False shows only the first coupon row; true shows all of them.
     */
    boolean headerExpanded;
    private ArrayList<MYCoupon> coupons;
    private SortChangeListener sortListener;

    public StoreProductAdapter(Context context, ArrayList<MYData> items, ArrayList<MYData> normalItems, ArrayList<MYData> salesItems, ArrayList<MYData> newGoodsItems, ArrayList<MYData> priceDescItems, ArrayList<MYData> priceAscItems, ArrayList<MYData> commissionItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.normalItems = normalItems;
        this.salesItems = salesItems;
        this.newGoodsItems = newGoodsItems;
        this.priceDescItems = priceDescItems;
        this.priceAscItems = priceAscItems;
        this.commissionItems = commissionItems;
        // The header is built once here rather than in getView, so the same instance and its icon
        // rotation survive rebinding.
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        expandIcon = new ImageView(context);
        expandIcon.setImageResource(R.drawable.brand_more_coupon_icon);
        expandIcon.setPadding(0, UiUtils.dpToPx(10.0F), 0, UiUtils.dpToPx(10.0F));
        expandIcon.setBackgroundColor(Color.WHITE);
        headerLayout.addView(expandIcon);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCouponExpand();
            }
        });
        spacerView = new View(context);
        spacerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(10.0F)));
        spacerView.setVisibility(View.GONE);
        headerLayout.addView(spacerView);
    }

    /**
     * Switches back to the normal list and asks the sort bar to re-select its first visible option
     * on its next bind. The list is not refreshed here; the new sortIndex applies on the next
     * getCount or getView.
     */
    public final void requestReset() {
        needsReset = true;
        sortIndex = 0;
    }

    /**
     * Replaces store content and coupons without notifying the list; null coupons give no header
     * rows. The sorted lists keep the references passed to the constructor.
     */
    public final void setData(ArrayList<MYData> items, ArrayList<MYCoupon> coupons) {
        this.items = items;
        this.coupons = coupons;
    }

    private int getDataSize() {
        if (this.items == null){
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final int getViewTypeCount() {
        return 10;
    }

    @Override
    public final int getItemViewType(int position) {
        int headerCount = this.getHeaderCount();
        int dataSize  = this.getDataSize();
        if (position < headerCount) {
            return 8;
        }
        if (position >= headerCount && position < (headerCount + dataSize)) {
            MYData item = this.items.get(position - headerCount);
            if (item instanceof MYStoreBanner) {
                int type = ((MYStoreBanner)item).type;
                if (type == 0) {
                    return 7;
                } else if (type == 1) {
                    return 1;
                }
            } else if (item instanceof MYStorePart) {
                int type = ((MYStorePart)item).type;
                if (type == 4) {
                    return 4;
                } else if (type == 5) {
                    return 5;
                }
            } else if (item instanceof MYStoreProduct) {
                int type = ((MYStoreProduct)item).type;
                if (type == 2) {
                    return 2;
                } else if (type == 3) {
                    return 3;
                }
            }
        } else {
            // Example: headerCount 1, dataSize 4, position 5 reads index 0 of the active sorted
            // list.
            MYData data = getItemAt(position);
            if (data instanceof MYStorePart) {
                return 6;
            } else if(data instanceof MYStoreProduct){
                if(((MYStoreProduct) data).type == 9){
                    return 9;
                }
            }
        }

        return 0;
    }

    /**
     * Finds a row in the sorted section by subtracting both earlier sections; returns null when
     * the active list is null or sortIndex is outside 0 to 5. Example: 2 header rows and 3 items,
     * so position 7 reads index 2.
     */
    private MYData getItemAt(int position) {
        MYData data = null;
        switch (sortIndex){
            case 0:
                if(normalItems == null) return data;
                data = normalItems.get(position - getDataSize() - getHeaderCount());
                break;
            case 1:
                if(salesItems == null) return data;
                data = salesItems.get(position - getDataSize() - getHeaderCount());
                break;
            case 2:
                if(newGoodsItems == null) return data;
                data = newGoodsItems.get(position - getDataSize() - getHeaderCount());
                break;
            case 3:
                if(priceDescItems == null) return data;
                data = priceDescItems.get(position - getDataSize() - getHeaderCount());
                break;
            case 4:
                if(priceAscItems == null) return data;
                data = priceAscItems.get(position - getDataSize() - getHeaderCount());
                break;
            case 5:
                if(commissionItems == null) return data;
                data = commissionItems.get(position - getDataSize() - getHeaderCount());
                break;
        }
        return data;
    }

    /**
     * Coupons are shown two per row, so expanded rows = (size + 1) / 2: 5 coupons give 3 rows, 4
     * give 2. Collapsed shows one row whenever any coupon exists; null or empty gives 0.
     */
    private int getHeaderCount() {
        if (this.coupons == null) {
            return 0;
        }

        int rows = (this.coupons.size() + 1) / 2;
        return this.headerExpanded ? rows : (this.coupons.isEmpty() ? 0 : 1);
    }

    @Override
    public final int getCount() {
        int count = 0;
        count += this.getHeaderCount();
        count += this.getDataSize();

        switch (sortIndex){
            case 0:
                count += normalItems != null ? normalItems.size() : 0;
                break;
            case 1:
                count += salesItems != null ? salesItems.size() : 0;
                break;
            case 2:
                count += newGoodsItems != null ? newGoodsItems.size() : 0;
                break;
            case 3:
                count += priceDescItems != null ? priceDescItems.size() : 0;
                break;
            case 4:
                count += priceAscItems != null ? priceAscItems.size() : 0;
                break;
            case 5:
                count += commissionItems != null ? commissionItems.size() : 0;
                break;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = this.getItemViewType(position);
        // A view is created only when no recycled one is passed, but binding below runs on every
        // call, so each case must overwrite all of the previous row's content.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    convertView = new OutletProductsItemView(this.context);
                    break;
                case 1:
                {
                    // The banner view is stored as the tag so binding can reach it without another
                    // lookup.
                    convertView = this.inflater.inflate(R.layout.store_banner, null, false);
                    MYBannerView banner = (MYBannerView) convertView.findViewById(R.id.banner);
                    convertView.setTag(banner);
                    break;
                }
                case 2:
                    convertView = new StoreRecommendTwoColumnView(this.context);
                    break;
                case 3:
                    convertView = new StoreRecommendThreeColumnView(this.context);
                    break;
                case 4:
                {
                    convertView = this.inflater.inflate(R.layout.store_banner, null, false);
                    MYBannerView banner = (MYBannerView) convertView.findViewById(R.id.banner);
                    convertView.setTag(banner);
                    break;
                }
                case 5:
                {
                    convertView = this.inflater.inflate(R.layout.store_recommend_text_title, null, false);
                    TextView titleView = (TextView) convertView.findViewById(R.id.titleName);
                    convertView.setTag(titleView);
                    break;
                }
                case 6:
                {
                    convertView = this.inflater.inflate(R.layout.store_sort_tab, null, false);
                    // The adapter keeps this bar so onSelectionChanged can read its sort
                    // condition, and the bar reports changes back to this adapter.
                    this.sortBar = (SelectionBar) convertView.findViewById(R.id.filterBar);
                    // The mask tells SelectionBar which options to show; plus members get bit 32
                    // added, which makes 0x2f.
                    int mask = 0xf;
                    if (UserSession.isPlusMember()){
                        mask |= 32;
                    }
                    this.sortBar.applyVisibilityMask(mask);
                    this.sortBar.setActionListener(this);
                    convertView.setTag(this.sortBar);
                    break;
                }
                case 7:
                    // Every type 7 row returns this one instance.
                    convertView = this.headerLayout;
                    break;
                case 8:
                    convertView = new BrandCouponItem(this.context);
                    break;
                case 9:
                    convertView = new GrouponDoubleRowProductView(context);
                    break;
            }
        }

        int headerCount = this.getHeaderCount();
        switch (viewType) {
            case 0:
            {
                // Each sorted row holds up to two products. The first must exist; a missing second
                // is caught and left null, so the right slot stays empty.
                MYStoreProduct product = (MYStoreProduct) getItemAt(position);
                MYProductInfo leftProduct = (MYProductInfo) product.productList.get(0);
                MYProductInfo rightProduct = null;
                try {
                    rightProduct = (MYProductInfo) product.productList.get(1);
                } catch (Exception ignored) {
                }

                OutletProductsItemView productView = (OutletProductsItemView) convertView;
                productView.bindProducts(leftProduct, rightProduct, null);
                productView.setTopSpacing(false);
                break;
            }
            case 1:
            {
                MYBannerView banner = (MYBannerView) convertView.getTag();
                // Each banner entry becomes an image URL and a target URL, and the aspect ratio is
                // taken from the first picture. A null or empty list passes null to
                // resetBannerData.
                ArrayList<MYBannerInfo> pinfos = ((MYStoreBanner) this.items.get(position - headerCount)).banners;
                ArrayList<MYBannerData> datas = null;
                if (pinfos != null && !pinfos.isEmpty()) {
                    datas = new ArrayList<>();
                    for (MYBannerInfo pinfo : pinfos) {
                        MYBannerData data = new MYBannerData();
                        data.image_url = pinfo.pic.getUrl();
                        data.target_url = pinfo.url;
                        datas.add(data);
                    }
                    banner.setBannerRatio(pinfos.get(0).pic.getWidth(), pinfos.get(0).pic.getHeight());
                }
                banner.resetBannerData(datas);
                break;
            }
            case 2:
            {
                StoreRecommendTwoColumnView twoColumnView = (StoreRecommendTwoColumnView) convertView;
                MYStoreProduct product = (MYStoreProduct) this.items.get(position - headerCount);
                MYProductInfo leftProduct = (MYProductInfo) product.productList.get(0);
                MYProductInfo rightProduct = null;
                try {
                    rightProduct = (MYProductInfo) product.productList.get(1);
                } catch (Exception ignored) {
                }
                twoColumnView.setProducts(leftProduct, rightProduct);
                break;
            }
            case 3:
            {
                StoreRecommendThreeColumnView threeColumnView = (StoreRecommendThreeColumnView) convertView;
                MYStoreProduct product = (MYStoreProduct) this.items.get(position - headerCount);
                MYProductInfo leftProduct = (MYProductInfo) product.productList.get(0);
                MYProductInfo middleProduct = null;
                try {
                    middleProduct = (MYProductInfo) product.productList.get(1);
                } catch (Exception ignored) {
                }
                MYProductInfo rightProduct = null;
                try {
                    rightProduct = (MYProductInfo) product.productList.get(2);
                } catch (Exception ignored) {
                }
                threeColumnView.setProducts(leftProduct, middleProduct, rightProduct);
                break;
            }
            case 4:
            {
                MYBannerView banner = (MYBannerView) convertView.getTag();
                // A part becomes a single-image banner made from its own picture and link.
                MYStorePart part = (MYStorePart) this.items.get(position - headerCount);
                ArrayList<MYBannerData> datas = null;
                if (part != null) {
                    datas = new ArrayList<>();
                    MYBannerData data = new MYBannerData();
                    data.image_url = part.img_pic.getUrl();
                    data.target_url = part.url;
                    datas.add(data);
                    banner.setBannerRatio(part.img_pic.getWidth(), part.img_pic.getHeight());
                }
                banner.resetBannerData(datas);
                break;
            }
            case 5:
            {
                MYStorePart part = (MYStorePart) this.items.get(position - headerCount);
                TextView titleView = (TextView) convertView.getTag();
                titleView.setText(part.name);
                break;
            }
            case 6:
            {
                SelectionBar bar = (SelectionBar) convertView.getTag();
                // A reset from requestReset is applied on the first bind after it and then
                // cleared.
                if (this.needsReset) {
                    bar.selectFirstVisible();
                    this.needsReset = false;
                }
                break;
            }
            case 8:
            {
                // Header row n shows coupons 2n and 2n+1. Example: with 3 coupons, row 1 shows
                // coupon 2 and no right coupon, because index 3 is past the end.
                int index = position * 2;
                int rightIndex = index + 1;
                MYCoupon left = this.coupons.get(index);
                MYCoupon right = rightIndex < this.coupons.size() ? this.coupons.get(rightIndex) : null;
                BrandCouponItem couponItem = (BrandCouponItem) convertView;
                couponItem.setCoupons(left, right);
                // The first flag is true only for the top row; the second is true when there are
                // at most two header rows.
                couponItem.setContainerPadding(index == 0, headerCount <= 2);
                break;
            }
            case 9:
            {
                // Groupon rows cast their products to GrouponProductInfo; as in type 0, the first
                // product is required and the second is optional.
                MYStoreProduct product = (MYStoreProduct) getItemAt(position);
                GrouponProductInfo leftProduct = (GrouponProductInfo) product.productList.get(0);
                GrouponProductInfo rightProduct = null;
                try {
                    rightProduct = (GrouponProductInfo) product.productList.get(1);
                } catch (Exception ignored) {
                }
                GrouponDoubleRowProductView doubleRowProductView = (GrouponDoubleRowProductView) convertView;
                doubleRowProductView.setProducts(leftProduct, rightProduct);
                break;
            }

        }
        return convertView;
    }

    public final SelectionBar.OrderType getOrderType() {
        return orderType;
    }

    public final SelectionBar.SortType getSortType() {
        return sortType;
    }

    public final void setSortListener(SortChangeListener listener) {
        sortListener = listener;
    }

    @Override
    public final void onSelectionChanged() {
        if (sortBar.getSortCondition().orderType == SelectionBar.OrderType.normal){
            sortIndex = 0; // 正常排序
            orderType = SelectionBar.OrderType.normal;
        } else if (sortBar.getSortCondition().orderType == SelectionBar.OrderType.sales) {
            sortIndex = 1; // 销量排序
            orderType = SelectionBar.OrderType.sales;
        } else if (sortBar.getSortCondition().orderType == SelectionBar.OrderType.newGoods) {
            sortIndex = 2; // 上新排序
            orderType = SelectionBar.OrderType.newGoods;
        } else if (sortBar.getSortCondition().orderType == SelectionBar.OrderType.price) {
            if (sortBar.getSortCondition().sortType == SelectionBar.SortType.desc) {
                sortIndex = 3; // 价格从高到低排序
                sortType = SelectionBar.SortType.desc;
            } else if(sortBar.getSortCondition().sortType == SelectionBar.SortType.asc){
                sortIndex = 4; // 价格从低到高排序
                sortType = SelectionBar.SortType.asc;
            }
            orderType = SelectionBar.OrderType.price;
        } else if (sortBar.getSortCondition().orderType == SelectionBar.OrderType.commission_price) {
            sortIndex = 5; // 高佣金排序
            orderType = SelectionBar.OrderType.commission_price;
        }

        if(sortListener != null){
            sortListener.onSortChanged(sortBar.getSortCondition().orderType, sortBar.getSortCondition().sortType);
        }
    }

    // 展开或收起优惠券列表
    private void toggleCouponExpand() {
        // Flipping the flag switches getHeaderCount between one row and all coupon rows.
        // notifyDataSetChanged makes the list recount and rebind, and the icon is turned 180
        // degrees while expanded.
        headerExpanded = !headerExpanded;
        expandIcon.setRotation(headerExpanded ? 180.0F : 0.0F);
        notifyDataSetChanged();
    }

    /**
     * Receives the order and direction whenever the sort tab changes; set through setSortListener
     * and may be absent.
     */
    public interface SortChangeListener {
        void onSortChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType);
    }

}
