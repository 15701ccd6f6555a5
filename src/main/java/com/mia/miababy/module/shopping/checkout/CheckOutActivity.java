/*
 * Drives the order checkout screen: it holds a checkout quote, shows it through CheckoutAdapter
 * and a bottom pay bar, turns adapter and coupon-dialog callbacks into local selections plus a
 * fresh quote request, and finally submits the order. onCreate takes its starting state either
 * from a link Uri, in which case it asks the server for a quote at once, or from a serialized
 * OrderCheckoutInfoContent extra that is bound immediately. Every requote goes through
 * reloadCheckoutData, which picks the cart, single-item or groupon request and passes this
 * activity as the listener to the response callback. The package-private fields and static helpers
 * near the end let code elsewhere in the package read and reset state such as checkoutInfo,
 * quantity and the order-status polling counters.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.CreateOrderParam;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYCartTotal;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout2.ShoppingUpdateVipItem;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Implements the listener interfaces of CheckoutAdapter, CouponMixFragment and
 * CheckoutDialogHelper, so the list rows, the coupon dialog and the request callbacks all report
 * back to this one instance.
 */
public class CheckOutActivity extends BaseActivity implements View.OnClickListener, CouponMixFragment.CouponSelectListener, CheckoutAdapter.CheckoutAdapterListener, CheckoutDialogHelper.CheckoutCallbackListener {
    /**
     * Address used for quote requests; it starts as the quote's default address and is replaced by
     * an address picker result. Order submission reads checkoutInfo.default_address instead.
     */
    private MYAddress address;
    private TextView payMoneyAmount;
    private TextView payButton;
    private TextView grouponFreeButton;
    private RelativeLayout payPriceLayout;
    private PullToRefreshListView listView;

    /**
     * Decides the request route in reloadCheckoutData (only Product and Suning use the cart or
     * single-item requests), the pay bar styling in updatePayButtons and the create-order URL.
     * Constant names are parsed with valueOf from the Uri "type" parameter and the "CheckOutType"
     * extra, so they must match the strings callers send.
     */
    public enum CheckoutType{
        Product,
        GroupOnProduct,
        Fresher,
        seckill,
        mibean,
        Toppick,
        buy_plus,
        GrouponFree,
        virtual_server,
        presale,
        centGroupon,
        Suning,
        cloud_warehouse
    }

    // 如果是优惠券跳转进来的话,请求参数来源
    private String productId;
    private String itemSize;
    private String warehouseId;
    /**
     * Copied from the quote's secondKillCheckoutLimitFlag and forced to 1 by continuePay(false);
     * sent with cart quote requests and with order creation.
     */
    private int secondKillFlag;
    private String promotionId;
    private String invitationUserId;
    /**
     * Set false each time pollOrderStatus sends a query and set back to true only through
     * resetOrderCreating.
     */
    boolean orderCreating = true;
    int pollIntervalMillis = 1000;
    /**
     * pollOrderStatus compares pollRetryCount with this limit. Once the limit is reached it
     * dismisses the progress dialog, cancels the timer and shows a failure toast, and sends no
     * more status queries.
     */
    int maxPollRetries = 15;
    /**
     * Number of status queries pollOrderStatus has already sent; resetPollRetryCount sets it back
     * to 0.
     */
    int pollRetryCount = 0;
    int pollTickCount = 0;
    private String couponCode;
    private MyRedBag redBag;
    /**
     * 1 when the balance option is switched on through onCouponToggled, else 0; sent as
     * balance_is_open on every quote request and as balance_switch on order creation.
     */
    private int balanceSwitch;
    /**
     * Taken from the quote's isDirectCheckout; for Product and Suning it selects the single-item
     * request over the cart request, and it also selects the create-order URL.
     */
    private boolean directCheckout;
    /**
     * Auth user id sent with every quote; set from the quote or from an auth screen result, and
     * used by resolveAuthUserId only when the current quote carries none.
     */
    String userAuthId;

    /**
     * Item count sent with single-item and groupon quote requests; onAmountChanged changes it and
     * syncQuantity copies it back from the latest quote.
     */
    int quantity;
    CheckoutType checkoutType;
    /**
     * Set to 1 once a coupon code is picked in the coupon dialog; nothing here clears it, so every
     * later quote request carries it.
     */
    private int handleCoupon;
    private MYProgressDialog progressDialog;
    /**
     * Order id passed to getOrderResult by pollOrderStatus; it is not assigned in this class.
     */
    String pollOrderId;
	private ShoppingUpdateVipItem vipItem;

