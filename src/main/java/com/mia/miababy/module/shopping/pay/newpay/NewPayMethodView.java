/*
 * One selectable pay-method row, filled from a NewPayMethodDetail with an icon, a name, an
 * optional tip line and a recommend badge. Its checkbox changes state only through a tap on the
 * row, clearSelection or selectPayMethod. A tap reports the method and the current installment
 * choice to PaySelectedListener. For AliHuabei the row also shows installment tags in a
 * FlowLayout, matching the chosen tag by the position index written into each AlipayHBInfo. For
 * AndroidPay, setAndroidSeType must come before setPayMethod, or the row gets no icon or name.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.model.NewPayMethodDetail;

import java.util.ArrayList;

public class NewPayMethodView extends LinearLayout implements View.OnClickListener, NewAliHBItemView.ItemClickListener {

	private ImageView payIconView;
	private CheckBox checkBox;
	private RelativeLayout singleLineLayout;
	private TextView payMethodTextView;
	private TextView recommendTextView;

	private RelativeLayout twoLineLayout;
	private TextView payNameTextView;
	private TextView payTipsTextView;
	private TextView recommendTwoTextView;

	//标签布局
	private FlowLayout tagFlowLayout;


	/**
	 * Stays null until setPayMethod gets a detail whose getPayMethod is non-null; until then a tap
	 * reports null.
	 */
	private NewPayMethod payMethod;
	private PaySelectedListener paySelectedListener;

	private Context context;
	/**
	 * The detail's own list, not a copy: setPayMethod writes each item's position and
	 * updateHBCheckState writes each item's isChecked.
	 */
	private ArrayList<AlipayHBInfo> hbInfoList;

	//选中花呗分期
	private AlipayHBInfo selectedHBInfo;

	public NewPayMethodView(Context context) {
		super(context);
		this.context = context;

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View itemView = layoutInflater.inflate(R.layout.new_pay_method_item, this);
		this.payIconView = (ImageView) itemView.findViewById(R.id.pay_icon_imageView);
		this.checkBox = (CheckBox) itemView.findViewById(R.id.select_pay_checkBox);
		this.singleLineLayout = (RelativeLayout) itemView.findViewById(R.id.pay_method_singleline_relativeLayout);
		this.payMethodTextView = (TextView) itemView.findViewById(R.id.pay_method_textView);
		this.recommendTextView = (TextView) itemView.findViewById(R.id.recommend_imageView);

		this.twoLineLayout = (RelativeLayout) itemView.findViewById(R.id.pay_method_twoline_relativeLayout);
		this.payNameTextView = (TextView) itemView.findViewById(R.id.pay_method_name_textView);
		this.payTipsTextView = (TextView) itemView.findViewById(R.id.pay_method_tips_textView);
		this.recommendTwoTextView = (TextView) itemView.findViewById(R.id.recommend_two_imageView);
		this.unionIconView = (ImageView)itemView.findViewById(R.id.union_icon);
		// Taps on the box fall through to the row's listener, so onClick controls the checked
		// state.
		checkBox.setClickable(false);
		itemView.setOnClickListener(this);

		// Found through this view, because the item layout is inflated into it.
		tagFlowLayout = (FlowLayout)findViewById(R.id.tagFlowLayout);
	}

	private ImageView unionIconView;
	/**
	 * Read only inside setPayMethod; changing it later does not redraw the row.
	 */
	private String androidSeType;

	public void setAndroidSeType(String androidSeType){
		this.androidSeType = androidSeType;
	}

	/**
	 * A null detail changes nothing. The installment list is stored and indexed before the method
	 * is checked, so a detail with a null method still keeps its list.
	 */
	public void setPayMethod(NewPayMethodDetail newpaymethoddetail) {
		if (newpaymethoddetail == null) {
			return;
		}

		//初始化当前数据
		hbInfoList = newpaymethoddetail.alipay_fq;
		setAlipayHbPosition(hbInfoList);

		payMethod = newpaymethoddetail.getPayMethod();
		if (payMethod == null) {
			return;
		}
		// These defaults are the AliPayApp values, since the switch has no AliPayApp case.
		int methodName = R.string.shopping_pay_alipay_app;
		int iconResId = R.drawable.pay_alipayapp;
		switch (payMethod) {
			case YunFlashPay:
				iconResId = R.drawable.mia_cloud_pay_icon;
				methodName = R.string.mia_cloud_pay;
				break;
			case WeChat:
				iconResId = R.drawable.pay_wechat;
				methodName = R.string.shopping_pay_wechat_pay;
				break;
			case AliHuabei:
				iconResId = R.drawable.mia_pay_alihuabei_fg_icon;
				methodName = R.string.shopping_pay_alihuabei_pay;
				break;
			case AliHuabeiPay:
				iconResId = R.drawable.mia_pay_alihuabei_icon;
				methodName = R.string.shopping_pay_alihuabei_new_pay;
				break;
			case AndroidPay:
				// Only a known SE type code picks a drawable and a name. For example, "25" picks
				// mia_xiaomi_pay for both. An empty or unknown code sets both to 0.
				if (!TextUtils.isEmpty(androidSeType)) {
					if("25".equals(androidSeType)){
						iconResId = R.drawable.mia_xiaomi_pay;
						methodName = R.string.mia_xiaomi_pay;
					}else if("02".equals(androidSeType)){
						iconResId = R.drawable.mia_samsung_pay;
						methodName = R.string.mia_samsung_pay;
					}else if("04".equals(androidSeType)){
						iconResId = R.drawable.mia_huawei_pay;
						methodName = R.string.mia_huawei_pay;
					}else if ("29".equals(androidSeType)){
						iconResId = R.drawable.mia_oppo_pay;
						methodName = R.string.mia_oppy_pay;
					}else if ("33".equals(androidSeType)){
						iconResId = R.drawable.mia_vivo_pay;
						methodName = R.string.mia_vivo_pay;
					}else if ("27".equals(androidSeType)){
						iconResId = R.drawable.mia_meizu_pay;
						methodName = R.string.mia_meizu_pay;
					}else {
						methodName = 0;
						iconResId = 0;
					}
				}else{
					methodName = 0;
					iconResId = 0;
				}
				break;
		}

		// The extra union icon shows only for the two methods that are paid through UnionPay.
		if(payMethod == NewPayMethod.YunFlashPay || payMethod == NewPayMethod.AndroidPay){
			unionIconView.setVisibility(VISIBLE);
		}else{
			unionIconView.setVisibility(GONE);
		}

		// A 0 id leaves the icon and text that the views already hold.
		if (iconResId != 0) {
			payIconView.setImageResource(iconResId);
		}
		// An empty paydesc gives the single-line layout. Otherwise the two-line layout shows
		// paydesc under the name.
		if (TextUtils.isEmpty(newpaymethoddetail.paydesc)) {//单行
			twoLineLayout.setVisibility(View.GONE);
			singleLineLayout.setVisibility(View.VISIBLE);
			if (methodName != 0) {
				payMethodTextView.setText(methodName);
			}
			if (1 == newpaymethoddetail.payrecommend) {
				recommendTextView.setVisibility(View.VISIBLE);
			} else {
				recommendTextView.setVisibility(View.GONE);
			}
		} else {
			twoLineLayout.setVisibility(View.VISIBLE);
			singleLineLayout.setVisibility(View.GONE);
			if (methodName != 0) {
				payNameTextView.setText(methodName);
			}
			payTipsTextView.setText(newpaymethoddetail.paydesc);
			if (1 == newpaymethoddetail.payrecommend) {
				recommendTwoTextView.setVisibility(View.VISIBLE);
			} else {
				recommendTwoTextView.setVisibility(View.GONE);
				// The tip padding is cleared only when the badge is hidden.
				payTipsTextView.setPadding(0, 0, 0, 0);
			}


			// Red text is applied only when paycolor is 1. Other values leave the current text
			// color.
			if (1 == newpaymethoddetail.paycolor) {
				payTipsTextView.setTextColor(getResources().getColor(R.color.shopping_pay_paymethod_tips_red_color));
			}
		}
	}

	/**
	 * Writes each item's list index into its position, so three items get 0, 1 and 2.
	 * updateHBCheckState matches on these values.
	 */
	private void setAlipayHbPosition(ArrayList<AlipayHBInfo> hbInfoList) {
		if (hbInfoList == null || hbInfoList.isEmpty()) {
			return;
		}

		for (int i=0; i< hbInfoList.size(); i++) {
			hbInfoList.get(i).position = i;
		}
	}

	public void setPaySelectedListener(PaySelectedListener listener) {
		this.paySelectedListener = listener;
	}


	/**
	 * Acts only when the box is unchecked, so tapping an already selected row does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (!checkBox.isChecked()) {
			checkBox.setChecked(true);
			if (null != paySelectedListener) {
				// The method is reported first, then selectedHBInfo, which clearSelection sets
				// back to null.
				paySelectedListener.onPayMethodSelected(payMethod);
				//支付方式切换时，若当前是选中状态，值会保留
				paySelectedListener.onAliHBSelected(selectedHBInfo);
			}

			//花呗支付方式选中的时候，清除选中的花呗分期默认值
			if (payMethod == NewPayMethod.AliHuabei) {
				// Unchecks every installment tag and, if the list is not empty, shows the tag
				// list.
				updateHBCheckState(null);
			}
		}
	}

	/**
	 * Does not notify the listener. For AliHuabei it also forgets the chosen installment and hides
	 * the tags.
	 */
	public final void clearSelection() {
		checkBox.setChecked(false);
		//隐藏花呗分期
		if (payMethod == NewPayMethod.AliHuabei) {
			selectedHBInfo = null;
			tagFlowLayout.setVisibility(GONE);
		}
	}


	/**
	 * Checks the box without notifying the listener or showing tags.
	 */
	public final void selectPayMethod() {
		checkBox.setChecked(true);
	}

	/**
	 * 刷新花呗列表
	 */
	private void refreshHBItems() {
		if (hbInfoList == null || hbInfoList.size() == 0) {
			tagFlowLayout.setVisibility(GONE);
			return;
		}

		for (int i=0; i<hbInfoList.size(); i++) {
			NewAliHBItemView aliHBItemView = (NewAliHBItemView)tagFlowLayout.getChildAt(i);
			if (aliHBItemView == null) {
				aliHBItemView = new NewAliHBItemView(context);
				tagFlowLayout.addView(aliHBItemView);
			}

			// The listener is set on every refresh, so tag taps reach onItemClick.
			aliHBItemView.setListener(this);
			aliHBItemView.setData(hbInfoList.get(i));
		}

		if (tagFlowLayout.getVisibility() == GONE) {
			tagFlowLayout.setVisibility(VISIBLE);
		}
	}

	@Override
	public final void onItemClick(AlipayHBInfo hbInfo) {
		selectedHBInfo = hbInfo;
		paySelectedListener.onAliHBSelected(selectedHBInfo);
		updateHBCheckState(selectedHBInfo);
	}


	/**
	 * Checks only the item whose position equals selectInfo.position; for example, position 1 in a
	 * list of 3 gives false, true, false. A null selectInfo unchecks all of them. An empty list
	 * returns before refreshHBItems, so tag visibility stays as it was.
	 */
	public final void updateHBCheckState(AlipayHBInfo selectInfo) {
		if (hbInfoList == null || hbInfoList.isEmpty()) {
			return;
		}

		//更新状态值
		for (int i = 0; i < hbInfoList.size(); i++) {
			AlipayHBInfo info = hbInfoList.get(i);
			if (selectInfo != null) {
				if (selectInfo.position == info.position) {
					info.isChecked = true;
				} else {
					info.isChecked = false;
				}
			} else {
				info.isChecked = false;
			}
		}

		refreshHBItems();
	}


	public NewPayMethod getPayMethod() {
		return payMethod;
	}


	public static enum NewPayMethod {
		AliPayApp,
		WeChat,
		AliHuabei,
		AliHuabeiPay,
		//云闪付支付
		YunFlashPay,
		AndroidPay;

		/**
		 * The three Alipay variants share "aliPay"; a null method gives null.
		 */
		public static String getTypeValue(NewPayMethod payMethod) {
			if (payMethod == null) {
				return null;
			}

			switch (payMethod) {
				case AliPayApp:
				case AliHuabei:
				case AliHuabeiPay:
					return "aliPay";
				case AndroidPay:
					return "AndroidPay";
				case WeChat:
					return "wxPay";
				case YunFlashPay:
					return "yunPay";
			}
			return null;
		}
	}

	/**
	 * Receiver for row selection; onAliHBSelected may get null when no installment is chosen.
	 */
	public static interface PaySelectedListener {
		void onPayMethodSelected(NewPayMethod method);
		//选中支付方式(包括花呗和花呗分期信息)

		void onAliHBSelected(AlipayHBInfo info);
	}
}
