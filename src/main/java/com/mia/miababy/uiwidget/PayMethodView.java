/*
 * One selectable row in a payment method list, showing an icon, a method name, and either a
 * single-line layout or a two-line layout with a tips text. setPayMethod chooses the icon and name
 * from the PayMethod enum. The PayMethodDetail overload also applies the description, the
 * recommend badge and a red tip color from the detail's fields, while the enum overload always
 * uses the single-line layout with no badge. Tapping the row checks it and notifies the listener
 * only if it was unchecked. Unchecking other rows is left to the caller through
 * setCheckBoxUnChecked.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PayMethodDetail;

public class PayMethodView extends RelativeLayout {

	CheckBox mPayCheckBox;
	/**
	 * Assigned only by the PayMethodDetail overload, which the int overload also reaches.
	 * setPayMethod(PayMethod) leaves it unchanged, and getPayMethod and the listener report this
	 * value.
	 */
	PayMethod mPayMethod;
	PaySelectedListener mListener;

	private TextView mPayMethodTextView;
	private TextView mPayMethodNameTextView;
	private TextView mPayMethodTipsTextView;
	private ImageView mPayIconImageView;
	private ImageView mRecommendSingleImageView;
	private ImageView mRecommendTwoImageView;
	
	private RelativeLayout mPayMethodSingleLineRelativeLayout;
	private RelativeLayout mPayMethodTwoLineRelativeLayout;
	
	private Context mContext;
	private View mBottomLine;

	public PayMethodView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.pay_method_view, this);
		mPayIconImageView = (ImageView) view.findViewById(R.id.pay_icon);
		mPayCheckBox = (CheckBox) view.findViewById(R.id.pay_checkbox);
		mBottomLine = view.findViewById(R.id.bottom_line);
		
		mPayMethodSingleLineRelativeLayout = (RelativeLayout) view.findViewById(R.id.pay_method_single_relativelayout);
		mPayMethodTextView = (TextView) view.findViewById(R.id.pay_method);
		mRecommendSingleImageView = (ImageView) view.findViewById(R.id.pay_recommend);
		
		mPayMethodTwoLineRelativeLayout = (RelativeLayout) view.findViewById(R.id.pay_method_two_relativelayout);
		mPayMethodNameTextView = (TextView) view.findViewById(R.id.pay_method_name);
		mPayMethodTipsTextView = (TextView) view.findViewById(R.id.pay_tips);
		mRecommendTwoImageView = (ImageView) view.findViewById(R.id.pay_recommend_two_img);
		
		// The checkbox ignores taps itself, so every selection goes through the row's click
		// listener below.
		mPayCheckBox.setClickable(false);
		
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping an already checked row does nothing, so the listener fires once per
				// selection and a row cannot be unchecked by tapping.
				if (!mPayCheckBox.isChecked()) {
					mPayCheckBox.setChecked(true);					
					if (mListener != null) {
						mListener.onPaySelected(mPayMethod);
					}
				}
			}
		});
	}

	public PayMethod getPayMethod() {
		return mPayMethod;
	}

	public void setCheckBoxUnChecked(){
		mPayCheckBox.setChecked(false);
	}

	public void setDefaultMethod(){
		mPayCheckBox.setChecked(true);
	}

	public void setPayMethod(int payType) {
		// Wraps the type in a new detail whose other fields keep their defaults, then uses the
		// detail overload.
		PayMethodDetail payMethodDetail = new PayMethodDetail();
		payMethodDetail.paytype = payType;
		setPayMethod(payMethodDetail);
	}

	public void setPayMethod(PayMethodDetail payMethodDetail) {
		// Generic icon with the WeChat name is the fallback. The Alipay cases change only the name
		// and keep the generic icon; for example, AliPayCrossBoard shows pay_icon with
		// alipay_cross_board.
		int imgResId = R.drawable.pay_icon;
		int stringResId = R.string.wechat_pay;
		mPayMethod = payMethodDetail.getPayMethod();
		// getPayMethod must return a non-null value, since switching on a null enum throws
		// NullPointerException.
		switch (mPayMethod) {
		case WeChat:
			imgResId = R.drawable.wechat_pay_icon;
			stringResId = R.string.wechat_pay;
			break;
		case UnionPay:
			imgResId = R.drawable.union_pay_icon;
			stringResId = R.string.union_pay;
			break;
		case AliPayApp:
		case AliPayApp_SplitFund:
			stringResId = R.string.alipay_app;
			break;
		case AliPayCrossBoard:
			stringResId = R.string.alipay_cross_board;
			break;
		default:
			imgResId = R.drawable.pay_icon;
			break;
		}
		mPayIconImageView.setImageResource(imgResId);
		// A null or empty description selects the single-line layout. Otherwise the name and
		// description go into the two-line layout.
		if (TextUtils.isEmpty(payMethodDetail.paydesc)) {
			mPayMethodTwoLineRelativeLayout.setVisibility(View.GONE);
			mPayMethodSingleLineRelativeLayout.setVisibility(View.VISIBLE);
			mPayMethodTextView.setText(stringResId);
			// Only the value 1 shows the recommend badge; any other value hides it.
			if (1 == payMethodDetail.payrecommend) {
				mRecommendSingleImageView.setVisibility(View.VISIBLE);
			} else {
				mRecommendSingleImageView.setVisibility(View.GONE);
			}
		} else {
			mPayMethodTwoLineRelativeLayout.setVisibility(View.VISIBLE);
			mPayMethodSingleLineRelativeLayout.setVisibility(View.GONE);
			mPayMethodNameTextView.setText(stringResId);
			mPayMethodTipsTextView.setText(payMethodDetail.paydesc);
			if (1 == payMethodDetail.payrecommend) {
				mRecommendTwoImageView.setVisibility(View.VISIBLE);
			} else {
				mRecommendTwoImageView.setVisibility(View.GONE);
			}
			// Tip color changes only when paycolor is 1. No branch sets any other color.
			if (1 == payMethodDetail.paycolor) {
				mPayMethodTipsTextView.setTextColor(getResources().getColor(R.color.text_red));
			}
		}
	}

	public void setPayMethod(PayMethod payMethod) {
		// Same mapping as the detail overload, except the default case here shows the WeChat icon
		// instead of the generic one.
		int imgResId = R.drawable.pay_icon;
		int stringResId = R.string.wechat_pay;
		switch (payMethod) {
		case WeChat:
			imgResId = R.drawable.wechat_pay_icon;
			stringResId = R.string.wechat_pay;
			break;
		case UnionPay:
			imgResId = R.drawable.union_pay_icon;
			stringResId = R.string.union_pay;
			break;
		case AliPayApp:
		case AliPayApp_SplitFund:
			stringResId = R.string.alipay_app;
			break;
		case AliPayCrossBoard:
			stringResId = R.string.alipay_cross_board;
			break;
		default:
			imgResId = R.drawable.wechat_pay_icon;
			break;
		}
		mPayIconImageView.setImageResource(imgResId);
		mPayMethodTwoLineRelativeLayout.setVisibility(View.GONE);
		mPayMethodSingleLineRelativeLayout.setVisibility(View.VISIBLE);
		mPayMethodTextView.setText(stringResId);
		// This overload always hides the recommend badge and never shows the tips layout.
		mRecommendSingleImageView.setVisibility(View.GONE);
	}
	
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setPaySelectedListener(PaySelectedListener listener) {
		this.mListener = listener;
	}

	public void showBottomLine(boolean isShow){
		if (isShow) {
			mBottomLine.setVisibility(View.VISIBLE);
		}else{
			mBottomLine.setVisibility(View.GONE);
		}
		
	}

	public static interface PaySelectedListener {
		public void onPaySelected(PayMethod method);
	}

	/**
	 * AliPayApp_SplitFund shares AliPayApp's label and icon in both setPayMethod overloads.
	 */
	public static enum PayMethod {
		AliPayApp,//支付宝即时到账
		AliPayCrossBoard,//支付宝跨境支付
		WeChat, //微信
		UnionPay,//银联
		AliPayApp_SplitFund,
	}

}