    /**
     * Set true by continuePay() and by onAmountChanged on a direct checkout, and never set back to
     * false here, so once set every later quote request carries compel true. submitOrder uses its
     * own compel argument instead.
     */
    private boolean compel;
    private CheckoutAdapter adapter;

    private CouponMixDialog couponMixDialog;
    /**
     * Set by the EmptyMarkerA event and consumed in onResume, so a refresh posted while another
     * screen is in front runs once when this screen returns.
     */
    private boolean needRefresh;
    /**
     * Same object as this, set in onCreate and handed to the coupon dialog.
     */
    private CouponMixFragment.CouponSelectListener couponListener;

    /**
     * Starts true, unlike the two flags below, so a deposit order is blocked only if the user
     * unticks it; onRedbagToggled drives it.
     */
    private boolean presellAgreed = true;//预售协议投勾

    /**
     * Starts false, so when the quote carries pro_protocol the user must tick it before
     * submitOrder proceeds; onBalanceToggled drives it.
     */
    private boolean packageProtocolAgreed = false;//pro_protocol 协议投勾
    /**
     * Starts false and must be ticked when the quote carries u_protocol; onPlusToggled drives it.
     */
    private boolean uProtocolAgreed = false; //u计划的协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, which is why it
        // comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // 初始化查询请求必要条件
        couponListener = this;
        initTitleBar();
        listView = (PullToRefreshListView) findViewById(R.id.list);
        payMoneyAmount = (TextView) findViewById(R.id.cart_pay_money_amount);
        payPriceLayout = (RelativeLayout) findViewById(R.id.pay_price_layout);
        payButton = (TextView)findViewById(R.id.cart_pay_textView);
        grouponFreeButton = (TextView) findViewById(R.id.cart_pay_groupon_free_textView);
		vipItem = (ShoppingUpdateVipItem) findViewById(R.id.vip_item);

        grouponFreeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        adapter = new CheckoutAdapter(this);
        listView.setAdapter(adapter);

        adapter.setListener(this);

        // Current user id, sent with each order status query in pollOrderStatus.
        clientId = UserSession.getUserId();

        Intent intent = getIntent();

        //优惠券点击跳转过来的
        Uri intentUri = intent.getData();
        // A Uri means the screen was opened by link: no quote exists yet, so the query parameters
        // seed the request fields and the groupon request, which takes the widest parameter set,
        // fetches the first quote.
        if (intentUri != null) {
            productId = intentUri.getQueryParameter("product_id");
            itemSize = intentUri.getQueryParameter("item_size");
            promotionId = intentUri.getQueryParameter("promotion_id");
            invitationUserId = intentUri.getQueryParameter("invitation_user_id");
            commonJson = intentUri.getQueryParameter("common_json");
            ckType = intentUri.getQueryParameter("ck_type");

            String virtual_business_type = intentUri.getQueryParameter("virtual_business_type");
            if (!TextUtils.isEmpty(virtual_business_type)){
                this.virtualBusinessType = Integer.parseInt(virtual_business_type);
            }

            this.account = intentUri.getQueryParameter("account");

            final String type = intentUri.getQueryParameter("type");
            // An unknown type name is swallowed, leaving checkoutType null; reloadCheckoutData
            // then treats it like any non-Product type and uses the groupon request.
            if (!TextUtils.isEmpty(type)){
                try {
                    checkoutType = CheckoutType.valueOf(type);
                }catch (Exception e){
                }
            }

            //跳转之后再确定是什么请求
            requestGrouponCheckout(this);
        }else {
            // Without a Uri the caller must pass the loaded quote as the serialized "CheckOut"
            // extra; if it is missing an error dialog is shown and setup stops before the EventBus
            // registration.
            checkoutInfo = (OrderCheckoutInfoContent) getIntent().getSerializableExtra("CheckOut");
            String checkouttypeStr = getIntent().getStringExtra("CheckOutType");
            if (!TextUtils.isEmpty(checkouttypeStr)) {
                // Unlike the Uri path, valueOf is not guarded here, so the extra must hold an
                // exact constant name.
                checkoutType = CheckoutType.valueOf(checkouttypeStr);
            }
            if (checkoutInfo == null) {
                CheckoutDialogHelper.showFinishDialog(getResources().getString(R.string.shopping_checkout_erro_info), true, false, this);
                return;
            }

            grouponInfo = checkoutInfo.grouponInfo;

            directCheckout = checkoutInfo.isDirectCheckout;

            productId = checkoutInfo.mProductID;
            itemSize = checkoutInfo.mProductSize;
            warehouseId = checkoutInfo.mWarehouseID;

            promotionId = checkoutInfo.promotionId;
            secondKillFlag = checkoutInfo.secondKillCheckoutLimitFlag;
            quantity = checkoutInfo.cart_total.sku_quantity;
            address = checkoutInfo.default_address;
            tailOrderCode = checkoutInfo.tailOrderCode;

            // The auth user id and coupon code are copied out because later requests send these
            // fields, and the quote may lack the nested objects.
            if (null != checkoutInfo.cart_total && null != checkoutInfo.cart_total.auth_info
                    && null != checkoutInfo.cart_total.auth_info.user_info) {
                userAuthId = checkoutInfo.cart_total.auth_info.user_info.id;
            }

            if (null != checkoutInfo.cart_total && null != checkoutInfo.cart_total.coupon_infos) {
                couponCode = checkoutInfo.cart_total.coupon_infos.coupon_codes;
            }

            // Header, list, price and pay bar are filled in onCreate only on this path; the Uri
            // path skips them.
            initHeaderTitle();

            bindAdapter();
            refreshPriceText();
            updatePayButtons(checkoutInfo.cart_total);
        }

