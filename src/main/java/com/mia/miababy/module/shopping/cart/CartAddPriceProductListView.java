/*
 * Shows the add-on purchase block of the cart: a horizontal RecyclerView of offer cards and a
 * panel for the offer item already chosen. setData takes a CartAddPriceBuyTotalInfo, hands its
 * items list to the inner adapter and fills the chosen-item panel from selected_item. itemCount is
 * set from the same list and read by SpaceItemDecoration to find the last card. changeListener is
 * handed to each card on bind. Tapping the panel opens the chosen product, and the delete button
 * sends a quantity update for it through CartRequests.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.model.CartAddPriceBuyTotalInfo;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.commons.util.SpanUtils;

import java.util.ArrayList;

public class CartAddPriceProductListView extends RelativeLayout implements View.OnClickListener {
    TextView mProductName;
    SimpleDraweeView mProductIconn;
    RecyclerView mRecyclerView;
    TextView mChangePrice;
    RelativeLayout mSelectLayout;
    TextView mProductCount;
    ImageView mDeleteBtnn;
    ImageView mSellOutImage;
    TextView mTagView;

    private MYCartRow selectedItem;

    /**
     * Spaces the horizontal cards. Every card gets 12dp above and 16dp below, the first card 12dp
     * on its left, the last card 12dp on its right, and inner sides 6dp, so two neighbours sit
     * 12dp apart.
     */
    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        int itemSpacing;
        int bottomSpacing;
        int edgeSpacing;

        SpaceItemDecoration(){
            this.edgeSpacing = UiUtils.dpToPx(12.0F);
            this.itemSpacing = UiUtils.dpToPx(6.0F);
            this.bottomSpacing = UiUtils.dpToPx(16.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With itemCount 3, position 0 gets left 12 and right 6, position 1 gets 6 and 6, and
            // position 2 gets 6 and 12. With a single card the position 0 branch wins, so that
            // card's right side gets only 6dp.
            int position = parent.getLayoutManager().getPosition(view);
            if (position == 0) {
                outRect.left = edgeSpacing;
                outRect.top = edgeSpacing;
                outRect.bottom = bottomSpacing;
                outRect.right = itemSpacing;
            } else if (position == (itemCount -1)){
                outRect.top = edgeSpacing;
                outRect.bottom = bottomSpacing;
                outRect.left = itemSpacing;
                outRect.right = edgeSpacing;
            } else {
                outRect.top = edgeSpacing;
                outRect.bottom = bottomSpacing;
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }
        }
    }


    /**
     * Adapter for the offer cards. It keeps the list object passed to setItems, and each view
     * holder wraps a new CartAddPriceListItemView.
     */
    final class CartAddPriceProductListener extends RecyclerView.Adapter{

        private ArrayList<CartAddPriceBuyItemInfo> items;

        public final void setItems(ArrayList<CartAddPriceBuyItemInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CartAddPriceListItemView view = new CartAddPriceListItemView(getContext());
            CartAddPriceViewHolder cartAddPriceViewHolder = new CartAddPriceViewHolder(this, view);
            return cartAddPriceViewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each bind sets the item and reattaches the outer changeListener, so a recycled card
            // carries the current item and the current listener.
            CartAddPriceBuyItemInfo itemInfo = items.get(position);
            CartAddPriceListItemView customView = (CartAddPriceListItemView) holder.itemView;
            customView.setData(itemInfo);
            customView.setCartProductItemChangeListener(changeListener);
        }

        @Override
        public final int getItemCount() {
            // A null list, before the first setItems, counts as zero cards.
            return items == null ? 0 : items.size();
        }
    }



    /**
     * Number of offer cards from the last non-empty setData; SpaceItemDecoration compares
     * positions against it to pick the last card.
     */
    private int itemCount;

    private CartAddPriceProductListener productAdapter;

    public CartAddPriceProductListView(Context context) {
        this(context, null);
    }

    public CartAddPriceProductListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View getSelectLayout() {
        return this.mSelectLayout;
    }

    public CartAddPriceProductListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cart_add_price_product_list, this);
        ButterKnife.bind(this);
        mDeleteBtnn.setOnClickListener(this);
        mSelectLayout.setOnClickListener(this);

        // The list scrolls horizontally, and with nested scrolling off it does not pass nested
        // scroll events to an enclosing scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        productAdapter = new CartAddPriceProductListener();
        mRecyclerView.setAdapter(productAdapter);
    }

    private CartListAdapter.CartActionListener changeListener;
    public void setCartProductItemChangeListener(CartListAdapter.CartActionListener listener) {
        this.changeListener = listener;
    }

    public void setData(CartAddPriceBuyTotalInfo totalInfo){
        // An empty items list only hides the list; itemCount and the adapter's contents stay as
        // they were.
        if (totalInfo == null || totalInfo.items.isEmpty()){
            mRecyclerView.setVisibility(View.GONE);
        } else {
            itemCount = totalInfo.items.size();
            mRecyclerView.setVisibility(View.VISIBLE);
            productAdapter.setItems(totalInfo.items);
            productAdapter.notifyDataSetChanged();
        }
        // The chosen row is kept for onClick. When it is null, both clicks do nothing and the
        // panel is hidden.
        this.selectedItem = totalInfo.selected_item;
        if (totalInfo.selected_item != null){
            // The tag shows only when gift_message is non-empty. The price's digit and ¥ runs get
            // 18dp, and the sold-out image shows only when gift_status is 3.
            mTagView.setVisibility(TextUtils.isEmpty(totalInfo.selected_item.gift_message)?View.GONE:View.VISIBLE);
            mTagView.setText(totalInfo.selected_item.gift_message);
            mSelectLayout.setVisibility(View.VISIBLE);
            ImageHelper.display(totalInfo.selected_item.item_pic, mProductIconn);
            mProductName.setText(totalInfo.selected_item.item_name);
            // An item_quantity of 2 shows as "x2".
            mProductCount.setText("x" + totalInfo.selected_item.item_quantity);
            String text = "换购价¥" + NumberFormatter.format3(totalInfo.selected_item.item_sale_price);
            mChangePrice.setText(new SpanUtils.SpannableBuilder(text, "(\\d|\\¥)+").setSizeDp(18).build());
            mSellOutImage.setVisibility(totalInfo.selected_item.gift_status == 3 ? View.VISIBLE:View.GONE);
        } else {
            mSelectLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_layout:
                if (selectedItem != null){
                    ActivityLauncher.openProductDetail(getContext(), selectedItem.item_id);
                }
                break;
            case R.id.delete_btn:
                if (selectedItem != null){
                    // The update uses the chosen row and the listener from
                    // setCartProductItemChangeListener, which is still null if that setter was
                    // never called.
                    CartRequests.updateQuantity(this.selectedItem, changeListener);
                }
            default:
                break;
        }
    }
}
