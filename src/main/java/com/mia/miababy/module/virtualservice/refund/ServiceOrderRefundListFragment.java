/*
 * Shows a paged list of service-order refunds in a pull-to-refresh list. RequestAdapter drives all
 * loading. RefundListCallback sends each page request with the page number from getPage,
 * RefundListResponseCallback extracts refund_list from the reply, and RefundListViewFactory turns
 * each entry into a ServiceOrderRefundListItemView. Pull-to-refresh, load-more, the loading view's
 * error retry and lazyLoad all delegate to the adapter. initData uses views found in initView and
 * creates the adapter, so it must run first, and before any refresh, load-more or lazyLoad.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderRefundListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ServiceOrderRefundInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceOrderRefundListFragment extends BaseFragment implements OnLoadMoreListener,
        PullToRefreshBase.OnRefreshListener   {

    private PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    private RequestAdapter adapter;
    private TextView tabTextView;

    @Override
    public final void initView(View view) {
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.refund_list_pageview);
        listView = (PullToRefreshListView) view.findViewById(R.id.service_order_refund_list);
        // The loading view switches this list between the loading, network-error, empty and
        // content states.
        pageLoadingView.setContentView(listView);
        tabTextView = (TextView) view.findViewById(R.id.tab_text_view);
        tabTextView.setText(getString(R.string.order_list_service_order_refund));
    }

    @Override
    public final void initData() {
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        // Subscribes the fragment to the loading view's refresh events. onEventErrorRefresh
        // answers them by refreshing the adapter.
        pageLoadingView.subscribeRefreshEvent(this);
        // The empty text is set once here and shown by onListUpdated whenever the loaded list is
        // empty.
        pageLoadingView.setEmptyText(R.string.order_list_service_order_refund_list_empty_text);
        adapter = new RequestAdapter(new RefundListCallback(), new RefundListViewFactory(getActivity()));
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        adapter.refresh();
    }

    public void onEventErrorRefresh() {
        adapter.refresh();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_service_order_refund_list;
    }

    /**
     * The first request is made here rather than in initData, so data is fetched only when
     * lazyLoad is triggered.
     */
    @Override
    public final void lazyLoad() {
        adapter.loadData();
    }

    private static final class RefundListViewFactory extends RequestAdapter.ItemViewFactory {

        private Context context;

        RefundListViewFactory(Context context) {
            this.context = context;
        }
        @Override
        public final View getView(final MYData data, final int position, final boolean isLast, final boolean isFirst, View convertView, ViewGroup parent) {
            // Recycled views are ones this method returned earlier, so the cast holds. setData
            // then rebinds the recycled row to the new entry.
            ServiceOrderRefundListItemView itemView = (ServiceOrderRefundListItemView) (convertView == null
                    ? new ServiceOrderRefundListItemView(context) : convertView);
            itemView.setData((ServiceOrderRefundInfo) data);
            return itemView;
        }
    }

    private final class RefundListCallback extends RequestAdapter.ListLoadCallback {

        @Override
        public final void loadData(final RequestAdapter.PageRequest request) {
            // loadMore reuses this method, so the page sent is whatever getPage returns at the
            // time of the call.
            int page = getPage();
            // The response callback is bound to this PageRequest so the parsed list is attributed
            // to the request that asked for it.
            RefundListResponseCallback responseCallback = new RefundListResponseCallback(request);
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            ReturnProductApi.getHost("/v_order/get_refund_list/", ServiceOrderRefundListDTO.class, responseCallback, params);
        }

        @Override
        protected final void onDataLoaded(ArrayList<? extends MYData> list) {
            this.onListUpdated(list);
        }

        @Override
        protected final void onLoadMoreDone(ArrayList<? extends MYData> list) {
            this.onListUpdated(list);
        }

        @Override
        public final void loadMore(RequestAdapter.PageRequest request) {
            this.loadData(request);
        }

        /**
         * Stops the pull-to-refresh indicator once a request finishes.
         */
        @Override
        protected final void onRequestFinish() {
            listView.onRefreshComplete();
        }

        @Override
        protected final void onStartLoading() {
            pageLoadingView.showLoading();
        }

        @Override
        protected final void showError() {
            pageLoadingView.showNetworkError();
        }

        /**
         * Shows the empty page and the list as complements: an empty result shows the empty text,
         * any entries show the list. The adapter then redraws the rows.
         */
        protected final void onListUpdated(ArrayList<? extends MYData> list) {
            pageLoadingView.showEmpty(this.isEmpty());
            pageLoadingView.showContent(!this.isEmpty());
            adapter.notifyDataSetChanged();
        }
    }

    private final class RefundListResponseCallback extends RequestAdapter.ResponseCallback {
        public RefundListResponseCallback(RequestAdapter.PageRequest request) {
            super(request);
        }

        @Override
        protected final ArrayList parseResponse(BaseDTO baseDTO) {
            ServiceOrderRefundListDTO dto = (ServiceOrderRefundListDTO) baseDTO;
            return dto.content.refund_list;
        }

        public final void onError(BaseDTO baseDTO) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }

    }
}
