/*
 * Shows a titled vertical list of Plus sales rewards with a "more" button. setData stores the more
 * URL and title and hands the reward list to the inner RewardAdapter. The adapter builds one
 * NewPlusShopBaopinItemView per row and binds a PlusSalesReward to it. onClick reads the URL that
 * setData stored, so a tap opens the link from the latest non-empty data.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.NewRewardInfo;
import com.mia.miababy.model.PlusSalesReward;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

/**
 * Plus shop宝品板块
 */

public class PlusShopBaopinItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Set only when setData gets a non-empty list; until then the "more" button does nothing.
     */
    private String moreUrl;
    private TextView titleView;
    private RecyclerView baopinList;
    private TextView moreButton;
    private RewardAdapter adapter;

    public PlusShopBaopinItemView(Context context) {
        this(context, null);
    }

    public PlusShopBaopinItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusShopBaopinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's children to this view, so this must run before the findViewById
        // lookups below.
        this.inflate(context, R.layout.new_plus_shop_baopin_item, this);
        this.baopinList = (RecyclerView) this.findViewById(R.id.baopin_list);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.moreButton = (TextView) this.findViewById(R.id.more_rewards_btn);
        this.moreButton.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.baopinList.setLayoutManager(layoutManager);
        // Turns off nested scrolling so this list does not scroll on its own inside its scrolling
        // parent.
        this.baopinList.setNestedScrollingEnabled(false);
        this.adapter = new RewardAdapter();
        this.baopinList.setAdapter(adapter);
    }

    /**
     * For null data or an empty list, only the list is hidden; the title, moreUrl and the
     * adapter's earlier rows keep their previous values.
     */
    public void setData(NewRewardInfo data) {
        if (data != null && !data.plus_sales_reward_list.isEmpty()) {
            this.moreUrl = data.more_url;
            this.titleView.setText(data.title);
            this.baopinList.setVisibility(VISIBLE);
            this.adapter.setRewards(data.plus_sales_reward_list);
            this.adapter.notifyDataSetChanged();
        } else {
            this.baopinList.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Guards against a tap before any URL was set, or with an empty one.
        if (!TextUtils.isEmpty(this.moreUrl)) {
            ActivityLauncher.openUrl(this.getContext(), this.moreUrl);
        }
    }

    /**
     * Row count comes from the list given to setRewards, and each row is a
     * NewPlusShopBaopinItemView bound to one reward.
     */
    final class RewardAdapter extends RecyclerView.Adapter {
        private ArrayList<PlusSalesReward> rewards;

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show up after
         * the next notify.
         */
        public final void setRewards(ArrayList<PlusSalesReward> rewards) {
            this.rewards = rewards;
            this.notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewPlusShopBaopinItemView item = new NewPlusShopBaopinItemView(PlusShopBaopinItemView.this.getContext());
            return new BaopinHolder(this, item);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position always lies in 0 to size-1, because getItemCount reports the size of this
            // same list.
            PlusSalesReward info = rewards.get(position);
            NewPlusShopBaopinItemView baopinItemView = (NewPlusShopBaopinItemView) holder.itemView;
            baopinItemView.setData(info);
        }

        @Override
        public final int getItemCount() {
            // Before setRewards is called the list is null, so the adapter reports no rows instead
            // of failing.
            return this.rewards == null ? 0 : this.rewards.size();
        }
    }
}
