/*
 * Runs the shopping cart screen. It loads the cart from the server, shows it in a pull-to-refresh
 * list under a message and banner header, and drives the bottom bar. That bar shows the payable
 * total, the selected count and discount details, or, in edit mode, batch delete and collect
 * buttons. Server replies come back through callback and listener objects built with this
 * fragment. They use the package-private fields and static helpers at the bottom, which cover
 * checkout channel choice, error dialogs and load errors. Shared state such as cartInfo,
 * pageIndex, isFirstLoad, skipResume and checkoutType ties a load, a refresh and a checkout
 * together.
 */
package com.mia.miababy.module.shopping.cart;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.model.CartAddPriceWordInfo;
import com.mia.miababy.model.CartCheckoutInfo;
import com.mia.miababy.model.CartTotalInfo;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.MYCartCount;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutDialogs;
import com.mia.miababy.module.shopping.checkout.CheckoutErroHandleUtil;
import com.mia.miababy.module.shopping.checkout2.ShoppingUpdateVipItem;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

/**
 * Acts as the list adapter's action listener, the header's message listener, the checkout channel
 * dialog's listener, and the pull-to-refresh listener.
 */
public class ShoppingCartFragment extends BaseFragment implements
        View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        CheckoutSuningShowItemView.CheckoutListener,
        ShoppingCartMessageHeadView.CartMessageListener,
        CartListAdapter.CartActionListener {

    PullToRefreshListView listView;
    CartListAdapter cartAdapter;
    CommonHeader header;
    ShoppingCartInfoContent cartInfo;
    /**
     * isFirstLoad gates the recommendation request in refreshCartView. skipResume makes the next
     * onResume skip its reload once; it is set by onRefreshRequested and by checkout error code
     * 524.
     */
    boolean needsReload, isFirstLoad, skipResume;
    private MYCartCount cartCount;
    private LinearLayout checkoutBar;
    private RelativeLayout multBar;
    CheckBox selectAllCheckBox;
    LinearLayout checkoutLayout;
    private ShoppingCartBannerHeadView bannerHeadView;
    private ShoppingCartMessageHeadView messageHeadView;
    boolean isResumed = true;
    /**
     * Page of cart recommendations to request; initData and reloadCart reset it to 1.
     */
    int pageIndex;
    private TextView checkoutText, reduceTaxInfoText, reduceTaxInfoLabel, payPriceText, collectAllButton, deleteAllButton;
    PageLoadingView pageLoadingView;
    CartAddPriceWordInfo addPriceWordInfo;
    CartAddPriceTitleItemView addPriceTitleView;
    /**
     * checkoutType 2 selects the suning checkout endpoint, and any other value uses the normal
     * one. secondKillFlag is copied into every checkout request.
     */
    int checkoutType, secondKillFlag;
    SuningCheckoutDialog checkoutSelectDialog;
    /**
     * Set before a recommendation request so a second call returns early while one is running.
     */
    boolean isRecommendLoading;
    CartThriftDetailView thriftDetailView;
    private TextView thriftDetailButton;
    private View thriftContainer;
    private View pageView;
    private ShoppingUpdateVipItem vipItem;

    /**
     * Time of the last accepted pull-to-refresh, in milliseconds, used to throttle refreshes.
     */
    private long lastRefreshTime;
    private View.OnClickListener selectAllListener = new CartSelectAllClickListener(this);

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_productcart;
    }

    @Override
    public final void initView(View view) {
        this.header = (CommonHeader) view.findViewById(R.id.commonHeader);
        StatusBarUtils.adjustViewForStatusBar(this.getActivity(), this.header);
        if (this.header != null) {
            this.header.getTitleTextView().setText(getString(R.string.shopping_cart_title_bar_text));
            // Inside the home tabs the cart is a tab, so the back button is hidden.
            if (this.getActivity() instanceof HomeActivity) {
                this.header.getLeftButton().setVisibility(View.GONE);
            }
            this.header.getRightButton().setText(this.getResources().getString(R.string.shopping_cart_title_bar_edit_label));
            this.header.getRightButton().setTextSize(14);
            this.header.getRightButton().setTextColor(UiUtils.getColor(R.color.shopping_cart_clear_all_invalid_btn_color));
            this.header.getRightButton().setOnClickListener(this);
        }

        this.pageView = view.findViewById(R.id.page);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        this.vipItem = (ShoppingUpdateVipItem) view.findViewById(R.id.vip_item);
        this.listView.setPtrEnabled(true);
        this.listView.showLoadMoreLoading();
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        // The loading view swaps between loading, network error and the list as its content.
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.messageHeadView = new ShoppingCartMessageHeadView(this.getActivity());
        this.bannerHeadView = (ShoppingCartBannerHeadView) this.messageHeadView.findViewById(R.id.banner_view);
        this.addPriceTitleView = (CartAddPriceTitleItemView) view.findViewById(R.id.title_view);
        this.messageHeadView.setListener(this);
        // The message header is added as a non-selectable list header, so list positions are
        // shifted by one.
        this.listView.getRefreshableView().addHeaderView(this.messageHeadView, null, false);
        this.cartAdapter = new CartListAdapter(this.getActivity(), 0);
        // Adapter rows report selection changes, cart updates and refresh requests back through
        // this fragment.
        this.cartAdapter.listener = this;
        this.listView.setAdapter(this.cartAdapter);
        this.listView.setOnRefreshListener(this);
        this.checkoutLayout = (LinearLayout) view.findViewById(R.id.oneclick_checkout_layout);
        this.checkoutBar = (LinearLayout) this.checkoutLayout.findViewById(R.id.cart_checkout_bar);
        this.selectAllCheckBox = (CheckBox) this.checkoutLayout.findViewById(R.id.selectAll_checkBox);
        this.payPriceText = (TextView) this.checkoutLayout.findViewById(R.id.pay_price_textView);
        this.checkoutText = (TextView) this.checkoutLayout.findViewById(R.id.checkout_textView);
        this.reduceTaxInfoText = (TextView) this.checkoutLayout.findViewById(R.id.reduce_tax_info_textView);
        this.reduceTaxInfoLabel = (TextView) this.checkoutLayout.findViewById(R.id.reduce_tax_info_label);
        this.multBar = (RelativeLayout) this.checkoutLayout.findViewById(R.id.cart_mult_bar);
        this.deleteAllButton = (TextView) this.checkoutLayout.findViewById(R.id.delete_all_btn);
        this.collectAllButton = (TextView) this.checkoutLayout.findViewById(R.id.collect_all_btn);

        // 优惠详情
        this.thriftContainer = this.checkoutLayout.findViewById(R.id.thrift_container);
        this.thriftDetailButton = (TextView) this.checkoutLayout.findViewById(R.id.thrift_detail_btn);
        this.thriftDetailButton.setOnClickListener(this);
        this.thriftDetailView = (CartThriftDetailView) view.findViewById(R.id.thrift_detail);
        // Starting as a first load makes the first refreshCartView also request recommendations.
        this.isFirstLoad = true;
        initListener();
    }

    public final void initListener() {
        this.selectAllCheckBox.setOnClickListener(this.selectAllListener);
        this.checkoutText.setOnClickListener(new CheckoutClickListener(this));
        this.deleteAllButton.setOnClickListener(this);
        this.collectAllButton.setOnClickListener(this);
        // Load-more fires when 4 rows remain below the visible area.
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new CartLoadMoreListener(this));
        this.listView.setOnScrollListener(new CartScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
    }

    /**
     * Registers with EventBus so refreshCart receives events; onDestroy unregisters.
     */
    @Override
    public final void initData() {
        this.pageIndex = 1;
        this.bannerHeadView.loadAd();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Reloads the cart on every resume unless skipResume was set, which is consumed once. The
     * loading view is shown only while no content is visible yet, so later resumes refresh
     * quietly.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (skipResume) {
            skipResume = false;
        } else {
            if (!this.pageLoadingView.isContentShow()) {
                this.pageLoadingView.showLoading();
            }
            loadCartInfo(false);
        }
    }

    /**
     * Leaves edit mode and closes the discount detail, so the cart reopens in normal checkout
     * mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        this.bannerHeadView.recommendBannerView.onPause();
        this.multBar.setVisibility(View.GONE);
        this.checkoutBar.setVisibility(View.VISIBLE);
        this.checkoutText.setVisibility(View.VISIBLE);
        this.header.getRightButton().setText(this.getResources().getString(R.string.shopping_cart_title_bar_edit_label));
        this.thriftDetailView.hide();
    }

    /**
     * Ignores pulls less than 2000 ms after the last accepted one. For example, accepted at t=1000
     * and pulled at t=2500 gives 1500 < 2000, so no reload happens. lastRefreshTime is updated
     * only on accepted pulls.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        final long currentTime = System.currentTimeMillis();
        if (currentTime - lastRefreshTime < 2000) {
            // Completion is posted to a Handler so it runs after this callback returns, ending the
            // refresh spinner without a request.
            new Handler().post(new CartRefreshCompleteTask(this));
            return;
        }
        lastRefreshTime = currentTime;

        reloadCart();
    }

    /**
     * Resets paging and the first-load flag so recommendations restart from page 1 with the new
     * cart.
     */
    void reloadCart() {
        this.isFirstLoad = true;
        this.pageIndex = 1;
        loadCartInfo(false);
        this.bannerHeadView.loadAd();
    }

    /**
     * EventBus subscriber: any posted EmptyMarkerO triggers a full cart reload.
     */
    @org.greenrobot.eventbus.Subscribe
    public void refreshCart(TypeHolders.EmptyMarkerO emptyMarkerO) {
        this.reloadCart();
    }

    /**
     * Uses the page background while the adapter has rows and white when it has none.
     */
    final void updateBackground() {
        if (pageView != null) {
            if (this.cartAdapter.getCount() > 0) {
                pageView.setBackgroundColor(getResources().getColor(R.color.bg_page));
            } else {
                pageView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * isProgress additionally shows the host activity's blocking progress dialog, which assumes
     * the host is a BaseActivity.
     */
    void loadCartInfo(boolean isProgress) {
        if (isProgress && this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).showProgressLoading();
        }

        this.requestCartInfo("/cart/info/");
    }

    private void requestCartInfo(String url) {
        CartApi.getCartInfo(url, new CartInfoCallback3(this));
    }

    /**
     * Renders cartInfo into the list, the header badge, the VIP tip, the edit button, the checkout
     * bar and the add-price title. On the first load it also starts the recommendation request.
     */
    final void refreshCartView() {
        this.cartCount = this.cartInfo.getMYCartCount();
        if (this.cartInfo != null && this.getActivity() != null) {
            this.pageLoadingView.showContent();
            this.cartAdapter.setCartData(this.cartInfo.row_infos, this.cartInfo.invalid_item, this.cartInfo.add_price_buy);
            this.cartAdapter.notifyDataSetChanged();
            this.messageHeadView.setMessages(this.cartInfo.cart_msgs);
        }
        // Mirrors the total cart count onto the home tab badge when hosted by HomeActivity.
        if (cartCount != null) {
            int count = this.cartCount.getTotalCartCount();
            if (this.getActivity() instanceof HomeActivity) {
                ((HomeActivity) this.getActivity()).setCartBadgeNumber(count);
            }
        }
        // For an empty cart, ends the refresh, drops the progress dialog and replaces all rows
        // with one empty-cart row. The rest of the method still runs to update the bars.
        if (!this.cartInfo.hasProductInCart()) {
            this.listView.onRefreshComplete();
            ((BaseActivity) this.getActivity()).dismissProgressLoading();
            this.pageLoadingView.showContent();

            this.cartAdapter.setCartData(null, null, null);
            // only the empty-cart row remains
            CartListAdapter adapter = this.cartAdapter;
            adapter.items.clear();
            adapter.items.add(adapter.new EmptyCartItem());
            this.cartAdapter.notifyDataSetChanged();
            updateBackground();
        }
        CartTotalInfo cartTotalInfo = this.cartInfo.cart_total;

        int count = this.cartCount.getTotalCartCount();

        boolean hasProduct = this.cartInfo != null && this.cartInfo.hasProductInCart();

        // The checkout bar stays visible if the count is above zero even when no product rows
        // exist.
        boolean showCheckout = count > 0 || hasProduct;

        if (this.cartInfo.vip_pro_tip != null) {
            vipItem.setVisibility(View.VISIBLE);
            vipItem.setData(this.cartInfo.vip_pro_tip);
        } else {
            vipItem.setVisibility(View.GONE);
        }

        if (this.cartInfo.isRowInfosNotEmpty()) {
            // The edit state is reset only when the edit button was hidden. If it is already
            // visible, a user in edit mode stays in edit mode across refreshes.
            if (this.header.getRightButton().getVisibility() == View.GONE) {
                this.header.getRightButton().setVisibility(View.VISIBLE);
                this.header.getRightButton().setText(getResources().getString(R.string.shopping_cart_title_bar_edit_label));
                this.multBar.setVisibility(View.GONE);
                this.checkoutBar.setVisibility(View.VISIBLE);
                this.checkoutText.setVisibility(View.VISIBLE);
            }
        } else {
            this.header.getRightButton().setVisibility(View.GONE);
            this.multBar.setVisibility(View.GONE);
            this.checkoutText.setVisibility(View.VISIBLE);
        }
        if (showCheckout) {
            this.checkoutLayout.setVisibility(View.VISIBLE);
            this.selectAllCheckBox.setChecked(cartTotalInfo.isSelectAll());
            // Shows the settle amount formatted by format2 behind a ¥ sign.
            this.payPriceText.setText("¥" + NumberFormatter.format2(cartTotalInfo.settle_amount.doubleValue()));
            if (this.cartInfo.isShowThrift()) {
                this.thriftContainer.setVisibility(View.VISIBLE);
                this.reduceTaxInfoText.setText("优惠减¥" + this.cartInfo.total_thrift.total_thrift_price);
                this.thriftDetailView.setThriftInfo(this.cartInfo.total_thrift);
            } else {
                this.thriftContainer.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cartTotalInfo.freight_tax_name)) {
                this.reduceTaxInfoLabel.setVisibility(View.GONE);
                this.reduceTaxInfoLabel.setText(cartTotalInfo.freight_tax_name);
            } else {
                this.reduceTaxInfoLabel.setVisibility(View.GONE);
            }
            StringBuilder text = new StringBuilder();
            text.append(getString(R.string.shopping_cart_pay));
            // With 3 items selected the label becomes the pay text followed by (3) and is
            // clickable; with 0 it is the plain pay text and disabled.
            if (cartTotalInfo.select_quantity > 0) {
                text.append("(");
                text.append(cartTotalInfo.select_quantity);
                text.append(")");
                this.checkoutText.setEnabled(true);
            } else {
                this.checkoutText.setEnabled(false);
            }
            // Select-all is disabled when there are no product rows to select.
            if (!this.cartInfo.isRowInfosNotEmpty()) {
                this.selectAllCheckBox.setEnabled(false);
            } else {
                this.selectAllCheckBox.setEnabled(true);
            }
            this.checkoutText.setText(text.toString());
        } else {
            this.checkoutLayout.setVisibility(View.GONE);
        }

        // Kept for other classes in the package; it is null when the cart has no add-price-buy
        // block.
        this.addPriceWordInfo = this.cartInfo.add_price_buy != null ? this.cartInfo.add_price_buy.word : null;
        if (this.cartInfo.add_price_buy != null && this.cartInfo.add_price_buy.word != null) {
            this.messageHeadView.setData(this.cartInfo.add_price_buy);
            this.addPriceTitleView.setData(this.cartInfo.add_price_buy);
            this.addPriceTitleView.setVisibility(View.VISIBLE);
        } else {
            this.messageHeadView.setData(null);
            this.addPriceTitleView.setVisibility(View.GONE);
        }

        // Recommendations use the ids of every cart item and are requested only on a first load.
        if (this.cartInfo != null && isFirstLoad) {
            this.loadRecommend(this.cartInfo.getAllItemId());
        }
    }

    /**
     * A null cartInfo asks for a server reload, and isPageView decides whether the progress dialog
     * is shown. Otherwise the given content replaces the current cart and is rendered directly.
     */
    @Override
    public final void onCartInfoChanged(boolean isPageView, ShoppingCartInfoContent cartInfo) {
        if (cartInfo == null) {
            this.loadCartInfo(isPageView);
        } else {
            this.cartInfo = cartInfo;
            this.refreshCartView();
        }
    }

    /**
     * Without a login it opens the login screen instead. Otherwise it posts to the suning or
     * normal checkout endpoint according to checkoutType. compel and secondKillFlag are passed
     * through, and CartCheckoutCallback handles the reply.
     */
    void checkout(boolean compel) {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginFrom(getActivity(), UserApi.RequestLoginFrom.checkout);
        } else {
            final String url = this.checkoutType == 2 ? "/order/suning_checkout/" : "/order/checkout/";
            ((BaseActivity) this.getActivity()).showProgressLoading();

            CheckoutParams params = new CheckoutParams();
            params.secondKillflag = this.secondKillFlag;
            params.compel = compel;

            CartApi.getCheckoutInfo(params, url, new CartCheckoutCallback(this));
        }
    }

    /**
     * Retry from the error page: shows loading if needed, then reloads both the cart and the
     * banner ad.
     */
    public void onEventErrorRefresh() {
        if (!this.pageLoadingView.isContentShow()) {
            this.pageLoadingView.showLoading();
        }
        this.loadCartInfo(false);
        this.bannerHeadView.loadAd();
    }

    /**
     * Scrolls the list back to the top.
     */
    @Override
    public final void onReloadData() {
        if (this.listView != null) {
            this.listView.getRefreshableView().setSelection(0);
        }
    }

    /**
     * Sends a selection change to the server. selectAll, for example, passes ("all", "1").
     * CartInfoCallback2 handles the reply.
     */
    @Override
    public final void onSkuAction(String skuAction, String id) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).showProgressLoading();
        }
        CartApi.selectCarts(skuAction, id, new CartInfoCallback2(this));
    }

    /**
     * Lets a row mark that it is opening a screen, so the next onResume does not reload the cart.
     */
    @Override
    public final void onRefreshRequested() {
        this.skipResume = true;
    }

    /**
     * Drops the call while another request is in flight. Resetting isRecommendLoading is left to
     * RecommendProductCallback.
     */
    void loadRecommend(String itemIds) {
        if (this.isRecommendLoading) {
            return;
        }
        this.isRecommendLoading = true;
        ProductApi.getRecommendItems(RecommendProductContent.RecommendType.cart, itemIds, null, this.pageIndex, new RecommendProductCallback(this));
    }

    /**
     * The right header button toggles between checkout mode and edit mode, and the thrift button
     * toggles the discount detail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_btn:
                if (this.multBar.getVisibility() == View.GONE) {
                    this.multBar.setVisibility(View.VISIBLE);
                    this.checkoutBar.setVisibility(View.GONE);
                    this.checkoutText.setVisibility(View.GONE);
                    this.header.getRightButton().setText(this.getResources().getString(R.string.shopping_cart_title_bar_finish_label));
                } else {
                    this.multBar.setVisibility(View.GONE);
                    this.checkoutBar.setVisibility(View.VISIBLE);
                    this.checkoutText.setVisibility(View.VISIBLE);
                    this.header.getRightButton().setText(this.getResources().getString(R.string.shopping_cart_title_bar_edit_label));
                }
                break;
            case R.id.delete_all_btn:
                if (this.cartInfo != null) {
                    if (!TextUtils.isEmpty(this.cartInfo.getSelectedSkuId())) {
                        // A selection containing the free gift row's id is refused with a notice.
                        // This is a substring check on the selected id string.
                        if (this.cartAdapter.getFreeRow() == null || !this.cartInfo.getSelectedSkuId().contains(this.cartAdapter.getFreeRow().id)) {
                            this.deleteCart(this.cartInfo.getSelectedSkuId());
                        } else {
                            AppUtils.showToast(R.string.shopping_cart_newer_gift_delete_notice);
                        }
                    } else {
                        AppUtils.showToast(R.string.shopping_cart_delete_fail_collect_toast);
                    }
                }
                break;
            case R.id.collect_all_btn:
                if (this.cartInfo != null) {
                    if (!TextUtils.isEmpty(this.cartInfo.getSelectedItemId())) {
                        // Collection is refused the same way when the selection includes the free
                        // gift row's item id.
                        if (this.cartAdapter.getFreeRow() == null || !this.cartInfo.getSelectedItemId().contains(this.cartAdapter.getFreeRow().item_id)) {
                            String selected = this.cartInfo.getSelectedItemId();
                            if (this.getActivity() != null) {
                                ((BaseActivity) this.getActivity()).showProgressLoading();
                            }
                            CartCollectCallback collectCallback = new CartCollectCallback(this);
                            // The collect request sends the selected item ids with type 1 and
                            // is_invalid 1 to /collect/index.
                            HashMap<String, Object> data = new HashMap<String, Object>();
                            data.put("id", selected);
                            data.put("type", 1);
                            data.put("is_invalid", 1);
                            CartApi.getHost("/collect/index", CollectResult.class, collectCallback, data);
                        } else {
                            AppUtils.showToast(R.string.shopping_cart_newer_gift_collect_notice);
                        }
                    } else {
                        AppUtils.showToast(R.string.shopping_cart_collect_fail_empty_toast);
                    }
                }
                break;
            case R.id.thrift_detail_btn:
                this.thriftDetailView.toggle();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the user to the default screen after a successful login.
     */
    public void onEventLogin() {
        ActivityLauncher.openLoginSuccessDefault(this.getActivity());
    }

    /**
     * item_ids is the selected sku id string from cartInfo. CartDeleteCallback handles the reply.
     */
    final void deleteCart(String item_ids) {
        if (this.getActivity() != null) {
            ((BaseActivity) this.getActivity()).showProgressLoading();
        }
        CartApi.changeCartItem("/cart/delete/", item_ids, new CartDeleteCallback(this));
    }


    /**
     * Unregisters from EventBus to pair with the registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cartAdapter != null) {
            this.cartAdapter.loadNextRecommend();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Hides all header messages. Unless every message was removed, it scrolls to the seckill row
     * when one exists; the +1 skips the list header at position 0.
     */
    @Override
    public final void onMessageChanged(boolean removeAll) {
        this.messageHeadView.setMessages(null);
        if (!removeAll && this.cartAdapter.findSeckillIndex() >= 0) {
            this.listView.getRefreshableView().setSelection(this.cartAdapter.findSeckillIndex() + 1);
        }
    }

    /**
     * Called from the channel choice dialog: 1 is the normal checkout, 2 is suning. Other values
     * do nothing.
     */
    @Override
    public final void onCheckout(int type) {
        switch (type) {
            case 1:
                checkoutType = 1;
                checkout(false);
                break;
            case 2:
                checkoutType = 2;
                checkout(false);
                break;
            default:
                break;
        }
    }

    /**
     * Selects or clears every row on the server, and logs 1 for select and 2 for clear.
     */
    static void selectAll(ShoppingCartFragment fragment, boolean selected) {
        fragment.onSkuAction("all", selected ? "1" : "0");
        EventTracker.onEventSelectedAllClick(selected ? 1 : 2);
    }

    /**
     * Shows the cart's tax notice. Only the continue button has a listener, so cancel just closes
     * the dialog.
     */
    static void showTaxNotice(ShoppingCartFragment fragment) {
        MYAlertDialog dialog = new MYAlertDialog(fragment.getActivity(), R.string.tips);
        dialog.setMessage(fragment.cartInfo.cart_total.tax_notice);
        dialog.setNegativeButton(ResourceStrings.getString(R.string.shopping_cart_tax_tips_cancel), null);
        dialog.setPositiveButton(ResourceStrings.getString(R.string.shopping_cart_tax_tips_continue), new TaxTipsContinueListener(fragment));
        dialog.show();
    }

    /**
     * With one channel, its type 1 or 2 is used; another type keeps the previous checkoutType.
     * With two channels a chooser opens and onCheckout continues the flow. With no list or any
     * other size, the normal checkout is used.
     */
    static void startCheckout(ShoppingCartFragment fragment) {
        if (fragment.cartInfo.checkout != null && fragment.cartInfo.checkout.size() == 1) {
            CartCheckoutInfo checkoutInfo = fragment.cartInfo.checkout.get(0);
            if (checkoutInfo.type == 1) {
                fragment.checkoutType = 1;
            } else if (checkoutInfo.type == 2) {
                fragment.checkoutType = 2;
            }
        } else if (fragment.cartInfo.checkout != null && fragment.cartInfo.checkout.size() == 2) {
            // two checkout channels: let the user choose
            fragment.checkoutSelectDialog = new SuningCheckoutDialog(fragment.getActivity());
            fragment.checkoutSelectDialog.setCheckoutItems(fragment.cartInfo.checkout);
            fragment.checkoutSelectDialog.setItemListener(fragment);
            fragment.checkoutSelectDialog.show();
            return;
        } else {
            fragment.checkoutType = 1;
        }
        fragment.checkout(false);
    }

    /**
     * If the cart is already on screen, only a toast is shown and the content stays: the network
     * hint, the refresh error, or the server message. Otherwise the error page replaces the list,
     * and the checkout bar and edit button are hidden.
     */
    static void handleCartLoadError(ShoppingCartFragment fragment, boolean isNetworkError, String message) {
        if (fragment.pageLoadingView.isContentShow()) {
            if (isNetworkError) {
                AppUtils.showToast(R.string.netwrok_error_hint);
            } else if (TextUtils.isEmpty(message)) {
                AppUtils.showToast(R.string.shopping_cart_refresh_error);
            } else {
                AppUtils.showToast(message);
            }
            return;
        }
        fragment.pageLoadingView.showNetworkError();
        fragment.checkoutLayout.setVisibility(View.GONE);
        fragment.header.getRightButton().setVisibility(View.GONE);
    }

    /**
     * Offers to dismiss or to follow the server's button_url to choose a gift. A missing content
     * block leaves the link null.
     */
    static void showChooseGiftDialog(ShoppingCartFragment fragment, Context context, OrderCheckoutInfo checkoutInfo) {
        if (checkoutInfo != null) {
            String alert = checkoutInfo.alert;
            String buttonUrl = checkoutInfo.content != null ? checkoutInfo.content.button_url : null;
            GiftAlertDismissListener dismissListener = new GiftAlertDismissListener(fragment);
            MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
            dialog.setMessage(alert);
            dialog.setNegativeButton(ResourceStrings.getString(R.string.shopping_cart_I_get_it), dismissListener);
            dialog.setPositiveButton(ResourceStrings.getString(R.string.shopping_checkout_go_choose_gift), new CartLinkDialogClickListener(buttonUrl, context));
            dialog.show();
        }
    }

    /**
     * The positive button continues checkout through SecondKillCheckoutListener; cancel has its
     * own listener.
     */
    static void showSecondKillDialog(ShoppingCartFragment fragment, Context context, BaseDTO dto) {
        if (dto != null) {
            String alert = dto.alert;
            String positiveText = ResourceStrings.getString(R.string.checkout_secondkill_alter_checkout_msg);
            SecondKillCheckoutListener checkoutListener = new SecondKillCheckoutListener(fragment);
            MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
            dialog.setMessage(alert);
            dialog.setNegativeButton(ResourceStrings.getString(R.string.cancel), new SecondKillCancelListener());
            dialog.setPositiveButton(positiveText, checkoutListener);
            dialog.show();
        }
    }

    /**
     * Shows the server alert with a retry listener, tagged as coming from the cart.
     */
    static void showCheckoutError(ShoppingCartFragment fragment, Activity activity, OrderCheckoutInfo checkoutInfo) {
        if (checkoutInfo != null) {
            CheckoutDialogs.showConfirmDialogFrom(checkoutInfo.alert, activity, new CheckoutErrorRetryListener(fragment),
                    CheckoutErroHandleUtil.From.Cart);
        }
    }

    /**
     * Picks a dialog by server error code. The codes in the first group get a single-button dialog
     * with false as its flag, and unknown codes get the same dialog with true and a different
     * listener. 721 and 722 offer real-name verification.
     */
    static void handleCheckoutError(ShoppingCartFragment fragment, Context context, BaseDTO dto) {
        int code = dto.code;
        String alert = dto.alert;
        if (code == 710 || code == 711 || code == 712 || code == 22009 || code == 762 || code == 758) {
            CartDialogs.showSingleButtonDialog(context, alert, false, new CheckoutFailCloseListener(fragment));
        } else if (code == 721 || code == 722) {
            // real-name verification required
            MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
            dialog.setMessage(alert);
            dialog.setNegativeButton(ResourceStrings.getString(R.string.cancel), null);
            dialog.setPositiveButton(ResourceStrings.getString(R.string.shopping_checkout_go_trueName_verify),
                    new TrueNameVerifyListener(context, code));
            dialog.show();
        } else if (code == 524) {
            // skipResume keeps the global mask's return from reloading the cart.
            fragment.skipResume = true;
            ActivityLauncher.openGlobalMask(fragment.getActivity(), alert);
        } else {
            CartDialogs.showSingleButtonDialog(context, alert, true, new CheckoutFailConfirmListener(fragment));
        }
    }
}
