/*
 * Renders one row of a red envelope list in three modes: bags the user can use, bags received
 * (unused, used or expired) and bags the user sent (unshared, shared or expired). setUseRedBag
 * builds on the received-unused layout and adds a use button, whose tap runs verifyRedBagUsable;
 * on success the bag is passed to the RedBagItemChangeListener through onUseRedBag. setSendRedBag
 * stores the share info and may show a share button that opens a ShareDialog subscribed to this
 * view, and onEventShareToMoments and onEventShareToWechat pass that stored info to the listener.
 * Each branch sets only the child views it lists, and text colors change only in the expired
 * branches.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.RequestCallback;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.RedBagApi.ReceiveRedBagType;
import com.mia.miababy.api.RedBagApi.SendRedBagType;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.util.Navigator;
import com.mia.miababy.util.DateFormatter;

/**
 * 我的红包列表项目
 *
 */
public class RedBagView extends RelativeLayout {

	private ImageView mIcon;
	private TextView mRedEnvelopeValue;
	private TextView mRedEnvelopeYuan;
	private TextView mRedEnvelopeText;
	private TextView mReceiveRedEnvelope;
	private ImageView mToExpireText;
	private Button mUseShareButton;
	private ImageView mArrowIcon;
	private TextView mSendTime;
	private TextView mSource;
	private TextView mValidTime;
	/**
	 * Result of inflating the item layout into this view. Because inflate attaches to the given
	 * root and returns it, this is the row itself, so a click listener set on it covers the whole
	 * row.
	 */
	private View mWholeView;
	private TextView mTipsText;
	
	Context mContext;
	/**
	 * Bag shown by setReceiveRedBag. setRedBagUseState and the usability check read it later, so
	 * it must be set before they run.
	 */
	MyRedBag mMyRedBag;
	/**
	 * Set by setSendRedBag and passed unchanged by both share event methods. It stays null until
	 * that setter runs with non-null input.
	 */
	private MyRedBagShareInfo mMyRedBagShareInfo;
	
	/**
	 * Optional listener. Every call into it is guarded by a null check, so with no listener the
	 * share and use actions end without effect.
	 */
	RedBagItemChangeListener mRedBagItemChangeListener;
	
	/**
	 * Callbacks to the host list. onShareRedBag receives the stored share info and a flag saying
	 * whether a title is needed; onUseRedBag receives the bag once the server check succeeds.
	 */
	public interface RedBagItemChangeListener {
		public void onShareRedBag(MyRedBagShareInfo myRedBagShareInfo, boolean isNeedTitle);
		public void onUseRedBag(MyRedBag myRedBag);
	}
	
	public void onEventShareToMoments() {
		// The moments path passes true for isNeedTitle, while the WeChat path below passes false;
		// both send the same stored share info.
		if(mRedBagItemChangeListener != null) {
			mRedBagItemChangeListener.onShareRedBag(mMyRedBagShareInfo,true);
		}
	}
	
	public void onEventShareToWechat() {
		if(mRedBagItemChangeListener != null) {
			mRedBagItemChangeListener.onShareRedBag(mMyRedBagShareInfo,false);
		}
	}
	
	/**
	 * Only a code constructor exists. The layout is inflated at once, so every child view field is
	 * set before any setter runs.
	 */
	public RedBagView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	private void initView() {
		mWholeView = LayoutInflater.from(mContext).inflate(R.layout.view_my_red_bag_item, this);
		mIcon = (ImageView) mWholeView.findViewById(R.id.red_envelope_icon);
		mRedEnvelopeValue = (TextView) mWholeView.findViewById(R.id.red_envelope_value);
		mRedEnvelopeYuan = (TextView) mWholeView.findViewById(R.id.red_envelope_yuan);
		mRedEnvelopeText = (TextView) mWholeView.findViewById(R.id.red_envelope_text);
		mReceiveRedEnvelope = (TextView) mWholeView.findViewById(R.id.receive_red_envelope);
		mToExpireText = (ImageView) mWholeView.findViewById(R.id.to_expire_text);
		mUseShareButton = (Button) mWholeView.findViewById(R.id.use_share_button);
		mArrowIcon = (ImageView) mWholeView.findViewById(R.id.arrow_icon);
		mSendTime = (TextView) mWholeView.findViewById(R.id.send_time);
		mSource = (TextView) mWholeView.findViewById(R.id.source);
		mValidTime = (TextView) mWholeView.findViewById(R.id.valid_time);
		mTipsText = (TextView) mWholeView.findViewById(R.id.tips_text);
	}
	
