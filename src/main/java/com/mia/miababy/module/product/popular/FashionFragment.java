/*
 * Shows a pull-to-refresh list of popular products for one list type. Rows are video header items,
 * product rows, a banner and tip rows, and each is drawn by its own view class chosen by view
 * type. initView reads the creation arguments, builds the adapter with its loading, error and
 * empty views plus two header views, then starts the first request through loadData. initData
 * wires the scroll, refresh and error-retry listeners, each holding a reference back to this
 * fragment. On scroll or when the fragment becomes visible, updateStickyHeader picks at most one
 * SuperProductHeaderItem near the top to activate, and switchHeader or onInvisible release the
 * video of the one it replaces.
 */
package com.mia.miababy.module.product.popular;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SuperItemInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.MYBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FashionFragment extends BaseFragment {

    /**
     * Sent to ProductApi.getSuperItems, and when it is 0 the header and product rows are bound in
     * buy-now mode.
     */
    private int type;
    int style;
    private String itemId;
    PullToRefreshRecyclerView recyclerView;
    FashionAdapter adapter;
    List<MYData> items = new ArrayList<>();
    private int page = 1;

    private int pageState;
    TextView headerView;
    LinearLayoutManager layoutManager;
    /**
     * Set by scrollToItem when the target lay past the last visible row and the list had to jump
     * to it.
     */
    boolean scrollPending;
    int savedPosition;
    // 管理当前视频Header
    private SuperProductHeaderItem currentHeader;
    private View emptyView;
    /**
     * Blocks overlapping requests: while true, loadData returns at once and onVisible skips the
     * header update.
     */
    boolean isLoading;
    /**
     * View-type keys registered with the adapter's multi-type delegate and matched again in
     * getItemView and convert, so the four values must stay distinct.
     */
    private final int typeHeader = 1;
    private final int typeProduct = 2;
    private final int typeBanner = 3;
    private final int typeTip = 4;
    /**
     * One list shared by every banner row; convert hands this same instance to
     * MyBannerView.setBanners.
     */
    ArrayList<MYBannerInfo> banners;
    boolean isInitialized;
    boolean needReset;

    /**
     * The bundle keys written here must match the ones initView reads; intExtra is stored as the
     * style and stringExtra as the item id.
     */
    public static FashionFragment newInstance(int type, boolean needReset, int intExtra, String stringExtra) {
        FashionFragment fragment = new FashionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("style", intExtra);
        bundle.putString("item_id", stringExtra);
        bundle.putBoolean("need_reset", needReset);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        // Requires arguments to have been set, as newInstance does; without them getArguments
        // returns null and these reads fail.
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        style = arguments.getInt("style");
        itemId = arguments.getString("item_id");
        needReset = arguments.getBoolean("need_reset");

        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new FashionAdapter(items);
        // The no-data slot holds the loading layout, so it acts as the spinner until the first
        // response arrives.
        adapter.setNoDataView(View.inflate(getContext(), R.layout.mia_commons_page_view_loading, null));
        adapter.setErrorView(View.inflate(getContext(), R.layout.mia_commons_page_view_network_error, null));
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.mia_commons_page_view_empty, null);
        TextView textView = emptyView.findViewById(R.id.page_view_empty_text);
        textView.setText(R.string.search_detail_empty_text);
        adapter.setHeaderView(emptyView);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new SpacingDecoration());
        recyclerView.getRefreshableView().setAdapter(adapter);
        headerView = new TextView(getContext());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerView.setGravity(Gravity.CENTER);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setPadding(0, UiUtils.dpToPx(6), 0, UiUtils.dpToPx(6));
        // headerView is added after emptyView, giving the adapter two header views ahead of the
        // data rows.
        adapter.setHeaderView(headerView);
        adapter.showNoDataView();

        // The first page request starts here, as soon as the views exist, not in lazyLoad.
        loadData();
    }

    @Override
    public final void initData() {
        // Each listener is handed the fragment itself so it can call back into loadData,
        // updateStickyHeader or scrollToItem.
        recyclerView.getRefreshableView().addOnScrollListener(new FashionScrollListener(this));

        recyclerView.setPtrEnabled(true);
        recyclerView.setOnRefreshListener(new FashionRefreshListener(this));
        adapter.setErrorRefreshListener(new FashionErrorRefreshListener(this));
    }

    /**
     * Decides which video header, if any, should be active by looking only at the first few
     * attached children. If the first child is a header whose video area still shows, that header
     * wins. If the video area has scrolled off, only a header in the second child can take over.
     * If the first child is not a header but sits at layout position 0 to 2, the first three
     * children are scanned. Otherwise no header is found, and any playing one is released.
     */
    final void updateStickyHeader() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getRefreshableView().getLayoutManager();
        int i;
        final View view = recyclerView.getRefreshableView().getChildAt(0);
        i = layoutManager.getPosition(view);
        boolean found = false;
        do {
            if (view instanceof SuperProductHeaderItem) {
                SuperProductHeaderItem header = (SuperProductHeaderItem)view;
                // The top plus the video height at or below 0 means the whole video area has
                // scrolled above the list. For example, top -300 with a video height of 300 gives
                // 0, so this header loses its turn.
                if (header.getTop() + header.getVedioHeight() <= 0) {
                    View nextView = recyclerView.getRefreshableView().getChildAt(1);
                    if (nextView instanceof SuperProductHeaderItem) {
                        switchHeader((SuperProductHeaderItem) nextView);
                        found = true;
                    }
                    break;
                } else {
                    switchHeader(header);
                    found = true;
                    break;
                }
            } else {
                // At layout position 3 or beyond, no header is searched for. The result is
                // switchHeader(null).
                if (i >= 3) {
                    break;
                }
                for (int j = 0; j < 3; j++) {
                    View v = recyclerView.getRefreshableView().getChildAt(j);
                    if (v instanceof SuperProductHeaderItem) {
                        switchHeader((SuperProductHeaderItem)v);
                        found = true;
                        break;
                    }
                }
                break;
            }
        } while (false);
        if (!found) {
            switchHeader(null);
        }
    }

    /**
     * Keeps one active header at a time: the old header's video is released before the new one is
     * activated. Passing the header that is already current, or null when none is active, does
     * nothing.
     */
    private void switchHeader(SuperProductHeaderItem newHeader) {
        if (currentHeader == newHeader) {
            return;
        }
        if (currentHeader == null) {
            currentHeader = newHeader;
            currentHeader.activate();
        } else if (newHeader == null) {
            currentHeader.releaseVideo();
            currentHeader = null;
        } else {
            currentHeader.releaseVideo();
            newHeader.activate();
            currentHeader = newHeader;
        }
    }

    /**
     * Sets isLoading before the request so that repeated scroll or refresh triggers do not issue a
     * second request. The response goes to FashionDataCallback, which holds this fragment.
     */
    final void loadData() {
        if (isLoading) return;
        isLoading = true;
        ProductApi.getSuperItems(type, itemId, new FashionDataCallback(this));
    }

    boolean isResumed;

    @Override
    public final void onVisible() {
        super.onVisible();
        isResumed = true;
        if (items != null && !isLoading) {
            updateStickyHeader();
        }
    }

    @Override
    public final void onInvisible() {
        // Releases the active video and forgets the header, so a later onVisible has to pick a
        // header afresh.
        super.onInvisible();
        isResumed = false;
        if (currentHeader != null) {
            currentHeader.releaseVideo();
            currentHeader = null;
        }
    }

    @Override
    public final void lazyLoad() {
        pageState = 1;
    }

    // Brings the item at the given adapter position to the top of the list
    void scrollToItem(int position) {
        // Compares the target with the visible range. Example: first 4, last 9, target 6 gives
        // child index 6 - 4 = 2, and scrolling by that child's top puts it at the top edge.
        // Targets at or above the first visible one, or past the last, jump there directly with
        // offset 0.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstPosition) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else if (position <= lastPosition) {
            int top = recyclerView.getRefreshableView().getChildAt(position - firstPosition).getTop();
            recyclerView.getRefreshableView().scrollBy(0, top);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
            // The target was not laid out yet, so the jump is recorded for listeners that read
            // scrollPending.
            scrollPending = true;
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_base_layout;
    }

    final class SpacingDecoration extends RecyclerView.ItemDecoration {
        int spacing = UiUtils.dpToPx(8);

        /**
         * Banner rows get no inset. Every other row gets 8dp left and right. The row at layout
         * position 1 also gets an 8dp top gap when headerView is not visible.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (view instanceof MyBannerView) {
                return;
            }
            int position = layoutManager.getPosition(view);
            if (position == 1 && headerView.getVisibility() != View.VISIBLE) {
                outRect.set(spacing, UiUtils.dpToPx(8), spacing, 0);
            } else {
                outRect.set(spacing, 0, spacing, 0);
            }
        }
    }

    /**
     * Builds rows in code through getItemView instead of inflating layouts. convert then binds
     * each holder according to its view type.
     */
    final class FashionAdapter extends MYBaseQuickAdapter {
        public FashionAdapter(List<MYData> data) {
            super(data);
            setMultiTypeDelegate(new FashionItemTypeDelegate(this, FashionFragment.this));
            // Each type is registered with its own number as the layout id; getItemView makes the
            // actual views, so those ids are not inflated for these four types.
            this.getMultiTypeDelegate().registerItemType(typeHeader, typeHeader);
            this.getMultiTypeDelegate().registerItemType(typeProduct, typeProduct);
            this.getMultiTypeDelegate().registerItemType(typeBanner, typeBanner);
            this.getMultiTypeDelegate().registerItemType(typeTip, typeTip);
        }

        @Override
        protected final View getItemView(int viewType, ViewGroup parent) {
            if (viewType == typeHeader) {
                return new SuperProductHeaderItem(FashionFragment.this.getContext());
            } else if (viewType == typeProduct) {
                return new ProductPopularItemView(FashionFragment.this.getContext());
            } else if (viewType == typeBanner) {
                return new MyBannerView(FashionFragment.this.getContext());
            } else if (viewType == typeTip) {
                return new FashionTipView(FashionFragment.this.getContext());
            }
            // Any unregistered view type falls through to the base adapter's own view creation.
            return super.getItemView(viewType, parent);
        }

        @Override
        protected final void convert(BaseViewHolder holder, Object item) {
            final MYData data = (MYData) item;
            final int viewType = holder.getItemViewType();
            if (viewType == typeHeader) {
                SuperProductHeaderItem headerItem = (SuperProductHeaderItem)holder.itemView;
                // type == 0 switches the header into buy-now mode, the same flag that product rows
                // get.
                headerItem.bindData((SuperItemInfo) data, type == 0);
            } else if (viewType == typeProduct) {
                ((ProductPopularItemView)holder.itemView).bindData((SuperItemInfo)data, type == 0);

            } else if (viewType == typeBanner) {
                ((MyBannerView)holder.itemView).setBanners(banners);

            } else if (viewType == typeTip) {
                // Tip rows must carry TipData, because the cast fails on any other MYData.
                FashionTipView fashionTipView = (FashionTipView)holder.itemView;
                TipData tipData = (TipData) data;
                fashionTipView.setTip(tipData.title, tipData.desc);
            }
        }
    }

    /**
     * Data for a tip row: title and desc are passed as they are to FashionTipView.setTip.
     */
    public final class TipData extends MYData {
        public int viewType = 3;
        public String title;
        public String desc;
    }
}
