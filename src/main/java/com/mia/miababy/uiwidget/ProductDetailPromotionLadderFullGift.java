/*
 * Shows the tiered gifts of a promotion in a horizontal list, plus a button that opens the
 * promotion. setData keeps the promotion and its ladder_gift_lists, and the inner adapter reads
 * that shared list directly. refreshView therefore only rewinds the scroll position and notifies
 * the adapter. The list and its spacing are built once in init, called from the constructor.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYLadderGiftInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;

/**
 * 商品详情阶梯满赠
 *
 */
public class ProductDetailPromotionLadderFullGift extends FrameLayout implements View.OnClickListener {
    Context mContext;
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private TextView mGoDiscount;
    ArrayList<MYLadderGiftInfo> mLadderGiftLists;
    private String mGoDiscountUrl;
    private MYPromotion mPromotion;

    public ProductDetailPromotionLadderFullGift(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.product_detail_promotion_ladder_full_gift, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.linear_container);
        mGoDiscount = (TextView) findViewById(R.id.go_discount);

        mGoDiscount.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Auto-measure lets the RecyclerView wrap its content height inside this layout.
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Adds 30dp of space after every item, the last one included.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30));
    }

    private void refreshView() {
        if (mLadderGiftLists!=null) {
            mRecyclerView.scrollToPosition(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_discount:
                // Opens the promotion page by id when no URL was given, otherwise opens the URL;
                // both branches read fields stored by setData.
                if (TextUtils.isEmpty(mGoDiscountUrl)){
                    ActivityNavigator.startPromotionDetail(mContext, mPromotion.id, mPromotion.getPromotionShowTitle());
                }else {
                    ActivityNavigator.openUrl(mContext , mGoDiscountUrl);
                }
                break;
        }
    }
    private  class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public int getItemCount() {
            // Reports zero items until setData has supplied a list.
            return mLadderGiftLists == null ? 0 : mLadderGiftLists.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((PromotionLadderGiftItemView)holder.itemView).setData(mLadderGiftLists.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps each new item view.
            return new RecyclerView.ViewHolder(new PromotionLadderGiftItemView(mContext)) {
            };
        }
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            // Converted from dp to pixels once here, so getItemOffsets only copies the stored
            // value.
            this.space =  UiUtils.dpToPx(space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = space;
        }
    }

    public void setData(MYPromotion myPromotion) {
        // A null promotion or a missing ladder list leaves the previous data and display
        // unchanged.
        if(myPromotion!=null && myPromotion.ladder_gift_lists != null){
            mLadderGiftLists = myPromotion.ladder_gift_lists;
            mGoDiscountUrl = myPromotion.promotionUrl;
            mPromotion = myPromotion;
            refreshView();
        }
    }
}
