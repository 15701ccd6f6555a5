/*
 * Shows one labelled row of purchase notes and opens a dialog of notice details on tap. The type
 * of the item data picks the mode: ProductAttributeData fills the label and content from its
 * attribute, up to two lines. ProductTextData shows the select label with single-line text and an
 * arrow. A tap builds a ReceiveCouponDialog from the last attribute data's attributeList, themed
 * with the item style, unless select text and a listener are both present.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;
import com.mia.miababy.module.product.detail.data.ProductAttributeData;
import com.mia.miababy.module.product.detail.data.ProductTextData;
import com.mia.miababy.module.product.detail.dialog.NoticeInfoDialogAdapter;
import com.mia.miababy.module.product.detail.dialog.ReceiveCouponDialog;
import com.mia.miababy.utils.AppUtils;

public class ItemBuyNoticeView extends ProductItemBaseView implements View.OnClickListener{
	
	private TextView labelView;
	private TextView contentView;
	private View moreArrowsView;
	/**
	 * Fields from earlier binds are never cleared, so onClick sees whichever attribute data and
	 * select data were bound last.
	 */
	private ProductAttributeData noticeData;
	private ProductTextData selectData;
	private OnNoticeClickListener listener;

	public ItemBuyNoticeView(Context context) {
		this(context, null);
	}
	
	public ItemBuyNoticeView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		
		// These lookups run right after super, so the layout from getContentViewResId must already
		// be inflated by then.
		labelView = (TextView)this.findViewById(R.id.label);
		contentView = (TextView)this.findViewById(R.id.content);
		moreArrowsView = this.findViewById(R.id.more_arrows);
		
		this.setOnClickListener(this);
    }
	
	@Override
	protected int getContentViewResId() {
		return R.layout.product_detail_item_buy_notice;
	}

    @Override
	protected final void onItemDataChanged() {
		if(itemData instanceof ProductAttributeData){
			noticeData = (ProductAttributeData) itemData;
			MYAttribute mAttribute =  noticeData.attribute;
			// A missing attribute hides the whole row.
			if(mAttribute == null){
				setVisibility(View.GONE);
				return;
			}
			labelView.setText(mAttribute.key);
			contentView.setMaxLines(2);
			contentView.setText(mAttribute.value);
		}
		else if(itemData instanceof ProductTextData){
			selectData = (ProductTextData) itemData;
			if(selectData.hasText()){
				labelView.setText(R.string.product_detail_select);
				contentView.setText(selectData.text);
				contentView.setSingleLine();
				moreArrowsView.setVisibility(View.VISIBLE);
			}
			else {
				setVisibility(View.GONE);
			}
		}
	}

	public void setListener(OnNoticeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The dialog opens in every case except when select text exists and a listener is set. In
		// that case the tap does nothing here, because the listener interface has no callbacks.
		if(this.selectData == null || !this.selectData.hasText() || listener == null){
			ReceiveCouponDialog dlg = new ReceiveCouponDialog(getContext());
			dlg.setThemeColor(this.itemData.getStyle());
			NoticeInfoDialogAdapter adapter = new NoticeInfoDialogAdapter(getContext());
			adapter.setLabelIcon(AppUtils.tintDrawable(ContextCompat.getDrawable(getContext(), R.drawable.product_detail_buy_notice_item_icon), this.itemData.getStyle().titleColor));
			adapter.setItems(noticeData.attributeList);
			dlg.setAdapter(adapter);
			dlg.setTitle(R.string.toppick_product_detail_notice_text);
			dlg.show();
		}
	}
	
	public interface OnNoticeClickListener {
	};

}
