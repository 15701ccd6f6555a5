/*
 * Callback for one page of store products under one sort. Each instance is bound to an order type,
 * a sort direction and the requested page number. Every handler branches on that pair so that it
 * touches only the matching group of activity fields: requesting flag, loaded-page value, page
 * counter and item list. onStart and onError clear the flag, and onSuccess fills the matching list
 * and refreshes the adapter. Toasts for alerts and errors are held back while any page counter is
 * still 1.
 */
package com.mia.miababy.module.shop.store;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.utils.AppUtils;

final class StoreProductListCallback extends ApiCallbacks.ResponseCallback<ActivityProductDto> {

    final StoreMainActivity activity;
    /**
     * orderType and sortType select which activity list this response belongs to. sortType only
     * matters for price, the one order with both asc and desc variants.
     */
    final SelectionBar.OrderType orderType;
    final SelectionBar.SortType sortType;
    /**
     * The page number this request asked for. Page 1 means the matching list is rebuilt from
     * scratch rather than extended.
     */
    final int page;

    StoreProductListCallback(StoreMainActivity activity, SelectionBar.OrderType orderType, SelectionBar.SortType sortType, int page) {
        this.activity = activity;
        this.orderType = orderType;
        this.sortType = sortType;
        this.page = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends pull-to-refresh and dismisses the progress dialog only if the activity has one, so
        // a null dialog is skipped.
        this.activity.listView.onRefreshComplete();
        if(this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }

        // The chained checks on orderType and then sortType clear exactly one requesting flag,
        // leaving the other sorts' flags as they were. An unlisted order type clears none.
        if(this.orderType == SelectionBar.OrderType.normal) {
            this.activity.normalRequesting = false;
        } else if(this.orderType == SelectionBar.OrderType.sales) {
            this.activity.salesRequesting = false;
        } else if(this.orderType == SelectionBar.OrderType.newGoods) {
            this.activity.newRequesting = false;
        } else if(this.orderType == SelectionBar.OrderType.price) {
            if(this.sortType == SelectionBar.SortType.desc) {
                this.activity.priceDescRequesting = false;
            } else if(this.sortType == SelectionBar.SortType.asc) {
                this.activity.priceAscRequesting = false;
            }
        } else if(this.orderType == SelectionBar.OrderType.commission_price) {
            this.activity.commissionRequesting = false;
        }

    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        ActivityProductDto responseDto = (ActivityProductDto) baseDTO;
        // A null response or null content changes nothing, and the adapter is not notified either.
        if((responseDto != null) && (responseDto.content != null)) {
            if(this.orderType == SelectionBar.OrderType.normal) {
                // The response total is stored as normalLoadedPage. The load-more listener later
                // passes it to isPositionPastList to decide whether to fetch another page.
                this.activity.normalLoadedPage = responseDto.content.total;
                // For page 1 the list is cleared first, so a fresh load replaces the earlier rows
                // instead of appending after them.
                if(this.page == 1) {
                    this.activity.normalItems.clear();
                }

                // When the list is empty, as after the page-1 clear, and showSearch equals "2", a
                // MYStorePart with type 6 is inserted. Only the normal order also sets
                // hasBannerItem.
                if(this.activity.normalItems.size() == 0 && "2".equals(responseDto.content.showSearch)) {
                    this.activity.hasBannerItem = true;

                    MYStorePart storePart = new MYStorePart();
                    storePart.type = 6;
                    // The marker row is added before any products, so it sits at index 0 of the
                    // list.
                    this.activity.normalItems.add(storePart);
                }

                // normalPage advances only when the response carries at least one item, so a null
                // or empty item list leaves the counter unchanged. For example, normalPage 2 with
                // 20 returned items becomes 3, and those items are passed to addProductRows
                // together with normalItems.
                if ((responseDto.content.items != null) && responseDto.content.items.size() > 0) {
                    this.activity.normalPage++;
                    this.activity.addProductRows(responseDto.content.items, this.activity.normalItems);
                }

            } else if(this.orderType == SelectionBar.OrderType.newGoods) {
                // New goods, sales, both price directions and commission repeat the normal steps
                // on their own fields, but none of them touches hasBannerItem.
                this.activity.newLoadedPage = responseDto.content.total;
                if(this.page == 1) {
                    this.activity.newItems.clear();
                }

                if(this.activity.newItems.size() == 0 && "2".equals(responseDto.content.showSearch)) {
                    MYStorePart storePart = new MYStorePart();
                    storePart.type = 6;
                    this.activity.newItems.add(storePart);
                }

                if ((responseDto.content.items != null) && responseDto.content.items.size() > 0) {
                    this.activity.newPage++;
                    this.activity.addProductRows(responseDto.content.items, this.activity.newItems);
                }

            } else if(this.orderType == SelectionBar.OrderType.sales) {
                this.activity.salesLoadedPage = responseDto.content.total;
                if(this.page == 1) {
                    this.activity.salesItems.clear();
                }

                if(this.activity.salesItems.size() == 0 && "2".equals(responseDto.content.showSearch)) {
                    MYStorePart storePart = new MYStorePart();
                    storePart.type = 6;
                    this.activity.salesItems.add(storePart);
                }

                if ((responseDto.content.items != null) && responseDto.content.items.size() > 0) {
                    this.activity.salesPage++;
                    this.activity.addProductRows(responseDto.content.items, this.activity.salesItems);
                }

            } else if(this.orderType == SelectionBar.OrderType.price) {
                // Price stores desc and asc results in separate fields. A sortType that is neither
                // leaves both untouched, but notifyDataSetChanged still runs below.
                if(this.sortType == SelectionBar.SortType.desc) {
                    this.activity.priceDescLoadedPage = responseDto.content.total;
                    if(this.page == 1) {
                        this.activity.priceDescItems.clear();
                    }

                    if(this.activity.priceDescItems.size() == 0 && "2".equals(responseDto.content.showSearch)) {
                        MYStorePart storePart = new MYStorePart();
                        storePart.type = 6;
                        this.activity.priceDescItems.add(storePart);
                    }

                    if ((responseDto.content.items != null) && responseDto.content.items.size() > 0) {
                        this.activity.priceDescPage++;
                        this.activity.addProductRows(responseDto.content.items, this.activity.priceDescItems);
                    }

                } else if(this.sortType == SelectionBar.SortType.asc) {
                    this.activity.priceAscLoadedPage = responseDto.content.total;
                    if(this.page == 1) {
                        this.activity.priceAscItems.clear();
                    }

                    if(this.activity.priceAscItems.size() == 0 && "2".equals(responseDto.content.showSearch)) {
                        MYStorePart storePart = new MYStorePart();
                        storePart.type = 6;
                        this.activity.priceAscItems.add(storePart);
                    }

                    if ((responseDto.content.items != null) && responseDto.content.items.size() > 0) {
                        this.activity.priceAscPage++;
                        this.activity.addProductRows(responseDto.content.items, this.activity.priceAscItems);
                    }

                }
            } else if (this.orderType == SelectionBar.OrderType.commission_price) {
                this.activity.commissionLoadedPage = responseDto.content.total;
                if(this.page == 1) {
                    this.activity.commissionItems.clear();
                }

                if (this.activity.commissionItems.size() == 0 && "2".equals(responseDto.content.showSearch)) {
                    MYStorePart storePart = new MYStorePart();
                    storePart.type = 6;
                    this.activity.commissionItems.add(storePart);
                }

                if ((responseDto.content.items != null) && responseDto.content.items.size() > 0) {
                    this.activity.commissionPage++;
                    this.activity.addProductRows(responseDto.content.items, this.activity.commissionItems);
                }
            }

            // Runs once after whichever branch matched, even when no branch changed any list.
            this.activity.storeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // The alert toast is shown only when no page counter equals 1. For example, while
        // normalPage is still 1 the alert stays silent, whichever sort this callback serves.
        if((baseDTO != null) && (this.activity.normalPage != 1) && (this.activity.newPage != 1)
                && (this.activity.salesPage != 1) && (this.activity.newPage != 1)
                && (this.activity.priceDescPage != 1)&& (this.activity.priceAscPage != 1) && (this.activity.commissionPage != 1)) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // Clears the same single requesting flag as onStart, on the error path, using the same
        // orderType and sortType selection.
        if(this.orderType == SelectionBar.OrderType.normal) {
            this.activity.normalRequesting = false;
        } else if(this.orderType == SelectionBar.OrderType.sales) {
            this.activity.salesRequesting = false;
        } else if(this.orderType == SelectionBar.OrderType.newGoods) {
            this.activity.newRequesting = false;
        } else if(this.orderType == SelectionBar.OrderType.price) {
            if(this.sortType == SelectionBar.SortType.desc) {
                this.activity.priceDescRequesting = false;
            } else if(this.sortType == SelectionBar.SortType.asc) {
                this.activity.priceAscRequesting = false;
            }
        } else if(this.orderType == SelectionBar.OrderType.commission_price) {
            this.activity.commissionRequesting = false;
        }

        // The network error toast follows the same rule as the alert toast: it is held back while
        // any page counter equals 1.
        if((this.activity.normalPage != 1) && (this.activity.newPage != 1)
                && (this.activity.salesPage != 1) && (this.activity.newPage != 1)
                && (this.activity.priceDescPage != 1)&& (this.activity.priceAscPage != 1) && (this.activity.commissionPage != 1)) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