	/**
	 * 设置为我的可使用红包列表样式
	 * @param myRedBag
	 */
	public void setUseRedBag(MyRedBag myRedBag) {
		// Order matters here. The unused branch hides mUseShareButton, and setRedBagUseState then
		// shows it again in a use or invalid state. Swapping the two calls would leave the button
		// hidden.
		setReceiveRedBag(myRedBag,ReceiveRedBagType.unused);
		setRedBagUseState();
	}
	
	/**
	 * 设置为我领取的红包列表样式
	 * @param myRedBag
	 * @param receiveRedBagType
	 */
	public void setReceiveRedBag(MyRedBag myRedBag,ReceiveRedBagType receiveRedBagType) {
		// A null bag or type leaves the row untouched, and mMyRedBag keeps its earlier value.
		if(myRedBag == null || receiveRedBagType == null) {
			return;
		}
		mMyRedBag = myRedBag;
		// All three types hide the subtitle, button, arrow, send time and tips. They differ only
		// in the expire badge, the icon and the text colors.
		if(ReceiveRedBagType.unused.equals(receiveRedBagType)) {//未使用
			mReceiveRedEnvelope.setVisibility(View.GONE);
			mUseShareButton.setVisibility(View.GONE);
			mArrowIcon.setVisibility(View.GONE);
			mSendTime.setVisibility(View.GONE);
			mTipsText.setVisibility(View.GONE);
			// In the unused list the expire badge follows the bag's isExpired result.
			if(myRedBag.isExpired()) {
				mToExpireText.setVisibility(View.VISIBLE);
			} else {
				mToExpireText.setVisibility(View.GONE);
			}
			mIcon.setBackgroundResource(R.drawable.red_envelope_icon);
		} else if(ReceiveRedBagType.used.equals(receiveRedBagType)) {//已经使用
			mReceiveRedEnvelope.setVisibility(View.GONE);
			mUseShareButton.setVisibility(View.GONE);
			mArrowIcon.setVisibility(View.GONE);
			mSendTime.setVisibility(View.GONE);
			mTipsText.setVisibility(View.GONE);
			mToExpireText.setVisibility(View.GONE);
			mIcon.setBackgroundResource(R.drawable.red_envelope_icon);
		} else if(ReceiveRedBagType.expired.equals(receiveRedBagType)) {//已经过期
			mReceiveRedEnvelope.setVisibility(View.GONE);
			mUseShareButton.setVisibility(View.GONE);
			mArrowIcon.setVisibility(View.GONE);
			mSendTime.setVisibility(View.GONE);
			mTipsText.setVisibility(View.GONE);
			mToExpireText.setVisibility(View.GONE);
			// Expired rows use the grey icon and recolor the texts with red_bag_text_color. No
			// branch here sets those colors back.
			mIcon.setBackgroundResource(R.drawable.red_envelope_grey_icon);
			mRedEnvelopeValue.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
			mRedEnvelopeYuan.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
			mRedEnvelopeText.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
			mReceiveRedEnvelope.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
			mSource.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
			mValidTime.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
		}
		
		// money is turned into a string before PriceFormatter formats it.
		mRedEnvelopeValue.setText(PriceFormatter.format("" + myRedBag.money));
		// The source line is hidden when the source is empty; otherwise the source is filled into
		// the R.string.source template.
		if(TextUtils.isEmpty(myRedBag.source)) {
			mSource.setVisibility(View.GONE);
		} else {
			mSource.setVisibility(View.VISIBLE);
			mSource.setText(ResourceStrings.getString(R.string.source, myRedBag.source));
		}
		// The validity line shows the formatted start date, followed by " ~ " and the formatted
		// end date when an end exists. With no start date the line is hidden even if an end date
		// is present.
		if(TextUtils.isEmpty(myRedBag.use_starttime)) {
			mValidTime.setVisibility(View.GONE);
		} else {
			mValidTime.setVisibility(View.VISIBLE);
			StringBuilder builder = new StringBuilder();
			builder.append(DateFormatter.format(myRedBag.use_starttime));
			if(!TextUtils.isEmpty(myRedBag.use_endtime)) {
				builder.append(" ~ ").append(DateFormatter.format(myRedBag.use_endtime));
			}
			mValidTime.setText(ResourceStrings.getString(R.string.valid_time,builder.toString()));
		}
	}
	
