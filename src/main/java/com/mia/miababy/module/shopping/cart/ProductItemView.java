/*
 * Builds and binds one ordinary cart product row. The constructor inflates the layout, looks up
 * its views, and hands parts of it to CartItemView (header), CartItemView2 (amount) and
 * CartPromotionView2 (promotions). setCartListener passes one CartActionListener to all three and
 * registers this object as the amount view's zero listener. bind copies a MYCartRow into texts,
 * the mibean panel, tag chips and one of two gift panels. It stores the row and exchange state
 * that onClick later reads to send a mibean exchange request or open the gift chooser.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.module.shopping.cart.CartListAdapter.CartActionListener;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.MYCartItemGroup;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductItemView implements View.OnClickListener, BuyAmountView.BuyAmountZeroListener {
    /**
     * context, callback, row and buyAmountView are package-private, so other classes in this
     * package can reach them.
     */
    Context context;
    CartActionListener callback;
    MYCartRow row;
    private View rootView;
    private TextView limitInfoView;
    private TextView returnInfoView;
    private TextView readySaleView;
    private TextView addPriceLabel;
    private TextView expectedPriceView;
    private FlowLayout tagLayout;
    private LinearLayout bgLayout;
    private CartItemView headerView;
    CartItemView2 buyAmountView;
    private CartPromotionView2 promotionView;
    private RelativeLayout mibeanLayout;
    private TextView mibeanExchangeLabel;
    private TextView mibeanValueView;
    private View rowBottomLine;
    private View rowTopLine;
    private TextView mibeanButton;
    private RelativeLayout giftLayout;
    private RecyclerView giftRecyclerView;
    private TextView giftLabel;
    private TextView moreGiftLabel;
    private TextView giftTitleView;
    private TextView giftNumberView;
    private RelativeLayout selectLayout;
    private TextView chooseGiftButton;
    private LinearLayout giftMainLayout;
    private View lastBottomLine;
    private GiftAdapter giftAdapter;
    /**
     * This is the isExchange value copied in bind. A value of 0 makes the mibean button send
     * is_exchange 1; any other value sends 0.
     */
    private int mibeanExchangeState;

    /**
     * Feeds the selected gifts to the nested list, creating one CartGiftItemView per holder and
     * showing at most four.
     */
    final class GiftAdapter extends RecyclerView.Adapter {
        private ArrayList<MYProductInfo> items;

        /**
         * Keeps the caller's list reference and redraws every row.
         */
        public final void setItems(ArrayList<MYProductInfo> arrayList) {
            this.items = arrayList;
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CartItemViewHolder(this, new CartGiftItemView(ProductItemView.this.context));
        }

        /**
         * Positions map straight into items; the cap in getItemCount keeps them below four.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((CartGiftItemView) viewHolder.itemView).setData(this.items.get(i));
        }

        /**
         * A null or empty list gives 0 rows, and longer lists are cut to 4. For example, six gifts
         * show four rows, and bind's moreGiftLabel gives the total.
         */
        @Override
        public final int getItemCount() {
            if (this.items == null || this.items.isEmpty()) {
                return 0;
            }
            return this.items.size() > 4 ? 4 : this.items.size();
        }
    }

    /**
     * Until this runs, callback stays null, and onClick would pass null to the gift dialog. Every
     * sub-view gets the same listener, and this object becomes the amount view's zero listener.
     */
    public final void setCartListener(CartActionListener cartActionListener) {
        this.callback = cartActionListener;
        this.headerView.setListener(cartActionListener);
        this.buyAmountView.setListener(cartActionListener);
        this.promotionView.setListener(cartActionListener);
        this.buyAmountView.setZeroListener(this);
    }

    public ProductItemView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.cart_list_product_item, null);
        this.tagLayout = (FlowLayout) this.rootView.findViewById(R.id.tagFlowLayout);
        this.bgLayout = (LinearLayout) this.rootView.findViewById(R.id.bg_layout);
        this.moreGiftLabel = (TextView) this.rootView.findViewById(R.id.more_gift_label);
        this.tagLayout.setMaxLines(1);
        this.headerView = new CartItemView(this.rootView, context);
        this.limitInfoView = (TextView) this.rootView.findViewById(R.id.limit_info_textView);
        this.returnInfoView = (TextView) this.rootView.findViewById(R.id.return_info_textView);
        this.readySaleView = (TextView) this.rootView.findViewById(R.id.willsell_info_textView);
        this.addPriceLabel = (TextView) this.rootView.findViewById(R.id.add_price_lable);
        this.expectedPriceView = (TextView) this.rootView.findViewById(R.id.expected_price);
        this.buyAmountView = new CartItemView2(this.rootView, context);
        this.promotionView = new CartPromotionView2(this.rootView, context);
        this.mibeanLayout = (RelativeLayout) this.rootView.findViewById(R.id.mi_bean_layout);
        this.mibeanExchangeLabel = (TextView) this.rootView.findViewById(R.id.mibean_exchange_label);
        this.mibeanValueView = (TextView) this.rootView.findViewById(R.id.mibean_exchange_value);
        this.rowBottomLine = this.rootView.findViewById(R.id.row_bottom_line);
        this.lastBottomLine = this.rootView.findViewById(R.id.last_bottom_line);
        this.rowTopLine = this.rootView.findViewById(R.id.row_top_line);
        this.mibeanButton = (TextView) this.rootView.findViewById(R.id.mibean_btn);
        this.giftLayout = (RelativeLayout) this.rootView.findViewById(R.id.gift_LinearLayout);
        this.giftRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.gift_collect_layout);
        this.giftLabel = (TextView) this.rootView.findViewById(R.id.gift_label);
        this.giftTitleView = (TextView) this.rootView.findViewById(R.id.giftTitle);
        this.giftNumberView = (TextView) this.rootView.findViewById(R.id.giftNumber);
        this.selectLayout = (RelativeLayout) this.rootView.findViewById(R.id.select_layout);
        this.chooseGiftButton = (TextView) this.rootView.findViewById(R.id.choose_gift_button);
        this.giftMainLayout = (LinearLayout) this.rootView.findViewById(R.id.gift_main_layout);
        this.chooseGiftButton.setOnClickListener(this);
        this.mibeanButton.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.giftRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the gift list scrolls with the outer list.
        this.giftRecyclerView.setNestedScrollingEnabled(false);
        this.giftAdapter = new GiftAdapter();
        this.giftRecyclerView.setAdapter(this.giftAdapter);
    }

    public final void bind(MYCartRow mYCartRow, MYPromotion mYPromotion) {
        this.row = mYCartRow;
        this.headerView.bindRow(mYCartRow);
        // limit_words takes priority over free_message. When both are set only limit_words shows;
        // when both are empty the view is hidden.
        if (!TextUtils.isEmpty(this.row.limit_words)) {
            this.limitInfoView.setVisibility(View.VISIBLE);
            this.limitInfoView.setText(this.row.limit_words);
        } else if (TextUtils.isEmpty(this.row.free_message)) {
            this.limitInfoView.setVisibility(View.GONE);
        } else {
            this.limitInfoView.setVisibility(View.VISIBLE);
            this.limitInfoView.setText(this.row.free_message);
        }
        // Each optional text below follows the same rule: empty hides the view, otherwise the view
        // is shown with that text. This way a rebound view never keeps stale text visible.
        if (TextUtils.isEmpty(this.row.return_words)) {
            this.returnInfoView.setVisibility(View.GONE);
        } else {
            this.returnInfoView.setVisibility(View.VISIBLE);
            this.returnInfoView.setText(this.row.return_words);
        }
        if (TextUtils.isEmpty(this.row.ready_sale_words)) {
            this.readySaleView.setVisibility(View.GONE);
        } else {
            this.readySaleView.setVisibility(View.VISIBLE);
            this.readySaleView.setText(this.row.ready_sale_words);
        }
        if (TextUtils.isEmpty(this.row.support_promotion_tag)) {
            this.addPriceLabel.setVisibility(View.GONE);
        } else {
            this.addPriceLabel.setVisibility(View.VISIBLE);
            this.addPriceLabel.setText(this.row.support_promotion_tag);
        }
        if (TextUtils.isEmpty(this.row.expected_get_price)) {
            this.expectedPriceView.setVisibility(View.GONE);
        } else {
            this.expectedPriceView.setVisibility(View.VISIBLE);
            this.expectedPriceView.setText(this.row.expected_get_price);
        }
        // The amount and promotion parts are rebound with the same row; the promotion object is
        // passed to CartPromotionView2 unchanged.
        this.buyAmountView.bind(mYCartRow);
        this.promotionView.bind(mYCartRow, mYPromotion);
        // A null mibean hides the panel. Otherwise the state is saved for onClick; 0 gets the pink
        // button and any other value gets the grey one.
        if (mYCartRow.mibean != null) {
            this.mibeanLayout.setVisibility(View.VISIBLE);
            this.mibeanExchangeState = mYCartRow.mibean.isExchange;
            if (this.mibeanExchangeState == 0) {
                this.mibeanButton.setText(R.string.shopping_cart_mibean_btn_pink_text);
                this.mibeanButton.setTextColor(UiUtils.getColor(R.color.white));
                this.mibeanButton.setBackgroundResource(R.drawable.cart_mibean_exchange_btn_pink_shape);
            } else {
                this.mibeanButton.setText(R.string.shopping_cart_mibean_btn_grey_text);
                this.mibeanButton.setTextColor(UiUtils.getColor(R.color.Color_999999));
                this.mibeanButton.setBackgroundResource(R.drawable.cart_mibean_exchange_btn_gray_shape);
            }
            this.mibeanExchangeLabel.setText(mYCartRow.mibean.preWords);
            this.mibeanValueView.setText(mYCartRow.mibean.miBeanWords);
        } else {
            this.mibeanLayout.setVisibility(View.GONE);
        }
        // Only the row at position 0 also shows the top line; the bottom line is shown for every
        // row.
        if (this.row.position == 0) {
            this.rowTopLine.setVisibility(View.VISIBLE);
            this.rowBottomLine.setVisibility(View.VISIBLE);
        } else {
            this.rowTopLine.setVisibility(View.GONE);
            this.rowBottomLine.setVisibility(View.VISIBLE);
        }
        // Tag chips reuse existing child TextViews by index and create one only when that child is
        // missing, so the layout's children stay in step with item_tag.
        ArrayList arrayList = mYCartRow.item_tag;
        int size;
        if (arrayList == null || arrayList.isEmpty()) {
            this.tagLayout.removeAllViews();
            this.tagLayout.setVisibility(View.GONE);
        } else {
            this.tagLayout.setVisibility(View.VISIBLE);
            // For example, a view first bound with three tags and now with one reuses child 0 and
            // removes children 1 and 2. Growing from one tag to three creates children 1 and 2 and
            // removes none.
            size = arrayList.size();
            for (int i = 0; i < size; i++) {
                TextView textView = (TextView) this.tagLayout.getChildAt(i);
                if (textView == null) {
                    textView = new TextView(this.context);
                    textView.setTextSize(11.0f);
                    textView.setTextColor(UiUtils.getColor(R.color.shopping_pay_money_color));
                    textView.setBackgroundResource(R.drawable.cart_item_tag_bg_shape);
                    this.tagLayout.addView(textView);
                }
                // A null entry gives empty text, and the view's tag is set to the same string, or
                // to an empty string for null.
                textView.setText((CharSequence) arrayList.get(i));
                Object tag = "";
                if (arrayList.get(i) != null) {
                    tag = arrayList.get(i);
                }
                textView.setTag(tag);
            }
            // drop tag views left over from a previous, longer tag list
            this.tagLayout.removeViews(size, this.tagLayout.getChildCount() - size);
        }
        // Every branch of the gift section returns early, so it must stay last in bind; code added
        // after it would run only when gift_list is null.
        if (this.row.gift_list != null) {
            // Choose type 1 uses the single-choice panel and hides the list panel. The panel shows
            // the first selected gift's name and quantity, for example the name and x2 for a
            // gift_quantity of 2.
            if (this.row.gift_list.gift_choose_type == 1) {
                this.giftLabel.setText(this.row.gift_list.title);
                this.giftMainLayout.setVisibility(View.GONE);
                this.giftLayout.setVisibility(View.VISIBLE);
                if (this.row.gift_list.selected_item != null && !this.row.gift_list.selected_item.isEmpty()) {
                    this.selectLayout.setVisibility(View.VISIBLE);
                    MYProductInfo mYProductInfo = this.row.gift_list.selected_item.get(0);
                    this.giftTitleView.setText(mYProductInfo.name);
                    this.giftNumberView.setText("x" + mYProductInfo.gift_quantity);
                    this.chooseGiftButton.setText(R.string.shopping_cart_rechoose_gift);
                } else {
                    this.selectLayout.setVisibility(View.GONE);
                    this.chooseGiftButton.setText(R.string.shopping_cart_rechoose_gift);
                }
                // The choose button is shown only when gift_lists has options to pick from.
                if (this.row.gift_list.gift_lists == null || this.row.gift_list.gift_lists.size() <= 0) {
                    this.chooseGiftButton.setVisibility(View.GONE);
                    return;
                } else {
                    this.chooseGiftButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
            // Any other choose type uses the list panel, which is hidden when nothing is selected.
            this.giftLayout.setVisibility(View.GONE);
            if (this.row.gift_list.selected_item == null || this.row.gift_list.selected_item.isEmpty()) {
                this.giftMainLayout.setVisibility(View.GONE);
                return;
            }
            this.giftMainLayout.setVisibility(View.VISIBLE);
            this.giftAdapter.setItems(this.row.gift_list.selected_item);
            this.giftAdapter.notifyDataSetChanged();
            // More than four selected gifts shows moreGiftLabel, since the adapter stops at four.
            // Five selected gifts show four rows plus a label built from 共, getGiftTotalCount()
            // and 件.
            if (this.row.gift_list.selected_item.size() > 4) {
                this.moreGiftLabel.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder("共");
                stringBuilder.append(this.row.gift_list.getGiftTotalCount());
                stringBuilder.append("件");
                this.moreGiftLabel.setText(stringBuilder.toString());
                return;
            }
            this.moreGiftLabel.setVisibility(View.GONE);
            return;
        }
        // Without gift_list, both gift panels are hidden.
        this.giftLayout.setVisibility(View.GONE);
        this.giftMainLayout.setVisibility(View.GONE);
    }

    public final void setLastBottomLineVisible(boolean visible) {
        this.lastBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setBackgroundBottom(boolean bottom) {
        if (bottom) {
            this.bgLayout.setBackgroundResource(R.drawable.shopping_cart_product_bottom_shape);
        } else {
            this.bgLayout.setBackgroundResource(R.drawable.shopping_cart_product_middle_shape);
        }
    }

    public final View getRootView() {
        return this.rootView;
    }

    @Override
    public final void onBuyAmountZero() {
        // Shows a delete confirmation dialog. The positive button uses CartDialogClickListener and
        // the dismiss listener uses CartDialogDismissListener, both given this view; the cancel
        // button has no listener.
        MYAlertDialog mYAlertDialog = new MYAlertDialog(this.context, R.string.tips);
        mYAlertDialog.setMessage(R.string.shopping_cart_delete_product_confirm);
        mYAlertDialog.setPositiveButton(this.context.getString(R.string.confirm), new CartDialogClickListener(this));
        mYAlertDialog.setNegativeButton(this.context.getString(R.string.cancel), null);
        mYAlertDialog.show().setOnDismissListener(new CartDialogDismissListener(this));
    }

    @Override
    public final void onClick(View view) {
        boolean exchange = false;
        if (view.getId() != R.id.choose_gift_button) {
            // Mibean button: state 0 sends is_exchange 1 and any other state sends 0, together
            // with row_id, and the response goes to CartInfoCallback. The context must be a
            // BaseActivity, because it is cast to show the loading indicator before the request.
            if (view.getId() == R.id.mibean_btn) {
                if (this.mibeanExchangeState == 0) {
                    exchange = true;
                }
                ((BaseActivity) this.context).showProgressLoading();
                CartInfoCallback cartInfoCallback = new CartInfoCallback(this);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("row_id", this.row.id);
                hashMap.put("is_exchange", Integer.valueOf(exchange ? 1 : 0));
                CartApi.getHost("/cart/mibeanExChange/", ShoppingCartInfo.class, cartInfoCallback, hashMap);
                return;
            }
            return;
        } else {
            SelectGiftDialog selectGiftDialog = new SelectGiftDialog(this.context);
            if (this.row.gift_list != null) {
                // Gift button: the row's gift data is wrapped as a one-row MYCartItemGroup whose
                // Normal_Gift promotion carries the gift promotion id and gift options.
                MYCartItemGroup mYCartItemGroup = new MYCartItemGroup();
                ArrayList<MYCartRow> arrayList = new ArrayList<>();
                arrayList.add(this.row);
                mYCartItemGroup.items = arrayList;
                MYPromotion mYPromotion = new MYPromotion();
                mYPromotion.type = MYPromotion.PromotionType.Normal_Gift;
                mYPromotion.id = this.row.gift_list.promotion_id;
                mYPromotion.gift_lists = this.row.gift_list.gift_lists;
                mYCartItemGroup.promotion = mYPromotion;
                // The first selected gift, or null when none is selected, is passed as the current
                // choice. The dialog also gets the row id and the listener from setCartListener.
                selectGiftDialog.bind(mYCartItemGroup, (this.row.gift_list.selected_item == null || this.row.gift_list.selected_item.isEmpty()) ? null : this.row.gift_list.selected_item.get(0), 2);
                selectGiftDialog.setRowId(this.row.id);
                selectGiftDialog.setChooseListener(this.callback);
                selectGiftDialog.show();
                return;
            }
            return;
        }
    }
}
