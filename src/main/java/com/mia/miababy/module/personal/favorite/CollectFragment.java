/*
 * Shows one kind of the user's favourites in a pull-to-refresh RecyclerView with paging: products,
 * brands, stores, or subjects for every other type. loadData picks the request by collectType and
 * guards it with the loading flag. CollectCallback clears that flag in onStart, replaces the items
 * on page 1 or appends later pages, advances pageIndex, and sets noMoreData on an empty page. The
 * adapter, the callback and the sort buttons share one items list. The adapter gives every row the
 * same view type, fixed by collectType. For products, two toggle buttons set sortType and restart
 * from page 1.
 */
package com.mia.miababy.module.personal.favorite;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.StoreApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectBrandList;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.dto.CollectProductList;
import com.mia.miababy.dto.CollectStoreList;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

@PageTrack
public class CollectFragment extends BaseFragment implements View.OnClickListener, CancelCollectListener {
    private PullToRefreshRecyclerView refreshView;
    private PageLoadingView pageView;
    private CollectType collectType;
    CollectAdapter adapter;
    private LinearLayout buttonLayout;
    private TextView sellingButton;
    private TextView discountButton;
    /**
     * 0 is the default order, 1 means the selling button is on and 2 means the discount button is
     * on; only product requests send it.
     */
    private int sortType;
    /**
     * GroupItemDecoration also uses it to find each view's adapter position.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * True after a page comes back empty, false after one with items.
     */
    boolean noMoreData;
    /**
     * True from loadData until the callback's onStart; while true, loadData and the sort buttons
     * do nothing.
     */
    boolean loading;
    /**
     * The next page to request. It starts at 1, grows by one per non-empty page and goes back to 1
     * when the sort changes.
     */
    private int pageIndex = 1;
    /**
     * Holds only rows of the type collectType selects, because the adapter casts every item to
     * that type.
     */
    ArrayList<MYData> items = new ArrayList<>();

    public static CollectFragment newInstance(CollectType collectType) {
        CollectFragment collectFragment = new CollectFragment();
        Bundle bundle = new Bundle();
        // The type travels in the arguments bundle under "type", so it is kept when the fragment
        // is re-created; initView reads it back.
        bundle.putSerializable("type", collectType);
        collectFragment.setArguments(bundle);
        return collectFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_collect;
    }

    @Override
    public final void initView(View view) {
        // getArguments() is set only when the fragment was built through newInstance.
        this.collectType = (CollectType) getArguments().getSerializable("type");
        this.pageView = (PageLoadingView) view.findViewById(R.id.pageView);
        this.pageView.subscribeRefreshEvent(this);
        this.refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        this.buttonLayout = (LinearLayout) view.findViewById(R.id.btn_layout);
        this.sellingButton = (TextView) view.findViewById(R.id.selling_btn);
        this.discountButton = (TextView) view.findViewById(R.id.discount_btn);
        // 0 and 8 are View.VISIBLE and View.GONE, so the sort buttons appear for products only.
        this.buttonLayout.setVisibility(this.collectType == CollectType.Product ? 0 : 8);
        this.adapter = new CollectAdapter((byte) 0);
        this.refreshView.setAdapter(this.adapter);
        // Only group cards get the spacing decoration.
        if (this.collectType == CollectType.Group) {
            this.refreshView.getRefreshableView().addItemDecoration(new GroupItemDecoration());
        }
        this.layoutManager = new CollectLayoutManager(this, getContext());
        this.refreshView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.pageView.setContentView(this.refreshView);
        if (this.collectType == CollectType.Product) {
            this.pageView.setEmptyText(R.string.no_collect_product);
        } else if (this.collectType == CollectType.Brand) {
            this.pageView.setEmptyText(R.string.no_collect_brand);
        } else if (this.collectType == CollectType.Store) {
            this.pageView.setEmptyText(R.string.no_collect_store);
        } else if (UserSession.isPlusMember()) {
            this.pageView.setEmptyText(R.string.no_collect_materals);
        } else {
            this.pageView.setEmptyText(R.string.no_collect_reputation);
        }
        // The loading state stays until the first response, because data is fetched in lazyLoad
        // and not here.
        this.pageView.showLoading();
    }

