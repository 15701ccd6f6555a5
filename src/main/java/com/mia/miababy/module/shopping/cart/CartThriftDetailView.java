package com.mia.miababy.module.shopping.cart;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.miababy.model.MYCartThriftInfo;

/**
 * Savings breakdown laid over the cart: one row a saving and the total beneath them. The thrift
 * button shows it; a tap on the shade or leaving the cart slides it away.
 */
public class CartThriftDetailView extends FrameLayout implements View.OnClickListener {

    private RecyclerView listView;
    private MYCartThriftInfo thriftInfo;

    public CartThriftDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.listView = new RecyclerView(context);
        this.listView.setBackgroundColor(Color.WHITE);
        this.listView.setLayoutManager(new CartThriftLayoutManager(this, context));
        this.listView.setAdapter(new ThriftAdapter());
        this.addView(this.listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.setBackgroundColor(0x80000000);
        this.setOnClickListener(this);
        this.setVisibility(View.GONE);
    }

    public final void setThriftInfo(MYCartThriftInfo info) {
        this.thriftInfo = info;
        this.listView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the breakdown, or hides it when it is already up.
     */
    public final void toggle() {
        if (this.getVisibility() == View.VISIBLE) {
            this.hide();
            return;
        }
        this.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(this.listView, "alpha", 0f, 1f).start();
    }

    public final void hide() {
        if (this.getVisibility() != View.VISIBLE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.listView, "alpha", 1f, 0f);
        animator.addListener(new CartThriftHideListener(this));
        animator.start();
    }

    @Override
    public void onClick(View v) {
        this.hide();
    }

    /**
     * The savings rows, then the total as the last row.
     */
    final class ThriftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            if (thriftInfo == null) {
                return 0;
            }
            return (thriftInfo.thrift_detail == null ? 0 : thriftInfo.thrift_detail.size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == getItemCount() - 1 ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 1 ? new CartThriftDetailTotalView(parent.getContext()) : new CartThriftDetailItemView(parent.getContext());
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof CartThriftDetailTotalView) {
                ((CartThriftDetailTotalView) holder.itemView).setTotalInfo(thriftInfo);
            } else {
                ((CartThriftDetailItemView) holder.itemView).setItemInfo(thriftInfo.thrift_detail.get(position));
            }
        }
    }
}