        EventBus.getDefault().register(this);
    }

    /**
     * Stores the new quantity and requests a new quote; on a direct checkout it also sets compel,
     * which stays set for later requests.
     */
    @Override
    public final void onAmountChanged(int quantity) {
        this.quantity = quantity;
        if (directCheckout) {
            compel = true;
        }
        this.reloadCheckoutData();
    }

    /**
     * Requests the quote again with compel forced on.
     */
    @Override
    public final void continuePay() {
        compel = true;
        this.reloadCheckoutData();
    }

    /**
     * Opens the coupon dialog with the current selection packed into a CheckoutData, filled as
     * assigned below; a chosen code comes back through onCouponCodeSelected. Does nothing before a
     * quote exists.
     */
    @Override
    public final void onRedbagSelected() {
        if (checkoutInfo == null){
            return;
        }

        CheckoutData checkoutData = new CheckoutData();
        checkoutData.couponId = couponCode;
        checkoutData.checkoutType = checkoutType;
        checkoutData.orderCode = grouponInfo == null ? null : grouponInfo.groupon_id;
        checkoutData.needInvoice = directCheckout;
        checkoutData.couponCode = productId;

        checkoutData.addressId = itemSize;
        checkoutData.pageType = checkoutInfo.cart_total.sku_quantity;
        checkoutData.sourceType = virtualBusinessType;
        if (!TextUtils.isEmpty(tailOrderCode)){
            checkoutData.remark = tailOrderCode;
        }

        couponMixDialog = CouponMixDialog.newInstance(checkoutData);
        couponMixDialog.setSelectListener(couponListener);
        couponMixDialog.show(getSupportFragmentManager(), "fragment_edit_name");
    }

    /**
     * Packs the same CheckoutData as onRedbagSelected but opens the red-bag screen through
     * ActivityLauncher; a bag returned under REQUEST_USE_RED_BAG is handled in onActivityResult.
     */
    @Override
    public final void onPlusSelected() {
        if (checkoutInfo == null){
            return;
        }

        CheckoutData checkoutData = new CheckoutData();
        checkoutData.couponId = couponCode;
        checkoutData.checkoutType = checkoutType;
        checkoutData.orderCode = grouponInfo == null ? null : grouponInfo.groupon_id;
        checkoutData.needInvoice = directCheckout;
        checkoutData.couponCode = productId;
        checkoutData.addressId = itemSize;
        checkoutData.pageType = checkoutInfo.cart_total.sku_quantity;
        checkoutData.sourceType = virtualBusinessType;
        if (!TextUtils.isEmpty(tailOrderCode)){
            checkoutData.remark = tailOrderCode;
        }

        ActivityLauncher.openUseRedBag(this, checkoutData);
    }

    /**
     * Choosing a coupon here drops the chosen red bag, tells the user with a toast and requotes
     * without it.
     */
    @Override
    public final void onCouponSelected() {
        AppUtils.showToast(R.string.shopping_checkout_redbag_cancel_toast);
        redBag = null;
        reloadCheckoutData();
    }

    /**
     * This toggle records the presale agreement that submitOrder checks when deposit_flag is 1.
     */
    @Override
    public final void onRedbagToggled(boolean isOn) {
        this.presellAgreed = isOn;
    }

    /**
     * This toggle records the u_protocol agreement checked in submitOrder.
     */
    @Override
    public final void onPlusToggled(boolean isOn) {
        this.uProtocolAgreed = isOn;
    }


    @Override
    public final void onBalanceSelected() {
        reloadCheckoutData();
    }

    /**
     * This toggle records the pro_protocol agreement checked in submitOrder.
     */
    @Override
    public final void onBalanceToggled(boolean isOn) {
        this.packageProtocolAgreed = isOn;
    }

    /**
     * Maps the toggle to the 0/1 balance switch and requotes so the price reflects it.
     */
    @Override
    public final void onCouponToggled(boolean isOn) {
        balanceSwitch = isOn ? 1 : 0;
        reloadCheckoutData();
    }

    /**
     * Stores the chosen code, marks handleCoupon, requotes and closes the dialog; couponMixDialog
     * must already have been created by onRedbagSelected.
     */
    @Override
    public final void onCouponCodeSelected(String code) {
        couponCode = code;
        handleCoupon = 1;
        reloadCheckoutData();
        couponMixDialog.dismiss();

    }


    /**
     * Resubmits the order from a dialog; when compel is false secondKillFlag is set to 1 first, so
     * this and later requests carry it.
     */
    @Override
    public final void continuePay(boolean compel) {
        if (!compel) {
            secondKillFlag = 1;
        }
        submitOrder(compel, this);
    }

    /**
     * The pay button and the groupon button both land here and submit the same way, with compel
     * false.
     */
    @Override
    public void onClick(View v) {
        submitOrder(false, this);
    }

    /**
     * Latest quote; null until one is passed in or loaded, and onRedbagSelected, onPlusSelected
     * and submitOrder return early in that case.
     */
    OrderCheckoutInfoContent checkoutInfo;

    /**
     * Pushes the quote, type and chosen red bag to the adapter without a request; used when only
     * local state changed.
     */
    final void bindAdapter() {
        if (checkoutInfo != null) {
            adapter.updateContent(checkoutInfo, checkoutType, redBag);
            adapter.notifyDataSetChanged();
        }
    }

    // 阶梯拼团
    private MYGrouponInfo grouponInfo;

    @Override
    protected void onResume() {
        super.onResume();

        // dismissAllowingStateLoss is used because the fragment transaction may run after state
        // was saved; clearing the flag afterwards makes the reload happen once per event.
        if(needRefresh){
            if(couponMixDialog != null){
                couponMixDialog.dismissAllowingStateLoss();
            }
            reloadCheckoutData();
            needRefresh = false;
        }
    }

    @Subscribe
    public void refreshCheckout(TypeHolders.EmptyMarkerA data){
        needRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
    }

    /**
     * Uses the quote's groupon_title when present, otherwise the default checkout title, and hides
     * the header's right side; checkoutInfo must be non-null.
     */
    final void initHeaderTitle() {
        if (mHeader != null) {
            if (checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.groupon_title)) {
                mHeader.getTitleTextView().setText(checkoutInfo.cart_total.groupon_title);
            } else {
                mHeader.getTitleTextView().setText(getString(R.string.shopping_checkout_checkout_msg));
            }
            mHeader.getRightContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the auth user id inside the current quote and falls back to the stored userAuthId
     * only when the quote has no user_info.
     */
    private String resolveAuthUserId() {
        if (checkoutInfo.cart_total != null && checkoutInfo.cart_total.auth_info != null
                && checkoutInfo.cart_total.auth_info.user_info != null) {
            return checkoutInfo.cart_total.auth_info.user_info.id;
        }
        return userAuthId;
    }

    // 提交订单
    private void submitOrder(boolean compel, CheckoutDialogHelper.CheckoutCallbackListener listener) {
        // Checks run in order: a quote must exist, an order with virtualBusinessType 0 or less
        // needs an address, and each agreement the quote requires must be ticked; the first
        // failure shows a toast or dialog and returns.
        if (checkoutInfo == null) {
            return;
        }
        if ((virtualBusinessType <= 0) && checkoutInfo.default_address == null) {
            AppUtils.showToast(R.string.shopping_checkout_input_address_firstly);
            return;
        }

        // 预售订单需先勾选协议
        if (checkoutInfo.cart_total != null && checkoutInfo.cart_total.deposit_flag == 1 && !presellAgreed) {
            CheckoutDialogHelper.showFinishDialog(getResources().getString(R.string.checkout_presell_rule_text), false, false, this);
            return;
        }

        if (checkoutInfo.pro_protocol != null && !packageProtocolAgreed) {
            CheckoutDialogHelper.showFinishDialog(getResources().getString(R.string.checkout_package_rule_text), false, false, this);
            return;
        }

        if (checkoutInfo.u_protocol != null && !uProtocolAgreed) {
            CheckoutDialogHelper.showFinishDialog(getResources().getString(R.string.checkout_u_rule_text), false, false, this);
            return;
        }

        // Progress is shown only after all checks pass, so a failed check leaves no dialog open.
        showCreateOrderProgress();

        String url = CartApi.getCreateOrderUrl(checkoutType, directCheckout);

        CreateOrderParam createOrderParam = new CreateOrderParam();
        // Sends an empty id when there is no address, which only virtual orders get past the check
        // with.
        createOrderParam.address_id = checkoutInfo.default_address != null ? checkoutInfo.default_address.id : "";
        createOrderParam.balance_switch = balanceSwitch;
        createOrderParam.compel = compel;
        createOrderParam.coupon_code = couponCode;
        createOrderParam.redbag_id = redBag != null ? redBag.redbag_id : null;
        createOrderParam.url = url;
        createOrderParam.warehouse_id = warehouseId;
        createOrderParam.checkoutType = checkoutType;
        createOrderParam.item_id = productId;
        createOrderParam.item_size = itemSize;
        createOrderParam.promotion_id = promotionId;
        createOrderParam.invitationUserId = invitationUserId;
        createOrderParam.secondKillflag = secondKillFlag;
        // Quantity comes from the quote, not from the local quantity field.
        createOrderParam.quantity = checkoutInfo.cart_total.sku_quantity;
        createOrderParam.authUserId = resolveAuthUserId();
        createOrderParam.account = account;
        createOrderParam.virtual_business_type = virtualBusinessType;
        createOrderParam.ck_type = ckType;
        createOrderParam.commonJson = commonJson;
        if (!TextUtils.isEmpty(tailOrderCode)){
            createOrderParam.tailOrder = tailOrderCode;
        }

        // Groupon orders also send the parent and child groupon ids.
        if (grouponInfo != null) {
            createOrderParam.superGroupId = grouponInfo.groupon_id;
            createOrderParam.subGroupId = grouponInfo.sonGrouponId;
        }

        CartApi.createOrder(checkoutType, createOrderParam, new CreateOrderCallback(this, listener));
    }

    String clientId;

    private String tailOrderCode;

    private String ckType;
    private String commonJson;

    /**
     * Parsed from the link; a value above 0 lets submitOrder skip the address check, and it is
     * sent with groupon quotes and order creation.
     */
    int virtualBusinessType;

    /**
     * Dismisses any progress dialog still showing before creating a new one, so only one stays on
     * screen; it can't be cancelled, so the user waits for the order result.
     */
    private void showCreateOrderProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new MYProgressDialog(this, true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.shopping_checkout_create_order_tips));
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    final void dismissCreateOrderProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the button text by deposit_flag (2 selects the balance-payment text), then chooses
     * between the pay bar and the groupon button. For the two groupon types settlement_mode
     * decides: 1 shows the free-groupon button, 0 the app-coloured pay bar, 6 the help button; any
     * other mode returns without changing visibility.
     */
    private void updatePayButtons(MYCartTotal cartTotal) {

        if(cartTotal.deposit_flag == 2){//尾款
            payButton.setText(getResources().getString(R.string.shopping_presell_checkout_bottom_btn_txt));
        }else {
            payButton.setText(getResources().getString(R.string.shopping_checkout_bottom_btn_txt));
        }

        if (CheckoutType.GroupOnProduct == checkoutType || CheckoutType.GrouponFree == checkoutType) {

            if (cartTotal.settlement_mode == 1) {
                payPriceLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);

                grouponFreeButton.setVisibility(View.VISIBLE);
                grouponFreeButton.setText(R.string.shopping_checkout_groupon_for_free_btn);
                return;
            } else if (cartTotal.settlement_mode == 0) {
                showPayBar();
                payButton.setBackgroundColor(getResources().getColor(R.color.app_color));
                payMoneyAmount.setTextColor(getResources().getColor(R.color.app_color));
                return;
            } else if (cartTotal.settlement_mode == 6) {
                payPriceLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);

                grouponFreeButton.setVisibility(View.VISIBLE);

                // The server's groupon_button text wins; the default help text is used when it is
                // empty.
                if (checkoutInfo != null && !TextUtils.isEmpty(cartTotal.groupon_button)) {
                    grouponFreeButton.setText(cartTotal.groupon_button);
                } else {
                    grouponFreeButton.setText(R.string.shopping_checkout_groupon_for_help_btn);
                }
                return;
            }

            return;
        }

        // Every non-groupon type shows the pay bar and colours the button and amount by type.
        showPayBar();
        if (CheckoutType.seckill == checkoutType) {
            payButton.setBackgroundColor(getResources().getColor(R.color.second_kill_list_item_sale_price_color));
            payMoneyAmount.setTextColor(getResources().getColor(R.color.second_kill_list_item_sale_price_color));
        } else if (CheckoutType.Toppick == checkoutType) {
            payButton.setBackgroundColor(getResources().getColor(R.color.shopping_checkout_toppic_new_color));
            payMoneyAmount.setTextColor(getResources().getColor(R.color.shopping_checkout_toppic_text_color));
        } else if (CheckoutType.centGroupon == checkoutType) {
            payButton.setBackgroundColor(0xFFFF6587);
            payMoneyAmount.setTextColor(0xFFFF6587);
        } else {

            payButton.setBackgroundColor(getResources().getColor(R.color.shopping_pay_money_color));
            payMoneyAmount.setTextColor(getResources().getColor(R.color.shopping_pay_money_color));
        }
    }

    /**
     * The price layout and pay button are shown together and the groupon button hidden, the
     * reverse of the groupon modes above.
     */
    private void showPayBar() {
        payPriceLayout.setVisibility(View.VISIBLE);
        grouponFreeButton.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only with data and RESULT_OK; a cancelled screen changes nothing.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == ActivityLauncher.REQUEST_ADDRESS || requestCode == ActivityLauncher.REQUEST_ADDRESS_LIST) {
                // The picked address replaces the stored one and a new quote is requested with it.
                address = (MYAddress) data.getSerializableExtra("ADDRESS");
                reloadCheckoutData();
            } else if (requestCode == ActivityLauncher.REQUEST_CODE_10008) {
                String newInvoice = data.getStringExtra("invoice");

                // The invoice text itself is not stored; a non-empty result only rebinds the list.
                if (!TextUtils.isEmpty(newInvoice)) {
                    bindAdapter();
                }
            } else if (requestCode == ActivityLauncher.REQUEST_USE_RED_BAG) {
                MyRedBag bag = (MyRedBag) data.getSerializableExtra("RedBag");
                MYCartTotal cartTotal = checkoutInfo.cart_total;
                // When the quote sets redbag_refresh a new quote is fetched with the bag;
                // otherwise the list is rebound locally with it.
                if (bag != null && cartTotal != null) {
                    redBag = bag;
                    if (cartTotal.redbag_refresh) {
                        reloadCheckoutData();
                    } else {
                        bindAdapter();
                    }
                }
            } else if(requestCode == 10033 || requestCode == 10034) {
                // These results carry an auth user id that is sent with the next quote.
                userAuthId = data.getStringExtra("id");
                reloadCheckoutData();
            }
        }
    }

    /**
     * Product and Suning use the single-item request on a direct checkout and the cart request
     * otherwise; every other type, null included, uses the groupon request. Each request sends the
     * current local selections, so callers update those fields first.
     */
    private void reloadCheckoutData() {
        if (CheckoutType.Product == checkoutType || CheckoutType.Suning == checkoutType) {
            if (directCheckout) {
                requestSingleItemCheckout(this);
            } else {
                requestCartCheckout(this);
            }
        } else {
            requestGrouponCheckout(this);
        }
    }
    /**
     * Timer for order status polling; cancelPolling cancels and clears it.
     */
    Timer pollTimer;

    @Override
    protected void onStop() {
        // Polling stops whenever the screen is no longer visible.
        cancelPolling();
        super.onStop();
    }

    final void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            // Clearing the reference makes a second call a no-op.
            pollTimer = null;
        }
    }

    // 普通购物车
    private void requestCartCheckout(CheckoutDialogHelper.CheckoutCallbackListener listener) {
        // Cart quote: identified by warehouse and selections rather than by item; it carries
        // secondKillFlag but no quantity.
        showProgressLoading();
        CheckoutParams params = new CheckoutParams();
        params.wareHouseID = warehouseId;
        params.addressId = address == null ? null : address.id;
        params.redbagId = redBag != null ? redBag.redbag_id : null;
        params.couponCode = couponCode;
        params.secondKillflag = secondKillFlag;
        params.userAuthId = userAuthId;
        params.handle_coupon = handleCoupon;
        params.balance_is_open = balanceSwitch;
        params.compel = compel;

        // Suning carts use a separate checkout path.
        String url = checkoutType == CheckoutType.Suning ? "/order/suning_checkout/" : "/order/checkout/";
        CartApi.getCheckoutInfo(params, url, new CheckoutLoadCallback(this, listener));
    }

    // 单件购物车
    private void requestSingleItemCheckout(CheckoutDialogHelper.CheckoutCallbackListener listener) {
        // Single-item quote: identified by item id, size and quantity, with no warehouse.
        showProgressLoading();

        CheckoutParams params = new CheckoutParams();
        params.itemId = productId;
        params.itemSize = itemSize;
        params.addressId = address == null ? null : address.id;
        params.redbagId = redBag != null ? redBag.redbag_id : null;
        params.couponCode = couponCode;
        params.userAuthId = userAuthId;
        params.handle_coupon = handleCoupon;
        params.compel = compel;
        params.quantity = quantity;
        params.balance_is_open = balanceSwitch;

        CartApi.getDirectCheckout(params, new CheckoutRefreshCallback(this, listener));
    }

    // 拼团
    private void requestGrouponCheckout(CheckoutDialogHelper.CheckoutCallbackListener listener) {
        // Groupon quote: sends the widest field set, including groupon ids, invitation, account
        // and link data; tailOrderCode goes only when non-empty.
        showProgressLoading();

        CheckoutParams params = new CheckoutParams();
        params.checkoutType = checkoutType;
        params.promotionId = promotionId;
        params.grouponID = grouponInfo == null ? null : grouponInfo.groupon_id;
        params.sonGrouponID = grouponInfo == null ? null : grouponInfo.sonGrouponId;
        params.itemId = productId;
        params.itemSize = itemSize;
        params.addressId = address == null ? null : address.id;
        params.invitationUserId = invitationUserId;
        params.quantity = quantity;
        params.couponCode = couponCode;
        params.redbagId = redBag != null ? redBag.redbag_id : null;
        params.userAuthId = userAuthId;
        params.handle_coupon = handleCoupon;
        params.account = account;
        params.virtual_business_type = virtualBusinessType;
        params.ck_type = ckType;
        params.balance_is_open = balanceSwitch;
        params.compel = compel;
        params.commonJson = commonJson;
        if (!TextUtils.isEmpty(tailOrderCode)){
            params.tailOrderCode = tailOrderCode;
        }

        CartApi.checkout(params, new CartCheckoutCallback(this, listener));
    }

    /**
     * Unlike EmptyMarkerA, this event requotes at once instead of waiting for onResume.
     */
    @Subscribe
    public void refreshForPlus(TypeHolders.EmptyMarkerP marker) {
        reloadCheckoutData();
    }


    /**
     * Shown amount is the quote's pay price minus the coupon price (when a code is set), the red
     * bag price (when a bag is chosen) and the balance (when switched on), floored at 0; e.g. 100
     * - 20 - 10 - 80 = -10 is shown as ¥ plus 0 formatted.
     */
    final void refreshPriceText() {
        updateVipItem();

        MYCartTotal cartTotal = checkoutInfo.cart_total;
        Double payPrice = cartTotal.getPayPrice();
        Double couponPrice = cartTotal.total_coupon_price;
        // The quote's coupon code replaces the local one, so the coupon check below follows the
        // server's choice.
        if (cartTotal != null && null != cartTotal.coupon_infos) {
            couponCode = cartTotal.coupon_infos.coupon_codes;
        }

        if (!TextUtils.isEmpty(couponCode) && couponPrice != null && couponPrice > 0) {
            payPrice -= couponPrice;
        }

        Double redbagPrice = cartTotal.total_redbag_price;
        if (null != redBag && null != redbagPrice && redbagPrice > 0) {
            payPrice -= redbagPrice;
        }

        if (cartTotal.balance_is_open == 1 && cartTotal.balance_price > 0) {
            payPrice -= cartTotal.balance_price;
        }

        if (payPrice < 0) {
            payPrice = 0D;
        }

        payMoneyAmount.setText("¥" + NumberFormatter.format2(payPrice));
    }

    /**
     * Account from the link, passed on to groupon quotes and order creation.
     */
    private String account;

    /**
     * Shows the vip row only when the quote carries vip_pro_tip.
     */
    private void updateVipItem() {
        if (checkoutInfo != null) {
            if (checkoutInfo.vip_pro_tip != null) {
                vipItem.setVisibility(View.VISIBLE);
                vipItem.setData(this.checkoutInfo.vip_pro_tip);
            } else {
                vipItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives package code access to the private updatePayButtons.
     */
    static void applyCartTotal(CheckOutActivity activity, MYCartTotal cartTotal) {
        activity.updatePayButtons(cartTotal);
    }

    /**
     * Resets the poll counter and returns the new value.
     */
    static int resetPollRetryCount(CheckOutActivity activity) {
        activity.pollRetryCount = 0;
        return 0;
    }

    /**
     * The only place that sets orderCreating back to true; returns the new value.
     */
    static boolean resetOrderCreating(CheckOutActivity activity) {
        activity.orderCreating = true;
        return true;
    }

    // 弹出商品列表提示框
    static void showItemListDialog(CheckOutActivity activity, ArrayList list) {
        // Lists the given items in a title-less dialog with a single confirm button handled by
        // ListDialogConfirmListener; touching outside does not close it.
        MYAlertDialog dialog = new MYAlertDialog(activity, null);
        dialog.setItemAdapter(new CheckoutListDialogAdapter(activity, list), null);
        dialog.setSingleButton(R.string.confirm, new ListDialogConfirmListener(activity, dialog));
        dialog.hideTitle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // 轮询订单状态，超过最大次数时提示失败
    static void pollOrderStatus(CheckOutActivity activity, CheckoutDialogHelper.CheckoutCallbackListener listener) {
        // The counter rises before each query, so with a limit of 15 queries 1 to 15 are sent and
        // the sixteenth call gives up instead.
        if (activity.pollRetryCount >= activity.maxPollRetries) {
            activity.dismissCreateOrderProgress();
            activity.cancelPolling();
            AppUtils.showToast(R.string.shopping_checkout_create_order_fail_tips);
            return;
        } else {
            activity.pollRetryCount++;
        }
        // orderCreating is cleared before the query goes out; resetOrderCreating restores it.
        activity.orderCreating = false;
        CartApi.getOrderResult(activity.pollOrderId, activity.clientId, new OrderStatusPollCallback(activity, listener));
    }

    /**
     * Fetches the pay-success tips for an order code after showing loading; an empty code sends
     * nothing.
     */
    static void loadOrderInfo(CheckOutActivity activity, String code) {
        if (!TextUtils.isEmpty(code)) {
            activity.showProgressLoading();
            CartApi.getPaySuccessTips(code, new OrderInfoCallback(activity));
        }
    }

    /**
     * Copies the quote's sku_quantity into quantity so the next requote uses the server's count;
     * nothing changes without a quote or cart_total.
     */
    static void syncQuantity(CheckOutActivity activity) {
        if (activity.checkoutInfo != null && activity.checkoutInfo.cart_total != null) {
            activity.quantity = activity.checkoutInfo.cart_total.sku_quantity;
        }
    }
}
