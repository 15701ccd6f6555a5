/*
 * Adapter that keeps one flat list of MYData rows: products, banners, top-list entries, group-buy
 * products, a head row, inline query-key rows and a load-more footer. appendItems adds each page,
 * drops and re-adds the footer, and places the query item near its requested slot using lastLocate
 * and insertOffset, which clearItems resets. getItemViewType maps each row to a view type, and the
 * create and bind methods build and fill the matching view with click parameters.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.CategorySearchBannerInfo;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.category.CategoryBannerForListView;
import com.mia.miababy.module.groupon.category.GrouponProductItemView;
import com.mia.miababy.module.product.list.OutletProductView;

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter{

    private Context context;
    private boolean simpleMode;
    /**
     * When false, appendItems starts an empty list with the head row and shows query keys in
     * headView instead of inserting them as rows.
     */
    private boolean headEnabled = true;
    private SearchResultHeadView headView;

    private ArrayList<MYData> items = new ArrayList<MYData>();
    /**
     * rs_locate of the last inserted query item; a query item is inserted only if its rs_locate is
     * larger, and the starting value -1 lets 0 pass.
     */
    private int lastLocate = -1;
    /**
     * Count of rows inserted ahead of later query positions (query items, one slot per batch with
     * a banner, and parity fixes), added to each new index.
     */
    private int insertOffset = 0;

    LoadMoreRetryListener retryListener;

    public SearchResultAdapter(Context context, LoadMoreRetryListener loadMoreRetryListener, boolean simpleMode) {
        this.context = context;
        this.retryListener = loadMoreRetryListener;
        this.simpleMode = simpleMode;
    }

    /**
     * Resets the placement state together with the rows, so the next query item is placed from
     * scratch.
     */
    public final void clearItems() {
        this.items.clear();
        this.insertOffset = 0;
        this.lastLocate = -1;
        this.notifyDataSetChanged();
    }

    public final void setHeadView(SearchResultHeadView headView) {
        this.headView = headView;
    }

    public final void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public final void setHeadEnabled(boolean headEnabled) {
        this.headEnabled = headEnabled;
    }

    /**
     * Replaces any footer with a non-loading one; on an empty list nothing happens, so no lone
     * footer appears.
     */
    public final void addLoadMoreItem() {
        if(!this.items.isEmpty()) {
            this.removeLoadMoreItem();
            this.items.add(new LoadMoreItem(false));
            this.notifyDataSetChanged();
        }
    }

    /**
     * Same as addLoadMoreItem but flagged showError, which binds a network-error footer with a
     * retry click.
     */
    public final void addLoadMoreErrorItem() {
        if(!this.items.isEmpty()) {
            this.removeLoadMoreItem();
            LoadMoreItem errorItem = new LoadMoreItem(false);
            errorItem.showError = true;
            this.items.add(errorItem);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Callers must check that the list is non-empty first, since get(size - 1) on an empty list
     * throws; both callers do.
     */
    private void removeLoadMoreItem() {
        if(this.items.get(this.items.size() - 1) instanceof LoadMoreItem) {
            this.items.remove(this.items.size() - 1);
        }
    }

    /**
     * A null or empty page returns before anything changes, so its query item and footer are not
     * added either.
     */
    public final void appendItems(ArrayList items, MYCategoryQueryItem queryItem) {
        if(items == null || items.isEmpty()) {
            return;
        }

        if(!this.items.isEmpty()) {
            this.removeLoadMoreItem();
        }

        // The EmptyItem maps to the HEAD type and so renders headView as the first row.
        if(this.items.isEmpty() && !this.headEnabled) {
            this.items.add(new EmptyItem());
        }

        this.items.addAll(items);
        //when has banner
        int bannerPosition = -1;
        // Index within this page, not the whole list, of the last row carrying a type-1 search
        // banner; -1 when there is none.
        for (int pos = 0; pos < items.size(); pos++) {
            Object obj = items.get(pos);
            if (obj instanceof CategoryShowDataInfo) {
                CategoryShowDataInfo info = (CategoryShowDataInfo) obj;
                if (info.search_banner_info != null && info.search_banner_info.type == 1)
                    bannerPosition = pos;
            }
        }
        if (!headEnabled){
            if (queryItem != null) {
                this.headView.setKeyData(queryItem.rs_query);
                // lastLocate is never below -1, so Integer.MIN_VALUE makes the insertion test fail
                // and the keys appear only in headView; this also changes the caller's query item.
                queryItem.rs_locate = Integer.MIN_VALUE;
            }else{
                this.headView.setKeyData(null);
            }
        }

        // insert the query item near its requested position
        if(queryItem != null && !queryItem.isEmpty() && queryItem.rs_locate > this.lastLocate) {
            // With headEnabled true, a banner at page index 6, locate 3 and insertOffset 0: 3*2 =
            // 6 is at least 6, so realLocate is 7 and insertOffset becomes 1 for the banner.
            // Without a banner the index would be 6.
            int locate = queryItem.rs_locate;
            int itemsCount = this.items.size();
            int realLocate;

            if (!this.headEnabled && locate == 0) {
                realLocate = 0;
            }else{
                if(this.headEnabled && bannerPosition != -1 && locate * 2 >= bannerPosition || !this.headEnabled && bannerPosition != -1 && locate * 2 < bannerPosition) {
                    realLocate = locate * 2 + 1 + this.insertOffset;
                } else {
                    realLocate = locate * 2 + this.insertOffset;
                }

                if(bannerPosition != -1) {
                    this.insertOffset ++;
                }

                // Past the end, the index is clamped to itemsCount when parities match, else to
                // itemsCount - 1, e.g. 25 with 20 rows gives 19. With fewer than 10 rows it goes
                // to the end and a parity mismatch bumps insertOffset, e.g. 13 with 8 rows gives
                // 8.
                if(realLocate > itemsCount) {
                    realLocate = (realLocate % 2 == 0 && itemsCount % 2 == 0 || realLocate % 2 != 0 && itemsCount % 2 != 0)? itemsCount : itemsCount - 1;

                    if(itemsCount < 10) {
                        if(realLocate % 2 == 0 && itemsCount % 2 != 0 || realLocate % 2 != 0 && itemsCount % 2 == 0) {
                            this.insertOffset ++;
                        }
                        realLocate = itemsCount;
                    }
                }
            }
            // ArrayList.add needs an index from 0 to size; an index past size falls back by two.
            this.items.add(realLocate > this.items.size()? realLocate -2 : realLocate, queryItem);
            // Only a larger rs_locate is inserted next, and the bumped offset shifts later
            // placements past this row.
            this.lastLocate = queryItem.rs_locate;
            this.insertOffset ++;
        }

        // Lists of ten rows or fewer get no footer; larger ones end with a loading footer.
        if(this.items.size() > 10) {
            this.items.add(new LoadMoreItem(true));
        }

        this.notifyDataSetChanged();
    }

    private static final int HEAD = 0;
    private static final int PRODUCT_ITEM = 1;
    private static final int QUERY_ITEM = 2;
    private static final int LOAD_MORE_ITEM = 3;
    private static final int PRODUCT_BANNER_SMALL = 4;
    private static final int PRODUCT_BANNER_BIG = 5;
    private static final int CATEGORY_PRODUCT_TOPLIST = 6;
    private static final int GROUPON_PRODUCT_ITEM = 8;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == HEAD) {
            // Every HEAD holder wraps the same headView instance, so setHeadView must be called
            // before a head row is shown.
            return new ItemViewHolder(this.headView);
        } else if(viewType == QUERY_ITEM) {
            ProductSearchKeyFlowItemView productSearchKeyFlowItemView = new ProductSearchKeyFlowItemView(this.context);
            // The context must be a ProductSearchResultActivity here, since it becomes the key
            // click listener.
            productSearchKeyFlowItemView.setKeyClickListener((ProductSearchResultActivity)this.context);
            return new ItemViewHolder(productSearchKeyFlowItemView);
        } else if(viewType == LOAD_MORE_ITEM) {
            PullToRefreshLoadMoreView loadMoreView = new PullToRefreshLoadMoreView(this.context);
            return new ItemViewHolder(loadMoreView);
        } else if(viewType == PRODUCT_BANNER_BIG || viewType == PRODUCT_BANNER_SMALL) {
            CategoryBannerForListView bannerForListView = new CategoryBannerForListView(this.context);
            return new ItemViewHolder(bannerForListView);
        } else if (viewType == CATEGORY_PRODUCT_TOPLIST) {
            TopListEnterItemView itemView = new TopListEnterItemView(this.context);
            return new ItemViewHolder(itemView);
        } else if (viewType == SearchResultAdapter.GROUPON_PRODUCT_ITEM) {
            GrouponProductItemView itemView = new GrouponProductItemView(this.context);
            return new ItemViewHolder(itemView);
        } else {
            OutletProductView itemView = new OutletProductView(this.context);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYData data = this.items.get(position);
        int viewType = getItemViewType(position);
        // Page number for click parameters, 20 rows per page counted over all row kinds: positions
        // 0 to 19 give 1, and 20 gives 2.
        int pager = (int) Math.ceil((position + 1) / 20f);

        if(viewType == PRODUCT_ITEM) {
            // PRODUCT_ITEM rows are either MYProductInfo or CategoryShowDataInfo of type 1;
            // anything else is cast to CategoryShowDataInfo and fails.
            MYProductInfo item = null;
            if(data instanceof MYProductInfo) {
                item = (MYProductInfo) data;
            } else {
                item = ((CategoryShowDataInfo) data).item_info;
            }
            OutletProductView productView = (OutletProductView) holder.itemView;
            productView.bindProductData(item, null);

            ProductClickParam param;
            if(data instanceof CategoryShowDataInfo) {
                CategoryShowDataInfo categoryShowDataInfo = (CategoryShowDataInfo)data;
                param = new ProductClickParam(2047, position, item == null ? null : item.getId(), pager, categoryShowDataInfo.is_ad, categoryShowDataInfo.type, null);
            } else {
                param = new ProductClickParam(2047,position, item == null ? null : item.getId(), pager);
            }
            productView.setClickParam(param);
        } else if(viewType == QUERY_ITEM) {
            ProductSearchKeyFlowItemView productView = (ProductSearchKeyFlowItemView) holder.itemView;
            productView.setPosition(position);
            productView.setKeys(((MYCategoryQueryItem)data).rs_query);
        } else if(viewType == LOAD_MORE_ITEM) {
            PullToRefreshLoadMoreView loadMoreView = (PullToRefreshLoadMoreView) holder.itemView;
            LoadMoreItem loadMoreItem = (LoadMoreItem) data;
            // The click listener is set or cleared on each bind, so a recycled footer does not
            // keep a retry action.
            if(loadMoreItem.showError) {
                loadMoreView.showLoadNetworkError();
                loadMoreView.setOnClickListener(new LoadRetryClickListener(this));
            } else {
                loadMoreView.isLoading(loadMoreItem.isLoading);
                loadMoreView.setOnClickListener(null);
            }


        } else if(viewType == PRODUCT_BANNER_BIG || viewType == PRODUCT_BANNER_SMALL) {
            CategoryShowDataInfo categoryShowDataInfo = (CategoryShowDataInfo) data;

            CategorySearchBannerInfo searchBannerInfo = categoryShowDataInfo.search_banner_info;
            CategoryBannerForListView bannerForListView = (CategoryBannerForListView) holder.itemView;
            // One view class serves both banner types and the flag chooses the big display; the
            // click parameter is set only when banner_info exists.
            bannerForListView.setDisplayModel(viewType == PRODUCT_BANNER_BIG);
            bannerForListView.bindBanner(searchBannerInfo.banner_info);
            if (searchBannerInfo.banner_info != null) {
                bannerForListView.setClickParam(new ProductClickParam(2047, position, null, pager, categoryShowDataInfo.is_ad, categoryShowDataInfo.type, searchBannerInfo.banner_info.url));
            }
        } else if (viewType == CATEGORY_PRODUCT_TOPLIST){
            CategoryShowDataInfo item = (CategoryShowDataInfo) data;
            MYProductTopListInfo info = item.rank_info;
            TopListEnterItemView itemView = (TopListEnterItemView) holder.itemView;
            itemView.setTopListInfo(info);
            if (info != null) {
                ProductClickParam param;
                // The click target is rank_id when goToTopListActivity() is true, otherwise the
                // list's url.
                itemView.setClickParam((param = new ProductClickParam(2047, position, null, pager, item.is_ad, item.type ,info.goToTopListActivity()? info.rank_id : info.url)));
            }
        } else if (viewType == GROUPON_PRODUCT_ITEM) {
            final GrouponProductInfo info = (GrouponProductInfo) data;
            final GrouponProductItemView itemView = (GrouponProductItemView) holder.itemView;
            GrouponProductClickParam param;
            itemView.setGrouponProductClickParam((param = new GrouponProductClickParam(2047, position, info.getId(), pager)));
            itemView.setData(info);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Query, empty and footer rows are checked before data rows, and any class not matched
        // falls through to PRODUCT_ITEM.
        MYData data = this.items.get(position);

        if(data instanceof MYCategoryQueryItem) {
            return QUERY_ITEM;
        }if(data instanceof EmptyItem){
            return HEAD;
        } else if(data instanceof LoadMoreItem) {
            return LOAD_MORE_ITEM;
        } else if(data instanceof CategoryShowDataInfo) {
            CategoryShowDataInfo categoryShowDataInfo = (CategoryShowDataInfo) data;
            // CategoryShowDataInfo type 1 is a product and type 2 a banner whose
            // search_banner_info must be non-null (type 1 small, otherwise big). Any other type is
            // a top-list entry.
            if(categoryShowDataInfo.type == 1) {
                return PRODUCT_ITEM;
            } else if(categoryShowDataInfo.type == 2) {
                if(categoryShowDataInfo.search_banner_info.type == 1) {
                    return PRODUCT_BANNER_SMALL;
                } else {
                    return PRODUCT_BANNER_BIG;
                }
            } else {
                return CATEGORY_PRODUCT_TOPLIST;
            }
        } else if (data instanceof GrouponProductInfo) {
            return SearchResultAdapter.GROUPON_PRODUCT_ITEM;
        }
        return PRODUCT_ITEM;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class EmptyItem extends MYData {
    }

    /**
     * Footer row state: isLoading drives the loading indicator, and showError selects the
     * network-error view with retry.
     */
    public final class LoadMoreItem extends MYData {
        public boolean isLoading;
        public boolean showError;

        public LoadMoreItem(boolean isLoading) {
            this.isLoading = isLoading;
        }
    }

    public interface LoadMoreRetryListener {
        void onRetry();
    }
}