    @Override
    public final void initData() {
        // Both listeners receive this fragment rather than a separate state object.
        this.refreshView.setOnRefreshListener(new PullRefreshListener(this));
        this.refreshView.getRefreshableView().addOnScrollListener(new CollectScrollListener(this));
        this.discountButton.setOnClickListener(this);
        this.sellingButton.setOnClickListener(this);
    }

    public void onEventErrorRefresh() {
        // pageIndex is unchanged, so after a failed first load this retries page 1.
        loadData();
    }

    @Override
    public final void lazyLoad() {
        loadData();
    }

    /**
     * Only one request runs at a time: a call made while loading is dropped, not queued. Product,
     * Brand and Store each use their own API, and every other type goes to the subject API.
     */
    final void loadData() {
        if (!this.loading) {
            this.loading = true;
            if (this.collectType == CollectType.Product) {
                loadProducts();
            } else if (this.collectType == CollectType.Brand) {
                loadBrands();
            } else if (this.collectType == CollectType.Store) {
                loadStores();
            } else {
                loadGroups();
            }
        }
    }

    private void loadProducts() {
        // sortType is sent only here; the other lists ignore the sort buttons.
        ProductApi.getCollectProducts(this.pageIndex, this.sortType, new CollectCallback((byte) 0));
    }

    private void loadBrands() {
        BrandApi.getCollectedBrands(this.pageIndex, new CollectCallback((byte) 0));
    }

    private void loadStores() {
        StoreApi.getCollectStores(this.pageIndex, new CollectCallback((byte) 0));
    }

    private void loadGroups() {
        // Requests the signed-in user's collected subjects for the current page.
        GroupApi.getCollectedSubjects(UserSession.getUserId(), "", this.pageIndex, new CollectCallback((byte) 0));
    }

