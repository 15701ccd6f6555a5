/*
 * Screen where the user picks one product from an order to share. onCreate starts two requests at
 * once, one for the order items and one for the share info. The items appear in a pull-to-refresh
 * list of header rows and selectable product rows, and selectedIndex marks the row a
 * ShareOrderDialog will open with. Publishing sends the text to the sensitive-words filter
 * endpoint, whose result goes to SensitiveWordsCallback. shareWithPoster renders a
 * RedBagSharePoster for ShareImageCallback, and showRedBagShareDialog builds the red bag share
 * dialog. productList mixes headers (isInfo false) and products (isInfo true), and the adapter,
 * decoration and selection all index into it.
 */
package com.mia.miababy.module.order.selectorder;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.OrderSensitiveWordsFilterDto;
import com.mia.miababy.dto.OrderShareOrderInfoDto;
import com.mia.miababy.model.ProductOrderInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectForShareOrderActivity extends BaseActivity implements ShareOrderDialog.OnPublishListener {

    /**
     * Read from the order_code extra. onCreate calls finish when it is empty.
     */
    private String orderCode;
    private TextView titleText;
    private TextView shareButton;
    private PullToRefreshRecyclerView recyclerView;
    private View contentView;
    /**
     * Defaults to -1 when the intent has no share_id extra. It is sent with getShareOrderInfo.
     */
    private int shareId;

    ShareOrderDialog shareDialog;
    ArrayList<ProductOrderInfo> productList = new ArrayList();
    ShareOrderAdapter adapter;
    PageLoadingView pageLoadingView;

    /**
     * 是否正在请求获取订单信息
     */
    boolean loading;

    /**
     * Share info for the order. While it is null, onPublish returns at once and
     * loadShareInfo(true) fetches it instead of opening the dialog.
     */
    OrderShareOrderInfoDto shareInfo;
    /**
     * A position in productList with header rows included. The adapter marks the row at this
     * position as selected, and showShareDialog binds that entry.
     */
    int selectedIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.order_share_select_activity);

        this.initTitleBar();

        Intent intent = this.getIntent();
        this.orderCode = intent.getStringExtra("order_code");
        this.shareId = intent.getIntExtra("share_id", -1);
        if (TextUtils.isEmpty(this.orderCode)) {
            this.finish();
        }
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        titleText = (TextView) this.findViewById(R.id.title);
        shareButton = (TextView) this.findViewById(R.id.share_bt);
        recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.recycler_view);
        contentView = this.findViewById(R.id.contenter);
        // The loading view is given the whole content container to show or hide, not only the
        // list.
        pageLoadingView.setContentView(contentView);

        // The pull-to-refresh widget wraps the real RecyclerView. This local shadows the field, so
        // the setup below configures the inner list.
        RecyclerView recyclerView = this.recyclerView.getRefreshableView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ShareOrderAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpacingDecoration());

        pageLoadingView.showLoading();
        pageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));

        shareButton.setOnClickListener(new RetryClickListener(this));

        loadOrderInfo();

        // Resets the selection to position 1 before the first share-info request.
        selectedIndex = 1;
        // With show set to false, loadShareInfo always fetches and never opens the dialog, even if
        // share info is already cached.
        loadShareInfo(false);
    }


    /**
     * While loading is true, further calls are dropped. A retry works only once something resets
     * the flag.
     */
    final void loadOrderInfo() {
        if (loading) {
            return;
        }
        loading = true;

        OrderApi.getPostOrderItems(this.orderCode, new OrderItemsCallback(this));
    }

    /**
     * The dialog opens directly only when share info is cached and show is true. Otherwise the
     * info is requested and show is passed to ShareInfoCallback. Example: loadShareInfo(true) with
     * shareInfo set skips the network, while loadShareInfo(false) always fetches.
     */
    final void loadShareInfo(boolean show) {
        if (shareInfo == null || !show) {
            OrderApi.getShareOrderInfo(this.orderCode, shareId, new ShareInfoCallback(this, show));
        } else {
            this.showShareDialog();
        }
    }

    /**
     * One ShareOrderDialog is reused per activity and rebound on each call with the row at
     * selectedIndex. productList.get throws if selectedIndex is past the loaded items, so call
     * this only after the order items have arrived.
     */
    final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareOrderDialog(this);
        }
        shareDialog.bindOrder(productList.get(selectedIndex), shareInfo);
        // Publishing from the dialog comes back to onPublish.
        shareDialog.setOnPublishListener(this);
        shareDialog.show();
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("选择晒单");
    }


    /**
     * 发布晒单
     *
     * @param productOrder 订单
     * @param shareContent 晒单内容
     */
    @Override
    public final void onPublish(ProductOrderInfo productOrder, String shareContent) {
        // Without share info there is no share_id to send, so publishing is dropped and no
        // progress is shown.
        if (shareInfo == null) {
            return;
        }

        this.showProgressLoading();

        String order_item_id = productOrder.orderItemId;
        int shareId = shareInfo.content.share_id;
        SensitiveWordsCallback callback = new SensitiveWordsCallback(this, productOrder, shareContent);
        // The filter request carries the text, the order item id and the share_id from shareInfo.
        // It uses the share_id from shareInfo, not the intent's shareId field, which the local
        // above shadows.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ShareContent", shareContent);
        params.put("order_item_id", order_item_id);
        params.put("share_id", shareId);
        OrderApi.getHost("/order/SensitiveWordsFilter/", OrderSensitiveWordsFilterDto.class, callback, params);
    }

    /**
     * shareToCircle is passed through to ShareImageCallback with the poster result. The listener
     * is set before bindData so the image callbacks can reach it.
     */
    public final void shareWithPoster(OrderSensitiveWordsFilterDto dto, ProductOrderInfo orderInfo, String shareContent, boolean shareToCircle) {

        this.showProgressLoading();

        new RedBagSharePoster(SelectForShareOrderActivity.this).setListener(new ShareImageCallback(SelectForShareOrderActivity.this, shareToCircle))
                .bindData(dto, orderInfo, shareContent);
    }

    /**
     * Static, so the activity is passed explicitly. Plus members get plus_share_rule as the tip
     * text, and everyone else gets an empty tip.
     */
    static void showRedBagShareDialog(SelectForShareOrderActivity activity, OrderSensitiveWordsFilterDto dto,
                                      ProductOrderInfo orderInfo, String shareContent) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setTipText(UserSession.isPlusMember() ? dto.content.plus_share_rule : "");

        TextView titleText = dialog.getTitleText();
        titleText.setText("分享领红包");
        // 标题文字使用渐变色
        titleText.measure(0, 0);
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, titleText.getMeasuredHeight(),
                -1487052, -949963, Shader.TileMode.CLAMP);
        titleText.getPaint().setShader(gradient);
        titleText.invalidate();

        dialog.setOnShareClickListener(new ShareDialogClickListener(activity, dto, orderInfo, shareContent));
        dialog.show();
    }

    final class SpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Base gap of 10 dp. Header rows get half of it below them.
         */
        private int spacing = UiUtils.dpToPx(10.0F);

        @Override
        public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            super.getItemOffsets(outRect, view, parent, state);
            // Example: for a list of header, product, product, the bottom gaps are 5, 3 and 105
            // dp, because only the last product row gets 105 dp.
            int position = parent.getLayoutManager().getPosition(view);
            ProductOrderInfo data = productList.get(position);
            if (data.isInfo) {
                if (position == productList.size() - 1) {
                    outRect.set(0, 0, 0, UiUtils.dpToPx(105.0F));
                } else {
                    outRect.set(0, 0, 0, UiUtils.dpToPx(3.0F));
                }
            } else {
                outRect.set(0, 0, 0, spacing / 2);
            }
        }
    }


    public final class ShareOrderAdapter extends RecyclerView.Adapter {
        final SelectForShareOrderActivity activity = SelectForShareOrderActivity.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 (isInfo true) builds an OrderProductItem, and any other type builds a
            // HeaderTextView, matching getItemViewType.
            if (viewType != 0) {
                return new ProductInfoViewHolder(this, new OrderProductItem(SelectForShareOrderActivity.this));
            }
            return new ProductViewHolder(this, new HeaderTextView(SelectForShareOrderActivity.this));
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder.getItemViewType() == 1) {
                OrderProductItem convertView = (OrderProductItem) holder.itemView;
                // A row is drawn selected only when its position equals selectedIndex.
                convertView.bind(productList.get(position), selectedIndex == position);
                // A new listener is made on every bind, so it always captures the row's current
                // position.
                convertView.setOnClickListener(new SelectItemClickListener(this, position));
            } else {
                HeaderTextView convertView = (HeaderTextView) holder.itemView;
                convertView.setTitle(productList.get(position).title);
            }
        }

        @Override
        public final int getItemCount() {
            return productList.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // isInfo alone decides the row kind, and this method is the only source of the 0/1
            // view types used above.
            return productList.get(position).isInfo ? 1 : 0;
        }
    }
}
