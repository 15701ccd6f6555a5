/*
 * Shows a two-column exchange list built from two separate requests, one for mibean coupons and
 * one for exchangeable goods. lazyLoad starts both, and showItems builds the flat items list only
 * when couponsLoaded and goodsLoaded are both true. The list holds a coupon header with at most
 * three coupons, then a goods header with every loaded good. ExchangeAdapter maps each entry's
 * class to a view type. requestGoods is guarded by requesting, so load-more and error refresh
 * cannot stack goods requests.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.model.MibeanExchangeGoods;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponProgressItem;
import com.mia.miababy.module.personal.member.MemberMibeanGoodItemView;

import java.util.ArrayList;

@PageTrack
public class TaskExchangeFragment extends BaseFragment {

    PageLoadingView loadingView;

    private PullToRefreshRecyclerView refreshView;

    ExchangeAdapter adapter;

    private GridLayoutManager gridLayoutManager;

    boolean hasLoaded;

    /**
     * Flattened rows for the adapter; null until the first showItems, and getItemCount treats null
     * as empty.
     */
    ArrayList<MYData> items;
    ArrayList<MemberMiBeanCouponList> coupons;
    ArrayList<MibeanExchangeGoods> goods;
    boolean couponsLoaded;
    boolean goodsLoaded;

    /**
     * True while a goods request is out; requestGoods ignores calls until it is cleared.
     */
    boolean requesting;

    /**
     * Goods page to request, starting at 1.
     */
    int pageIndex = 1;

    public static TaskExchangeFragment newInstance() {
        return new TaskExchangeFragment();
    }

    public TaskExchangeFragment() {
        super();
        // coupons and goods are created here so showItems can test them without null checks.
        this.coupons = new ArrayList<MemberMiBeanCouponList>();
        this.goods = new ArrayList<MibeanExchangeGoods>();
    }


    @Override
    public final void initData() {
        // Uses gridLayoutManager and refreshView created in initView, so initView must have run
        // before this.
        this.gridLayoutManager.setSpanSizeLookup(new ExchangeSpanSizeLookup(this));
        this.refreshView.setLoadMoreRemainCount(4);
        this.refreshView.setOnLoadMoreListener(new ExchangeLoadMoreListener(this));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.task_center_exchange_fragment;
    }

    @Override
    public final void initView(View v) {
        this.loadingView = (PageLoadingView)v.findViewById(R.id.page_loading_view);
        this.refreshView = (PullToRefreshRecyclerView)v.findViewById(R.id.task_exchange_recyclerView);
        this.loadingView.setContentView(this.refreshView);
        this.loadingView.setEmptyText("亲~暂时没有可兑换的商品！");
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.showLoading();

        this.adapter = new ExchangeAdapter();

        FragmentActivity activity = this.getActivity();
        // Two columns; ExchangeSpanSizeLookup, set in initData, decides how many columns each row
        // spans.
        this.gridLayoutManager = new GridLayoutManager(activity, 2);
        this.refreshView.getRefreshableView().setLayoutManager(gridLayoutManager);
        this.refreshView.getRefreshableView().addItemDecoration(new TaskItemDecoration());
        this.refreshView.getRefreshableView().setAdapter(this.adapter);
    }


    /**
     * Reruns lazyLoad, reloading the coupons and the current goods page.
     */
    public void onEventErrorRefresh() {
        this.lazyLoad();
    }

    @Override
    public final void lazyLoad() {
        requestCoupons();
        requestGoods(pageIndex);
    }

    private void requestCoupons(){
        MemberApi.getMibeanCouponList("999", 1, new ExchangeCouponCallback(this));
    }

    void requestGoods(int pageIndex){
        if(this.requesting) {
            return;
        }
        // Set before the call so a second call during the request returns early. The callback
        // receives this request's pageIndex, which ties the response to that page.
        this.requesting = true;
        MemberApi.getExchangeItemInfo("3", pageIndex, new ExchangeGoodsCallback(this, pageIndex));
    }

    // 优惠券和商品都加载完成后再组装列表
    void showItems() {
        if(this.couponsLoaded && this.goodsLoaded) {
            if(this.items == null) {
                this.items = new ArrayList<MYData>();
            }
            // Rebuilt from scratch on each call, so repeated calls never duplicate rows. With 5
            // coupons and 4 goods the list is a coupon header, 3 coupons, a goods header and 4
            // goods, 9 rows in all; an empty section gets no header.
            this.items.clear();
            if(!this.coupons.isEmpty()) {
                TitleItem couponTitle = new TitleItem();
                couponTitle.title = "兑换神券";
                this.items.add(couponTitle);
                for(int index = 0; index < 3 && index < this.coupons.size(); index++) {
                    this.items.add(this.coupons.get(index));
                }
            }
            if(!this.goods.isEmpty()) {
                TitleItem goodsTitle = new TitleItem();
                goodsTitle.title = "蜜豆兑换";
                // kind 1 makes this header open the goods page on click; the coupon header keeps
                // the default 0.
                goodsTitle.kind = 1;
                this.items.add(goodsTitle);
                this.items.addAll(this.goods);
            }
            // Switches to content even when both sections are empty, which leaves an empty list.
            this.loadingView.showContent();
            this.adapter.notifyDataSetChanged();
        }
    }


    /**
     * View types are 0 for a header, 1 for a coupon and 2 for any other entry, which is bound as a
     * goods item.
     */
    final class ExchangeAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a type outside 0–2, which getItemViewType never returns.
            ViewGroup view = null;
            if (viewType == 0) {
                view =  new TaskExchangeTitleView(TaskExchangeFragment.this.getContext());
            } else if (viewType == 1) {
                view = new MemberMiBeanCouponProgressItem(TaskExchangeFragment.this.getContext());
            } else if (viewType == 2) {
                view = new MemberMibeanGoodItemView(TaskExchangeFragment.this.getContext());
            }
            return new ExchangeViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            MYData mdata = items.get(position);
            if (itemViewType == 0) {
                ((TaskExchangeTitleView) holder.itemView).setData((TitleItem) mdata);
            }else if(itemViewType == 1) {
                ((MemberMiBeanCouponProgressItem)holder.itemView).bind((MemberMiBeanCouponList)mdata);
            }else if(itemViewType == 2){
                ((MemberMibeanGoodItemView)holder.itemView).bind((MibeanExchangeGoods)mdata);
            }
        }

        @Override
        public final int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            MYData data = items.get(position);
            if(data instanceof TitleItem) {
                return 0;
            }else if(data instanceof MemberMiBeanCouponList){
                return 1;
            }else{
                return 2;
            }
        }
    }


    public final class TitleItem extends MYData {
        // 1 为商品 0为优惠券
        public int kind;
        public String title;
    }
}
