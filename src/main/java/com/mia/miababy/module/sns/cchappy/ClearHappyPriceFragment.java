/*
 * Shows the prize list in a two-column grid, followed by an address row where the user picks a
 * delivery address. Prizes are requested through ClearHappyApi on lazy load or error refresh. The
 * request is skipped while isLoading is set, and the fragment is handed to PrizeListCallback. The
 * adapter reads the shared items list, which mixes PriceTitleItem and ClearHappyReward entries,
 * and always adds one more row that shows the shared addressView. Picking an address opens the
 * address list for a result; a newly chosen address id is then posted to the server.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.ClearHappyReward;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.address.AddressListActivity;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

@PageTrack
public class ClearHappyPriceFragment extends BaseFragment implements ClearHappyAddressView.OnEditAddressClickListener {

    View mainLayout;
    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    ClearHappyAddressView addressView;

    /**
     * Rows shown by PriceAdapter. Its position i maps to items.get(i), except position
     * items.size(), which is the address row.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    PriceAdapter adapter;

    /**
     * Id of the address already on record. A picked address with this same id is not posted again.
     */
    String selectedAddressId;
    /**
     * Set before each prize request so that a second lazyLoad or error refresh returns early while
     * it is set.
     */
    boolean isLoading;

    public static ClearHappyPriceFragment newInstance(){
        return new ClearHappyPriceFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.sns_cchappy_price_fragment;
    }

    @Override
    public void initView(View contentView) {
        mainLayout = contentView.findViewById(R.id.main_layout);

        loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        loadingView.subscribeRefreshEvent(this);
        // Bottom padding of 300dp on the loading and error views.
        loadingView.setNonContentViewPadding(0, 0, 0, UiUtils.dpToPx(300f));
        recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.list);
        // Two columns; PriceSpanSizeLookup, set in initData, decides how many of them each row
        // spans.
        layoutManager = new GridLayoutManager(this.getActivity(), 2);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new PriceAdapter();
        recyclerView.setAdapter(adapter);
        // The loading view wraps the list, so the list shows only once the loading view switches
        // to content.
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();

        // A single address view, created here and reused as the item view for the address row
        // type.
        addressView = new ClearHappyAddressView(this.getActivity());
        addressView.setOnEditAddressClickListener(this);
    }

    @Override
    public void initData() {
        // Depends on layoutManager having been built in initView, so initView has to run first.
        layoutManager.setSpanSizeLookup(new PriceSpanSizeLookup(this));
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    public void lazyLoad() {
        this.loadData();
    }

    /**
     * Both entry points go through here, so the isLoading guard covers each load.
     */
    private void loadData() {
        if (isLoading) return;
        isLoading = true;
        ClearHappyApi.loadPrizes(new PrizeListCallback(this));
    }

    @Override
    public void onAddAddressClick() {
        // Adding an address starts from a fresh MYAddress, so the picker gets that object's id as
        // its preselection.
        this.openAddressPicker(new MYAddress());
    }

    @Override
    public void onAddressClick(MYAddress address) {
        this.openAddressPicker(address);
    }

    /**
     * A logged-in user gets the address list in pick mode with the current id preselected; anyone
     * else is sent to login instead.
     */
    private void openAddressPicker(MYAddress data) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(this.getActivity(), AddressListActivity.class);
            intent.putExtra("is_pick_mode", true);
            intent.putExtra("selected_address_id", data == null ? null : data.id);
            startActivityForResult(intent, ActivityLauncher.REQUEST_ADDRESS_LIST);
        } else {
            ActivityLauncher.openLoginWithoutWeChat(this.getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both address request codes are handled the same way.
        if (requestCode == ActivityLauncher.REQUEST_ADDRESS || requestCode == ActivityLauncher.REQUEST_ADDRESS_LIST) {
            if (data != null) {
                MYAddress address = (MYAddress) data.getSerializableExtra("ADDRESS");
                // Ignores a missing address, an empty id, or the id already selected, so no
                // request is sent in those cases.
                if (address != null && !TextUtils.isEmpty(address.id) && !address.id.equals(selectedAddressId)) {
                    this.addAddress(address.id, address);
                }
            }
        }
    }

    /**
     * Posts only the id to the server; the full address goes to AddAddressCallback along with the
     * fragment.
     */
    private void addAddress(String addressId, final MYAddress data) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("address_id", addressId);
        ClearHappyApi.getHost("/active/add_user_deliveryaddress", BaseDTO.class, new AddAddressCallback(this, data), map);
    }

    /**
     * Row types: 0 is a title text, 1 is a reward card, 2 is the shared address view, and 3 is an
     * empty-state placeholder.
     */
    final class PriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    // A full-width, bold, centered title with top padding only, so titles sit
                    // right above the cards they head.
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(15f);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setPadding(UiUtils.dpToPx(15f), UiUtils.dpToPx(20f), UiUtils.dpToPx(15f), 0);
                    textView.setLineSpacing(UiUtils.dpToPx(8f), 1f);
                    textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new PriceItemViewHolder(this, textView);
                case 1:
                    return new PriceTipViewHolder(this, new ClearHappyPriceItemView(getActivity()));

                case 2:
                    return new PricePrizeViewHolder(this, addressView);

                case 3:
                    RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(getContext());
                    return new PriceAddressViewHolder(this, emptyItemView);
            }
            // Any other type yields no holder.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Type 2 has no case here, since the address view is filled outside the adapter.
            int itemType = this.getItemViewType(position);
            switch (itemType) {
                case 0:
                    // The title color comes from the item's color string, falling back to a fixed
                    // blue when that string can't be parsed.
                    PriceTitleItem titleItem = (PriceTitleItem) items.get(position);
                    ((TextView)holder.itemView).setTextColor(AppUtils.parseColor(titleItem.color, 0xff2a69b4));
                    ((TextView)holder.itemView).setText(titleItem.text);
                    break;

                case 1:
                    ((ClearHappyPriceItemView)holder.itemView).setReward((ClearHappyReward)items.get(position));
                    break;

                case 3:
                    // Passes the list's current measured height so the placeholder can fill the
                    // visible area.
                    int emptyHeight = recyclerView.getMeasuredHeight();
                    PriceTitleItem priceTitleItem = (PriceTitleItem) items.get(position);
                    ((RecyclerEmptyItemView)holder.itemView).fillData(emptyHeight, priceTitleItem.text);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checked first because items has no entry at this index. For example, with 3 items
            // the count is 4 and position 3 is the address row.
            if (position == items.size()) return 2;
            if (items.get(position) instanceof ClearHappyReward) return 1;
            // Title type 2 maps to the placeholder row (3); type 1 and any other value map to a
            // plain title (0).
            if (items.get(position) instanceof PriceTitleItem) {
                int type = ((PriceTitleItem)items.get(position)).type;
                if (type == 1) {
                    return 0;
                } else if (type == 2) {
                    return 3;
                } else {
                    return 0;
                }
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return items.size() + 1;
        }


    }

    /**
     * A text row with an optional color string. Its type is fixed at construction and read by the
     * adapter to choose between title and placeholder.
     */
    final class PriceTitleItem extends MYData {
        public String text;
        public String color;

        private int type;

        public PriceTitleItem(int type) {
            this.type = type;
        }
    }
}
