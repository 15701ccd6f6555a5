/*
 * Shows the screen after a payment. It reads the paid amount, the checkout flag and the order ID
 * from the launching intent, then builds a list header with the amount and two buttons above a
 * list backed by a ShoppingCartAdapter. onCreate starts three server requests, each with a
 * callback built around this activity. The static helpers take the activity as an argument and
 * either open one of two reward dialogs or navigate away. Those dialogs are kept in fields, and
 * each dialog's listeners are handed the activity.
 */
package com.mia.miababy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ShoppingCartAdapter;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.dto.PaySuccessTips$PaySuccessTipsWrapper;
import com.mia.miababy.fragment.ProductOrderListInfoFragment$OrderListTypeStatus;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.model.RecommendProductContent$RecommendType;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

public class PaySuccessActivity extends BaseActivity {
    RelativeLayout redbagContainer;
    TextView redbagHintView;
    TextView tipsView;
    TextView actionButton;
    LinearLayout tipsContainer;
    private Double payAmount;
    private PullToRefreshListView listView;
    ShoppingCartAdapter adapter;
    Dialog redbagDialog;
    Dialog paySuccessDialog;
    private boolean fromCheckout;
    String orderId;


    /**
     * Handles leaving the screen. When opened from checkout it just finishes. Otherwise it opens
     * the order list on the "all" status, without finishing here.
     */
    final void recordChannel() {
        if (fromCheckout) {
            finish();
        } else {
            ActivityNavigator.startOrderListActivity(this, ProductOrderListInfoFragment$OrderListTypeStatus.all);
        }
    }

    // Navigates according to the text currently shown on the action button.
    static void handleActionClick(PaySuccessActivity activity) {
        if (activity.getString(2131100222).equals(activity.actionButton.getText().toString())) {
            ActivityNavigator.startMainActivity(activity, HomeTab.Cart);
        } else if (activity.getString(2131100032).equals(activity.actionButton.getText().toString())) {
            ActivityNavigator.startMainActivity(activity, HomeTab.Home);
        }
        // Runs whether or not the button text matched either string, so the screen always closes
        // after the click.
        activity.finish();
    }

    static void showMoneyDialog(PaySuccessActivity activity, PaySuccessTips$PaySuccessTipsWrapper wrapper) {
        View view = LayoutInflater.from(activity).inflate(2130903250, null);
        ImageView closeButton = (ImageView) view.findViewById(2131428249);
        TextView moneyView = (TextView) view.findViewById(2131428251);
        TextView titleView = (TextView) view.findViewById(2131428252);
        RelativeLayout actionLayout = (RelativeLayout) view.findViewById(2131428253);
        TextView actionTextView = (TextView) view.findViewById(2131428254);
        moneyView.setText(PriceFormatter.format(wrapper.money));
        titleView.setText(wrapper.popups_title);
        // Stored on the activity rather than held locally, so the close and action listeners,
        // which receive only the activity, can reach the dialog later.
        activity.paySuccessDialog = new Dialog(activity, 2131165293);
        activity.paySuccessDialog.setContentView(view);
        // Touches outside the dialog do not dismiss it, so it closes through its own close button
        // or other dialog handling.
        activity.paySuccessDialog.setCanceledOnTouchOutside(false);
        activity.paySuccessDialog.show();
        closeButton.setOnClickListener(new MoneyDialogCloseListener(activity));
        actionLayout.setOnClickListener(new MoneyDialogActionListener(activity, actionTextView, wrapper));
    }

    /**
     * Opens the order list filtered to not-yet-delivered orders and closes this screen.
     */
    static void openUndeliveredOrders(PaySuccessActivity activity) {
        ActivityNavigator.startOrderListActivity(activity, ProductOrderListInfoFragment$OrderListTypeStatus.noDeliver);
        activity.finish();
    }

