/*
 * Shows a titled group of rush-buy items. Exactly one entry appears as a
 * SecondKilRushSinglelItemView, and any other count as a horizontal RecyclerView of
 * SecondKillRushListlItemView cards. init inflates the layout, fills the three view fields through
 * ButterKnife and sets up the layout manager, spacing decoration and adapter once; bind then picks
 * the mode and feeds the adapter. The adapter, the decoration and bind share itemList, itemWidth
 * and activity as fields of the outer view.
 */
package com.mia.miababy.module.secondkill.rushbuy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RushBuyItemInfo;

import java.util.ArrayList;

public class SecondKillRushHeaderItemView extends FrameLayout {
    /**
     * These three fields are assigned by ButterKnife.bind in init and are null before it runs.
     */
    RecyclerView mItemListView;
    SecondKilRushSinglelItemView mSingleItem;
    TextView mTitleView;
    
    /**
     * Side length in pixels of each card's square image. It is read only when the adapter creates
     * a new card, so a later bind with another width does not resize existing cards.
     */
    private int itemWidth = 0;
    /**
     * Set only in the multi-item branch of bind; the single-item branch leaves any previous list
     * in place.
     */
    private ArrayList<RushBuyItemInfo> itemList;
    private ItemAdapter adapter;
    private Activity activity;
    
	public SecondKillRushHeaderItemView(Context context) {
        super(context);
        this.init();
    }

    public SecondKillRushHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public SecondKillRushHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }
    
    private void init() {
        inflate(this.getContext(), R.layout.secondkill_rush_buy_header_item, this);
        // Must run right after inflate and before the lines below, which use mItemListView.
        ButterKnife.bind(this);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mItemListView.setLayoutManager(layoutManager);
        this.mItemListView.addItemDecoration(new SpacingItemDecoration());
        
        adapter = new ItemAdapter();
        this.mItemListView .setAdapter(adapter);
    }
    
    public final void bind(String title, ArrayList<RushBuyItemInfo> itemList,Activity activity, int itemWidth) {
    	this.itemWidth = itemWidth;
        this.activity = activity;
    	this.mTitleView.setText(title);
    	// Exactly one item uses the single card. Zero or several items use the list, so an empty
    	// list shows an empty RecyclerView.
    	if(itemList.size() == 1) {
    		this.mSingleItem.setVisibility(VISIBLE);
    		this.mItemListView.setVisibility(GONE);
    		this.mSingleItem.bind(itemList.get(0),activity);
    	}else{
    		this.mSingleItem.setVisibility(GONE);
    		this.mItemListView.setVisibility(VISIBLE);
    		this.itemList = itemList;
    		// Rebinds all visible cards against the newly stored list.
    		this.adapter.notifyDataSetChanged();
    	}
    }



    final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    	/**
    	 * Gaps between neighbours add up to twice this, 10dp, while the row starts and ends with
    	 * 12dp.
    	 */
    	private int innerSpacing = UiUtils.dpToPx(5); //内间距
    	private int edgeSpacing = UiUtils.dpToPx(12); //两边距离
    	
    	@Override
        public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // Offsets by position: the first item gets 12dp left and 5dp right, the last 5dp left
            // and 12dp right, and the others 5dp on both sides. Position 0 is tested first, so a
            // one-item list would get the first-item offsets.
            int position = layoutManager.getPosition(view);
            if(position == 0) {
            	outRect.set(edgeSpacing,0, innerSpacing, 0);
            }else if(position == itemList.size() - 1) {
        		outRect.set(innerSpacing,0, edgeSpacing, 0);
        	}else{
        		outRect.set(innerSpacing,0, innerSpacing, 0);
        	}
        }
    }
    
    final class ItemAdapter extends RecyclerView.Adapter {

    	@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    		// Each card is built with the itemWidth current at creation; recycled cards keep that
    		// width.
    		SecondKillRushListlItemView itemView = new SecondKillRushListlItemView(getContext(), itemWidth);
			return new SecondKillRushHeaderViewHolder(itemView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			SecondKillRushListlItemView itemView = (SecondKillRushListlItemView)holder.itemView;
			itemView.bind(itemList.get(position), activity);
 		}

		@Override
		public final int getItemCount() {
			// Zero until bind stores a list, so a fresh view in single-item mode keeps the
			// RecyclerView empty.
			return itemList==null ? 0 : itemList.size();
		}
    	
    }
    
    private final class SecondKillRushHeaderViewHolder extends RecyclerView.ViewHolder {

		public SecondKillRushHeaderViewHolder(View itemView) {
			super(itemView);
		}
    }
}
