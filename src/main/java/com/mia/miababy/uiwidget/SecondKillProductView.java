/*
 * Card for one product in a time-limited flash sale. setData stores the product and the sale
 * period's type, then refreshType sets the state indicators and refreshView fills in image, name,
 * prices, tip, discount and sold progress. A sold-out product counts as ended for the enabled and
 * selected states, while price and tip visibility follow the period type as given. Clicking
 * anywhere on the card opens the product detail screen for the product's id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSecondKill.Type;
import com.mia.miababy.util.ActivityNavigator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecondKillProductView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView mImage;
	private TextView mName;
	private TextView mSalePrice;
	private TextView mMarketPrice;
	private TextView mTipText;
	private View mState;
	private View mStateTop;
	private TextView mDiscount;
	private ProgressBar mProgress;
	private TextView mProgressText;
	private Type mType;
	private MYProductInfo mProduct;

	public SecondKillProductView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		// Descendants never take focus, so clicks land on the card itself, which is its own click
		// listener.
		this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		inflate(context, R.layout.second_kill_product_item, this);
		findViews();
		this.setOnClickListener(this);
	}

	private void findViews() {
		mImage = (SimpleDraweeView) findViewById(R.id.product_image);
		mName = (TextView) findViewById(R.id.product_name);
		mSalePrice = (TextView) findViewById(R.id.product_sale_price);
		mMarketPrice = (TextView) findViewById(R.id.product_market_price);
		mTipText = (TextView) findViewById(R.id.product_tip_text);
		mState = findViewById(R.id.product_state);
		mStateTop = findViewById(R.id.product_state_top);
		mDiscount = (TextView) findViewById(R.id.product_discount);
		mProgress = (ProgressBar) findViewById(R.id.product_progress);
		mProgressText = (TextView) findViewById(R.id.product_progress_text);
	}

	private void refreshType() {
		// type是根据时间来修改的，有的提前结束。如果type是started,但商品已卖完，则要将type修改为end。
		Type type = mType;
		// 如果卖完了将type修改为end
		if (mProduct.isSoldOut()) {
			type = Type.end;
		}
		mState.setSelected(type == Type.started);
		mStateTop.setEnabled(type != Type.end);
		mProgress.setEnabled(type != Type.end);
		mProgressText.setEnabled(type != Type.end);
		// Visibility uses the raw mType, not the adjusted type. A sold-out product in a started
		// period therefore keeps the state view visible but unselected.
		mState.setVisibility(mType != Type.started ? View.GONE : View.VISIBLE);
	}

	private void refreshView() {
		if (mProduct != null) {
			ImageLoader.loadImage(mProduct.getFirstPic(), mImage);

			mName.setText(mProduct.name);

			String salePrice = "\u00a5" + mProduct.getSalePrice();

			SpannableString salePriceString = new SpannableString(salePrice);

			Pattern numberRegex = Pattern.compile("\\d+");
			Matcher   matcher   = numberRegex.matcher(salePrice);

			// Only the first run of digits is enlarged, to 16 dp. For a price string such as
			// ¥12.50 the span covers "12" (indices 1 to 3), and the sign and decimals keep the
			// default size.
			if (matcher.find()) {
				salePriceString.setSpan(new AbsoluteSizeSpan(16, true), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			mSalePrice.setText(salePriceString);
			mMarketPrice.setText("\u00a5" + mProduct.getMarketPrice());
			mMarketPrice.setVisibility(mProduct.hasMarketPrice() ? View.VISIBLE : View.GONE);
			// 只在抢购进行中显示价格
			((View) (mSalePrice.getParent())).setVisibility(mType == Type.started ? View.VISIBLE : View.GONE);
			
			String buyLimitText = ResourceStrings.getString(R.string.product_state_item_buy_limit, mProduct.buyLimit);
			String endText = ResourceStrings.getString(R.string.product_state_end);
			String comingText = ResourceStrings.getString(R.string.product_state_coming);

			String tipText = mType == Type.end ? endText : (mType == Type.started ? buyLimitText : comingText);
			mTipText.setText(tipText);
			// The tip is hidden only when the period has started and buyLimit is 0 or less; coming
			// and ended periods always show their text.
			mTipText.setVisibility(mType != Type.started || mProduct.buyLimit > 0 ? View.VISIBLE : View.GONE);
			mDiscount.setText(ResourceStrings.getString(R.string.product_discount_text, mProduct.getDiscount()));
			mDiscount.setVisibility(mProduct.hasDiscount() ? View.VISIBLE : View.GONE);

			// progress bar是按照卖出的比较来计算的
			int progress = mProduct.isSoldOut() ? 100 : mProduct.saleProgress;
			// 不足10%会看不到
			mProgress.setProgress(progress < 10 ? 0 : progress);
			// Worked values: 5 shows an empty bar with the cold text; 45 shows 45 with the hot
			// text formatted with 45; 100 shows a full bar with the product_discount_all text.
			String progressText = progress >= 10 && progress < 100 ? ResourceStrings
					.getString(R.string.product_progress_text_hot, progress) : ResourceStrings
					.getString(progress == 100 ? R.string.product_discount_all : R.string.product_progress_text_cold);
			mProgressText.setText(progressText);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks before setData do nothing because mProduct is still null.
		if (mProduct != null) {
			Context context = getContext();
			String id = mProduct.id;
			mProduct.getProductType();
			ActivityNavigator.startProductDetail(context, id);
		}
	}

	/**
	 * refreshType runs first and calls mProduct.isSoldOut without a null check, so product must be
	 * non-null here, even though refreshView checks it.
	 */
	public void setData(MYProductInfo product, Type secondKillType) {
		mType = secondKillType;
		mProduct = product;
		refreshType();
		refreshView();
	}
}