    @Override
    public void onClick(View view) {
        // Each sort button toggles. Pressing the selected button returns to sortType 0; pressing
        // the other selects it and deselects its partner. Either way the list restarts: pageIndex
        // 1, items cleared and the adapter notified before the request, so old rows never show
        // under the new order. For example, with selling on (1), pressing discount turns selling
        // off and discount on and sets sortType 2. Clicks during a request are ignored.
        switch (view.getId()) {
            case R.id.selling_btn:
                if (!this.loading) {
                    if (this.sellingButton.isSelected()) {
                        this.sellingButton.setSelected(false);
                        this.sortType = 0;
                    } else {
                        this.sellingButton.setSelected(true);
                        this.discountButton.setSelected(false);
                        this.sortType = 1;
                    }
                    this.pageIndex = 1;
                    this.items.clear();
                    this.adapter.notifyDataSetChanged();
                    loadData();
                }
                return;
            case R.id.discount_btn:
                if (!this.loading) {
                    if (this.discountButton.isSelected()) {
                        this.discountButton.setSelected(false);
                        this.sortType = 0;
                    } else {
                        this.discountButton.setSelected(true);
                        this.sellingButton.setSelected(false);
                        this.sortType = 2;
                    }
                    this.pageIndex = 1;
                    this.items.clear();
                    this.adapter.notifyDataSetChanged();
                    loadData();
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Removes the product from the user's collection (type 1 = product)
    static void cancelProductCollect(CollectFragment fragment, MYProductInfo info) {
        String id = info.id;
        ProductCancelCallback callback = new ProductCancelCallback(fragment, info);
        // An empty or null id skips the request, although the callback has already been created.
        if (!TextUtils.isEmpty(id)) {
            ProductApi.getHostWithParams("/collect/cancelCollect", BaseDTO.class, callback, new BaseApi.ApiParam("id", id),
                    new BaseApi.ApiParam("type", Integer.valueOf(1)));
        }
    }

    /**
     * Adds 10dp below every group card and 10dp above the first. For example, position 0 gets top
     * 10dp and bottom 10dp, while position 1 gets top 0 and bottom 10dp, so every gap between
     * cards is 10dp.
     */
    final class GroupItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing = UiUtils.dpToPx(10.0f);

        GroupItemDecoration() {
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            super.getItemOffsets(rect, view, recyclerView, state);
            // Overwrites any offsets set by super with these values.
            rect.set(0, CollectFragment.this.layoutManager.getPosition(view) == 0 ? this.spacing : 0, 0, this.spacing);
        }
    }

    /**
     * The response type is raw, so onSuccess casts by collectType; each cast must match the API
     * that loadData picked for that type.
     */
    private final class CollectCallback extends ApiCallbacks.ResponseCallback {
        private CollectCallback() {
        }

        CollectCallback(byte b) {
            this();
        }

        @Override
        public final void onSuccess(BaseDTO baseDTO) {
            // All four branches follow one pattern. Page 1 replaces the list. A missing or empty
            // page sets noMoreData and keeps pageIndex. A non-empty page appends and moves on. For
            // example, on page 2 with 20 rows, a 20-row response makes 40 rows and pageIndex 3.
            if (CollectFragment.this.collectType == CollectType.Product) {
                CollectProductList collectProductList = (CollectProductList) baseDTO;
                // The list is cleared when the page-1 response arrives, not when it is requested,
                // so a page-1 reload replaces rows only once its data is in.
                if (CollectFragment.this.pageIndex == 1) {
                    CollectFragment.this.items.clear();
                }
                if (collectProductList.content == null || collectProductList.content.collections == null || collectProductList.content.collections.isEmpty()) {
                    CollectFragment.this.noMoreData = true;
                } else {
                    CollectFragment.this.items.addAll(collectProductList.content.collections);
                    CollectFragment.this.noMoreData = false;
                    CollectFragment.this.pageIndex++;
                }
            } else if (CollectFragment.this.collectType == CollectType.Brand) {
                CollectBrandList collectBrandList = (CollectBrandList) baseDTO;
                if (CollectFragment.this.pageIndex == 1) {
                    CollectFragment.this.items.clear();
                }
                if (collectBrandList.content == null || collectBrandList.content.collections == null || collectBrandList.content.collections.isEmpty()) {
                    CollectFragment.this.noMoreData = true;
                } else {
                    CollectFragment.this.items.addAll(collectBrandList.content.collections);
                    CollectFragment.this.noMoreData = false;
                    CollectFragment.this.pageIndex++;
                }
            } else if (CollectFragment.this.collectType == CollectType.Store) {
                CollectStoreList collectStoreList = (CollectStoreList) baseDTO;
                if (CollectFragment.this.pageIndex == 1) {
                    CollectFragment.this.items.clear();
                }
                if (collectStoreList.content == null || collectStoreList.content.collections == null || collectStoreList.content.collections.isEmpty()) {
                    CollectFragment.this.noMoreData = true;
                } else {
                    CollectFragment.this.items.addAll(collectStoreList.content.collections);
                    CollectFragment.this.noMoreData = false;
                    CollectFragment.this.pageIndex++;
                }
            } else {
                CollectGroupList collectGroupList = (CollectGroupList) baseDTO;
                if (CollectFragment.this.pageIndex == 1) {
                    CollectFragment.this.items.clear();
                }
                if (collectGroupList.content == null || collectGroupList.content.collections == null || collectGroupList.content.collections.isEmpty()) {
                    CollectFragment.this.noMoreData = true;
                } else {
                    CollectFragment.this.items.addAll(collectGroupList.content.collections);
                    CollectFragment.this.noMoreData = false;
                    CollectFragment.this.pageIndex++;
                }
            }
            // The empty view appears only when nothing is loaded at all, such as a page-1 response
            // with no items.
            if (!CollectFragment.this.items.isEmpty()) {
                CollectFragment.this.pageView.showContent();
            } else {
                CollectFragment.this.pageView.showEmpty();
            }
            CollectFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public final void onStart() {
            // This is the only place that clears loading, so loadData stays blocked until this has
            // run.
            super.onStart();
            CollectFragment.this.refreshView.onRefreshComplete();
            CollectFragment.this.loading = false;
        }

        @Override
        public final void onError(VolleyError volleyError) {
            // The full-page error is used only when no rows exist; otherwise a toast keeps the
            // loaded rows on screen.
            if (CollectFragment.this.items.isEmpty()) {
                CollectFragment.this.pageView.showNetworkError();
            } else {
                AppUtils.showToast(R.string.netwrok_error_hint);
            }
        }

        @Override
        public final void onAlert(BaseDTO baseDTO) {
            // Alerts follow the same rule: a full-page error on an empty list, and the base alert
            // handling otherwise.
            if (CollectFragment.this.items.isEmpty()) {
                CollectFragment.this.pageView.showNetworkError();
                return;
            }
            super.onAlert(baseDTO);
        }
    }

    /**
     * Every row shares one view type fixed by collectType. onCreateViewHolder maps 0 to a product
     * view, 1 to a brand item, 2 to a store item and anything else to a group card.
     * onBindViewHolder casts each item to match, so items must hold only that type.
     */
    final class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int typeProduct;
        private final int typeBrand;
        private final int typeStore;
        private final int typeGroup;
        final CollectFragment fragment = CollectFragment.this;

        private CollectAdapter() {
            this.typeProduct = 0;
            this.typeBrand = 1;
            this.typeStore = 2;
            this.typeGroup = 3;
        }

        CollectAdapter(byte b) {
            this();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The holder class for each type takes this adapter and the row view; the view is what
            // gets bound.
            if (i == 0) {
                return new ProductItemHolder(this, new SingleColumnProductItemView(CollectFragment.this.getContext()));
            } else if (i == 1) {
                return new ProductHeaderHolder(this, new CollectBrandItem(CollectFragment.this.getContext()));
            } else if (i == 2) {
                return new ProductFooterHolder(this, new CollectStoreItem(CollectFragment.this.getContext()));
            } else {
                return new ProductLoadingHolder(this, new MYGroupCardItemView(CollectFragment.this.getContext()));
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            int itemViewType = getItemViewType(i);
            // i must be within items, which holds because getItemCount returns items.size().
            MYData data = CollectFragment.this.items.get(i);
            if (itemViewType == 0) {
                SingleColumnProductItemView singleColumnProductItemView = (SingleColumnProductItemView) viewHolder.itemView;
                singleColumnProductItemView.setDataAndSimilar((MYProductInfo) data, true);
                singleColumnProductItemView.showAddCartButton();
                // The divider is hidden on the last row only; for example, with 5 items, row 4 has
                // none.
                singleColumnProductItemView.setLineVisible(i != CollectFragment.this.items.size() - 1);
                // A new long-click listener is attached on every bind with the current item, so a
                // recycled view never acts on the product it showed before.
                singleColumnProductItemView.setOnLongClickListener(new ProductCancelLongClickListener(this, data));
            } else if (itemViewType == 1) {
                CollectBrandItem collectBrandItem = (CollectBrandItem) viewHolder.itemView;
                // The fragment is the cancel listener for brand and store rows; product rows use
                // the long-click listener instead.
                collectBrandItem.setCancelCollectListener(CollectFragment.this);
                collectBrandItem.setBrand((MYBrand) data);
            } else if (itemViewType == 2) {
                CollectStoreItem collectStoreItem = (CollectStoreItem) viewHolder.itemView;
                collectStoreItem.setCancelCollectListener(CollectFragment.this);
                collectStoreItem.setStore((MYStoreInfo) data);
            } else if (itemViewType == 3) {
                MYGroupCardItemView groupCardView = (MYGroupCardItemView) viewHolder.itemView;
                // Configures the card for the favourites list: title only, time shown, praise and
                // goods hidden.
                groupCardView.setShowTitleOnly(true);
                groupCardView.setShowPraise(false);
                groupCardView.setNeedShowTime(true);
                groupCardView.setShowReputationGoods(false);
                // Cards fill the list width.
                groupCardView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                groupCardView.bindSubject((MYSubject) data);
            }
        }

        @Override
        public final int getItemCount() {
            // The count always equals items.size(), so notifyDataSetChanged must follow every
            // change to items.
            return CollectFragment.this.items.size();
        }

        @Override
        public final int getItemViewType(int i) {
            if (CollectFragment.this.collectType == CollectType.Product) {
                return 0;
            }
            if (CollectFragment.this.collectType == CollectType.Brand) {
                return 1;
            }
            if (CollectFragment.this.collectType == CollectType.Store) {
                return 2;
            }
            return 3;
        }
    }
}
