package com.mia.miababy.module.shopping.cart;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.model.CartAddPriceBuyTotalInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

/**
 * Chooses one offer of a cart's add-price block (the "totalInfo" extra, CartAddPriceBuyTotalInfo):
 * one row per offer, of which those that can go into the cart are chosen with a tap. The button
 * adds the chosen offer to the cart (CartAddPriceCallback closes the screen once it is in).
 */
public class CartAddPriceChooseProductActivity extends BaseActivity implements View.OnClickListener {

	private ArrayList<CartAddPriceBuyItemInfo> items = new ArrayList<>();
	private CartAddPriceBuyItemInfo chosenItem;
	private TextView chosenLabel;
	private RecyclerView.Adapter adapter;
	private boolean requesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_add_price_choose_product_activity);
		initTitleBar();

		CartAddPriceBuyTotalInfo totalInfo = (CartAddPriceBuyTotalInfo) getIntent().getSerializableExtra("totalInfo");
		if (totalInfo != null) {
			if (totalInfo.word != null) {
				mHeader.getTitleTextView().setText(totalInfo.word.title);
			}
			if (totalInfo.items != null) {
				items.addAll(totalInfo.items);
			}
		}

		chosenLabel = (TextView) findViewById(R.id.add_price_chosen_label);
		findViewById(R.id.add_price_confirm).setOnClickListener(this);
		RecyclerView list = (RecyclerView) findViewById(R.id.add_price_list);
		list.setLayoutManager(new CartAddPriceLayoutManager(this, this));
		adapter = new OfferAdapter();
		list.setAdapter(adapter);
		updateLabel();
	}

	/**
	 * Names the chosen offer, or asks for one.
	 */
	final void updateLabel() {
		requesting = false;
		chosenLabel.setText(chosenItem == null ? getString(R.string.add_price_none_chosen)
				: getString(R.string.add_price_chosen, chosenItem.name));
	}

	@Override
	public void onClick(View v) {
		if (chosenItem == null || requesting) {
			return;
		}
		requesting = true;
		showProgressLoading();
		CartApi.selectIncrease(chosenItem.item_id, chosenItem.quantity, 1, new CartAddPriceCallback(this));
	}

	final void choose(CartAddPriceBuyItemInfo item) {
		// Only an offer that can go into the cart is chosen.
		if (item.can_add_to_cart == 1) {
			chosenItem = item;
			adapter.notifyDataSetChanged();
			updateLabel();
		}
	}

	private final class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			TextView row = new TextView(parent.getContext());
			int padding = UiUtils.dpToPx(12);
			row.setPadding(padding, padding, padding, padding);
			return new RecyclerView.ViewHolder(row) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final CartAddPriceBuyItemInfo item = items.get(position);
			TextView row = (TextView) holder.itemView;
			row.setText(item.name + "  ¥" + NumberFormatter.format3(item.sale_price));
			row.setEnabled(item.can_add_to_cart == 1);
			row.setBackgroundColor(item == chosenItem ? 0xffffeeec : 0xffffffff);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(item);
				}
			});
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}
}