    static void showRedbagShareDialog(PaySuccessActivity activity, PaySuccessTips$PaySuccessTipsWrapper wrapper) {
        // The amount is formatted once and reused in both the title and the share button text.
        String shareMoney = PriceFormatter.format(wrapper.redbag_share_money);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(2130903536, null);
        ImageView closeButton = (ImageView) layout.findViewById(2131428249);
        TextView titleView = (TextView) layout.findViewById(2131429124);
        TextView shareButton = (TextView) layout.findViewById(2131429126);
        String title = String.format(activity.getString(2131100894), shareMoney);
        // Highlight the amount, which starts at character 5 of the formatted title.
        titleView.setText(new SpannableBuilder(title, 5, shareMoney.length() + 5 + 1).setColorRes(2131361811).setSizeRes(2131231206).build());
        shareButton.setText(String.format(activity.getString(2131100892), shareMoney));
        // Unlike the money dialog, this one is a RedbagShareDialog built with the activity twice.
        // It is stored in redbagDialog so its listeners can reach it.
        activity.redbagDialog = new RedbagShareDialog(activity, activity);
        activity.redbagDialog.setContentView(layout);
        activity.redbagDialog.setCanceledOnTouchOutside(false);
        activity.redbagDialog.show();
        closeButton.setOnClickListener(new RedbagDialogCloseListener(activity));
        shareButton.setOnClickListener(new RedbagShareClickListener(activity));
    }

    /**
     * Uses the orderId from the intent, which is null if the "orderID" extra was missing.
     */
    static void openRedbagShare(PaySuccessActivity activity) {
        ActivityNavigator.startOrderShare(activity, activity.orderId);
    }


    @Override
    public final void initHeader() {
        super.initHeader();
        if (header != null) {
            // The right-hand header slot is hidden, so only the title and the left button are
            // shown.
            header.getRightContainer().setVisibility(View.GONE);
            header.getTitleTextView().setText(R.string.pay_order_success);
            header.getLeftButton().setOnClickListener(new PaySuccessBackListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Defaults to -1 when the "PayValue" extra is absent. That value is clamped to zero
        // further down.
        payAmount = getIntent().getDoubleExtra("PayValue", -1);
        fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
        this.orderId = getIntent().getStringExtra("orderID");
        initHeader();
        this.listView = (PullToRefreshListView) this.findViewById(R.id.list_view);
        // Inflated with no parent and attached as a list header, so these views scroll together
        // with the list.
        View headView = LayoutInflater.from(this).inflate(R.layout.activity_pay_success_header, null);
        TextView topTipsText = (TextView) headView.findViewById(R.id.top_tips);
        this.actionButton = (TextView) headView.findViewById(R.id.to_order_button);
        TextView turnButton = (TextView) headView.findViewById(R.id.turn_to_index_button);
        this.tipsView = (TextView) headView.findViewById(R.id.tips);
        this.tipsContainer = (LinearLayout) headView.findViewById(R.id.tips_container);

        this.redbagContainer = (RelativeLayout) headView.findViewById(R.id.redbag_container);
        this.redbagHintView = (TextView) headView.findViewById(R.id.redbag_hint);

        // Any negative amount, including the -1 default, is shown as zero instead.
        if (payAmount < 0) {
            payAmount = 0D;
        }

        String price = this.getString(R.string.paid_txt) + " ¥" + PriceFormatter.format(payAmount);
        // Colouring starts at index 5 of the combined string. Which characters are highlighted
        // therefore depends on the length of the paid_txt string.
        topTipsText.setText(new SpannableBuilder(price, 5).setColorRes(R.color.applink_hl_color).build());

        this.actionButton.setOnClickListener(new PaySuccessActionListener(this));
        turnButton.setOnClickListener(new TurnButtonClickListener(this));
        this.adapter = new ShoppingCartAdapter(this, 1);
        // The header is added before the adapter is set.
        this.listView.addHeaderView(headView);
        this.listView.setAdapter(adapter);

        // Loading is shown before all three requests are started together. Their callbacks are
        // separate objects, each given this activity.
        showLoading();
        ApiRequestManager2.request(new PaySuccessInfoCallback(this));
        // The order ID is sent as superior_order_code. It is the same orderId also passed to the
        // recommendation request.
        ApiRequestManager2.requestWithParams("http://api.shop.example/order/getPayWords/", PaySuccessTips.class, new PayWordsCallback(this),
                new RequestParam("superior_order_code", this.orderId));
        FollowApi.fetchRecommendProducts(RecommendProductContent$RecommendType.payment, null,
                this.orderId, new RecommendProductsCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key first runs recordChannel and then still falls through to the default
            // key handling.
            recordChannel();
        }
        return super.onKeyDown(keyCode, event);
    }
}
