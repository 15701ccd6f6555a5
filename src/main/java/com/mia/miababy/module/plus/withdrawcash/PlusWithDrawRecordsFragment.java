/*
 * Shows the paged list of cash-withdrawal records and, when the list holds a non-record entry, a
 * full-height empty placeholder. The fragment owns the records list, and its inner RecordsAdapter
 * reads that same list for types, binding and counts. lazyLoad reads the amount argument and
 * requests page 1. Later pages come through the load-more listener set in initData. loadPage uses
 * the loading flag so that only one request runs at a time, and onEventErrorRefresh empties the
 * list and starts again from page 1.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusCashRecordListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDrawCashHeaderInfo;
import com.mia.miababy.model.WithdrawCashInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现记录
 */
public class PlusWithDrawRecordsFragment extends BaseFragment {

    private PullToRefreshRecyclerView listView;
    /**
     * Amount read from the "price_tag" argument in lazyLoad and shown, with two decimals, in the
     * empty-list message; it is 0 until lazyLoad runs.
     */
    private float price;

    /**
     * The amount goes into the arguments bundle under "price_tag", which is the same key lazyLoad
     * reads, so it stays with the fragment if the fragment is recreated.
     */
    public static PlusWithDrawRecordsFragment newInstance(float price) {
        PlusWithDrawRecordsFragment fragment = new PlusWithDrawRecordsFragment();
        Bundle args = new Bundle();
        args.putFloat("price_tag", price);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks a view type from the class of each records entry, builds a matching view, and binds it
     * by casting the entry back to that class.
     */
    final class RecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int headerViewType = 0;
        private final int itemViewType = 1;
        private final int emptyViewType = 2;

        @Override
        public int getItemViewType(int position) {
            // Any entry that is neither a WithdrawCashInfo nor a PlusDrawCashHeaderInfo falls
            // through to the empty type.
            int viewType = emptyViewType;
            if (records.get(position) instanceof WithdrawCashInfo) {
                viewType = itemViewType;
            } else if (records.get(position) instanceof PlusDrawCashHeaderInfo) {
                viewType = headerViewType;
            }
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case headerViewType: {
                    viewHolder = new RecordHeaderHolder(this, new WithdrawCashNewHeaderItemView(getActivity()));
                    break;
                }
                case itemViewType: {
                    WithdrawCashItemView itemView = new WithdrawCashItemView(getActivity());
                    viewHolder = new RecordItemHolder(this, itemView);
                    break;
                }
                case emptyViewType: {
                    // The placeholder takes the list's measured height at the moment the holder is
                    // created, so it fills the list area with its image and text centred inside
                    // it.
                    int height = listView.getMeasuredHeight();
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setGravity(Gravity.CENTER);
                    layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                    ImageView imageView = new ImageView(getActivity());
                    layout.addView(imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(R.drawable.plus_with_cash_list_empty_data_image);

                    final TextView textView = new TextView(getActivity());
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = UiUtils.dpToPx(8.0F);
                    textView.setLayoutParams(layoutParams);
                    // The message is filled in with price when the view is built, so
                    // onBindViewHolder has nothing to rebind for this type.
                    textView.setText(ResourceStrings.getString(R.string.plus_withdraw_cash_list_empty, NumberFormatter.format2(price)));
                    textView.setGravity(Gravity.CENTER);
                    textView.setLineSpacing(UiUtils.dpToPx(5.0F), 1F);
                    layout.addView(textView);

                    viewHolder = new RecordEmptyHolder(this, layout);
                }
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type is worked out again from the entry, so each cast below matches the view
            // that onCreateViewHolder made for that type.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case headerViewType: {
                    WithdrawCashNewHeaderItemView itemView = (WithdrawCashNewHeaderItemView) (holder.itemView);
                    itemView.bind((PlusDrawCashHeaderInfo) records.get(position));
                    break;
                }
                case itemViewType: {
                    WithdrawCashItemView itemView = (WithdrawCashItemView) (holder.itemView);
                    itemView.bind((WithdrawCashInfo)records.get(position));
                    break;
                }
                // Empty rows carry no entry data and are left as built.
                default: break;
            }
        }

        @Override
        public int getItemCount() {
            // records is shared with the fragment, so anything that changes it must notify this
            // adapter, as onEventErrorRefresh does.
            return records.size();
        }
    }
    /**
     * page starts at 1 and is set back to 1 on refresh; loading blocks overlapping requests in
     * loadPage.
     */
    int page = 1;
    boolean noMore, loading;
    RecordsAdapter adapter;

    ArrayList<MYData> records = new ArrayList<>();


    @Override
    public final int getLayoutResId() {
        return R.layout.plus_shop_with_draw_records_list;
    }

    PageLoadingView loadingView;

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshRecyclerView) view.findViewById(R.id.list_view);
        listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loading view wraps the list and shows its loading state until content is shown.
        loadingView.setContentView(listView);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
        adapter = new RecordsAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        // The load-more listener holds a reference to this fragment.
        listView.setOnLoadMoreListener(new RecordsLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        // price must be set before the first load, because the empty-row view reads it when it is
        // created.
        price = bundle.getFloat("price_tag");
        loadPage(page);
    }

    /**
     * While loading is true, further calls return at once, so a request made in that time is
     * dropped, not queued. The callback gets this fragment and the requested page number.
     */
    void loadPage(int page) {
        if (this.loading) {
            return;
        }

        this.loading = true;
        RecordsCallback callback = new RecordsCallback(this, page);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Sends the page number as the "page" parameter; the response is parsed as
        // PlusCashRecordListDTO and passed to the callback.
        PlusApi.getHost("/memberplus/cashRecordList/", PlusCashRecordListDTO.class, callback, map);
    }


    /**
     * Empties records and notifies the adapter before requesting page 1, so old rows disappear at
     * once; if a request is still marked loading, loadPage returns and no new request is sent.
     */
    public void onEventErrorRefresh() {
        page = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        loadPage(page);
    }
}
