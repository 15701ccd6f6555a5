/*
 * Runs the screen shown after a payment. It reads the paid amount, order id, pay method and a
 * from-checkout flag from the launching intent, then builds a header of banners, notices and
 * popups above a paged list of recommended products. onCreate starts four independent requests:
 * pay tips, order coupons, a recommendation block and the first page of recommended products. The
 * static helpers take the activity as an argument, and the package-private fields are the shared
 * state that the callback and listener objects created here are given access to. Most ways of
 * leaving the screen either finish it or open the full order list, depending on the from-checkout
 * flag.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PaySuccessCouponDTO;
import com.mia.miababy.dto.PaySuccessRecommendDto;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.dto.PlusWechatInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.MiaPayBrandInfo;
import com.mia.miababy.model.PaySuccessLotteryInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.RedbagRewardInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.module.plus.user.MyPlusQRCodeDialog;
import com.mia.miababy.module.plus.user.MyPlusTeacherDialog;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.shopping.cart.CartListAdapter;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.cache.PlusMiafansCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.FileDownloader;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.PreEducationHelper;

import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set from the "fromCheckout" extra, false when absent. When true, exitPage and the
	 * virtual-order button just finish. When false, exitPage opens the order list and the
	 * virtual-order button opens the recharge url.
	 */
	private boolean fromCheckout;
	private TextView payAmountText;
	TextView continueShoppingText;
	private TextView viewOrderText;
	private PullToRefreshListView listView;
	/**
	 * Backs the list below the header; the header is added before this adapter is set.
	 */
	CartListAdapter adapter;

	/**
	 * Page number sent with each recommended-product request; onCreate starts it at 1.
	 */
	int currentPage;
	/**
	 * Guard so that only one recommended-product request is in flight. requestRecommendProducts
	 * sets it and resetRecommendLoading clears it.
	 */
	boolean isRecommendLoading;
	boolean hasPendingAction;

	String orderId;
	PaySuccessSellInfoItem presellItem;
	private String payMethod;
	/**
	 * Defaults to -1 when the "PayValue" extra is missing and is clamped to 0 before display.
	 */
	private double payValue;
	Dialog wechatDialog;
	private MYLocation location;
	PaySuccessFavouriteView favouriteView;
	PaySuccessGetCouponView couponView;
	/**
	 * Taken from the pay tips. The virtual-order button opens it only when the screen was not
	 * reached from checkout and the url is non-empty.
	 */
	String rechargeUrl;
	/**
	 * When non-null, a click on the continue-shopping text opens this link's url instead of
	 * choosing a home tab.
	 */
	PaySuccessTips.WordsLink wordsLink;
	TextView payTipsText;
	LinearLayout payNoticeLayout;
	TextView miBeanCountText;
	/**
	 * Popup dialogs built by showPayTips. At most one of the reward, lottery, brand and withdraw
	 * popups is built per call, while the coupon dialog and the redbag share dialog can both
	 * appear.
	 */
	Dialog couponDialog;
	Dialog withdrawDialog;
	Dialog lotteryDialog;
	Dialog redbagDialog;

	RelativeLayout miBeanLayout;
	SimpleDraweeView bannerView;
	TextView buyMiBeanText;

	RelativeLayout redbagBanner;
	TextView topText;
	TextView bottomText;
	RelativeLayout drawCashBanner;
	TextView priceText;
	TextView shareButton;

	LinearLayout normalHeader;
	LinearLayout virtualHeader;
	TextView virtualLabel;
	private TextView virtualButton;
	private TextView orderButton;

	RelativeLayout redbagLayout;
	TextView redbagPriceText;
	private TextView checkRedbagButton;
	/**
	 * onClick reads its countdown whenever countdownView is non-null, so it must be set before the
	 * check-redbag button reopens the reward dialog.
	 */
	public RedbagRewardInfo redbagReward;
	/**
	 * Lives inside the reward dialog and is only created when that dialog is built; onDestroy
	 * cancels it.
	 */
	CountdownView countdownView;

	/**
	 * Clears the loading guard so the next requestRecommendProducts call issues a request. It
	 * always returns false, so a caller can pass that value straight on.
	 */
	static boolean resetRecommendLoading(PaySuccessActivity activity) {
		activity.isRecommendLoading = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_success);
		// -1 marks a missing amount; the check further down turns any negative value into 0, so a
		// negative sum is never shown.
		this.payValue = this.getIntent().getDoubleExtra("PayValue", -1);
		this.fromCheckout = this.getIntent().getBooleanExtra("fromCheckout", false);
		this.orderId = this.getIntent().getStringExtra("orderID");
		this.payMethod = this.getIntent().getStringExtra("payMethod");
		this.location = LocationCache.getLocation();
		this.currentPage = 1;

		this.initTitleBar();
		this.listView = (PullToRefreshListView) this.findViewById(R.id.list);

		// Inflated without a parent because the list adopts it as a header view below.
		View header = LayoutInflater.from(this).inflate(R.layout.pay_success_header, null);
		this.payAmountText = (TextView) header.findViewById(R.id.pay_money_amount);
		this.continueShoppingText = (TextView)header.findViewById(R.id.continue_shopping_textView);
		this.bannerView = (SimpleDraweeView)header.findViewById(R.id.banner);
		this.viewOrderText = (TextView) header.findViewById(R.id.view_order_detail);
		this.favouriteView = (PaySuccessFavouriteView) header.findViewById(R.id.favourite_view);
		this.couponView = (PaySuccessGetCouponView) header.findViewById(R.id.pay_success_get_coupon_view);
		this.payTipsText = (TextView)header.findViewById(R.id.paysuccess_tips_textView);
		this.payNoticeLayout = (LinearLayout)header.findViewById(R.id.paysuccess_layout);
		this.miBeanLayout = (RelativeLayout)header.findViewById(R.id.mi_bean_count_layout);
		this.miBeanCountText = (TextView)header.findViewById(R.id.mebean_count_value);
		this.buyMiBeanText = (TextView)header.findViewById(R.id.buy_mibean);
		this.presellItem = (PaySuccessSellInfoItem)header.findViewById(R.id.presell_item); // 定金
		this.redbagBanner = (RelativeLayout)header.findViewById(R.id.redbag_banner);
		this.redbagBanner.setOnClickListener(this);
		this.topText = (TextView)header.findViewById(R.id.top_text);
		this.bottomText = (TextView)header.findViewById(R.id.bottom_text);
		this.drawCashBanner = (RelativeLayout)header.findViewById(R.id.order_drawcash_banner);
		this.shareButton = (TextView)header.findViewById(R.id.share_btn);
		this.priceText = (TextView)header.findViewById(R.id.price_text);
		this.normalHeader = (LinearLayout)header.findViewById(R.id.normal_header);
		this.virtualHeader = (LinearLayout)header.findViewById(R.id.virtual_header);
		this.virtualLabel = (TextView)header.findViewById(R.id.virtual_label);
		this.virtualButton = (TextView)header.findViewById(R.id.virtual_btn);
		this.orderButton = (TextView)header.findViewById(R.id.order_btn);
		this.virtualButton.setOnClickListener(this);
		this.orderButton.setOnClickListener(this);

		this.redbagLayout = (RelativeLayout) header.findViewById(R.id.redbag_layout);
		this.redbagPriceText = (TextView)header.findViewById(R.id.red_bag_price);
		this.checkRedbagButton = (TextView)header.findViewById(R.id.check_redbag_bt);
		this.checkRedbagButton.setOnClickListener(this);

		if (payValue < 0) {
			payValue = 0;
		}
		String strValue = "¥" + NumberFormatter.format2(payValue);
		// The pattern matches one or more escaped yen signs, so only the currency sign in the
		// amount string gets the sp26 size and the digits keep the view's size.
		SpannableString formattedString = new SpanUtils.SpannableBuilder(strValue, "\\\u00a5+").setSizeRes(R.dimen.sp26).build();
		this.payAmountText.setText(formattedString);
		this.continueShoppingText.setOnClickListener(this);
		this.viewOrderText.setOnClickListener(this);
		this.adapter = new CartListAdapter(this, 1);

		this.listView.addHeaderView(header);
		this.listView.setAdapter(adapter);
		this.listView.setLoadMoreRemainCount(4);
		this.listView.setOnLoadMoreListener(new PaySuccessLoadMoreListener(this));

		// These calls do not wait for one another. Only the product-page request goes through the
		// loading guard, which stops a load-more from duplicating it while it runs.
		CartApi.getPayWords(orderId, location, payMethod, new PaySuccessTipsCallback(this));
		CartApi.getMiaWithParams("/order/orderCoupon/", PaySuccessCouponDTO.class, new PaySuccessCouponCallback(this), new BaseApi.ApiParam("superior_order_code", orderId));
		HashMap<String, Object> recommendParams = new HashMap<>();
		recommendParams.put("superior_order_code", orderId);
		CartApi.getMia("/recommend/paySuccess/", PaySuccessRecommendDto.class, new PaySuccessRecommendCallback(this), recommendParams);
		this.requestRecommendProducts();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// The title bar may be absent, so every change to it is skipped when mHeader is null.
		if(this.mHeader != null) {
			this.mHeader.getRightContainer().setVisibility(View.GONE);
			this.mHeader.getTitleTextView().setText(R.string.shopping_pay_pay_success);
			this.mHeader.getLeftButton().setOnClickListener(new PaySuccessFinishClickListener(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// exitPage runs first, but the event is still handed to super, so the default back
		// handling is not suppressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.exitPage();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * From checkout it only finishes this screen. Otherwise it opens the all-orders list with "0"
	 * and leaves this activity running.
	 */
	final void exitPage(){
		if (this.fromCheckout) {
			this.finish();
		}
		else {
			ActivityLauncher.openOrderList(this, ProductOrderListInfoFragment.OrderListTypeStatus.all, "0");
		}
	}

	final void requestRecommendProducts() {
		// Drops the call while a request is pending. For example, a load-more that fires during
		// the first page's request sends nothing.
		if (this.isRecommendLoading) {
			return;
		}
		this.isRecommendLoading = true;
		// Sends the current page and order id with a null second argument; the callback receives
		// the activity so it can clear the guard and fill the adapter.
		ProductApi.getRecommendItems(RecommendProductContent.RecommendType.payment, null, this.orderId, currentPage, new PaySuccessRecommendProductCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the reward countdown, which exists only if the reward popup was built.
		if (this.countdownView != null) {
			countdownView.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.continue_shopping_textView:
				// A server-supplied link takes precedence; the label comparison below is used only
				// when there is no link.
				if (wordsLink != null) {
					ActivityLauncher.openUrl(this, wordsLink.url);
					finish();
				} else {
					// The tab is chosen by comparing the current label with two string resources.
					// If the label matches neither, for example text set by the cart-count
					// callback, the page just finishes.
					if (getString(R.string.shopping_pay_continue_shopping).equals(continueShoppingText.getText().toString())) {
						ActivityLauncher.openHomeTab(this, 3);
					} else if (getString(R.string.shopping_pay_goback_homepage).equals(continueShoppingText.getText().toString())) {
						ActivityLauncher.openHomeTab(this, 0);
					}
					finish();
				}
				break;
			case R.id.view_order_detail:
			// The header link and the virtual-header order button share this path. It always
			// finishes after opening the all-orders list.
			case R.id.order_btn:
				ActivityLauncher.openOrderList(this, ProductOrderListInfoFragment.OrderListTypeStatus.all, "0");
				finish();
				break;
			case R.id.redbag_banner:
				ActivityLauncher.openSelectForShareOrder(this, this.orderId);
				break;
			case R.id.virtual_btn:
				// 返回充值页面
				if (this.fromCheckout) {
					this.finish();
				} else {
					// When not reached from checkout and no recharge url was received, the click
					// does nothing and the page stays open.
					if (!TextUtils.isEmpty(this.rechargeUrl)) {
						ActivityLauncher.openUrl(this, this.rechargeUrl);
						this.finish();
					}
				}
				break;
			case R.id.check_redbag_bt:
				// Reopens the reward dialog and restarts its countdown from the remaining time,
				// because the deadline is an elapsedRealtime value. For example, a deadline of
				// 500000 at a current time of 440000 restarts the countdown with 60000 ms.
				if (this.redbagDialog != null) {
					this.redbagDialog.show();
					if (this.countdownView != null) {
						long millisInFuture = this.redbagReward.countdown - SystemClock.elapsedRealtime();
						this.countdownView.start(millisInFuture);
					}
				}
				break;
			default:break;
		}
	}

	// Fills the header from the pay tips and shows at most one of the popups
	static void showPayTips(PaySuccessActivity activity, PaySuccessTips tips) {
		// Exactly one of the two headers is visible, chosen per order type.
		if (tips.isVirtualOrder()) {
			activity.virtualHeader.setVisibility(View.VISIBLE);
			activity.normalHeader.setVisibility(View.GONE);
		} else {
			activity.normalHeader.setVisibility(View.VISIBLE);
			activity.virtualHeader.setVisibility(View.GONE);
		}
		activity.rechargeUrl = tips.tips.recharge_url;
		activity.wordsLink = tips.getWordsLink();
		PaySuccessTips.WordsLink link = activity.wordsLink;
		// Only non-empty link words replace the label. Otherwise a progress indicator is shown and
		// the cart-count callback decides the text.
		if (link != null && !TextUtils.isEmpty(link.words)) {
			activity.continueShoppingText.setText(activity.wordsLink.words);
		} else {
			activity.showProgressLoading();
			CartApi.getCartCount(new PaySuccessWordsCallback(activity));
		}

		MYBannerInfo bannerInfo = tips.getBannerInfo();
		// A missing banner or picture hides the view, but the click listener is still attached
		// with the possibly null banner info.
		if (bannerInfo != null && bannerInfo.pic != null) {
			activity.bannerView.setAspectRatio(bannerInfo.pic.getAspectRatio());
			ImageHelper.displayResized(bannerInfo.pic.getUrl(), activity.bannerView, bannerInfo.pic.getWidth(),
					bannerInfo.pic.getHeight());
		} else {
			activity.bannerView.setVisibility(View.GONE);
		}
		activity.bannerView.setOnClickListener(new PaySuccessBannerClickListener(activity, bannerInfo));

		// The notice is rendered as HTML. An empty notice hides its whole layout, not just the
		// text.
		if (!TextUtils.isEmpty(tips.getPayNotice())) {
			activity.payTipsText.setText(Html.fromHtml(tips.getPayNotice()));
		} else {
			activity.payNoticeLayout.setVisibility(View.GONE);
		}

		// The order of this chain sets popup priority: new reward, then lottery, brand, withdraw,
		// then either the member prompts or the coupon and redbag dialogs. For example, tips with
		// both the lottery and coupon flags show only the lottery popup.
		if (tips.isShowNewRedbag()) {
			RedbagRewardInfo reward = tips.tips.redbag_reward;
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.pay_success_new_redbag_dialog, null);
			TextView moneyText = (TextView) dialogView.findViewById(R.id.money);
			activity.countdownView = (CountdownView) dialogView.findViewById(R.id.countdown_view);
			TextView useButton = (TextView) dialogView.findViewById(R.id.use_btn);
			TextView dismissButton = (TextView) dialogView.findViewById(R.id.dismiss_btn);
			String money = "\u00a5" + NumberFormatter.format2(reward.money);
			moneyText.setText(new SpanUtils.SpannableBuilder(money, "\\\u00a5").setSizeDpCompat(12).build());
			// The countdown field is a deadline on the elapsedRealtime clock, so the remaining
			// milliseconds are the deadline minus now.
			long millisInFuture = reward.countdown - SystemClock.elapsedRealtime();
			activity.countdownView.start(millisInFuture);
			dismissButton.setOnClickListener(new RedbagDialogDismissListener(activity));
			useButton.setOnClickListener(new RedbagUseClickListener(activity, reward));
			// Like every popup here, it cannot be dismissed by touching outside; it closes only
			// through its own buttons.
			activity.redbagDialog = new Dialog(activity, R.style.xg_dialog);
			activity.redbagDialog.setContentView(dialogView);
			activity.redbagDialog.setCanceledOnTouchOutside(false);
			activity.redbagDialog.show();
		} else if (tips.isShowLotteryPop()) {
			PaySuccessLotteryInfo lottery = tips.tips.lottery;
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.pay_success_lottery_dialog, null);
			TextView titleText = (TextView) dialogView.findViewById(R.id.title);
			TextView subtitleText = (TextView) dialogView.findViewById(R.id.subtitle);
			TextView contentText = (TextView) dialogView.findViewById(R.id.content);
			TextView leaveButton = (TextView) dialogView.findViewById(R.id.leave_btn);
			titleText.setText(lottery.title);
			// The pattern picks the first-found numbers, optionally with a fraction, in the
			// headline to enlarge. A headline containing "8.8" gets that number at 31dp while the
			// rest keeps its size.
			subtitleText.setText(new SpanUtils.SpannableBuilder(lottery.headline, "\\d+\\.?\\d*").setSizeDpCompat(31).setStyle(1).build());
			contentText.setText(lottery.content);
			leaveButton.setOnClickListener(new LotteryDialogLeaveListener(activity));
			dialogView.setOnClickListener(new LotteryDialogClickListener(activity, lottery));
			activity.lotteryDialog = new Dialog(activity, R.style.xg_dialog);
			activity.lotteryDialog.setContentView(dialogView);
			activity.lotteryDialog.setCanceledOnTouchOutside(false);
			activity.lotteryDialog.show();
		} else if (tips.isShowWechatPop()) {
			PaySuccessTips.PaySuccessTipsWrapper tipsWrapper = tips.tips;
			MiaPayBrandInfo brandInfo = tipsWrapper.applet_brand_info;
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.pay_success_wechat_dialog, null);
			TextView gotoButton = (TextView) dialogView.findViewById(R.id.goto_btn);
			SimpleDraweeView imageView = (SimpleDraweeView) dialogView.findViewById(R.id.image);
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.close_btn);
			// The picture url comes from the brand info, and the load listener gets the image view
			// and the whole tips wrapper so it can react to the loaded image.
			ImageHelper.displayWithListener(tipsWrapper.applet_brand_info.brand_pic_url, imageView,
					new WechatImageLoadListener(activity, tipsWrapper, imageView));
			closeButton.setOnClickListener(new WechatDialogCloseListener(activity));
			gotoButton.setOnClickListener(new WechatGotoClickListener(activity, brandInfo));
			activity.wechatDialog = new Dialog(activity, R.style.xg_dialog);
			activity.wechatDialog.setContentView(dialogView);
			activity.wechatDialog.setCanceledOnTouchOutside(false);
			activity.wechatDialog.show();
		} else if (tips.isShowOrderWithDrawPop()) {
			PaySuccessTips.PaySuccessTipsWrapper tipsWrapper = tips.tips;
			View dialogView = LayoutInflater.from(activity).inflate(R.layout.order_drawcash_dialog_layout, null);
			TextView priceView = (TextView) dialogView.findViewById(R.id.price);
			TextView titleText = (TextView) dialogView.findViewById(R.id.title);
			TextView labelText = (TextView) dialogView.findViewById(R.id.label);
			TextView inviteButton = (TextView) dialogView.findViewById(R.id.invite_btn);
			ImageView closeButton = (ImageView) dialogView.findViewById(R.id.close_btn);
			inviteButton.setOnClickListener(new WithdrawInviteClickListener(activity, tipsWrapper));
			closeButton.setOnClickListener(new WithdrawDialogCloseListener(activity));
			// The price sentence is built only for a non-empty price. Its digit-and-dot pattern
			// makes a price such as "12.50" the enlarged, recoloured part at 36dp.
			if (!TextUtils.isEmpty(tipsWrapper.withdraw_pop.withdraw_price)) {
				String priceWords = "\u60a8\u6709 " + tipsWrapper.withdraw_pop.withdraw_price
						+ " \u5143\u73b0\u91d1\n\u5f85\u9886\u53d6";
				priceView.setText(new SpanUtils.SpannableBuilder(priceWords, "(\\d|\\.)+", (byte) 0)
						.setAbsoluteSize(UiUtils.dpToPx(36.0F)).setColor(-74644).build());
			}
			titleText.setText(tipsWrapper.withdraw_pop.popups_title);
			labelText.setText(tipsWrapper.withdraw_pop.popups_content);
			// Server button text wins; the literal is used only when it is empty.
			if (!TextUtils.isEmpty(tipsWrapper.withdraw_pop.button_text)) {
				inviteButton.setText(tipsWrapper.withdraw_pop.button_text);
			} else {
				inviteButton.setText("\u7acb\u5373\u9080\u8bf7");
			}
			activity.withdrawDialog = new Dialog(activity, R.style.xg_dialog);
			activity.withdrawDialog.setContentView(dialogView);
			activity.withdrawDialog.setCanceledOnTouchOutside(false);
			activity.withdrawDialog.show();
		} else if (!tips.isShowRedBag() && !tips.isShowCoupon()) {
			// Prompts appear only for user type 2, when the cached pay-success flag for this user
			// is set and no withdraw popup data came back.
			if (UserSession.getUserInfo().mia_user_type == 2 && PlusMiafansCache.isPaySuccessShown(UserSession.getUserId())
					&& tips.tips.withdraw_pop == null) {
				PlusWechatInfo wechatInfo = UserSession.getUserInfo().plus_wechat_info;
				if (wechatInfo != null) {
					// With neither a QR image nor a code, a placeholder QR dialog is shown.
					// Otherwise the teacher dialog appears only when its cached prompt flag is
					// set, and both flags are then marked.
					if (TextUtils.isEmpty(wechatInfo.wechat_qr_code)
							&& TextUtils.isEmpty(wechatInfo.wechat_code)) {
						MyPlusQRCodeDialog dialog = new MyPlusQRCodeDialog(activity);
						dialog.showPlaceholder();
						dialog.show();
						PlusMiafansCache.markPaySuccessShown(UserSession.getUserId());
					} else if (PlusMiafansCache.isMyTeacherPromptShown(UserSession.getUserId())) {
						new MyPlusTeacherDialog(activity).show();
						PlusMiafansCache.markMyTeacherPromptShown(UserSession.getUserId());
						PlusMiafansCache.markPaySuccessShown(UserSession.getUserId());
					}
				}
			}
		} else {
			// Unlike the earlier branches, coupon and redbag are checked separately, so both
			// dialogs can appear together.
			if (tips.isShowCoupon()) {
				PaySuccessTips.PaySuccessTipsWrapper tipsWrapper = tips.tips;
				View dialogView = LayoutInflater.from(activity).inflate(R.layout.coupon_dialog_layout, null);
				ImageView closeImage = (ImageView) dialogView.findViewById(R.id.close_imageView);
				TextView moneyText = (TextView) dialogView.findViewById(R.id.coupon_money_textView);
				TextView tipsText = (TextView) dialogView.findViewById(R.id.coupon_tips_textView);
				RelativeLayout shareLayout = (RelativeLayout) dialogView.findViewById(R.id.coupon_share_relativeLayout);
				TextView shareText = (TextView) dialogView.findViewById(R.id.coupon_share_textView);
				moneyText.setText(NumberFormatter.format2(tipsWrapper.money));
				tipsText.setText(tipsWrapper.popups_title);
				activity.couponDialog = new Dialog(activity, R.style.xg_dialog);
				activity.couponDialog.setContentView(dialogView);
				activity.couponDialog.setCanceledOnTouchOutside(false);
				activity.couponDialog.show();
				// Type 1 swaps the share label for the "got it" string; the click listener
				// receives the same label view.
				if (tipsWrapper.type == 1) {
					shareText.setText(activity.getResources().getString(R.string.shopping_cart_I_get_it));
				}
				closeImage.setOnClickListener(new CouponDialogCloseListener(activity));
				shareLayout.setOnClickListener(new PaySuccessTipsClickListener(activity, tipsWrapper, shareText));
			}
			// Besides the share dialog, this makes the header banner visible, and a click on that
			// banner opens share selection for the order.
			if (tips.isShowRedBag()) {
				PaySuccessTips.PaySuccessTipsWrapper tipsWrapper = tips.tips;
				RedbagShareDialog shareDialog = new RedbagShareDialog(activity);
				shareDialog.setPayInfo(tipsWrapper.redbag.redbag_share_money, tipsWrapper.redbag.plus_share_words, activity.orderId);
				shareDialog.show();
				activity.redbagBanner.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(tips.tips.redbag.total_words)) {
					// Numbers and dots in the total line are enlarged to 27dp, and those in the
					// luck line below to 15dp.
					activity.topText.setText(new SpanUtils.SpannableBuilder(tips.tips.redbag.total_words, "(\\d|\\.)+", (byte) 0)
							.setAbsoluteSize(UiUtils.dpToPx(27.0F)).build());
				}
				if (!TextUtils.isEmpty(tips.tips.redbag.luck_words)) {
					activity.bottomText.setText(new SpanUtils.SpannableBuilder(tips.tips.redbag.luck_words, "(\\d|\\.)+", (byte) 0)
							.setAbsoluteSize(UiUtils.dpToPx(15.0F)).build());
				}
			}
		}

		// The withdraw banner is independent of the popup chain and can show alongside any popup.
		if (tips.isShowOrderWithDrawBanner()) {
			activity.drawCashBanner.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(tips.tips.withdraw_banner.withdraw_price)) {
				String priceWords = "\u60a8\u6709 " + tips.tips.withdraw_banner.withdraw_price
						+ " \u5143\u73b0\u91d1\u5f85\u63d0\u73b0";
				activity.priceText.setText(new SpanUtils.SpannableBuilder(priceWords, "(\\d|\\.)+", (byte) 0).setColor(-74644)
						.setAbsoluteSize(UiUtils.dpToPx(24.0F)).build());
			}
			activity.shareButton.setOnClickListener(new WithdrawBannerShareClickListener(activity, tips));
		}
		// Mi-bean text and pre-education content are read only when the tips wrapper is present.
		// An empty mi-bean text hides its whole layout.
		if (tips.tips != null) {
			if (!TextUtils.isEmpty(tips.tips.mibean_content)) {
				activity.miBeanCountText.setText(tips.tips.mibean_content);
				activity.buyMiBeanText.setVisibility(View.VISIBLE);
				activity.buyMiBeanText.setOnClickListener(new BuyMiBeanClickListener(activity, tips));
			} else {
				activity.miBeanLayout.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(tips.tips.pre_education)) {
				PreEducationHelper.show(activity, tips.tips.pre_education);
			}
		}
		// Falls back to an empty label when no tips wrapper came back.
		activity.virtualLabel.setText(tips.tips != null ? tips.tips.pay_tips : "");
		if (tips.tips.presale_pay_stage != null) {
			activity.presellItem.setVisibility(View.VISIBLE);
			activity.presellItem.setData(tips.tips.presale_pay_stage);
		} else {
			activity.presellItem.setVisibility(View.GONE);
		}
		// The header reward strip follows the same flag as the reward popup. Digits, yen signs and
		// dots in its title are recoloured, and the method returns early so the strip is not
		// hidden again.
		if (tips.isShowNewRedbag()) {
			activity.redbagLayout.setVisibility(View.VISIBLE);
			activity.redbagPriceText.setText(new SpanUtils.SpannableBuilder(tips.tips.redbag_reward.title, "(\\d|\\\u00a5|\\.)+",
					(byte) 0).setColor(-1425087).build());
			return;
		}
		activity.redbagLayout.setVisibility(View.GONE);
	}

	/**
	 * Downloads the image into a newly created random .jpg file and reports the result to a
	 * callback that holds the activity.
	 */
	static void saveImage(PaySuccessActivity activity, String url) {
		FileDownloader.downloadFileWithOptions(url, FileUtils.newRandomDownloadFile(".jpg"), true, new ImageSaveCallback(activity));
	}

}
