/*
 * Renders one cart row that takes part in a promotion. The constructor inflates the layout, wraps
 * the shared header in a CartItemView, and hands the finished item to ItemListener. bind then
 * fills the activity panel, countdown, link, price and discount from a MYCartRow and stores the
 * row, which onClick reads later. The countdown view calls onCountdownEnd when it ends; that
 * method posts an event on the default EventBus and stops the timer. bind must run before the link
 * can be clicked.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.cart.CartListAdapter.CartActionListener;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public final class ActivityProductItem implements View.OnClickListener, CountdownView.CountdownEndListener {
    private Context context;
    private View rootView;
    private CountdownView countdownView;
    private TextView priceView;
    private TextView discountView;
    private TextView countdownTipsView;
    private LinearLayout backgroundLayout;
    private RelativeLayout activityInfoLayout;
    private CartItemView headerView;
    private TextView activityUrlView;
    /**
     * This is the last row passed to bind; onClick reads its free_replace_url when the link is
     * tapped.
     */
    private MYCartRow row;
    private ItemListener listener;

    public interface ItemListener {
        void onItemReady(ActivityProductItem activityProductItem);
    }

    public ActivityProductItem(Context context, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.cart_list_newer_activity_product_item, null);
        this.headerView = new CartItemView(this.rootView, context);
        this.countdownView = (CountdownView) this.rootView.findViewById(R.id.countdown_view);
        this.countdownTipsView = (TextView) this.rootView.findViewById(R.id.countdowntips);
        this.activityUrlView = (TextView) this.rootView.findViewById(R.id.activity_url_textView);
        this.activityUrlView.setOnClickListener(this);
        this.activityInfoLayout = (RelativeLayout) this.rootView.findViewById(R.id.activity_info_layout);
        this.priceView = (TextView) this.rootView.findViewById(R.id.cart_list_item_product_price);
        this.discountView = (TextView) this.rootView.findViewById(R.id.discount_text);
        this.backgroundLayout = (LinearLayout) this.rootView.findViewById(R.id.bg_layout);
        // The listener gets the item after every view is looked up but before the countdown end
        // listener is attached. A null listener throws NullPointerException here.
        this.listener.onItemReady(this);
        this.countdownView.setOnCountdownEndListener(this);
    }

    public final void setCartListener(CartActionListener cartActionListener) {
        this.headerView.setListener(cartActionListener);
    }

    public final void bind(MYCartRow row) {
        this.row = row;
        this.headerView.bindRow(row);

        // Status 1 or 3 shows the activity panel and status 2 hides it. Any other value leaves the
        // panel as the previous bind set it, which matters when a view is rebound.
        int i = row.free_status;
        if (i == 1 || row.free_status == 3) {
            this.activityInfoLayout.setVisibility(View.VISIBLE);
            // Only cart_item_type 3 touches the countdown; rows of other types keep the countdown
            // view's earlier state.
            if (row.cart_item_type == 3) {
                // endCountDownTime is on the elapsedRealtime clock, so the difference is the
                // milliseconds left. For example, an end of 100000 read at 40000 starts a 60000 ms
                // countdown. Zero or less hides the countdown instead.
                long elapsedRealtime = row.endCountDownTime - SystemClock.elapsedRealtime();
                if (elapsedRealtime > 0) {
                    this.countdownTipsView.setText(R.string.shopping_cart_newer_activity_countdown_label);
                    this.countdownView.setVisibility(View.VISIBLE);
                    this.countdownView.start(elapsedRealtime);
                } else {
                    this.countdownView.setVisibility(View.GONE);
                }
            }
        } else if (i == 2) {
            this.activityInfoLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(row.free_replace_url)) {
            this.activityUrlView.setVisibility(View.VISIBLE);
        } else {
            this.activityUrlView.setVisibility(View.GONE);
        }

        // The price text is the yuan sign followed by format2 of item_sale_price. The builder is
        // given the digit pattern and an 18dp absolute size before build produces the text.
        String price = '¥' + NumberFormatter.format2(this.row.item_sale_price);
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(price, "\\d", (byte) 0);
        builder.setAbsoluteSize(UiUtils.dpToPx(18.0F));
        this.priceView.setText(builder.build());
        // The text is set even when the view is hidden, so an empty discount also clears any old
        // value.
        this.discountView.setVisibility(TextUtils.isEmpty(row.pro_discount) ? View.GONE : View.VISIBLE);
        this.discountView.setText(row.pro_discount);
    }

    public final void stopCountdown() {
        if (this.countdownView != null) {
            this.countdownView.stop();
        }
    }

    /**
     * isLastItem picks the bottom shape for the final item and the middle shape for every other
     * item.
     */
    public final void setBottomBackground(boolean isLastItem) {
        if (isLastItem) {
            this.backgroundLayout.setBackgroundResource(R.drawable.shopping_cart_product_bottom_shape);
        } else {
            this.backgroundLayout.setBackgroundResource(R.drawable.shopping_cart_product_middle_shape);
        }
    }

    @Override
    public final void onCountdownEnd() {
        // The event is posted before the timer stops; its class carries no fields, so subscribers
        // react only to its arrival.
        EventBus.getDefault().post(new TypeHolders.EmptyMarkerO());
        stopCountdown();
    }

    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public final void onClick(View view) {
        // The empty check repeats bind's rule that the link is hidden when there is no URL. row
        // must already be bound, or this throws NullPointerException.
        if (view.getId() == R.id.activity_url_textView && !TextUtils.isEmpty(this.row.free_replace_url)) {
            ActivityLauncher.openUrl(this.context, this.row.free_replace_url);
        }
    }
}
