/*
 * Shows the coupons offered on this screen and lets the user receive them. bindCoupons stores the
 * list and a source string, shows one big coupon card for at most one coupon and a horizontal list
 * otherwise, and sets up the receive-all button. Receiving always goes through receiveCoupons: one
 * coupon at a time through the item listener, or all coupons joined into a comma-separated string
 * through the button. updateReceiveStatus copies the returned receive state onto the shown coupons
 * and calls bindCoupons again, so the whole view is redrawn from the updated data.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class PaySuccessGetCouponView extends LinearLayout implements View.OnClickListener, PaySuccessGetCouponItemView.CouponClickListener{

    PaySuccessGetCouponItemView mOneCouponView;

    RecyclerView mCouponListView;

    TextView mCouponReceiveOneBtn;

    private PaySuccessGetCouponAdapter adapter;
    /**
     * True while at least one bound coupon can still be received; it decides what the receive-all
     * button does.
     */
    private boolean hasUnreceived;

    public PaySuccessGetCouponView(Context context) {
        this(context, null);
    }

    public PaySuccessGetCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessGetCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pay_success_get_coupon_view, this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mCouponListView.setLayoutManager(layoutManager);
        this.adapter = new PaySuccessGetCouponAdapter();
        this.mCouponListView.setAdapter(adapter);
        this.mCouponReceiveOneBtn.setOnClickListener(this);
    }

    /**
     * Shared with the adapter and updateReceiveStatus, which both read it directly.
     */
    ArrayList<MYCoupon> coupons;
    private StringBuffer batchCodes = new StringBuffer();
    /**
     * Stored by bindCoupons and sent with every receive request.
     */
    String source;

    public final void bindCoupons(ArrayList<MYCoupon> coupons, String source) {
        if(coupons == null){
            return;
        }
        this.source = source;
        this.coupons = coupons;
        if (this.batchCodes != null) {
            // The receive-all button appears only for two or more coupons. With one coupon, the
            // card's own button is the only way to receive it.
            this.mCouponReceiveOneBtn.setVisibility(this.coupons.size() > 1 ? View.VISIBLE : View.GONE);
            // hasUnreceived is recomputed on every bind from the current coupons; isReceive() is
            // true for a coupon that can still be received.
            this.hasUnreceived = false;
            for (MYCoupon coupon : this.coupons) {
                if (coupon != null && coupon.isReceive()) {
                    this.hasUnreceived = true;
                    break;
                }
            }
            // The selected state means everything has been received and the button leads to the
            // coupon page.
            this.mCouponReceiveOneBtn.setSelected(!hasUnreceived);
            this.mCouponReceiveOneBtn.setText(this.hasUnreceived ? "一键领取" : "领取成功 去券包查看");
        } else {
            this.mCouponReceiveOneBtn.setVisibility(View.GONE);
        }

        // The lone coupon is bound with isOne false, which picks the big layout, while list
        // entries go through setData and get the small one. This view registers as that card's
        // listener, so a tap on a receivable coupon reaches onCouponReceive.
        if (this.coupons.size() <= 1) {
            this.mOneCouponView.setVisibility(VISIBLE);
            this.mCouponListView.setVisibility(GONE);
            this.mOneCouponView.setListener(this);
            this.mOneCouponView.bindCoupon(this.coupons.get(0), false);
        } else {
            this.mOneCouponView.setVisibility(GONE);
            this.mCouponListView.setVisibility(VISIBLE);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When nothing is left to receive, the button opens the coupon page instead of sending a
        // request.
        if (id == R.id.coupon_receive_one_btn) {
            if (this.coupons == null) {
                return;
            }
            if (!hasUnreceived) {
                ActivityLauncher.openCoupon(getContext());
            } else {
                this.batchCodes.setLength(0);
                // Joins batch codes with commas and skips null coupons. For A, B, C the string is
                // "A,B,C"; for A, null, C the comma after A is followed directly by C, giving
                // "A,C".
                for (int i = 0; i < this.coupons.size(); i++) {
                    MYCoupon coupon = this.coupons.get(i);
                    if (coupon != null) {
                        // batchCodes is cleared before each tap, so only this tap's codes are
                        // sent.
                        this.batchCodes.append(coupon.coupon_batchcode);
                        if (i != this.coupons.size() - 1) {
                            this.batchCodes.append(",");
                        }
                    }
                }
                this.receiveCoupons(this.batchCodes.toString());
            }
        }
    }

    private void receiveCoupons(String couponCode) {
        // The callback is given this view, and the source is whatever the last bindCoupons stored.
        CartApi.bindCoupon(couponCode, source, new PaySuccessGetCouponCallback(this));
    }

    @Override
    public final void onCouponReceive(MYCoupon coupon) {
        // Receives a single coupon by its batch code; a null coupon sends nothing.
        if(coupon != null) {
            this.receiveCoupons(coupon.coupon_batchcode);
        }
    }

    // Copies the receive state returned for each batch code onto the shown coupons and redraws them.
    static void updateReceiveStatus(PaySuccessGetCouponView view, ArrayList list) {
        // Every shown coupon whose batch code equals a returned one takes its if_receive value, so
        // duplicate codes are all updated and unmatched coupons keep their state. The rebind then
        // recomputes hasUnreceived and the button from the new values.
        if (view.coupons != null) {
            for (MYCoupon received : (ArrayList<MYCoupon>) list) {
                for (MYCoupon coupon : view.coupons) {
                    if (received.coupon_batchcode.equals(coupon.coupon_batchcode)) {
                        coupon.if_receive = received.if_receive;
                    }
                }
            }
            view.bindCoupons(view.coupons, view.source);
        }
    }

    final class PaySuccessGetCouponAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PaySuccessGetCouponItemView itemView = new PaySuccessGetCouponItemView(parent.getContext());
            return new PaySuccessGetCouponViewHolder(this, itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PaySuccessGetCouponItemView itemView = (PaySuccessGetCouponItemView) holder.itemView;
            // Set on every bind because holders are recycled, so each list card reports receive
            // taps back to this view.
            itemView.setListener(PaySuccessGetCouponView.this);
            itemView.setData(coupons.get(position));
        }

        @Override
        public final int getItemCount() {
            if (coupons == null) return 0;
            return coupons.size();
        }
    }
}