	/**
	 * 设置为我发送的红包列表样式
	 * @param myRedBagShareInfo
	 * @param sendRedBagType
	 */
	public void setSendRedBag(final MyRedBagShareInfo myRedBagShareInfo,SendRedBagType sendRedBagType) {
		if(myRedBagShareInfo == null || sendRedBagType == null) {
			return;
		}
		// Kept for the share event methods, which run later from the dialog.
		mMyRedBagShareInfo = myRedBagShareInfo;
		
		// Unshared and expired sends share one layout: no subtitle, arrow, send time or source,
		// and the tips line is hidden at the end of the branch.
		if(SendRedBagType.unshare.equals(sendRedBagType) || SendRedBagType.expired.equals(sendRedBagType)) {
			mReceiveRedEnvelope.setVisibility(View.GONE);
			mArrowIcon.setVisibility(View.GONE);
			mSendTime.setVisibility(View.GONE);
			mSource.setVisibility(View.GONE);
			// Expired sends turn grey and never show the badge; unshared sends show it according
			// to isExpired.
			if(SendRedBagType.expired.equals(sendRedBagType)) {
				mToExpireText.setVisibility(View.GONE);
				mIcon.setBackgroundResource(R.drawable.red_envelope_grey_icon);
				mRedEnvelopeValue.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
				mRedEnvelopeText.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
				mRedEnvelopeYuan.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
				mValidTime.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
				mTipsText.setTextColor(UiUtils.getColor(R.color.red_bag_text_color));
			} else {
				if(myRedBagShareInfo.isExpired()) {
					mToExpireText.setVisibility(View.VISIBLE);
				} else {
					mToExpireText.setVisibility(View.GONE);
				}
			}
			mRedEnvelopeValue.setText(PriceFormatter.format("" + myRedBagShareInfo.money));
			// Unlike the received layout, this line shows only the end date, in the
			// R.string.valid_time_to template. A start date without an end date gives the template
			// with an empty date, and no start date hides the line.
			if(TextUtils.isEmpty(myRedBagShareInfo.use_starttime)) {
				mValidTime.setVisibility(View.GONE);
			} else {
				mValidTime.setVisibility(View.VISIBLE);
				StringBuilder builder = new StringBuilder();
				if(!TextUtils.isEmpty(myRedBagShareInfo.use_endtime)) {
					builder.append(DateFormatter.format(myRedBagShareInfo.use_endtime));
				}
				mValidTime.setText(ResourceStrings.getString(R.string.valid_time_to,builder.toString()));
			}
			mTipsText.setVisibility(View.GONE);
		} else if(SendRedBagType.shared.equals(sendRedBagType)) {
			mToExpireText.setVisibility(View.GONE);
			mSource.setVisibility(View.GONE);
			mArrowIcon.setVisibility(View.GONE);
			mValidTime.setVisibility(View.GONE);
			mTipsText.setVisibility(View.GONE);
			
			mRedEnvelopeValue.setText(PriceFormatter.format("" + myRedBagShareInfo.money));
			if(TextUtils.isEmpty(myRedBagShareInfo.subtitle)) {
				mReceiveRedEnvelope.setVisibility(View.GONE);
			} else {
				mReceiveRedEnvelope.setVisibility(View.VISIBLE);
				mReceiveRedEnvelope.setText(myRedBagShareInfo.subtitle);
			}
			if(TextUtils.isEmpty(myRedBagShareInfo.share_time)) {
				mSendTime.setVisibility(View.GONE);
			} else {
				mSendTime.setVisibility(View.VISIBLE);
				mSendTime.setText(ResourceStrings.getString(R.string.send_bag_time, DateFormatter.format(myRedBagShareInfo.share_time)));
			}
			
			// The click listener is set only when share_id is present and is cleared otherwise, so
			// a reused row does not open an earlier share's detail.
			if(!TextUtils.isEmpty(myRedBagShareInfo.share_id)) {
				mWholeView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Navigator.openShareDetail(mContext, myRedBagShareInfo.share_id);
					}
				});
			} else {
				mWholeView.setOnClickListener(null);
			}
		}
		
		//设置右边  立即转发分享按钮  是否显示
		if(!TextUtils.isEmpty(myRedBagShareInfo.share_button_text)
			&& !TextUtils.isEmpty(myRedBagShareInfo.share_wap_url)
			&& myRedBagShareInfo.share_info != null
			&& !SendRedBagType.expired.equals(sendRedBagType)) {//点击立即转发分享按钮
			mArrowIcon.setVisibility(View.GONE);
			mUseShareButton.setVisibility(View.VISIBLE);
			mUseShareButton.setText(myRedBagShareInfo.share_button_text);
			
			mUseShareButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog offers the weixin and friends platforms and subscribes this view
					// to its events; this view's onEventShareTo methods forward to the listener.
					ShareDialog dialog = new ShareDialog(mContext
												,SharePlatform.weixin
												,SharePlatform.friends);
					dialog.subscribeEvent(RedBagView.this);
					dialog.show();
				}
			});
		} else {//默认显示“>”按钮
			mUseShareButton.setVisibility(View.GONE);
			// The fallback arrow shows for every non-expired type and stays hidden for expired
			// ones.
			mArrowIcon.setVisibility(SendRedBagType.expired.equals(sendRedBagType) ? View.GONE : View.VISIBLE);
		}
	}
	
	public void setRedBagItemChangeListener(RedBagItemChangeListener listener) {
		mRedBagItemChangeListener = listener;
	}
	
	/**
	 * Runs after setReceiveRedBag. With no stored bag the button is hidden.
	 */
	private void setRedBagUseState() {
		if(mMyRedBag != null) {
			mUseShareButton.setVisibility(View.VISIBLE);
			// A usable bag gets an enabled button with the use-now text, and a tap runs the server
			// check. Otherwise the button is disabled and shows the invalid text and background,
			// so it does not respond to taps.
			if(mMyRedBag.ifUsable()) {
				mUseShareButton.setEnabled(true);
				mUseShareButton.setText(R.string.use_now);
				mUseShareButton.setBackgroundResource(R.drawable.common_button_selector);
				mUseShareButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						verifyRedBagUsable();
					}
				});
			} else {
				mUseShareButton.setEnabled(false);
				mUseShareButton.setText(R.string.redbag_invalid);
				mUseShareButton.setBackgroundResource(R.drawable.invalid_button);
			}
		} else {
			mUseShareButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 检查红包是否可用
	 */
	final void verifyRedBagUsable() {
		String url = "http://api.redbag-shop.example/redbag/checkUsable/";
		// Assumes mMyRedBag is set. This method is reached only from the button set up in
		// setRedBagUseState, which checks for that.
		String redBagId = mMyRedBag.getId();
		RequestParam param = new RequestParam("redbag_id",redBagId);
		
		// Only onRequestSuccess is overridden, so the listener receives onUseRedBag only after the
		// request succeeds.
		RedBagApi.request(url, BaseDTO.class, new RequestCallback<BaseDTO>() {
			@Override
			public void onRequestSuccess(BaseDTO data) {
				if(mRedBagItemChangeListener != null) {
					mRedBagItemChangeListener.onUseRedBag(mMyRedBag);
				}
			}
		}, param);
	}
	
	/**
	 * Returns the inflated root, which is this view.
	 */
	public View getView() {
		return mWholeView;
	}
}
