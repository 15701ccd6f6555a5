/*
 * Runs the order checkout screen. onCreate reads a serialized checkout payload and a type name
 * from the launching Intent, then builds a list whose header holds tips and the delivery address
 * and whose footer holds the price breakdown and the coupon, red bag, balance, invoice and promote
 * rows. For Product checkouts it also requests the usable coupon and red bag counts. Choices made
 * on other screens come back through onActivityResult or onNewIntent, which set the selected*
 * fields and call updatePriceView to recompute the payable total. createOrder posts the current
 * choices as a JSON body, while pollOrderStatus and the dialog helpers read orderId, requestToken
 * and the poll counters.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.CheckoutItemAdapter;
import com.mia.miababy.adapter.OrderItemsDialogAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CheckoutApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.dto.RedBagCount;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.CreateOrderParam;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYCartTotal;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.request.JsonRequest;
import com.mia.miababy.uiwidget.CartMessageView;
import com.mia.miababy.uiwidget.CheckoutPayInfoItem;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class CheckOutActivity extends BaseActivity {

    /**
     * Parsed from the "CheckOutType" extra by name. Product enables the coupon, red bag and
     * balance rows and the reduce-price line, and picks the order endpoint; GroupOnProduct hides
     * those rows and picks the groupon endpoint.
     */
    public enum CheckoutType {
        Product,
        GroupOnProduct
    }

    private CheckoutItemAdapter checkoutAdapter;
    private RelativeLayout headerView;
    private LinearLayout footerView;
    private PullToRefreshListView checkoutListView;
    private TextView totalPriceText;
    private LinearLayout topTipsContainer;
    private TextView addressName;
    private TextView addressPhone;
    private TextView addressDetail;
    private TextView defaultAddressTag;
    private ImageView couponArrow;
    private TextView couponText;
    private RelativeLayout couponLayout;
    private TextView couponClearText;
    private TextView couponValueText;
    private TextView couponSpec;
    private RelativeLayout redBagLayout;
    private TextView redBagText;
    private TextView redBagMoneyText;
    private TextView redBagClearText;
    private ImageView redBagArrow;
    private TextView redBagSpec;
    private RelativeLayout balanceLayout;
    private TextView balanceText;
    private LinearLayout miaTipsLayout;

    private LinearLayout payInfoContainer;
    RelativeLayout addressLayout;
    LinearLayout noAddressLayout;
    TextView invoiceText;
    TextView invoiceClearText;
    TextView invoiceHint;
    ImageView invoiceArrow;
    private RelativeLayout invoiceLayout;
    private RelativeLayout promoteLayout;
    private SimpleDraweeView promoteImage;

    /**
     * Current user choices, where null means nothing is chosen. updatePriceView reads them to
     * compute the total, and createOrder reads them to fill the request.
     */
    MYAddress selectedAddress;
    OrderCheckoutInfoContent checkoutInfo;
    MYCoupon selectedCoupon;
    MyRedBag selectedRedBag;

    /**
     * Null or empty when the user has not picked a title; createOrder then sends a default string
     * resource instead.
     */
    String invoiceTitle;

    ToggleButton balanceToggle;
    /**
     * Set by updatePriceView to the smaller of the available balance and the remaining total. It
     * is only subtracted, and only sent, while balanceToggle is checked.
     */
    double balanceUsed;

    /**
     * Only one dialog is referenced at a time: createOrder dismisses a showing one before
     * replacing it, and dismissProgress closes it.
     */
    MYProgressDialog progressDialog2;
    int pollInterval = 1000;
    int maxPollCount = 15;
    /**
     * pollOrderStatus increments this once per status query and stops once it reaches
     * maxPollCount.
     */
    int pollCount = 0;

    /**
     * cancelTimer cancels this and resets it to null, so later calls do nothing.
     */
    Timer timer;
    String orderId;
    /**
     * Taken from UserSession at the end of onCreate and sent with orderId on every status query.
     */
    String requestToken;
    /**
     * Filled by the count requests in onCreate and zero until they succeed. While a count is zero,
     * its row falls back to the cart_total text.
     */
    int redBagAmount;
    int couponAmount;
    /**
     * When non-empty, these replace the count-formatted string in the coupon and red bag rows.
     */
    String couponDisplayText;
    String redBagDisplayText;
    /**
     * Null when the extra is missing. Every Product comparison is then false, so the coupon, red
     * bag and balance rows hide and the submit button does nothing.
     */
    CheckoutType checkoutType;

    /**
     * Sets the title from a string resource and hides the header's right-hand container. This is
     * skipped when there is no header.
     */
    @Override
    public final void initHeader() {
        super.initHeader();
        if (header != null) {
            header.getTitleTextView().setText(getString(2131100688));
            header.getRightContainer().setVisibility(View.GONE);
        }
    }

    /**
     * @param addressChanged true to always show the default-address tag
     */
    private void updateAddress(boolean addressChanged){
        // With no address, the placeholder layout shows and a toast is raised. onCreate passes
        // true for the payload's default address, while the address result paths pass false so the
        // tag follows isDefaultAddress.
        if (selectedAddress != null){
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            if (addressChanged) {
                defaultAddressTag.setVisibility(View.VISIBLE);
            } else {
                if (selectedAddress.isDefaultAddress()) {
                    defaultAddressTag.setVisibility(View.VISIBLE);
                } else {
                    defaultAddressTag.setVisibility(View.GONE);
                }
            }
            addressName.setText(selectedAddress.name);
            addressPhone.setText(selectedAddress.getPhone());
            addressDetail.setText(selectedAddress.getShowAddressFromDB());
        } else {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            ToastUtil.show(2131100341);
        }
    }

    /**
     * Starts from cart_total's pay price and subtracts the coupon value and red bag money, then
     * the balance if toggled. Example: pay 100, coupon 10, red bag 5 gives 85. An available
     * balance of 50 (total 80, lock 30) gives balanceUsed 50, so the result is 35 with the toggle
     * on. An available balance of 120 would cap balanceUsed at 85 and leave 0.
     */
    final void updatePriceView(){
        MYCartTotal totalPrice = checkoutInfo.cart_total;

        // The coupon and red bag rows are refreshed before the total is computed, so they match
        // the current selection. Without checkoutInfo.cart_total only the coupon row is
        // refreshed.
        recordChannel();
        // Without cart_total, the total text, the balance row and the red bag row keep their
        // previous state.
        if (totalPrice == null) return;
        updateRedBagView();
        Double totalPriceValue = totalPrice.getPayPrice();
        if (selectedCoupon != null) {
            totalPriceValue -= selectedCoupon.value;
        }
        if (selectedRedBag != null){
            totalPriceValue -= selectedRedBag.money;
        }

        // the account balance can only be used for normal product checkouts
        final boolean canUseBalance = CheckoutType.Product == checkoutType;
        if (!canUseBalance) {
            balanceLayout.setVisibility(View.GONE);
        } else {
            // The spendable balance is the total minus the locked part, for example 80 - 30 = 50.
            Double useBalance = checkoutInfo.getTotalBalance() - checkoutInfo.getLockBalance();
            if (useBalance > 0.0D){
                // Capping at the remaining total keeps the balance from paying more than is owed.
                // A total already at or below zero uses no balance.
                if (totalPriceValue > 0){
                    if (totalPriceValue >= useBalance){
                        balanceUsed = useBalance;
                    } else {
                        balanceUsed = totalPriceValue;
                    }
                } else {
                    balanceUsed = 0.0D;
                }

                if (balanceUsed > 0.0D) {
                    balanceLayout.setVisibility(View.VISIBLE);
                    balanceText.setText("\u00a5" + PriceFormatter.format(balanceUsed));
                } else {
                    balanceLayout.setVisibility(View.GONE);
                }
            } else {
                balanceLayout.setVisibility(View.GONE);
            }

            // The same checked-toggle rule decides balance_price in createOrder, so the shown
            // total and the request agree.
            if (balanceToggle.isChecked()){
                totalPriceValue -= balanceUsed;
            }
        }

        // The coupon and red bag together can exceed the pay price, for example 20 - 30; the
        // display is clamped to zero.
        if (totalPriceValue < 0){
            totalPriceValue = 0D;
        }

        totalPriceText.setText("\u00a5" + PriceFormatter.format(totalPriceValue));

        // nothing left to pay: coupons and red bags that are not chosen yet can no longer be picked
        if (totalPriceValue <= 0 && balanceLayout.getVisibility() == View.GONE) {
            if (selectedCoupon == null) {
                couponText.setEnabled(false);
                couponLayout.setClickable(false);
            }
            if (selectedRedBag == null) {
                redBagText.setEnabled(false);
                redBagLayout.setClickable(false);
            }
        } else {
            // Once an amount is payable again, or a balance row is showing, all four controls are
            // re-enabled.
            couponText.setEnabled(true);
            couponLayout.setClickable(true);
            redBagText.setEnabled(true);
            redBagLayout.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored, so returning from a picker without a result keeps the
        // current choices.
        if (data == null) return;
        if (requestCode == ActivityNavigator.REQUEST_CODE_ADDRESS || requestCode == ActivityNavigator.REQUEST_CODE_NEW_ADDRESS){
            // The address is replaced even when the extra is absent; a null address then shows the
            // no-address placeholder and a toast.
            selectedAddress = (MYAddress)data.getSerializableExtra("ADDRESS");
            updateAddress(false);
        } else if (requestCode == ActivityNavigator.REQUEST_CODE_COUPON){
            MYCoupon coupon = (MYCoupon)data.getSerializableExtra("Coupon");
            // A missing coupon extra keeps the current coupon. Clearing is only done through
            // couponClearText.
            if (coupon != null){
                this.selectedCoupon = coupon;
                updatePriceView();
            }
        } else if (requestCode == ActivityNavigator.REQUEST_CODE_INVOICE){
            String title = data.getStringExtra("invoice");
            // An empty title leaves the previous invoice state. Otherwise the row switches to
            // showing the title with its clear control.
            if (!TextUtils.isEmpty(title)) {
                invoiceTitle = title;
                invoiceText.setText(invoiceTitle);
                invoiceText.setVisibility(View.VISIBLE);
                invoiceClearText.setVisibility(View.VISIBLE);
                invoiceHint.setVisibility(View.GONE);
                invoiceArrow.setVisibility(View.GONE);
            }
        } else if (requestCode == ActivityNavigator.REQUEST_CODE_REDBAG) {
            MyRedBag redBag = (MyRedBag)data.getSerializableExtra("RedBag");
            if (redBag != null){
                this.selectedRedBag = redBag;
                updatePriceView();
            }
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden.
     */
    final void dismissProgress(){
        if (progressDialog2 != null && progressDialog2.isShowing()){
            progressDialog2.dismiss();
        }
    }

    final void cancelTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Picks the red bag row text by priority. A chosen red bag shows its money and the clear
     * control. Otherwise a positive count shows redBagDisplayText, or the formatted count when
     * that text is empty. Failing that, cart_total.redbag_text is shown. If none apply, the text
     * is left unchanged.
     */
    final void updateRedBagView(){
        final boolean isProductCheckout = CheckoutType.Product == checkoutType;

        // Red bags only apply to Product checkouts, so the whole row is hidden for other types.
        if (!isProductCheckout) {
            redBagLayout.setVisibility(View.GONE);
        } else {
            if (selectedRedBag != null) {
                redBagMoneyText.setText(String.format(getString(2131101446), PriceFormatter.format(selectedRedBag.money)));
                redBagClearText.setVisibility(View.VISIBLE);
                redBagMoneyText.setVisibility(View.VISIBLE);
                redBagText.setVisibility(View.GONE);
                redBagArrow.setVisibility(View.GONE);
            } else {
                redBagText.setVisibility(View.VISIBLE);
                redBagArrow.setVisibility(View.VISIBLE);
                redBagMoneyText.setVisibility(View.GONE);
                redBagClearText.setVisibility(View.GONE);

                if (redBagAmount > 0){
                    if (!TextUtils.isEmpty(redBagDisplayText)) {
                        redBagText.setText(redBagDisplayText);
                    } else {
                        redBagText.setText(String.format(getString(2131099806), redBagAmount));
                    }
                } else if (checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.redbag_text)){
                    redBagText.setText(checkoutInfo.cart_total.redbag_text);
                }
            }

            // The spec line only appears while nothing is chosen, so it disappears as soon as a
            // red bag is picked.
            if (selectedRedBag == null && checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.redbag_spec)) {
                redBagSpec.setVisibility(View.VISIBLE);
                redBagSpec.setText(checkoutInfo.cart_total.redbag_spec);
            } else {
                redBagSpec.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates the coupon row.
     */
    final void recordChannel(){
        // Follows the same priority as updateRedBagView but uses the coupon fields. The coupon
        // count callbacks call this directly, so the row updates without recomputing the total.
        final boolean isProductCheckout = CheckoutType.Product == checkoutType;

        if (!isProductCheckout){
            couponLayout.setVisibility(View.GONE);
        } else {
            if (selectedCoupon != null) {
                couponValueText.setText(String.format(getString(2131101445), PriceFormatter.format(selectedCoupon.value)));
                couponClearText.setVisibility(View.VISIBLE);
                couponValueText.setVisibility(View.VISIBLE);
                couponText.setVisibility(View.GONE);
                couponArrow.setVisibility(View.GONE);
            } else {
                couponText.setVisibility(View.VISIBLE);
                couponArrow.setVisibility(View.VISIBLE);
                couponValueText.setVisibility(View.GONE);
                couponClearText.setVisibility(View.GONE);

                if (couponAmount > 0){
                    if (!TextUtils.isEmpty(couponDisplayText)) {
                        couponText.setText(couponDisplayText);
                    } else {
                        couponText.setText(String.format(getString(2131099805), couponAmount));
                    }
                } else if (checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.coupon_text)){
                    couponText.setText(checkoutInfo.cart_total.coupon_text);
                }
            }

            if (selectedCoupon == null && checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.coupon_spec)) {
                couponSpec.setVisibility(View.VISIBLE);
                couponSpec.setText(checkoutInfo.cart_total.coupon_spec);
            } else {
                couponSpec.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the error returned when creating the order; the dialog depends on the error code.
     */
    void showOrderErrorDialog(int errorCode, String message) {
        if (errorCode != 621 && errorCode != 622 && errorCode != 623 && errorCode != 624 && errorCode != 625
                && errorCode != 723 && errorCode != 703 && errorCode != 708 && errorCode != 720
                && errorCode != 704 && errorCode != 705 && errorCode != 713 && errorCode != 761) {
            if (errorCode != 710 && errorCode != 711 && errorCode != 712 && errorCode != 702 && errorCode != 707
                    && errorCode != 724) {
                // 626, 725 and 726 get a two-button dialog whose buttons use the OrderAlert
                // listeners.
                if (errorCode != 626 && errorCode != 726 && errorCode != 725) {
                    // 721 and 722 get a two-button dialog, and its positive listener is the only
                    // one given the error code.
                    if (errorCode != 721 && errorCode != 722) {
                        // These codes show the message but keep the checkout screen open.
                        if (errorCode != 718 && errorCode != 719 && errorCode != 22009 && errorCode != 22010
                                && errorCode != 28001 && errorCode != 28002) {
                            showErrorDialog(message, true);
                        } else {
                            showErrorDialog(message, false);
                        }
                    } else {
                        MYAlertDialog dialog = new MYAlertDialog(this, 2131101277);
                        dialog.setMessage(message);
                        dialog.setNegativeButton(getString(2131099884), new ErrorDialogNegativeListener(this));
                        dialog.setPositiveButton(getString(2131100220), new ErrorDialogPositiveListener(this, errorCode));
                        dialog.show();
                    }
                } else {
                    MYAlertDialog dialog = new MYAlertDialog(this, 2131101277);
                    dialog.setMessage(message);
                    dialog.setNegativeButton(getString(2131099812), new OrderAlertNegativeListener(this));
                    dialog.setPositiveButton(getString(2131100031), new OrderAlertPositiveListener(this));
                    dialog.show();
                }
            } else {
                showErrorDialog(message, true);
            }
        } else {
            showErrorDialog(message, true);
        }
    }

    /**
     * Shows the list through OrderItemsDialogAdapter with a single button and no title. Touching
     * outside does not dismiss it, so the button is the only way out.
     */
    void showOrderItemsDialog(ArrayList list) {
        MYAlertDialog dialog = new OrderItemsAlertDialog(this, this);
        dialog.setItemAdapter(new OrderItemsDialogAdapter(this, list), null);
        dialog.setSingleButton(2131100029, new OrderItemsDialogButtonListener(this, dialog));
        dialog.hideTitle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The submit button passes compel false; when true, the request adds compel "1". Without an
     * address, only a toast is shown and nothing is sent.
     */
    void createOrder(boolean compel) {
        if (selectedAddress != null) {
            if (progressDialog2 != null && progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            progressDialog2 = new MYProgressDialog(this, true);
            progressDialog2.setCancelable(false);
            progressDialog2.setMessage(getString(2131100057));
            progressDialog2.show();
            // An empty invoice title is replaced by a string resource before sending.
            String invoice = TextUtils.isEmpty(invoiceTitle) ? getString(2131100074) : invoiceTitle;
            // Balance is only spent when the toggle is checked, the same rule updatePriceView uses
            // for the displayed total.
            double balancePrice = balanceToggle.isChecked() ? balanceUsed : 0.0;
            String url;
            // A direct checkout uses its own endpoint whatever the type. Otherwise the type picks
            // the endpoint, and a null type leaves url null, a case the submit button already
            // refuses.
            if (checkoutInfo.isDirectCheckout) {
                url = "https://api.store.example/direct/create/";
            } else {
                url = CheckoutType.Product == checkoutType ? "https://api.store.example/order/create/"
                        : CheckoutType.GroupOnProduct == checkoutType
                        ? "https://api.store.example/groupon/create/" : null;
            }
            CreateOrderParam param = new CreateOrderParam();
            param.address_id = selectedAddress.id;
            param.balance_price = balancePrice;
            param.compel = compel;
            param.coupon_code = selectedCoupon != null ? selectedCoupon.code : null;
            param.invoice_title = invoice;
            param.redbag_id = selectedRedBag != null ? selectedRedBag.redbag_id : null;
            param.url = url;
            param.warehouse_id = checkoutInfo.mWarehouseID;
            param.checkoutType = checkoutType;
            ApiCallback callback = new OrderCreateCallback(this);
            JsonRequest<OrderCreateInfo> request = new JsonRequest<>(param.url, OrderCreateInfo.class,
                    callback.getListener(), callback.getErrorListener());
            // Optional fields go in only when present. Example: no coupon, no red bag, compel
            // false and a Product type gives address_id, invoice_title, balance_switch,
            // balance_price, plus warehouse_id when set.
            HashMap<String, Object> params = new HashMap<>();
            params.put("address_id", param.address_id);
            if (!TextUtils.isEmpty(param.coupon_code)) {
                params.put("coupon_code", param.coupon_code);
            }
            if (!TextUtils.isEmpty(param.redbag_id)) {
                params.put("redbag_id", param.redbag_id);
            }
            if (param.compel) {
                params.put("compel", "1");
            }
            if (!TextUtils.isEmpty(param.invoice_title)) {
                params.put("invoice_title", param.invoice_title);
            }
            // Balance fields are sent only for Product checkouts. A balance_price of 35.0 sends
            // balance_switch "1" and "35.0"; a value of 0.0 sends "0" and "0.0".
            if (CheckoutType.Product == param.checkoutType) {
                if (param.balance_price > 0.0) {
                    params.put("balance_switch", "1");
                } else {
                    params.put("balance_switch", "0");
                }
                params.put("balance_price", String.valueOf(param.balance_price));
            }
            if (!TextUtils.isEmpty(param.warehouse_id)) {
                params.put("warehouse_id", param.warehouse_id);
            }
            // The map is serialized with the shared Gson instance and sent as the request body
            // through CheckoutApi.
            request.setRequestBody(GsonUtil.getGson().toJson(params));
            CheckoutApi.sendRequest(request);
        } else {
            ToastUtil.show(2131100341);
        }
    }

    /**
     * Shows a toast, drops the coupon and recomputes, which also redraws the coupon row from the
     * count or cart_total text.
     */
    void clearCouponWithToast() {
        ToastUtil.show(2131099890);
        selectedCoupon = null;
        updatePriceView();
    }

    /**
     * Same as clearCouponWithToast but for the red bag, with its own toast.
     */
    void clearRedBagWithToast() {
        ToastUtil.show(2131100891);
        selectedRedBag = null;
        updatePriceView();
    }

    /**
     * Queries the order status again until the poll limit is reached.
     */
    void pollOrderStatus() {
        // With maxPollCount 15, calls made while pollCount is 0 to 14 each send one query, 15 in
        // all. The 16th call closes the progress dialog, cancels the timer and raises a toast
        // instead.
        if (pollCount >= maxPollCount) {
            dismissProgress();
            cancelTimer();
            ToastUtil.show(2131100054);
            return;
        } else {
            pollCount++;
        }
        // orderId has to be set before the first call, because it is sent with the token captured
        // in onCreate.
        CheckoutApi.checkOrderStatus(orderId, requestToken, new OrderStatusCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(2130903068);
        Intent intent = getIntent();
        // A missing payload finishes the activity before any view work. Every later method can
        // therefore read checkoutInfo without a null check.
        checkoutInfo = (OrderCheckoutInfoContent) intent.getSerializableExtra("CheckOut");
        String checkoutTypeString = intent.getStringExtra("CheckOutType");
        if (!TextUtils.isEmpty(checkoutTypeString)){
            // Enum valueOf throws IllegalArgumentException for any name that is not exactly
            // Product or GroupOnProduct.
            checkoutType = CheckoutType.valueOf(checkoutTypeString);
        }
        if (checkoutInfo == null){
            finish();
            return;
        }

        initHeader();

        // The header and footer are inflated on their own and attached to the list, so they scroll
        // with the checkout items.
        headerView = (RelativeLayout) LayoutInflater.from(this).inflate(2130903230, null);
        topTipsContainer = (LinearLayout)headerView.findViewById(R.id.top_tips_container);
        addressName = (TextView)headerView.findViewById(R.id.address_name);
        addressPhone = (TextView)headerView.findViewById(R.id.address_phone);
        addressDetail = (TextView)headerView.findViewById(R.id.address_detail);
        noAddressLayout = (LinearLayout)headerView.findViewById(R.id.no_address_layout);
        addressLayout = (RelativeLayout)headerView.findViewById(R.id.address_layout);
        RelativeLayout addressChooseLayout = (RelativeLayout)headerView.findViewById(R.id.address_choose_layout);
        addressChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkoutInfo != null){
                    ActivityNavigator.openAddressActivity(CheckOutActivity.this, checkoutInfo.is_givenappsrc);
                }
            }
        });
        defaultAddressTag = (TextView)headerView.findViewById(R.id.default_address_tag);

        footerView = (LinearLayout)LayoutInflater.from(this).inflate(2130903229, null);
        payInfoContainer = (LinearLayout)footerView.findViewById(R.id.pay_info_container);
        couponLayout = (RelativeLayout)footerView.findViewById(R.id.coupon_layout);
        couponArrow = (ImageView)footerView.findViewById(R.id.coupon_arrow);
        couponText = (TextView)footerView.findViewById(R.id.coupon_text);
        couponValueText = (TextView)footerView.findViewById(R.id.coupon_value_text);
        couponSpec = (TextView)footerView.findViewById(R.id.coupon_spec);
        // The value and clear controls stay hidden until a coupon is chosen; recordChannel toggles
        // them afterwards.
        couponValueText.setVisibility(View.GONE);
        couponClearText = (TextView)footerView.findViewById(R.id.coupon_clear_text);
        couponClearText.setVisibility(View.GONE);
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkoutInfo != null){
                    // Passes the current selection and count, so the picker can show what is
                    // already chosen.
                    ActivityNavigator.openCheckoutCouponActivity(CheckOutActivity.this, checkoutType, checkoutInfo.mWarehouseID,checkoutInfo.mProductSize,checkoutInfo.mProductID,checkoutInfo.isDirectCheckout, selectedCoupon, couponAmount);
                }
            }
        });
        couponClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing recomputes the total, which also restores the coupon row's text and
                // arrow.
                selectedCoupon = null;
                updatePriceView();
            }
        });

        redBagLayout = (RelativeLayout)footerView.findViewById(R.id.red_bag_layout);
        redBagText = (TextView)footerView.findViewById(R.id.red_bag_text);
        redBagMoneyText =(TextView)footerView.findViewById(R.id.red_bag_money_text);
        redBagClearText = (TextView)footerView.findViewById(R.id.red_bag_clear_text);
        redBagArrow = (ImageView)footerView.findViewById(R.id.red_bag_arrow);
        redBagSpec = (TextView)footerView.findViewById(R.id.red_bag_spec);

        redBagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkoutInfo != null){
                    ActivityNavigator.openCheckoutRedbagActivity(CheckOutActivity.this, checkoutType, checkoutInfo.mWarehouseID,checkoutInfo.mProductSize,checkoutInfo.mProductID,checkoutInfo.isDirectCheckout, selectedRedBag, redBagAmount);
                }
            }
        });
        redBagClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRedBag = null;
                updatePriceView();
            }
        });

        invoiceArrow = (ImageView)footerView.findViewById(R.id.invoice_arrow);
        invoiceHint = (TextView)footerView.findViewById(R.id.invoice_hint);
        invoiceText = (TextView)footerView.findViewById(R.id.invoice_title_text);
        invoiceClearText = (TextView)footerView.findViewById(R.id.invoice_clear_text);
        invoiceClearText.setVisibility(View.GONE);
        invoiceText.setVisibility(View.GONE);

        // Returns the invoice row to its hint state, the reverse of the invoice branch in
        // onActivityResult.
        invoiceClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceTitle = null;
                invoiceText.setVisibility(View.GONE);
                invoiceClearText.setVisibility(View.GONE);
                invoiceHint.setVisibility(View.VISIBLE);
                invoiceArrow.setVisibility(View.VISIBLE);
            }
        });
        invoiceLayout = (RelativeLayout)footerView.findViewById(R.id.invoice_layout);
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when showInvoice is true. In description-only mode the row
                // is visible but does nothing when tapped.
                if (checkoutInfo != null && checkoutInfo.showInvoice()) {
                    ActivityNavigator.openInvoiceActivity(CheckOutActivity.this, invoiceTitle);
                }
            }
        });

        promoteLayout = (RelativeLayout)footerView.findViewById(R.id.promote_layout);
        promoteImage = (SimpleDraweeView)footerView.findViewById(R.id.check_out_promote_image);
        balanceLayout = (RelativeLayout)footerView.findViewById(R.id.balance_layout);
        balanceText = (TextView)footerView.findViewById(R.id.balance_text);
        balanceToggle = (ToggleButton)footerView.findViewById(R.id.balance_toggle);
        balanceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling changes whether balanceUsed is subtracted, so the total is recomputed
                // each time.
                updatePriceView();
            }
        });

        miaTipsLayout = (LinearLayout)footerView.findViewById(R.id.mia_tips_layout);
        checkoutListView = (PullToRefreshListView) findViewById(R.id.list_view);
        if (headerView != null){
            checkoutListView.addHeaderView(headerView);
        }
        if (footerView != null){
            // The footer is added to the inner list returned by getRefreshableView, while the
            // header goes through the wrapper's addHeaderView.
            checkoutListView.getRefreshableView().addFooterView(footerView);
        }
        checkoutAdapter = new CheckoutItemAdapter(this);
        checkoutListView.setAdapter(checkoutAdapter);

        totalPriceText = (TextView)findViewById(R.id.total_price_text);
        TextView submitButton = (TextView)findViewById(R.id.submit_button);
        submitButton.setText(getString(2131100694));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a type there is no endpoint to post to, so the tap is ignored.
                if (checkoutInfo == null || checkoutType == null) return;
                createOrder(false);
            }
        });

        // Tips appear as one CartMessageView inside the header; with no tips, the container is
        // hidden.
        if (!TextUtils.isEmpty(checkoutInfo.top_tips)){
            topTipsContainer.setVisibility(View.VISIBLE);
            CartMessageView messageView = new CartMessageView(this);
            messageView.setCartMessage(checkoutInfo.top_tips);
            messageView.setMessageIcon(2130837952);
            topTipsContainer.addView(messageView);
        } else {
            topTipsContainer.setVisibility(View.GONE);
        }

        selectedAddress = checkoutInfo.default_address;
        // true shows the default tag for the payload's address whatever its isDefaultAddress
        // value.
        updateAddress(true);

        // Breakdown rows go in at fixed positions: sale at 0, freight at 1, tax at 2 when present,
        // and reduce at 2, or at 3 after a tax row. Example: no tax and a reduce of 5 puts reduce
        // at 2.
        if (checkoutInfo.cart_total != null){
            MYCartTotal totalPrice = checkoutInfo.cart_total;
            final String currencyMarkString = getString(2131100951);
            StringBuilder saleMoney = new StringBuilder();
            saleMoney.append(currencyMarkString).append(PriceFormatter.format(totalPrice.sale_price));
            CheckoutPayInfoItem itemSaleView = new CheckoutPayInfoItem(this);
            itemSaleView.setLeftTextView(getString(2131100701));
            itemSaleView.setRightTextView(saleMoney.toString(), false);
            payInfoContainer.addView(itemSaleView, 0);

            CheckoutPayInfoItem itemFreightView = new CheckoutPayInfoItem(this);
            itemFreightView.setLeftTextView(getString(2131100193));
            // A freight price of zero or less shows a string resource instead of an amount, and no
            // freight description.
            if (totalPrice.getFreightPrice() <= 0) {
                itemFreightView.setRightTextView(getString(2131100546), false);
            } else {
                StringBuilder freightMoney = new StringBuilder();
                freightMoney.append(currencyMarkString).append(PriceFormatter.format(totalPrice.freight_price));
                itemFreightView.setRightTextView(freightMoney.toString(), false);
                itemFreightView.setItemDescription(totalPrice.freight_spec);
            }
            payInfoContainer.addView(itemFreightView, 1);

            boolean insert = false;
            int taxIndex = 2;
            if (totalPrice.hasTaxPrice()){
                double taxPrice = totalPrice.getTax();
                CheckoutPayInfoItem itemTaxView = new CheckoutPayInfoItem(this);
                String taxName = TextUtils.isEmpty(totalPrice.tax_field_name) ? getString(2131099979) : totalPrice.tax_field_name;
                itemTaxView.setLeftTextView(taxName);
                itemTaxView.setTipsTextView(totalPrice.dutyfree_msg);
                itemTaxView.setItemDescription(totalPrice.tax_spec);
                StringBuilder taxMoney = new StringBuilder();
                taxMoney.append(currencyMarkString).append(PriceFormatter.format(taxPrice));
                itemTaxView.setRightTextView(taxMoney.toString(), false);
                payInfoContainer.addView(itemTaxView, taxIndex);
                insert = true;
            }
            double reducePrice = totalPrice.getReducePrice();
            // The reduce line appears only for Product checkouts with a positive reduce price, and
            // is shown prefixed with a minus sign.
            if (reducePrice > 0 && CheckoutType.Product == checkoutType) {
                if (!insert){
                    taxIndex = 2;
                } else {
                    taxIndex = 3;
                }
                CheckoutPayInfoItem itemReduceView = new CheckoutPayInfoItem(this);
                itemReduceView.setLeftTextView(getString(2131100900));
                StringBuilder reduceMoney = new StringBuilder();
                if (reducePrice != 0D) {
                    reduceMoney.append("-");
                }
                reduceMoney.append(currencyMarkString).append(PriceFormatter.format(reducePrice));
                itemReduceView.setRightTextView(reduceMoney.toString(), false);
                payInfoContainer.addView(itemReduceView, taxIndex);
            }

            // The invoice row shows fully when showInvoice holds, shows with replaced hint text
            // when only the description applies, and is hidden otherwise.
            if (checkoutInfo.showInvoice()) {
                invoiceLayout.setVisibility(View.VISIBLE);
            } else if (checkoutInfo.showInvoiceDescription()){
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceHint.setText(2131100353);
            } else {
                invoiceLayout.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(checkoutInfo.promote_image)) {
                promoteLayout.setVisibility(View.GONE);
            } else {
                promoteLayout.setVisibility(View.VISIBLE);
                ImageLoader.display(checkoutInfo.promote_image, promoteImage);
            }

            // mia tips
            if (!TextUtils.isEmpty(checkoutInfo.mia_tips)) {
                miaTipsLayout.setVisibility(View.VISIBLE);
                TextView tipsText = (TextView) payInfoContainer.findViewById(R.id.mia_tips_text);
                tipsText.setText(checkoutInfo.mia_tips);
            } else {
                miaTipsLayout.setVisibility(View.GONE);
            }

            // The first total is computed only when cart_total exists; without it, the total text
            // is not set here.
            updatePriceView();
        }

        if (checkoutInfo != null){
            // Items go to the adapter, and the notify that follows redraws the list with them.
            checkoutAdapter.setData(checkoutInfo.checkout_item);
        } else {
            checkoutAdapter.setData(null);
        }
        checkoutAdapter.notifyDataSetChanged();

        // Coupon and red bag counts are requested only for Product checkouts, the only type whose
        // rows show them.
        if (CheckoutType.Product == checkoutType){
            boolean isDirectCheckout = checkoutInfo.isDirectCheckout;
            String warehouseID = checkoutInfo.mWarehouseID;
            String productID = checkoutInfo.mProductID;
            String productSize = checkoutInfo.mProductSize;
            // Success stores the count and display text before redrawing the row. Failure still
            // redraws, so the row falls back to cart_total's coupon text.
            ApiCallback<RedBagCount> couponCountCallback = new ApiCallback<RedBagCount>() {
                @Override
                protected void onSuccess(RedBagCount result) {
                    couponAmount = result.coupon_count;
                    couponDisplayText = result.coupon_show_text;
                    recordChannel();
                }

                @Override
                protected void onFail(VolleyError error) {
                    recordChannel();
                }

                @Override
                protected boolean handleErrorInfo() {
                    return true;
                }
            };
            JsonRequest<RedBagCount> couponCountRequest = new JsonRequest<>("https://api.store.example/coupon/UserCouponUsableCount/",
                    RedBagCount.class, couponCountCallback.getListener(), couponCountCallback.getErrorListener());
            HashMap<String, String> params = new HashMap<>();
            // A direct checkout identifies the single item by id and size under checkout_type "2".
            // A cart checkout sends "1" and the warehouse id when there is one.
            if (isDirectCheckout) {
                params.put("checkout_type", "2");
                params.put("item_id", productID);
                params.put("item_size", productSize);
            } else {
                params.put("checkout_type", "1");
                if (!TextUtils.isEmpty(warehouseID)) {
                    params.put("warehouse_id", warehouseID);
                }
            }
            couponCountRequest.setRequestBody(GsonUtil.getGson().toJson(params));
            CouponApi.sendRequest(couponCountRequest);

            // The loading indicator is tied to the red bag request only, and is hidden when it
            // either succeeds or fails.
            showLoading();
            RedBagApi.sendRequest("https://api.store.example/redbag/listUserRedbagCount/", RedBagCount.class, new ApiCallback<RedBagCount>() {
                @Override
                protected void onSuccess(RedBagCount result) {
                    hideLoading();
                    redBagAmount = result.user_redbag_count;
                    redBagDisplayText = result.redbag_show_text;
                    updateRedBagView();
                }

                @Override
                protected void onFail(VolleyError error) {
                    hideLoading();
                    updateRedBagView();
                }

                @Override
                protected boolean handleErrorInfo() {
                    return true;
                }
            });
        }

        // The token is read once here, so every status query from this screen uses the same value.
        requestToken = UserSession.getToken();
    }

    /**
     * The dialog cannot be cancelled or dismissed by an outside touch, so its single button is the
     * only exit. When finish is true, that button also closes the activity.
     */
    final void showErrorDialog(String msg, final boolean finish){
        MYAlertDialog errorDialog = new MYAlertDialog(this, 2131101277);
        errorDialog.setMessage(msg);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setCancelable(false);
        errorDialog.setSingleButton(2131099666, new MYAlertDialog.MYAlertDialogListener() {
            @Override
            public void onConfirm() {
                if (finish) {
                    finish();
                }
            }
        });
        errorDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null){
            // An intent carrying a coupon only updates the coupon and price. Any other intent is
            // treated as an address return, and a missing address extra clears the address and
            // shows the placeholder.
            MYCoupon coupon = (MYCoupon)intent.getSerializableExtra("COUPON");
            if (coupon != null){
                this.selectedCoupon = coupon;
                updatePriceView();
            } else {
                selectedAddress = (MYAddress)intent.getSerializableExtra("ADDRESS");
                updateAddress(false);
            }
        }
    }

    @Override
    protected void onStop() {
        // Stops any timer whenever the activity leaves the screen, before the base class runs its
        // own onStop.
        cancelTimer();
        super.onStop();
    }
}
