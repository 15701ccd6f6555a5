/*
 * Shows one kid-clothes suit as a three-column grid: the suit header, its products, a title row
 * and recommended suits, all rendered by SuitAdapter from the shared items list. onCreate reads
 * the suit id from a deep link or an intent extra, sets up the pull-to-refresh list and starts
 * loadData. Responses are handled by the Suit* callback classes, which receive this activity.
 * loadData and loadSpuList share the isRequesting flag, so only one request is started until that
 * flag is cleared. The add-cart button sends the checked products in items as one batch request,
 * and go-cart opens the cart.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.KidApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.model.CartData;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.KidClothesSuitInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 儿童服套装详情页
 */
public class KidClothesSuitDetailActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnShareClickListener {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;

    SuitAdapter adapter;

    String suitId;
    int page = 1;
    boolean isRequesting;
    boolean noMore;

    View goCartView, addCartView;
    KidClothesSuitInfo suitInfo;

    /**
     * Index in items of the first recommended suit. The decoration and the click tracking subtract
     * it to get a suit's index within the recommendation grid.
     */
    int spuStartPosition;
    /**
     * Holds the tracking ids for the recommendation list. SPU rows read it when they are bound, so
     * it must be set before any KidClothesSpu is added to items.
     */
    RecommendProductContent recommendContent;
    /**
     * The adapter's only backing list. View types are picked by element class, so the order here
     * is the order on screen.
     */
    ArrayList<MYData> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.kid_clothes_suit_detail_activity);
        // A deep link carries the id as the suitId query parameter; otherwise it comes from the
        // intent extra of the same name.
        if (getIntent().getData() != null) {
            suitId = getIntent().getData().getQueryParameter("suitId");
        } else {
            suitId = this.getIntent().getStringExtra("suitId");
        }

        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.kid_clothes_suit_title);
        mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10), 0);
        mHeader.getRightButton().setOnClickListener(new SuitDetailShareClickListener(this));
        // The share button starts hidden. The share handlers read suitInfo's fields, so suitInfo
        // must be set before the button can be tapped.
        mHeader.getRightButton().setVisibility(View.GONE);

        loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
        recyclerView.setPtrEnabled(true);
        loadingView.setContentView(recyclerView);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        addCartView = findViewById(R.id.add_cart);
        addCartView.setOnClickListener(this);
        goCartView = findViewById(R.id.go_cart);
        goCartView.setOnClickListener(this);

        // Three spans per row. SuitItemDecoration assumes the recommended suits sit three to a
        // row, starting at spuStartPosition.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new SuitDetailSpanSizeLookup(this));
        recyclerView.getRefreshableView().addItemDecoration(new SuitItemDecoration());
        recyclerView.setOnRefreshListener(new SuitDetailRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new SuitDetailLoadMoreListener(this));
        adapter = new SuitAdapter();
        recyclerView.setAdapter(adapter);
        loadData();
    }

    final void loadData() {
        // Skips the call if a detail or recommendation request is already running. Nothing in this
        // class resets the flag, so the response callbacks must clear it, or every later load is
        // dropped.
        if (isRequesting) return;
        isRequesting = true;

        KidApi.getSuitDetail(suitId, new SuitDetailCallback(this));
    }

    @Override
    public void onShareToWechatClick() {
        // Title, description, image URL and link all come from suitInfo. Only the last argument
        // differs between WeChat chat sharing and Moments sharing.
        ShareHelper.shareLink(suitInfo.share_title, suitInfo.share_desc,
                suitInfo.image.getUrl(), suitInfo.share_url, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareLink(suitInfo.share_title, suitInfo.share_desc,
                suitInfo.image.getUrl(), suitInfo.share_url, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "", suitId, mUuid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart:
                ArrayList<CartData> cartDatas = new ArrayList<>();
                for (MYData data : items) {
                    if (data instanceof KidClothesProductInfo) {
                        KidClothesProductInfo productInfo = (KidClothesProductInfo) data;
                        // Unchecked products are ignored entirely, even ones with no size chosen.
                        if (!productInfo.isChecked) continue;
                        // A checked product that needs an option but has none aborts the whole
                        // batch. The hint toast is shown, cartDatas becomes null and nothing is
                        // sent.
                        if (productInfo.isShowSelection() &&
                                TextUtils.isEmpty(productInfo.option_name)) {
                            AppUtils.showToast(R.string.kid_clothes_suit_add_cart_toast_unselected);
                            cartDatas = null;
                            break;
                        }

                        CartData cartData = new CartData();
                        // Uses the selected product id when one was picked, and otherwise falls
                        // back to the product's own item_id.
                        cartData.item_id = TextUtils.isEmpty(productInfo.selectedProductId) ?
                                productInfo.item_id : productInfo.selectedProductId;
                        // Products with real sizes send item_size; the rest send their size note.
                        cartData.item_size = productInfo.isSizes ? productInfo.item_size : productInfo.sizeNote;
                        cartData.quantity = productInfo.quantity;
                        cartDatas.add(cartData);
                    }
                }

                // A null list means the loop aborted and its toast has already been shown. An
                // empty list means no product was checked.
                if (cartDatas != null) {
                    if (cartDatas.isEmpty()) {
                        AppUtils.showToast(R.string.kid_clothes_suit_add_cart_toast_empty);
                    } else {
                        // The handler keeps cartDatas so it can work with what was sent once the
                        // response arrives.
                        SuitDetailAddCartCallback handler = new SuitDetailAddCartCallback(this, cartDatas);

                        HashMap<String, Object> args = new HashMap<>();
                        args.put("from", "children");
                        args.put("data", cartDatas);
                        KidApi.getHost("/topcart/add_batch", ShoppingCartNumber.class, handler, args);
                    }
                }
                break;
            case R.id.go_cart:
                ActivityLauncher.openCart(this);
                break;
        }
    }

    /**
     * Handler for the refresh event subscribed on the loading view in onCreate. It re-runs
     * loadData, which does nothing while a request is still pending.
     */
    public void onEventErrorRefresh() {
        loadData();
    }

    // Loads the given page of recommended suits shown below the suit products.
    static void loadSpuList(KidClothesSuitDetailActivity activity, int page) {
        // Uses the same isRequesting flag as loadData, so a recommendation page and the suit
        // detail are never requested at the same time. A call made while another request is
        // pending is silently dropped.
        if (!activity.isRequesting) {
            activity.isRequesting = true;
            KidApi.getRecommendProducts(activity.suitId, page,
                    RecommendProductContent.RecommendType.children_spu_info.name(),
                    new SuitDetailSpuListCallback(activity, page));
        }
    }

    /**
     * A marker row with no data of its own. The adapter turns style 1 into VIEW_TYPE_FOOTER and
     * any other style into VIEW_TYPE_HEADER.
     */
    final class TitleData extends MYData {
        public int style = 1; // 1: title row, otherwise an empty placeholder

        public TitleData() {
        }
    }

    /**
     * Gives the recommended-suit cells column gutters: 10dp on the outer left, 8dp before the
     * second and third columns, 10dp on the outer right, and 15dp below each cell. All other row
     * types get no offset.
     */
    private final class SuitItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            // A view that is being removed, or has not been bound yet, has no adapter position.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int viewType = adapter.getItemViewType(position);
            if (viewType == SuitAdapter.VIEW_TYPE_BANNER ||
                    viewType == SuitAdapter.VIEW_TYPE_PRODUCT ||
                    viewType == SuitAdapter.VIEW_TYPE_HEADER ||
                    viewType == SuitAdapter.VIEW_TYPE_FOOTER) {
                outRect.set(0, 0, 0, 0);
            } else {
                int left = 0, right = 0;
                // Example: with spuStartPosition 5, position 10 gives (10-5)%3 = 2, the right
                // column, so it gets 8dp left and 10dp right.
                switch ((position - spuStartPosition) % 3) {
                    case 0:
                        left = UiUtils.dpToPx(10);
                        break;
                    case 1:
                        left = UiUtils.dpToPx(8);
                        break;
                    case 2:
                        left = UiUtils.dpToPx(8);
                        right = UiUtils.dpToPx(10);
                        break;
                }
                outRect.set(left, 0, right, UiUtils.dpToPx(15));
            }
        }
    }

    final class SuitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int VIEW_TYPE_BANNER = 0;
        public static final int VIEW_TYPE_PRODUCT = 1;
        public static final int VIEW_TYPE_FOOTER = 2;
        public static final int VIEW_TYPE_SPU = 3;
        public static final int VIEW_TYPE_HEADER = 4;

        /**
         * Picks the type from the element's class. A TitleData whose style is not 1, and any class
         * not listed here, falls through to VIEW_TYPE_HEADER.
         */
        @Override
        public final int getItemViewType(int position) {
            MYData data = items.get(position);
            if (data instanceof KidClothesSuitInfo) return VIEW_TYPE_BANNER;
            else if (data instanceof KidClothesProductInfo) return VIEW_TYPE_PRODUCT;
            else if (data instanceof TitleData) {
                if(((TitleData) data).style == 1) {
                    return VIEW_TYPE_FOOTER;
                }
            } else if(data instanceof KidClothesSpu) {
                return VIEW_TYPE_SPU;
            }

            return VIEW_TYPE_HEADER;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case VIEW_TYPE_BANNER:
                    // Each view type gets a freshly built view wrapped in its own holder class,
                    // and the holder is given this adapter.
                    return new SuitDetailBannerHolder(this, new KidClothesSuitDetailView(KidClothesSuitDetailActivity.this));
                case VIEW_TYPE_PRODUCT:
                    return new SuitDetailProductHolder(this, new KidClothesSuitProductItemView(KidClothesSuitDetailActivity.this));
                case VIEW_TYPE_FOOTER:
                    TextView textView = new TextView(KidClothesSuitDetailActivity.this);
                    textView.setTextColor(0xFF666666);
                    textView.setTextSize(14);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(0, UiUtils.dpToPx(15), 0, UiUtils.dpToPx(15));
                    textView.setText(R.string.kid_clothes_more_spu_title);
                    return new SuitDetailFooterHolder(this, textView);
                case VIEW_TYPE_SPU:
                    return new SuitDetailSpacerHolder(this, new KidClothesSpuItemView(KidClothesSuitDetailActivity.this));
                case VIEW_TYPE_HEADER:
                    // Sizes the placeholder to the list's current measured height, which is 0 if
                    // the list has not been measured yet.
                    int height = recyclerView.getMeasuredHeight();
                    RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(KidClothesSuitDetailActivity.this);
                    emptyItemView.fillData(height, getString(R.string.mibean_empty));
                    return new SuitDetailHeaderHolder(this, emptyItemView);
            }

            return null;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer and header views are fully set up when they are created, so only banner,
            // product and SPU rows bind data here.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_BANNER:
                    KidClothesSuitDetailView detailView = (KidClothesSuitDetailView) holder.itemView;
                    detailView.setData((KidClothesSuitInfo) items.get(position));
                    break;
                case VIEW_TYPE_PRODUCT:
                    KidClothesSuitProductItemView productItemView = (KidClothesSuitProductItemView) holder.itemView;
                    productItemView.setData((KidClothesProductInfo) items.get(position));
                    break;
                case VIEW_TYPE_SPU:
                    KidClothesSpu spu = (KidClothesSpu) items.get(position);

                    // The index passed is relative to spuStartPosition, so the first recommended
                    // suit reports 0. The other ids come from the shared recommendContent.
                    ProductClickParam params = new ProductClickParam(2170,
                            position - spuStartPosition,
                            spu.children_spu_id, recommendContent.exp_id, recommendContent.recs_id,
                            recommendContent.sku,
                            spu.model_id, recommendContent.ruuid,
                            null);

                    KidClothesSpuItemView itemView = (KidClothesSpuItemView) holder.itemView;
                    itemView.setData(spu);
                    itemView.setClickParam(params);
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }
}
