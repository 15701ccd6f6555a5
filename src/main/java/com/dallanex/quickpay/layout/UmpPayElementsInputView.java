/*
 * Builds and runs a form for entering bank-card details for a payment or a card-signing request,
 * then validates the input and sends it to the server. The constructor reads the card type and
 * bank from the parameter bean, and bodyContent builds the screen. inputDataView then adds one
 * input row for each token in a flag list, and the fields for rows that were not built stay null,
 * so every check and request builder skips them. Requests go through HttpClient2 with this object
 * as the callback, and onRequestSuccess and onRequestFailure route each response by its request
 * id: 3 for the card lookup, 4 for payment, 14 for signing and 513 for sending the SMS. The SMS
 * button must be tapped before confirm is accepted, and in SIGN mode the trace returned by the SMS
 * response is sent with the final request.
 */
package com.dallanex.quickpay.layout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.agent.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.RequestType;
import com.dallanex.quickpay.UmpPayInfoBean;
import com.dallanex.quickpay.UmpSdkParamBean;
import com.dallanex.quickpay.DallanexActivity;
import com.dallanex.quickpay.bean.BankBean;
import com.dallanex.quickpay.bean.CardBinInfo;
import com.dallanex.quickpay.bean.HistoryBankBean;
import com.dallanex.quickpay.bean.SendBean;
import com.dallanex.quickpay.bean.response.PayResponseBean;
import com.dallanex.quickpay.net.RequestCallback;
import com.dallanex.quickpay.net.HttpController;
import com.dallanex.quickpay.net.http.HttpClient2;
import com.dallanex.quickpay.net.http.HttpRequest;
import com.dallanex.quickpay.net.http.ResponseListener;
import com.dallanex.quickpay.layout.drawable.UmpSimpleBtn;
import com.dallanex.quickpay.layout.drawable.Ump_btn;
import com.dallanex.quickpay.layout.values.ColorValues;
import com.dallanex.quickpay.util.ActivityHelper;
import com.dallanex.quickpay.util.CardEncryptor;
import com.dallanex.quickpay.util.CardNoWatcher;
import com.dallanex.quickpay.util.ChooseValueUtil;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.KeyboardHelper;
import com.dallanex.quickpay.util.Logger2;
import com.dallanex.quickpay.util.ResourceUtil;
import com.dallanex.quickpay.util.ResponseParser;
import com.dallanex.quickpay.util.SmsCountdown;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class UmpPayElementsInputView extends UmpBaseView implements RequestCallback {

	/**
	 * Used as the log tag in every Logger2.log call in this view.
	 */
	private String TAG = "";

	/**
	 * The two picker dialogs are kept in fields so that closeAllDialog can dismiss whichever one
	 * is still showing after a choice is made.
	 */
	private AlertDialog aAlert_mounth;
	private AlertDialog aAlert_year;
	private static final int id_input_cardText = 275779;
	private static final int id_input_unionLogo = 275780;
	/** 发送短信id */
	public static final int REQUESTID_SENDSMS = 513;
	/** 确定按钮id */
	public static final int sms_confrim_btn_id = 131074;

	/**
	 * Index of the last year and month picked in the dialogs; -1 means nothing has been picked, so
	 * the single-choice list opens with no item checked.
	 */
	int mDateOfYearTask = -1;
	int mDateOfMonthTask = -1;
	/**
	 * Each flag becomes true when its picker is used and is never reset here; checkNoneEmpty and
	 * checkValidity both need both flags set.
	 */
	Boolean isPaySelectMonth = false;
	Boolean isPaySelectYear = false;

	private Handler myHandler = new Handler();
	/**
	 * In this view the controller is used only to dismiss its progress indicator when responses
	 * arrive.
	 */
	HttpController httpController;
	private static final boolean isHasSmsCheck = true;

	/**
	 * Shared rotation for the lookup spinner, created in getCardBinProgressBar and restarted in
	 * showCardBinPg after hideCardBinPg clears it.
	 */
	private RotateAnimation animation_rotate;

	private ImageView cardBinProgressBar;

	/**
	 * Bank chosen before this screen opened; a card lookup is accepted only if it returns this
	 * bank's id.
	 */
	private BankBean bankBean;
	private HistoryBankBean historyBankBean;
	private RelativeLayout cardInputLinearLayout;
	/**
	 * Bank id from the most recent successful lookup response.
	 */
	private String binBankId;

	/**
	 * Each input row puts a clear icon and a tip icon in the same right-aligned spot;
	 * changeVisibilityByStatusOnTextChange decides which one, if either, is visible.
	 */
	ImageView cardClear;
	ImageView cardTip;
	ImageView identityClear;
	ImageView identityTip;
	ImageView nameClear;
	ImageView nameTip;
	ImageView phoneClear;
	ImageView phoneTip;
	ImageView smsClear;
	ImageView smsTip;

	ImageView passwordTip;
	ImageView cvv2Tip;

	/**
	 * Buttons that open the month and year pickers and then show the picked value as their text.
	 */
	Button mCreditCardMonthBtn;
	Button mCreditCardYearBtn;

	// 日期控件赋值
	String mCreditDateOfMonth;
	/**
	 * The month is stored 1-based and not zero-padded (first item gives "1"); the year is stored
	 * as an offset computed in selectPayDateYear.
	 */
	String mCreditDateOfYear;

	/**
	 * Listener of the lookup in flight; cardBinNetOp reports to whichever listener was set last,
	 * so a second cardBinNet call before the response arrives replaces the first listener.
	 */
	private CardBinNetListener currentCardBinNetListener;

	private TextView cardText;

	// 操作卡列表
	private Map cardBinMap = new HashMap();
	/**
	 * Card type taken from the parameter bean; it picks the header text, the card hint, which flag
	 * list builds the rows, and the type a lookup must return. cardBinMap above caches lookup
	 * results, keyed by the card number without spaces.
	 */
	String CARDTYPE = "";
	/**
	 * Trace returned by a successful SMS response in SIGN mode; confirmPayDo sends it with the
	 * sign request.
	 */
	private String regTrace = "";

	/**
	 * Created in bodyContent; its prompt text is passed on to the result views.
	 */
	private UmpOrderView orderView;
	/**
	 * One popup is shared by all tip icons, and its text is replaced from the tapped icon's tag
	 * each time it is shown.
	 */
	TextView promptText;
	PopupWindow promptWindow;
	/**
	 * The popup width in pixels (160dp). It sets the popup size and also how far showTipOut shifts
	 * the popup left of the icon.
	 */
	int mErrorHihtPopWidth;

	private static final String CARDBINTEXT = "";
	// 支付需要展示的输入框
	private final static String PAYINPUTEIDTS_DEBIT = "";
	private final static String PAYINPUTEIDTS_CREDITE = "";
	private final static String PAYINPUTEIDTS_CREDITE_CMB = "";
	private final static String payFonCode = "";

	// 输入控件
	// 密码输入编辑框
	int input_password_edit_id = 196615;
	// 确定按钮id
	private int input_confrim_btn_id = 196617;
	// cvv2
	int input_cvv2_edit_id = 196625;
	// 姓名
	private int input_name_edit_id = 196611;
	/**
	 * View ids passed to input(...) for each row. sms_confrim_btn_id also anchors the
	 * RelativeLayout.LEFT_OF rules in smsInputIcon, so it must remain the SMS button's id.
	 */
	private int input_identity_edit_id = 196612;
	// 手机号码编辑框
	public int sms_phone_edit_id = 131073;
	// 银行图标
	public int bank_logo_id = 131075;
	private int input_card_edit_id = 3150384;
	private int input_indate_edit_id = 196626;

	/**
	 * Confirm button; it is made unclickable while a request is pending, and both response
	 * callbacks make it clickable again.
	 */
	Button his_confirm_btn;

	/**
	 * These fields stay null when their row is not in the flag list, and every validation step
	 * checks for null first; this is how the flag list decides which inputs are required.
	 */
	EditText input_card_Medit;
	EditText input_password_edit;
	EditText input_name_edit;
	EditText input_identity_edit;
	EditText sms_phone_edit;
	EditText input_cvv2_edit;
	EditText sms_message_edit;
	private Button sms_confrim_btn;
	/**
	 * Phone number captured when the SMS is requested; it is put into the success message once the
	 * SMS response arrives.
	 */
	String current_MobileID = "";

	/**
	 * Append-only histories of the password and CVV2 text, recorded at each focus change;
	 * makeSendBean sends the last entry, not the field's current text.
	 */
	List passwordInfo;
	List cvv2Info;
	/**
	 * Protocol checkbox built in protocol(); it starts checked, and makeSendBean and checkProtocol
	 * both read it.
	 */
	CheckBox checkBox;

	// 隐藏输入框时，用来获取焦点
	EditText focusTempEdit;
	KeyboardHelper Keyborad;

	// 有效期
	private boolean isHasValidity = false;
	/**
	 * Set true on the first tap of the SMS button and never reset; checkData refuses to confirm
	 * until it is set. isHasValidity above is set only when inputDataView builds the date row.
	 */
	public boolean isGetSmsClicked = false;

	/**
	 * Card number last read without spaces, by checkBankCard or makeSendBean.
	 */
	private String mCardId;

	/**
	 * Returns false, so touches on the password and CVV2 fields still get the EditText's default
	 * handling.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};
	/**
	 * Card number in the field when a matching lookup response was handled.
	 */
	public String lastCardBinRightCardNo = null;
	/**
	 * Number sent in the pending lookup. cardBinNetOp uses it as the cache key, so the result is
	 * filed under the number that was looked up even if the field has changed since.
	 */
	private String inputCardId = "";
	final DallanexActivity dallanexActivity;
	final UmpSdkParamBean payInfoBean;

	/**
	 * Reads the card type and bank from the parameter bean. The prompt window is built here so
	 * that showTipOut can use it as soon as any icon exists.
	 */
	public UmpPayElementsInputView(DallanexActivity context,
								   UmpSdkParamBean payInfoBean) {
		super(context, "", true, true);
		CARDTYPE = payInfoBean.getCardType();
		this.dallanexActivity = context;
		this.payInfoBean = payInfoBean;
		this.bankBean = payInfoBean.getBankBean();
		httpController = new HttpController(context);
		passwordInfo = new ArrayList();
		cvv2Info = new ArrayList();
		initPromptWindow();
	}

	/**
	 * 功能：弹出提示框
	 */
	private void alertDia(DallanexActivity context, String title, String message,
						  DialogInterface.OnClickListener cancelListener,
						  DialogInterface.OnClickListener confirmListner,
						  DialogInterface.OnKeyListener keyLinstener) {
		// Builds and shows a two-button dialog from the given listeners; the key listener lets the
		// caller decide which keys the dialog consumes.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("", confirmListner);
		builder.setNegativeButton("", cancelListener);
		builder.setOnKeyListener(keyLinstener);
		builder.create();
		builder.show();
	}

	/**
	 * Error path for a lookup: shows and logs the message, dismisses progress, makes confirm
	 * clickable again, and shows the message on the card field's tip icon.
	 */
	final void cardBinFailedDo(String errorMsg) {
		ActivityHelper.showDialog(context, "", errorMsg);
		AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
				errorMsg, true);
		httpController.dismissProgress();
		his_confirm_btn.setClickable(true);
		upDateTips(errorMsg);
	}

	/**
	 * Checks the card number's bank and type, first from the cache and otherwise over the network;
	 * the result always reaches the listener through onCardBinNetRightDo or onCardBinNetWrongDo.
	 */
	final void cardBinNet(CardBinNetListener cardBinNetListener) {
		// 网络请求绑卡
		currentCardBinNetListener = cardBinNetListener;
		// Cache hit: the listener is called synchronously, with no request and no spinner.
		CardBinInfo cacheCardInfo = isCardNumHasChecked();
		if (cacheCardInfo != null) {
			Logger2.print("");
			// 如果号段在操作集合中
			if (checkCardBinIsRight(cacheCardInfo.getCardType(), cacheCardInfo.getBankId())) {
				// 绑卡号段匹配成功
				Logger2.print("");
				cardBinNetListener.onCardBinNetRightDo();
			} else {
				cardBinNetListener.onCardBinNetWrongDo("");
			}
		} else {
			// 正在网络请求
			Logger2.print("");
			// The number is recorded before encrypting so cardBinNetOp can file the response under
			// this exact number.
			inputCardId = getInputCardNoWhitOutSpace();
			// Encrypted with key 1 from ActivityHelper.getEncryptKey; request id 3 sends the
			// response to cardBinNetOp through onRequestSuccess.
			final String encryptedCardId = CardEncryptor.encrypt(inputCardId,
					ActivityHelper.getEncryptKey(context, 1));
			HttpClient2.getInstance(context).sendRequest(
					context,
					"",
					new HttpRequest("", 3,
							new String[][]{{"",
									encryptedCardId}},
							context), new ResponseListener(this));
		}
	}

	/**
	 * Handles the lookup response. A success code caches the result and checks it against the
	 * selected bank and card type; any other code passes the server message to the listener.
	 */
	private void cardBinNetOp(String response) {
		Map respMap = ResponseParser.parse(response);
		String err = (String) respMap.get("");
		String msg = (String) respMap.get("");

		// "0000" is the success code here and also in the pay, sign and SMS responses.
		if ("0000".equals(err)) {
			binBankId = (String) respMap.get("");
			String cardType = (String) respMap.get("");
			String bankName = (String) respMap.get("");

			AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
					ActivityHelper.formatResult(err, msg), false);

			// One specific card-type value returned by the server is rewritten to another before
			// it is cached and compared.
			if (!TextUtils.isEmpty(cardType)) {
				if ("".equals(cardType)) {
					cardType = "";
				}
			}
			// The result is cached even when it does not match. isCardNumHasChecked only reuses
			// entries with a non-empty bank id and card type, so other entries lead to a new
			// request.
			cardBinMap.put(inputCardId, new CardBinInfo(binBankId,
					cardType, bankName));

			// checkCardBinIsRight calls equals on cardType, so this needs a non-null card type in
			// the response.
			if (checkCardBinIsRight(cardType, binBankId)) {
				// 绑卡号段匹配成功
				Logger2.print("");
				lastCardBinRightCardNo = getInputCardNoWhitOutSpace();
				currentCardBinNetListener.onCardBinNetRightDo();
			} else {
				currentCardBinNetListener.onCardBinNetWrongDo("");
			}
		} else {
			// 绑卡失败
			currentCardBinNetListener.onCardBinNetWrongDo(msg);
		}
	}

	/**
	 * Builds the card-number row. The field, tip icon, clear icon and spinner are all
	 * right-aligned in one RelativeLayout, which is kept in cardInputLinearLayout so showCardBinPg
	 * can size the spinner to the row height.
	 */
	private View cardInput(String tag, String msg, int id, int type) {
		cardInputLinearLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);
		cardInputLinearLayout.setLayoutParams(lp);
		cardInputLinearLayout.setGravity(Gravity.CENTER);

		input_card_Medit = input(msg, id, type);

		// Two watchers are added, CardNoWatcher first and then CustomTextWatcher with 23; both run
		// on every edit, in the order they were added.
		input_card_Medit.addTextChangedListener(new CardNoWatcher(
				input_card_Medit).getWatcher());
		input_card_Medit
				.addTextChangedListener(new CustomTextWatcher(
						input_card_Medit, 23));

		input_card_Medit.setInputType(InputType.TYPE_CLASS_PHONE);
		input_card_Medit.setFocusable(true);
		input_card_Medit.setPadding(
				DensityUtil.dip2px(context, 10.0f), 0, 0, 0);
		// Losing or gaining focus re-checks the confirm button and the icons; the length test in
		// checkBankCard decides whether the number counts as valid.
		input_card_Medit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				changePayButtonStatus();
				changeVisibilityByStatusOnTextChange(
						TextUtils.isEmpty(input_card_Medit.getText().toString()),
						hasFocus, cardClear, cardTip, checkBankCard());
			}
		});

		LinearLayout.LayoutParams inputCardParam = linParamsFW();
		inputCardParam.weight = 1;
		inputCardParam.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);

		cardInputLinearLayout.addView(input_card_Medit, inputCardParam);

		cardTip = getTipImage("");
		cardInputLinearLayout.addView(cardTip);

		cardClear = getClearIcon(input_card_Medit);
		cardInputLinearLayout.addView(cardClear);

		// The spinner is added last, so it draws above the tip and clear icons in the same
		// right-aligned spot.
		cardBinProgressBar = getCardBinProgressBar();
		
		RelativeLayout.LayoutParams resultProgressP = relaParamsWW();
		resultProgressP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		resultProgressP.addRule(RelativeLayout.CENTER_VERTICAL);
		resultProgressP.setMargins(0, 0, DensityUtil.dip2px(
				context, 3.0f), 0);
		cardInputLinearLayout.addView(cardBinProgressBar, resultProgressP);

		return cardInputLinearLayout;
	}

	/**
	 * Enables confirm only when checkNoneEmpty passes and swaps its background to match. Calls
	 * made before getInputView creates the button do nothing.
	 */
	final void changePayButtonStatus() {
		Logger2.print("");
		boolean isReady = checkNoneEmpty();

		if (his_confirm_btn != null) {
			if (!isReady) {
				his_confirm_btn.setEnabled(false);
				his_confirm_btn.setBackgroundResource(ResourceUtil.getDrawableId(context, ""));
			} else {
				his_confirm_btn.setEnabled(true);
				his_confirm_btn.setBackgroundDrawable(new Ump_btn(context)
						.getUmp_btn());
			}
		}
	}

	/**
	 * Toggles a row's clear and tip icons from the field state. The order of the setVisibility
	 * calls matters when one ImageView is passed for both roles, because the later call wins.
	 */
	final void changeVisibilityByStatusOnTextChange(boolean isEmpty,
                                                    boolean hasFocus, ImageView clearBtn, ImageView tipImage,
                                                    boolean isRight) {
		// Empty and unfocused: the tip icon is shown to mark the missing input.
		if (isEmpty && !hasFocus) {
			tipImage.setVisibility(View.VISIBLE);
			clearBtn.setVisibility(View.GONE);
		} else if (!isEmpty && hasFocus) {
			// Focused with text: both icons are hidden while the user types.
			tipImage.setVisibility(View.GONE);
			clearBtn.setVisibility(View.GONE);
		} else if (!isEmpty && !hasFocus) {
			// Unfocused with text: the clear icon is swapped for the tip icon only if the value is
			// invalid and the clear icon is showing. Empty and focused changes nothing.
			if (!isRight && clearBtn.getVisibility() == View.VISIBLE) {
				clearBtn.setVisibility(View.GONE);
				tipImage.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Counts the card as valid when it has 15 to 25 characters after spaces are removed. For
	 * example, 16 digits typed as four groups of four pass, and 14 digits fail.
	 */
	final boolean checkBankCard() {
		mCardId = getInputCardNoWhitOutSpace();
		mCardId = mCardId.replaceAll(" ", "");
		if (mCardId.length() >= 15 && mCardId.length() <= 25) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only when both the card type matches CARDTYPE and the bank id matches the selected
	 * bank; a null cardType throws rather than returning false.
	 */
	private boolean checkCardBinIsRight(String cardType, String bankId) {
		boolean result;
		if (cardType.equals(CARDTYPE)) {
			if (bankId.equals(bankBean.getBankId())) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * The SMS code must be exactly 4 characters; toString never returns null, so only the length
	 * decides.
	 */
	final boolean checkCode() {
		String code = sms_message_edit.getText().toString();
		if (code != null && code.length() == 4) {
			return true;
		}
		return false;
	}

	/**
	 * The CVV2 must be exactly 3 characters.
	 */
	final boolean checkCvv2() {
		boolean flag = false;
		String cvv2 = input_cvv2_edit.getEditableText().toString();
		if (!TextUtils.isEmpty(cvv2)) {
			if (cvv2.length() == 3) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Runs the full checks in a fixed order: card, name, identity, expiry, CVV2, password, mobile,
	 * SMS code, SMS requested, and protocol (SIGN only). The first failure shows a dialog and
	 * returns false, so the user sees one error at a time.
	 */
	final boolean checkData() {
		if (input_card_Medit != null) {
			if (!checkBankCard()) {
				ActivityHelper.showDialog(context, "",
						"");
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				return false;
			}
		}

		if (input_name_edit != null) {
			if (!checkName()) {
				AgentUtil.logMessage(context, LogTag.of(UmpPayElementsInputView.class),
						"", true);
				ActivityHelper.showDialog(context, "",
						"");
				return false;
			}
		}
		if (input_identity_edit != null) {
			if (!checkIdentity()) {
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				ActivityHelper.showDialog(context, "",
						"");
				return false;
			}
		}

		// Expiry is checked only when inputDataView built the date row.
		if (isHasValidity) {
			if (!checkValidity()) {// 有效期是否选择
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				ActivityHelper.showDialog(context, "",
						"");

				return false;
			}
		}
		if (input_cvv2_edit != null) {
			if (!checkCvv2()) {
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				// 弹出添加cvv2校验错误提示框
				ActivityHelper.showDialog(context, "",
						"");
				return false;
			}
		}

		if (input_password_edit != null) {
			if (!checkPassword()) {
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				ActivityHelper.showDialog(context, "",
						"");
				return false;
			}
		}

		if (sms_phone_edit != null) {
			if (!checkMobile()) {
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				ActivityHelper.showDialog(context, "",
						"");
				return false;
			}
		}

		if (sms_message_edit != null) {
			if (!checkCode()) {
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						"", true);
				ActivityHelper.showDialog(context, "", "");

				return false;
			}
		}

		// Checked after all fields. The flag shows only that the SMS button was tapped, not that
		// the SMS request succeeded.
		if (!isGetSmsClicked) {
			ActivityHelper.showDialog(context, "",
					"");
			return false;
		}

		// Only sign requests need the protocol box; checkProtocol shows its own dialog when the
		// box is not ticked.
		if (payInfoBean.getRequestType() == RequestType.SIGN) {
			if (!checkProtocol()) {// 协议
				return false;
			}
		}

		return true;
	}

	/**
	 * Accepts the identity number outright when isCMBCrediteCard() is true; otherwise the value
	 * used is matched against a fixed pattern.
	 */
	final boolean checkIdentity() {
		if (isCMBCrediteCard()) {
			return true;
		}
		// A non-empty identity number in the bean takes precedence over what is typed.
		String identity = getInputVaule(input_identity_edit, payInfoBean
				.getPayInfoBean().getIdentityCode());
		if (TextUtils.isEmpty(identity)) {
			return false;
		}
		// Upper-cased before matching, so the case of any letters does not affect the pattern.
		String upperIdentity = identity.toString().toUpperCase();
		if (Pattern.compile("").matcher(upperIdentity).matches()) {
			return true;
		}
		return false;
	}

	/**
	 * Validates the value used (prefilled number first, otherwise the typed text) with
	 * ActivityHelper.isMobile.
	 */
	final boolean checkMobile() {
		String phone_id = getInputVaule(sms_phone_edit, payInfoBean.getPayInfoBean().getMobileId());
		if (ActivityHelper.isMobile(phone_id)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Skipped when isCMBCrediteCard() is true; otherwise the name used must pass the
	 * 2-to-8-character test in isCardHolder.
	 */
	final boolean checkName() {
		if (isCMBCrediteCard()) {
			return true;
		}

		boolean flag = false;
		String name = getInputVaule(input_name_edit, payInfoBean.getPayInfoBean().getCardHolder());
		if (!TextUtils.isEmpty(name)) {
			flag = isCardHolder(name);
		}
		return flag;
	}

	/**
	 * True when the field's text is non-empty; whitespace counts as content.
	 */
	final boolean checkNoEmpty(EditText editText) {
		if (TextUtils.isEmpty(editText.getText().toString())) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 检查是否输入框已经全部输入了内容
	 *
	 * @return 是否准备ok
	 */
	private boolean checkNoneEmpty() {
		// Same fields and order as checkData, but only checks that each one is filled; this
		// controls whether the confirm button is enabled.
		if (input_card_Medit != null) {
			if (!checkNoEmpty(input_card_Medit)) {// 卡号是否输入
				return false;
			}
		}
		if (input_name_edit != null) {
			// Name and identity use getInputVaule, so a prefilled bean value counts as filled even
			// when the field is empty.
			if (TextUtils.isEmpty(getInputVaule(input_name_edit,
					payInfoBean.getPayInfoBean().getCardHolder()))) {
				return false;
			}
		}

		if (input_identity_edit != null) {
			if (TextUtils
					.isEmpty(getInputVaule(input_identity_edit,
							payInfoBean.getPayInfoBean().getIdentityCode()))) {
				return false;
			}
		}

		if (isHasValidity) {
			// For expiry, both a month and a year must have been picked.
			if (!(isPaySelectYear && isPaySelectMonth)) {// 有效期是否选择
				return false;
			}
		}
		if (input_cvv2_edit != null) {
			if (!checkNoEmpty(input_cvv2_edit)) {
				return false;
			}
		}

		if (input_password_edit != null) {
			if (!checkNoEmpty(input_password_edit)) {
				return false;
			}
		}

		if (sms_phone_edit != null) {
			if (!checkNoEmpty(sms_phone_edit)) {
				return false;
			}
		}

		if (sms_message_edit != null) {
			if (!checkNoEmpty(sms_message_edit)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The password must be exactly 6 characters.
	 */
	final boolean checkPassword() {
		boolean flag = false;
		String pwd = input_password_edit.getText().toString();
		if (!TextUtils.isEmpty(pwd) && pwd.length() == 6)
			flag = true;

		return flag;
	}

	/**
	 * If the box is not ticked, shows a dialog and returns false; if it is ticked, returns true.
	 */
	private boolean checkProtocol() {
		if (!checkBox.isChecked()) {
			DialogInterface.OnClickListener cancelListner = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
			DialogInterface.OnClickListener confirmListner = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirming ticks the box, but checkProtocol has already returned false, so
					// the user has to tap confirm again.
					checkBox.setChecked(true);
				}
			};
			alertDia(context, "",
					"", cancelListner, confirmListner,
					new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode,
											 KeyEvent event) {
							// Only the search key is consumed; other keys get default handling, so
							// back still closes the dialog.
							if (keyCode == KeyEvent.KEYCODE_SEARCH) {
								return true;
							}
							return false;
						}
					});
			return false;
		}
		return true;
	}

	/**
	 * Needs both pickers used; then month and year are joined and passed to
	 * ActivityHelper.isValidDate.
	 */
	final boolean checkValidity() {
		if (!isPaySelectYear || !isPaySelectMonth) {
			return false;
		} else {
			// Month comes first and neither part is padded: month "3" and year "27" give "327".
			String dateOfTime = mCreditDateOfMonth + mCreditDateOfYear;
			if (!ActivityHelper.isValidDate(context, dateOfTime)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Dialogs that are null or already closed are skipped by closeDialog.
	 */
	private void closeAllDialog() {
		closeDialog(aAlert_year);
		closeDialog(aAlert_mounth);
	}

	private void closeDialog(AlertDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Sends the final request built from the current inputs; the response comes back through
	 * onRequestSuccess or onRequestFailure.
	 */
	final void confirmPayDo() {
		ActivityHelper.hideKeyboard(dallanexActivity);

		SendBean sendBean = null;
		if (payInfoBean.getRequestType() == RequestType.SIGN) {
			// In SIGN mode regTrace comes from the SMS response, so it is still empty if no
			// successful SMS response has arrived.
			sendBean = makeSignSendBean(regTrace);
			Logger2.print("" + sendBean.toString().replaceAll("", "\n"));
			// Request id 14 sends the response to onSignResult.
			HttpClient2.getInstance(context).sendRequest(context,
					"",
					new HttpRequest("", 14, sendBean, context),
					new ResponseListener(this));

		} else {
			AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "", "",
					false);
			sendBean = makeSendBean();
			Logger2.print("" + sendBean.toString().replaceAll("", "\n"));

			// Request id 4 is handled by the payment branch of onRequestSuccess.
			HttpClient2.getInstance(context).sendRequest(context,
					"",
					new HttpRequest("", 4, sendBean, context),
					new ResponseListener(this));
		}
	}

	/**
	 * Builds the CVV2 row: a weighted input area holding the field and tip icon, followed by a
	 * fixed image.
	 */
	private View cvv2Input(String tag, String msg, int id, int type) {
		LinearLayout.LayoutParams lp;

		LinearLayout nameLayout = new LinearLayout(context);
		lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);
		nameLayout.setLayoutParams(lp);

		nameLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout inputLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams nameinputLp = linParamsFW();
		nameinputLp.weight = 1;

		nameinputLp.setMargins(0, 0, DensityUtil.dip2px(context, 17.333333333333332f),
				0);
		inputLayout.setLayoutParams(nameinputLp);

		input_cvv2_edit = input(msg, id, type);
		input_cvv2_edit.setOnTouchListener(touchListener);
		input_cvv2_edit.setPadding(DensityUtil.dip2px(context, 10.0f), 0, 0,
				0);
		input_cvv2_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Non-empty text is recorded each time focus is gained or lost, and duplicates are
				// kept; makeSendBean sends the last recorded value.
				String text = input_cvv2_edit.getText().toString();
				if (!TextUtils.isEmpty(text)) {
					cvv2Info.add(text);
				}
				// cvv2Tip is passed as both the clear icon and the tip icon, so only one icon is
				// toggled for this row.
				changeVisibilityByStatusOnTextChange(
						TextUtils.isEmpty(text), hasFocus, cvv2Tip,
						cvv2Tip, checkCvv2());
				changePayButtonStatus();
			}
		});
		
		// 3 matches the length required by checkCvv2.
		input_cvv2_edit
				.addTextChangedListener(new CustomTextWatcher(input_cvv2_edit, 3));
		

		RelativeLayout.LayoutParams innputLp = relaParamsFW();
		innputLp.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);
		inputLayout.addView(input_cvv2_edit, innputLp);

		cvv2Tip = getTipImage("");
		inputLayout.addView(cvv2Tip);
		nameLayout.addView(inputLayout);
		
		ImageView cvv2 = new ImageView(context);
		cvv2.setImageResource(ResourceUtil.getDrawableId(context, ""));
		lp = linParamsWW();
		nameLayout.addView(cvv2, lp);
		
		return nameLayout;
	}

	/**
	 * Keeps the first 6 characters, then six '*', then the last 2; an 18-character input gives 14
	 * characters. Inputs shorter than 6 characters throw from substring.
	 */
	private String formatIdentity(String indentity) {
		StringBuilder result = new StringBuilder();
		String head = indentity.substring(0, 6);

		result.append(head);
		result.append("******");
		result.append(indentity.substring(indentity.length() - 2,
				indentity.length()));

		return result.toString();
	}

	/**
	 * Rotates 7200 degrees over 20000 ms at a linear rate and restarts forever, which is 20 turns
	 * every 20 s, or one turn per second.
	 */
	private ImageView getCardBinProgressBar() {
		animation_rotate = new RotateAnimation(0.0f, 7200.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation_rotate.setStartOffset(0);
		animation_rotate.setDuration(20000);
		animation_rotate.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lin = new LinearInterpolator();
		animation_rotate.setInterpolator(lin);
		animation_rotate.setRepeatMode(Animation.RESTART);

		Drawable drawable = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(dallanexActivity, ""));
		ImageView ivProgressBar = new ImageView(context);
		ivProgressBar.setImageDrawable(drawable);
		// Hidden until showCardBinPg makes it visible.
		ivProgressBar.setVisibility(View.GONE);
		ivProgressBar.setAnimation(animation_rotate);

		return ivProgressBar;
	}

	/**
	 * 获取卡号输入框
	 */
	private void getCardNoInputView(LinearLayout bodyLayout) {
		// The hint depends on the card type; the same text is passed as both the tag and the hint.
		String cardHint;
		if (CARDTYPE.equals("")) {
			cardHint = "";
		} else {
			cardHint = "";
		}

		bodyLayout.addView(cardInput(cardHint, cardHint, input_card_edit_id, 0));
	}

	/**
	 * Clear icon for a field: tapping it empties the field. It starts hidden and is shown only by
	 * visibility changes elsewhere.
	 */
	private ImageView getClearIcon(final EditText cardInput) {
		ImageView clearIcon = new ImageView(context);
		clearIcon.setBackgroundResource(ResourceUtil.getDrawableId(
				context, ""));
		clearIcon.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams tipIconLp = relaParamsWW();
		tipIconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tipIconLp.addRule(RelativeLayout.CENTER_VERTICAL);
		tipIconLp.setMargins(0, 0, DensityUtil.dip2px(
				context, 3.0f), 0);

		clearIcon.setLayoutParams(tipIconLp);
		clearIcon.setVisibility(View.GONE);
		clearIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cardInput.setText("");
			}
		});

		return clearIcon;
	}

	/**
	 * Index 1 builds the year button and index 2 the month button, each followed by a unit label;
	 * any other index returns an empty weighted layout.
	 */
	private LinearLayout getDateInputItem(int index) {
		Button bt;

		LinearLayout dateInputLayout = new LinearLayout(context);
		LinearLayout.LayoutParams dateLayout = linParamsWF();
		dateLayout.weight = 1;
		dateInputLayout.setLayoutParams(dateLayout);

		dateInputLayout.setGravity(Gravity.CENTER_VERTICAL);

		switch (index) {
		case 1:
			mCreditCardYearBtn = new Button(context);
			mCreditCardYearBtn.setGravity(Gravity.CENTER);
			mCreditCardYearBtn.setTextColor(Color.BLACK);
			mCreditCardYearBtn.setTextSize(15);
			LinearLayout.LayoutParams yearLayout = linParamsFW();
			yearLayout.weight = 1;
			yearLayout.leftMargin = DensityUtil.dip2px(
					dallanexActivity, 13.333333333333334f);
			yearLayout.rightMargin = DensityUtil.dip2px(dallanexActivity,
					6.666666666666667f);
			mCreditCardYearBtn.setLayoutParams(yearLayout);

			UmpSimpleBtn simpleBtn = new UmpSimpleBtn(context, "",
					"");
			mCreditCardYearBtn.setBackgroundDrawable(simpleBtn.getBtn());

			bt = mCreditCardYearBtn;
			mCreditCardYearBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPayDateYear();
				}
			});
			dateInputLayout.addView(bt);
			dateInputLayout.addView(getInditeText(""));
			break;
		case 2:
			mCreditCardMonthBtn = new Button(context);
			mCreditCardMonthBtn.setTextColor(Color.BLACK);
			mCreditCardMonthBtn.setTextSize(15);
			mCreditCardMonthBtn.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams monthLayout = linParamsFW();
			monthLayout.weight = 1;
			monthLayout.leftMargin = DensityUtil.dip2px(dallanexActivity,
					13.333333333333334f);
			monthLayout.rightMargin = DensityUtil.dip2px(
					dallanexActivity, 6.666666666666667f);
			mCreditCardMonthBtn.setLayoutParams(monthLayout);
			mCreditCardMonthBtn.setBackgroundDrawable(new UmpSimpleBtn(context, "",
					"").getBtn());
			bt = mCreditCardMonthBtn;
			mCreditCardMonthBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectPayDateMonth();
				}
			});
			dateInputLayout.addView(bt);
			dateInputLayout.addView(getInditeText(""));
			break;
		}

		return dateInputLayout;
	}

	/**
	 * Builds the fixed-size unit label shown after a date button; weight 0 keeps it at its own
	 * width next to the weighted button.
	 */
	private TextView getInditeText(String dateText) {
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams lp = linParamsWW();
		lp.weight = 0;
		tv.setLayoutParams(lp);
		tv.setTextSize(16.666666666666668f);// 17
		tv.setTextColor(Color.rgb(76, 89, 110));
		tv.setText(dateText);
		return tv;
	}

	/**
	 * Stacks the bank header, the warning text and the input rows in a vertical column with equal
	 * side margins.
	 */
	private LinearLayout getInputArea() {
		LinearLayout fastPayInputArea = new LinearLayout(context);
		LinearLayout.LayoutParams fastPayInputAreaparAll = linParamsFW();
		int padding = DensityUtil.dip2px(dallanexActivity,
				31.333333333333332f);
		fastPayInputAreaparAll.setMargins(padding, 0, padding, 0);
		fastPayInputArea.setLayoutParams(fastPayInputAreaparAll);
		fastPayInputArea.setOrientation(LinearLayout.VERTICAL);

		View topView = getTopLayout();
		View appendView = getWarnView();
		View inputView = inputDataView();

		fastPayInputArea.addView(topView);
		fastPayInputArea.addView(appendView);
		fastPayInputArea.addView(inputView);

		return fastPayInputArea;
	}

	/**
	 * 功能：得到输入的卡号
	 */
	private String getInputCardNo() {
		// Returns the prefilled card number if there is one, otherwise the typed text.
		return getInputVaule(input_card_Medit, payInfoBean.getPayInfoBean()
				.getCardNo());
	}

	/**
	 * 功能：得到无空格的卡号字符串
	 */
	final String getInputCardNoWhitOutSpace() {
		// Spaces are removed so length checks, cache keys and the encrypted number all use the
		// characters without spaces.
		String inputCard = getInputCardNo().replace(" ", "");
		return inputCard;
	}

	/**
	 * Returns "" when the field is null, returns defaultValue when it is non-empty, and otherwise
	 * returns the typed text. So a bean value of "Li Lei" wins even if the field has been edited.
	 */
	final String getInputVaule(EditText editText, String defaultValue) {
		String value = "";
		if (editText == null) {
			return value;
		} else {
			if (TextUtils.isEmpty(defaultValue)) {
				value = editText.getText().toString();
			} else {
				value = defaultValue;
			}
		}

		return value;
	}

	/**
	 * 功能：得到编辑框内的错误提示图标
	 */
	private ImageView getTipImage(final String tipText) {
		// The tip text is stored in the icon's tag; a tap calls showTipOut, which reads the tag
		// into the shared popup.
		final ImageView tipIcon = new ImageView(context);
		tipIcon.setTag(tipText);
		tipIcon.setBackgroundResource(ResourceUtil.getDrawableId(
				context, ""));
		tipIcon.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams tipIconLp = relaParamsWW();
		tipIconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tipIconLp.addRule(RelativeLayout.CENTER_VERTICAL);
		tipIconLp.setMargins(0, 0, DensityUtil.dip2px(context,
				3.0f), 0);

		tipIcon.setLayoutParams(tipIconLp);
		tipIcon.setVisibility(View.GONE);
		tipIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTipOut(tipIcon);
			}
		});

		return tipIcon;
	}

	/**
	 * Header with the bank name. Its suffix depends on CARDTYPE, and if neither branch matches,
	 * the header has no text.
	 */
	private RelativeLayout getTopLayout() {
		RelativeLayout topRl = new RelativeLayout(context);
		topRl.setLayoutParams(linParamsFW());

		TextView head = new TextView(context);
		if (CARDTYPE.equals("")) {
			head.setText(bankBean.getBankName()+"");
		} else if (CARDTYPE.equals("")) {
			head.setText(bankBean.getBankName()+"");
		}

		head.setId(804);
		head.setIncludeFontPadding(false);
		head.setTextSize(16.666666666666668f);
		RelativeLayout.LayoutParams headParam = relaParamsWW();
		headParam.topMargin = DensityUtil.dip2px(dallanexActivity,
				13.333333333333334f);
		headParam.addRule(RelativeLayout.ALIGN_LEFT);

		head.setLayoutParams(headParam);
		head.setTextColor(ColorValues.Dallanex_color_text_bankname);
		topRl.addView(head);
		
		return topRl;
	}
	/**
	 * Single-line text block placed between the header and the input rows.
	 */
	private RelativeLayout getWarnView() {
		RelativeLayout layout = new RelativeLayout(dallanexActivity);
		layout.setLayoutParams(linParamsFW());
		
		TextView text = new TextView(dallanexActivity);
		//设置布局属性
		text.setTextSize(16.666666666666668f);
		text.setText("");
		text.setLayoutParams(relaParamsWW());
		
		layout.addView(text);
		
		return layout;
	}

	/**
	 * Acts only while the spinner is shown; clearing the animation stops the rotation before the
	 * spinner is hidden.
	 */
	private void hideCardBinPg() {
		if (cardBinProgressBar != null) {
			if (cardBinProgressBar.isShown()) {
				cardBinProgressBar.clearAnimation();
				cardBinProgressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Identity row: the 40dp right padding keeps the text clear of the right-aligned tip and clear
	 * icons.
	 */
	private View identityInput(String tag, String msg, int id, int type) {
		RelativeLayout indentityLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);
		indentityLayout.setLayoutParams(lp);

		input_identity_edit = input(msg, id, type);
		input_identity_edit.setPadding(DensityUtil.dip2px(context, 10.0f), 0,
				DensityUtil.dip2px(context, 40.0f), 0);
		input_identity_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						String text = input_identity_edit.getText().toString();
						changeVisibilityByStatusOnTextChange(
								TextUtils.isEmpty(text), hasFocus,
								identityClear, identityTip, isIdentity(text));
						changePayButtonStatus();

					}
				});
		input_identity_edit.setCursorVisible(true);
		// The identity field's watcher is given 18.
		input_identity_edit
				.addTextChangedListener(new CustomTextWatcher(
						input_identity_edit, 18));

		input_identity_edit.setClickable(true);
		input_identity_edit.setFocusable(true);

		RelativeLayout.LayoutParams params = relaParamsFW();
		params.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);
		indentityLayout.addView(input_identity_edit, params);

		identityTip = getTipImage("");
		indentityLayout.addView(identityTip);
		identityClear = getClearIcon(input_identity_edit);
		indentityLayout.addView(identityClear);

		return indentityLayout;
	}

	/**
	 * Adds the month button before the year button, after a leading label, all in one row of fixed
	 * height.
	 */
	private View indateInput(String tag, String msg, int id, int type) {
		LinearLayout indateLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.height = DensityUtil.dip2px(dallanexActivity, 42.666666666666664f);
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);
		indateLayout.setLayoutParams(lp);
		indateLayout.setGravity(Gravity.CENTER_VERTICAL);
		TextView hitText = new TextView(context);
		hitText.setText("");
		hitText.setTextSize(16.666666666666668f);
		hitText.setTextColor(Color.rgb(111, 111, 111));
		indateLayout.addView(hitText, linParamsWW());

		indateLayout.addView(getDateInputItem(2));
		indateLayout.addView(getDateInputItem(1));

		return indateLayout;
	}

	/**
	 * Prompt popup with a fixed width and content height. Making it focusable and
	 * outside-touchable and giving it a background drawable lets a tap outside dismiss it.
	 */
	private void initPromptWindow(){
		
		mErrorHihtPopWidth = DensityUtil.dip2px(context, 160.0f);
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(linParamsWW());
		contentLayout.setBackgroundResource(ResourceUtil.getDrawableId(context, ""));
		
		promptText = new TextView(context);
		promptText.setTextColor(ColorValues.ump_color_prompt);
		contentLayout.addView(promptText);
		
		promptWindow = new PopupWindow(contentLayout, mErrorHihtPopWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置popwindow可触摸,点其他部分让其消失
		promptWindow.setTouchable(true);
		promptWindow.setFocusable(true);
		promptWindow.setOutsideTouchable(true);
		promptWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Builds the input rows from a flag list chosen by card type. Each recognised token adds one
	 * row, and the token order sets the row order.
	 */
	private View inputDataView() {
		LinearLayout inputLayout = new LinearLayout(context);
		inputLayout.setLayoutParams(linParamsFW());
		inputLayout.setOrientation(LinearLayout.VERTICAL);

		// A zero-size field that takes focus first, so none of the visible fields starts with
		// focus.
		focusTempEdit = input("", -1, 0);
		focusTempEdit.setClickable(true);
		focusTempEdit.setFocusable(true);
		focusTempEdit.requestFocus();
		focusTempEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout.LayoutParams layParmas = new LinearLayout.LayoutParams(0,
				0);
		layParmas.setMargins(0,
				DensityUtil.dip2px(context, 0.0f),
				0, 0);
		focusTempEdit.setLayoutParams(layParmas);
		inputLayout.addView(focusTempEdit);

		String inputFlags;
		// Credit cards use one of two flag lists depending on isCMBCrediteCard(); all other card
		// types use the debit list.
		if ("".equals(CARDTYPE)) {
			if (isCMBCrediteCard()) {
				inputFlags = PAYINPUTEIDTS_CREDITE_CMB;
			} else {
				inputFlags = PAYINPUTEIDTS_CREDITE;
			}

		} else {
			inputFlags = PAYINPUTEIDTS_DEBIT;
		}

		// Tokens with the skip prefix are ignored; one recognised token adds nothing, and unknown
		// tokens add nothing either.
		String[] flagsItems = inputFlags.split("");
		for (String flag : flagsItems) {
			if (flag.startsWith("")) {
				continue;
			}
			if (flag.equals("")) {
				getCardNoInputView(inputLayout);
			} else if (flag.equals("")) {
				View nameLayout = nameInput("", "",
						input_name_edit_id, -1);
				inputLayout.addView(nameLayout);

			} else if (flag.equals("")) {

			} else if (flag.equals("")) {
				View indentityLayout = identityInput("",
						"", input_identity_edit_id, 0);
				inputLayout.addView(indentityLayout);
			} else if (flag.equals("")) {
				// Set only here, so the expiry checks in checkNoneEmpty, checkData and
				// makeSendBean apply only when this row exists.
				isHasValidity = true;
				View indateLayout = indateInput("", "",
						input_indate_edit_id, -1);
				inputLayout.addView(indateLayout);
			} else if (flag.equals("")) {
				View cvv2Layout = cvv2Input("", "",
						input_cvv2_edit_id, -1);
				inputLayout.addView(cvv2Layout);
			} else if (flag.equals("")) {
				View passwordLayout = pwdInput("", "",
						input_password_edit_id, -1);
				inputLayout.addView(passwordLayout);
			} else if (flag.equals("")) {
				// smsCheckView builds both the phone row and the SMS-code row, so both fields
				// exist or neither does.
				View sms = smsCheckView();
				inputLayout.addView(sms);
			}
		}

		return inputLayout;
	}

	/**
	 * True only when CARDTYPE equals one fixed value and the bank id equals another fixed value;
	 * for any other card type it is false without checking the bank.
	 */
	final boolean isCMBCrediteCard() {
		if ("".equals(CARDTYPE)) {
			// 若当前操作的为招行信用卡,需要在代码层隐藏姓名和证件号码两个控件
			return "".equals(payInfoBean.getBankBean().getBankId());
		}
		return false;
	}

	/**
	 * Accepts names of 2 to 8 characters inclusive: 1 character fails, 8 pass and 9 fail.
	 */
	private boolean isCardHolder(String name) {
		if (name.length() < 2 || name.length() > 8) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns a cached lookup only when the number is non-empty and the entry has a non-empty bank
	 * id and card type; otherwise returns null, which makes cardBinNet send a request.
	 */
	private CardBinInfo isCardNumHasChecked() {
		String mCardNo = getInputCardNoWhitOutSpace();

		CardBinInfo cardBinInfo = (CardBinInfo) cardBinMap.get(mCardNo);
		if (TextUtils.isEmpty(mCardNo) || cardBinInfo == null
				|| TextUtils.isEmpty(cardBinInfo.getBankId())
				|| TextUtils.isEmpty(cardBinInfo.getCardType())) {
			return null;
		} else {
			return cardBinInfo;
		}
	}

	/**
	 * Upper-cases the text and tests it against the same kind of fixed pattern as checkIdentity;
	 * used only to choose icons on focus change.
	 */
	private boolean isIdentity(String identityCode) {
		String temp = identityCode.toUpperCase();
		if (Pattern.compile("").matcher(temp)
				.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the identity, holder and mobile values used into the shared UmpPayInfoBean, then
	 * returns the card number without spaces, which callers pass on as the bind id.
	 */
	private String makeBandInfo() {
		String cardNo = getInputCardNoWhitOutSpace();
		UmpPayInfoBean infoBean = payInfoBean.getPayInfoBean();
		infoBean.setIdentityCode(getInputVaule(input_identity_edit,
				payInfoBean.getPayInfoBean().getIdentityCode()));
		infoBean.setCardHolder(getInputVaule(input_name_edit,
				payInfoBean.getPayInfoBean().getCardHolder()));
		infoBean.setMobileId(getInputVaule(sms_phone_edit, payInfoBean
				.getPayInfoBean().getMobileId()));

		return cardNo;
	}

	/**
	 * Name row. The focus listener reads the name through getInputVaule, so a prefilled holder
	 * name decides the icons even if the field differs.
	 */
	private View nameInput(String tag, String msg, int id, int type) {
		RelativeLayout nameLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);

		nameLayout.setLayoutParams(lp);
		input_name_edit = input(msg, id, type);
		input_name_edit.setPadding(DensityUtil.dip2px(context, 10.0f), 0,
				DensityUtil.dip2px(context, 40.0f), 0);
		input_name_edit
				.addTextChangedListener(new CustomTextWatcher(
						input_name_edit,
						Integer.MAX_VALUE));
		input_name_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String text = getInputVaule(input_name_edit,
						payInfoBean.getPayInfoBean().getCardHolder());
				changePayButtonStatus();
				changeVisibilityByStatusOnTextChange(TextUtils.isEmpty(text),
						hasFocus, nameClear, nameTip, isCardHolder(text));
			}
		});

		RelativeLayout.LayoutParams params = relaParamsFW();
		params.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);
		nameLayout.addView(input_name_edit, params);

		nameTip = getTipImage("");
		nameLayout.addView(nameTip);

		nameClear = getClearIcon(input_name_edit);
		nameLayout.addView(nameClear);

		return nameLayout;
	}

	/**
	 * Dismisses the dialog and empties the card field if it exists.
	 */
	private void notUseNewBankdo(final DialogInterface dialog) {
		dialog.dismiss();
		if (input_card_Medit != null) {
			input_card_Medit.setText("");
		}
	}

	/**
	 * Handles the sign response (request id 14). On failure it shows a dialog whose callback
	 * re-checks the confirm button; on success it shows the sign result view.
	 */
	private void onSignResult(String result) {
		// 隐藏进度条
		httpController.dismissProgress();
		final String signSucc = "0000";
		Logger2.log(TAG, "" + result);
		PayResponseBean bean = ResponseParser.toPayResponse(ResponseParser
				.parse(result));
		AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
				bean == null ? "" : ActivityHelper.formatResult(bean.getRetCode(), bean.getRetMsg()), false);
		// A response that does not parse and a non-"0000" code are handled the same way; only the
		// message differs.
		if (bean == null || !signSucc.equals(bean.getRetCode())) {
			ActivityHelper.showCallbackDialog(context, "", bean == null ? "" : bean.getRetMsg(),
					new Runnable() {
						@Override
						public void run() {
							changePayButtonStatus();
						}
					});
			return;
		}
		// Called before the result view is built, so the shared bean already holds the values
		// entered.
		final String bindId = makeBandInfo();

		UmpSignResultView resultView = new UmpSignResultView(context,
				bean.getRetCode(), orderView.getPromptText(), payInfoBean, bindId,
				!isCMBCrediteCard());
		UmpBaseView umpBaseView = resultView.getView();

		// Exceptions from showing the view are printed and not rethrown, so this screen stays as
		// it is.
		try {
			context.getViewManager().showView(umpBaseView, new Runnable() {
				@Override
				public void run() {
					changePayButtonStatus();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Protocol row: the checkbox is followed by a tappable label, centred horizontally with the
	 * same side margins as the input area.
	 */
	private View protocol() {
		LinearLayout protocolLl = new LinearLayout(context);
		LinearLayout.LayoutParams tmLp = linParamsFW();
		int horizontalPadding = DensityUtil.dip2px(dallanexActivity, 31.333333333333332f);
        // 设置协议层
        tmLp.setMargins(horizontalPadding, DensityUtil.dip2px(dallanexActivity, 16.666666666666668f), horizontalPadding, 0);
        tmLp.gravity = Gravity.CENTER_HORIZONTAL;
		protocolLl.setLayoutParams(tmLp);
		protocolLl.setOrientation(LinearLayout.HORIZONTAL);

		checkBox = new CheckBox(context);
		LinearLayout.LayoutParams cbLp = linParamsWW();
		cbLp.gravity = Gravity.CENTER_VERTICAL;
		// Ticked by default, so signing passes checkProtocol unless the user unticks the box.
		checkBox.setChecked(true);
		checkBox.setText(null);

		final int checkBoxStyle = ResourceUtil.getDrawableId(context,
				"");
		Drawable drawable = getResources().getDrawable(checkBoxStyle);
		// The text is null, so the width is taken from the drawable's own width.
		checkBox.setWidth(drawable.getIntrinsicWidth());
		checkBox.setButtonDrawable(checkBoxStyle);
		checkBox.setBackgroundDrawable(null);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton p1, boolean p2)
            {
                // Ticking restores the checkbox drawable; unticking removes it and shows a
                // background resource instead.
                if (p2) {
                    checkBox.setButtonDrawable(checkBoxStyle);
                }else {
                    checkBox.setButtonDrawable(0);
                    checkBox.setBackgroundResource(ResourceUtil.getDrawableId(context, ""));
                }
			}
        });
		protocolLl.addView(checkBox, cbLp);

		LinearLayout.LayoutParams protocolTxtLp = linParamsWW();
		protocolTxtLp.gravity = Gravity.CENTER_VERTICAL;
		protocolLl.addView(protocolText(), protocolTxtLp);
		return protocolLl;
	}

	/**
	 * Tapping the label toggles the checkbox; the wrapping layout itself is not clickable.
	 */
	private View protocolText() {
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(linParamsWW());
		layout.setClickable(false);
		layout.addView(lable("", 15, 3, 11,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkBox.setChecked(!checkBox.isChecked());
					}
				}));

		return layout;
	}

	/**
	 * 功能：密码输入框
	 */

	private View pwdInput(String tag, String msg, int id, int type) {
		// Password row, built like the CVV2 field: each focus change records the text in
		// passwordInfo for makeSendBean.
		RelativeLayout pwdLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);
		pwdLayout.setLayoutParams(lp);

		input_password_edit = input(msg, id, type);
		input_password_edit
				.setPadding(DensityUtil.dip2px(context, 10.0f), 0, 0, 0);
		input_password_edit.setOnTouchListener(touchListener);
		input_password_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						changePayButtonStatus();

						String text = input_password_edit.getText().toString();
						if (!TextUtils.isEmpty(text)) {
							// Duplicates are kept; only the last entry is ever read.
							passwordInfo.add(text);
						}

						changeVisibilityByStatusOnTextChange(
								TextUtils.isEmpty(text), hasFocus,
								passwordTip, passwordTip, checkPassword());

					}
				});
		// 6 matches the length required by checkPassword.
		input_password_edit
				.addTextChangedListener(new CustomTextWatcher(input_password_edit, 6));
		
		RelativeLayout.LayoutParams innputLp = relaParamsFW();
		innputLp.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);
		pwdLayout.addView(input_password_edit, innputLp);
		
		passwordTip = getTipImage("");

		pwdLayout.addView(passwordTip);

		return pwdLayout;
	}

	/**
	 * Twelve-item month picker that opens on the previous choice; picking an item stores the
	 * month, updates the button and re-checks confirm.
	 */
	final void selectPayDateMonth() {

		final String[] items = new String[] { "", "", "", "", "", "",
				"", "", "", "", "", "" };

		AlertDialog.Builder buiIdler = new AlertDialog.Builder(context);
		buiIdler.setTitle("");
		buiIdler.setSingleChoiceItems(items, mDateOfMonthTask,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDateOfMonthTask = which;
						dialog.dismiss();
						mCreditCardMonthBtn.setText(items[which]);
						isPaySelectMonth = true;
						// 1-based and not padded: item 0 gives "1" and item 11 gives "12".
						mCreditDateOfMonth = "" + (which + 1);
						changePayButtonStatus();

						// Also dismisses the year dialog if it is still open.
						closeAllDialog();
					}
				});
		aAlert_mounth = buiIdler.create();
		aAlert_mounth.show();
	}

	/**
	 * 信用卡  选择年
	 */
	final void selectPayDateYear() {
		// Lists 20 years starting from the current year.
		Calendar c = Calendar.getInstance();
		final int year = c.get(Calendar.YEAR);
		int totalYearNum = 20;
		final String[] items = new String[totalYearNum];
		for (int i = 0; i < totalYearNum; i++) {
			items[i] = (year + i) + "";
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");

		builder.setSingleChoiceItems(items, mDateOfYearTask,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDateOfYearTask = which;
						dialog.dismiss();
						mCreditCardYearBtn.setText(items[which]);
						isPaySelectYear = true;
						// The stored value is the offset from 2000: with a current year of 2000+k,
						// picking item 3 stores k+3 as text.
						int index = which + (year - 2000);
						mCreditDateOfYear = (index) + "";
						changePayButtonStatus();

						closeAllDialog();
					}
				});
		aAlert_year = builder.create();
		aAlert_year.show();

	}

	/**
	 * Puts a display value into a field when the bean has a value for it. The bean's edit flag
	 * decides whether the field stays editable or is locked and greyed out.
	 */
	private void setChooseInputEditText(EditText editText, String payVaule,
			String chooseVaule) {
		// With no bean value the field is left untouched and stays editable.
		if (TextUtils.isEmpty(payVaule)) {
			return;
		}
		if (editText != null) {
			chooseVaule = chooseVaule.replaceAll("", "");
			boolean flag = payInfoBean.getPayInfoBean().getEditFlag()
					.equals("");
			editText.setText(chooseVaule);
			if (!flag) {
				editText.setEnabled(true);
			} else {
				// A locked field cannot be focused, so its focus listener never runs and its icons
				// never change.
				editText.setEnabled(false);
				editText.setFocusable(false);
				editText.setTextColor(Color.GRAY);
			}

		}

	}

	/**
	 * Shows the spinner in place of the card row's icons, sized to the row's current height.
	 */
	private void showCardBinPg() {
		if (cardBinProgressBar != null) {
			if (!cardBinProgressBar.isShown()) {
				Logger2.print("");
				cardTip.setVisibility(View.GONE);
				cardClear.setVisibility(View.GONE);
				// 4 pixels less than the row height, so a 90px row gives an 86px spinner; a row
				// that has not been laid out yet reports 0.
				int minusTopDistance = 2 * 2;
				// 让进度条尽可能的大
				final int cardInputLinearLayoutHeight = cardInputLinearLayout
						.getHeight();
				cardBinProgressBar.setLayoutParams(linParamsWZ(cardInputLinearLayoutHeight
						- minusTopDistance));
				cardBinProgressBar.setVisibility(View.VISIBLE);
				// The animation is attached again and started because hideCardBinPg clears it.
				cardBinProgressBar.setAnimation(animation_rotate);
				animation_rotate.startNow();
			}
		}
	}

	/**
	 * Hides the keyboard, shows the icon, then opens the shared popup to the left of the icon with
	 * the icon's tag as its text.
	 */
	final void showTipOut(final ImageView tipIcon) {
		ActivityHelper.hideKeyboard(dallanexActivity);

		tipIcon.setVisibility(View.VISIBLE);
		tipIcon.invalidate();
		// Posted so the icon has been laid out after becoming visible, and getLeft, getTop and
		// getBottom have values.
		tipIcon.post(new Runnable() {
			@Override
			public void run() {
				promptText.setText((String) tipIcon.getTag());
				// 让Popwindow显示在有效性图标左边
				int letfOffset = tipIcon.getLeft()
						- (mErrorHihtPopWidth + DensityUtil.dip2px(context,
								5.0f));
				// With a 320px popup, 5dp at 10px and an icon left of 500, the x offset is
				// 500-330=170; a top of 10 and bottom of 74 give a y offset of 10-37=-27.
				int topOffset = (int) (tipIcon.getTop() - tipIcon.getBottom() / 2);
				promptWindow.showAsDropDown(tipIcon, letfOffset, topOffset);
			}
		});

	}

	/**
	 * SMS block: the phone row with its icons, then the code row from smsInputIcon, stacked
	 * vertically.
	 */
	private View smsCheckView() {
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,
				0);

		LinearLayout smsLayout = new LinearLayout(context);
		smsLayout.setLayoutParams(lp);
		smsLayout.setOrientation(LinearLayout.VERTICAL);
		smsLayout.setFocusable(true);
		smsLayout.setFocusableInTouchMode(true);

		RelativeLayout phoneLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams phoneParam = linParamsFW();
		phoneLayout.setLayoutParams(phoneParam);

		sms_phone_edit = input("", sms_phone_edit_id);
		sms_phone_edit
				.setPadding(DensityUtil.dip2px(context, 10.0f), 0, 0, 0);
		sms_phone_edit.setInputType(InputType.TYPE_CLASS_PHONE);

		sms_phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String phoneText = getInputVaule(sms_phone_edit,
						payInfoBean.getPayInfoBean().getMobileId());
				changePayButtonStatus();

				changeVisibilityByStatusOnTextChange(
						TextUtils.isEmpty(phoneText), hasFocus, phoneClear,
						phoneTip, ActivityHelper
								.isMobile(phoneText));

			}
		});
		
		// The phone field's watcher is given 11.
		sms_phone_edit
				.addTextChangedListener(new CustomTextWatcher(sms_phone_edit, 11));
		
		LinearLayout.LayoutParams paraFF = linParamsFW();
		paraFF.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);
		sms_phone_edit.setLayoutParams(paraFF);
		phoneLayout.addView(sms_phone_edit);
		
		phoneTip = getTipImage("");
		phoneLayout.addView(phoneTip);
		phoneClear = getClearIcon(sms_phone_edit);
		phoneLayout.addView(phoneClear);

		smsLayout.addView(phoneLayout);
		smsLayout.addView(smsInputIcon());
		return smsLayout;
	}

	/**
	 * SMS-code row: the code field, tip icon and clear icon are placed left of the SMS button by
	 * its id, with the icons given extra right margin.
	 */
	private View smsInputIcon() {
		LinearLayout.LayoutParams lp = linParamsFW();
		lp.setMargins(0, DensityUtil.dip2px(context, 6.666666666666667f), 0,0);

		RelativeLayout smsInput = new RelativeLayout(context);
		smsInput.setLayoutParams(lp);
		sms_message_edit = input(0);
		sms_message_edit.setHint("");
		sms_message_edit.setPadding(DensityUtil.dip2px(context, 10.0f), 0, 0,
				0);

		RelativeLayout.LayoutParams inputp = UmpBaseView.relaParamsFW();
		// The LEFT_OF rule only works if smsButton gives the button sms_confrim_btn_id.
		inputp.addRule(RelativeLayout.LEFT_OF, sms_confrim_btn_id);

		inputp.rightMargin = DensityUtil.dip2px(dallanexActivity,
				36.666666666666664f);
		inputp.height = DensityUtil.dip2px(dallanexActivity,
				42.666666666666664f);
		sms_message_edit.setLayoutParams(inputp);
		sms_message_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		sms_message_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String text = sms_message_edit.getText().toString();

				changePayButtonStatus();
				changeVisibilityByStatusOnTextChange(
						TextUtils.isEmpty(text), hasFocus, smsClear, smsTip,
						checkCode());
			}
		});
		
		sms_message_edit.setId(3298354);
		sms_message_edit.addTextChangedListener(new CustomTextWatcher(sms_message_edit, 4));
		
		smsInput.addView(sms_message_edit);
		
		// 短信控件
		final int sms_width = DensityUtil.dip2px(dallanexActivity,
				110.0f);
		RelativeLayout.LayoutParams smsBox = new RelativeLayout.LayoutParams(sms_width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		final int smsBox_margin = DensityUtil.dip2px(context, 1.0f);
		smsBox.setMargins(0, 0, smsBox_margin, 0);
		smsBox.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		smsBox.addRule(RelativeLayout.CENTER_VERTICAL);

		sms_confrim_btn = (Button) smsButton(
				sms_confrim_btn_id, "",
				0);

		sms_confrim_btn.setLayoutParams(smsBox);
		sms_confrim_btn.setHeight(DensityUtil.dip2px(dallanexActivity, 42.666666666666664f));
		sms_confrim_btn.setText("");
		sms_confrim_btn
                .setTextColor(new UmpSimpleBtn(dallanexActivity,
                        ColorValues.ump_color_smsbtn_normal,
                        ColorValues.ump_color_smsbtn_focus,
                        ColorValues.ump_color_smsbtn_disable)
                        .getColorList());
		// The shared countdown is bound to this button, but it starts only after a successful SMS
		// response.
		SmsCountdown countdown = SmsCountdown.getInstance();
		countdown.bindButton(sms_confrim_btn);
		sms_confrim_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the request is sent, whatever the response turns out to be.
				isGetSmsClicked = true;
				if (sms_message_edit != null) {
					sms_message_edit.requestFocus();
				}
				ActivityHelper.hideKeyboard(dallanexActivity);
				current_MobileID = getInputVaule(sms_phone_edit,
						payInfoBean.getPayInfoBean().getMobileId());
				// Builds the full request from the current fields with an empty trace, then sends
				// it under REQUESTID_SENDSMS.
				SendBean sendBean = makeSignSendBean("");

				HttpClient2.getInstance(context).sendRequest(
						context,
						"",
						new HttpRequest("", REQUESTID_SENDSMS, sendBean,
								context),
						new ResponseListener(UmpPayElementsInputView.this));
			}
		});
		smsInput.addView(sms_confrim_btn);

		smsTip = getTipImage("");
		RelativeLayout.LayoutParams smsTipLp = relaParamsWW();
		smsTipLp.addRule(RelativeLayout.LEFT_OF, sms_confrim_btn_id);
		smsTipLp.setMargins(0, 0, DensityUtil.dip2px(context, 3.0f)
				+ DensityUtil.dip2px(dallanexActivity, 36.666666666666664f), 0);
		smsTipLp.addRule(RelativeLayout.CENTER_VERTICAL);
		smsTip.setLayoutParams(smsTipLp);
		smsInput.addView(smsTip);

		smsClear = getClearIcon(sms_message_edit);
		RelativeLayout.LayoutParams smsClearLp = relaParamsWW();
		smsClearLp.addRule(RelativeLayout.LEFT_OF, sms_confrim_btn_id);
		smsClearLp.addRule(RelativeLayout.CENTER_VERTICAL);
		smsClearLp.setMargins(0, 0, DensityUtil.dip2px(context, 3.0f)
				+ DensityUtil.dip2px(dallanexActivity, 36.666666666666664f), 0);
		smsClear.setLayoutParams(smsClearLp);
		smsInput.addView(smsClear);

		return smsInput;
	}

	/**
	 * 功能：显示卡号错误提示
	 */
	private void upDateTips(String noCardbin) {
		// Puts the message in the card tip's tag, shows the tip with its popup, and hides the
		// clear icon.
		cardTip.setVisibility(View.VISIBLE);
		cardTip.setTag(noCardbin);
		showTipOut(cardTip);
		cardClear.setVisibility(View.GONE);
	}

	/**
	 * 正式开始生成界面,提供子类实现，自己需要的内容
	 * 
	 * @param body
	 *            ，存放用户内容区域
	 */
	@Override
	protected void bodyContent(LinearLayout body) {
		// Builds the order view, the inputs, the protocol row and the confirm button. It then
		// fills fields from the bean and re-checks the button once these updates are done.
		orderView = new UmpOrderView(dallanexActivity,
				bankBean.getBankId(), false);
		if (context.paramBean.getRequestType() == RequestType.SIGN)
			orderView.setMontyText("");
		body.addView(orderView);

		new UmpRequestPromptText(dallanexActivity).requestPromptText(orderView, CARDTYPE, bankBean.getBankName());
		
		
		body.addView(getInputView());

		// Runs after getInputView, so the fields exist; only fields with a non-empty bean value
		// get filled.
		UmpPayInfoBean payInfo = payInfoBean.getPayInfoBean();
		setChooseInputEditText(input_name_edit, payInfo.getCardHolder(),
				ChooseValueUtil.chooseHolder(payInfo.getCardHolder()));
		setChooseInputEditText(sms_phone_edit, payInfo.getMobileId(),
				ChooseValueUtil.chooseMobile(payInfo.getMobileId()));
		setChooseInputEditText(input_identity_edit,
				payInfo.getIdentityCode(),
				ChooseValueUtil.chooseIdentity(payInfo.getIdentityCode()));
		setChooseInputEditText(input_card_Medit, payInfo.getCardNo(),
				ChooseValueUtil.chooseCardNo(payInfo.getCardNo()));

		// Posted runnables run after the current UI pass, so the button state reflects the filled
		// values. sms_phone_edit is used with no null check, so the flag list must include the SMS
		// row.
		if (input_identity_edit != null) {
			input_identity_edit.post(new Runnable() {
				@Override
				public void run() {
					changePayButtonStatus();
				}
			});
		}
		if (input_name_edit != null) {
			input_name_edit.post(new Runnable() {
				@Override
				public void run() {
					changePayButtonStatus();
				}
			});
		}
		if (input_card_Medit != null) {
			input_card_Medit.post(new Runnable() {
				@Override
				public void run() {
					changePayButtonStatus();
				}
			});
		}
		sms_phone_edit.post(new Runnable() {
			@Override
			public void run() {
				changePayButtonStatus();
			}
		});

	}

	/**
	 * Column with the input area, the protocol row and the confirm button, whose label depends on
	 * the request type.
	 */
	protected LinearLayout getInputView() {
		LinearLayout bodyLayout = new LinearLayout(context);
		LinearLayout.LayoutParams lp = linParamsFF();
		bodyLayout.setLayoutParams(lp);

		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.addView(getInputArea());
		// 协议
		bodyLayout.addView(protocol());
		// 确认按钮
		String confirmBtnText;
		if (payInfoBean.getRequestType() == RequestType.PAY) {
			confirmBtnText = "";
		} else {
			confirmBtnText = "";
		}

		his_confirm_btn = (Button) button(input_confrim_btn_id, confirmBtnText,
				0);
		// The cast assumes button(...) set LinearLayout.LayoutParams on the button.
		LinearLayout.LayoutParams gapLp = (LinearLayout.LayoutParams) his_confirm_btn
				.getLayoutParams();
		int sideGap = DensityUtil.dip2px(dallanexActivity, 18.0f);
		gapLp.leftMargin = sideGap;
		gapLp.topMargin = DensityUtil.dip2px(dallanexActivity,
				26.666666666666668f);
		gapLp.rightMargin = sideGap;
		// Starts disabled; changePayButtonStatus enables it once checkNoneEmpty passes.
		his_confirm_btn.setEnabled(false);
		his_confirm_btn.setBackgroundResource(ResourceUtil.getDrawableId(context, ""));

		his_confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After checks pass, the button is made unclickable so a second tap cannot send
				// again, until a response callback restores it. A failed check leaves it
				// clickable.
				if (checkData()) {
					his_confirm_btn.setClickable(false);
					confirmPayDo();
				}
			}
		});
		bodyLayout.addView(his_confirm_btn);

		return bodyLayout;
	}

	/**
	 * Builds the request from the fields that exist: the card number is encrypted, the identity is
	 * upper-cased, and the password and CVV2 come from their focus histories.
	 */
	protected SendBean makeSendBean() {
		SendBean request = new SendBean();
		request.setFunCode("");
		request.setCardType(payInfoBean.getCardType());
		request.setRandomNum(context.randomNum);
		request.setMerchantId(context.merchantId);
		request.setTimestamp(context.sessionInfo.getTimestamp());
		mCardId = getInputCardNoWhitOutSpace();
		request.setCardId(CardEncryptor.encrypt(mCardId,
				ActivityHelper.getEncryptKey(context, 1)));// 卡号
		// Year comes before month, the reverse of checkValidity: year "27" and month "3" give
		// "273".
		if (isHasValidity) {
			// 有效期
			request.setValidDate(mCreditDateOfYear + mCreditDateOfMonth);
		}
		if (input_cvv2_edit != null) {
			String cvv2 = "";
			// An empty string is sent when no CVV2 text was ever recorded at a focus change.
			if (cvv2Info.size() > 0) {
				cvv2 = (String) cvv2Info.get(cvv2Info.size() - 1);
			}
			request.setCvv2(cvv2);
		}
		if (input_name_edit != null) {
			request.setCardHolder(getInputVaule(input_name_edit, payInfoBean
					.getPayInfoBean().getCardHolder()));// 持卡人
		}
		// Upper-cased so the sent value matches the form checkIdentity validated.
		if (input_identity_edit != null) {
			request.setIdentityCode(getInputVaule(input_identity_edit,
					payInfoBean.getPayInfoBean().getIdentityCode())
					.toUpperCase());

			request.setIdentityType("");
		}
		if (sms_phone_edit != null) {
			request.setMobileId(getInputVaule(sms_phone_edit, payInfoBean
					.getPayInfoBean().getMobileId()));
		}
		// The SMS code is read straight from the field, unlike the password and CVV2.
		if (sms_message_edit != null) {
			request.setVerifyCode(sms_message_edit.getText().toString());
		}
		if (input_password_edit != null) {
			String pwd = "";
			if (passwordInfo.size() > 0) {
				pwd = (String) passwordInfo.get(passwordInfo.size() - 1);
			}
			request.setPassword(pwd);
		}

		// The protocol flag is set only when the box is ticked, otherwise it is empty.
		request.setProtocolFlag(checkBox.isChecked() ? payFonCode : "");

		return request;
	}

	/**
	 * Same content as makeSendBean, but with a different merchant id and the given trace.
	 */
	protected SendBean makeSignSendBean(String trace) {
		SendBean bean = makeSendBean();
		bean.setMerchantId("");
		bean.setTrace(trace);
		return bean;
	}

	@Override
	public void onRequestFailure(int requestId, Throwable error,
			Object resultMsg) {
		// Responses that arrive after the activity starts finishing are ignored.
		if (context.isFinishing())
			return;
		// Confirm is made clickable again and progress dismissed for every request id, including
		// lookup and SMS failures.
		his_confirm_btn.setClickable(true);
		httpController.dismissProgress();
		// Logs by request id; the lookup listener is not told of a failure, so it never receives a
		// result for this request.
		switch (requestId) {
		case 3:
			AgentUtil.logEvent(context,
					LogTag.of(UmpPayElementsInputView.class),
					"",
					ActivityHelper.formatResult("",
							""), false);
			break;
		case 4:
			AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class),
					"",
					ActivityHelper.formatResult("", ""), false);
			break;
		case 513:
			AgentUtil.logEvent(context,
					LogTag.of(UmpPayElementsInputView.class), "",
					ActivityHelper.formatResult("", ""),
					false);
			break;
		}

		String msg = "";
		// The message depends on whether ActivityHelper reports the network as available.
		if (!ActivityHelper.isNetworkAvailable(context)) {
			msg = "";
		} else {
			msg = "";
		}
		ActivityHelper.showDialog(context, "", msg);
		AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
				msg, true);
	}

	@Override
	public void onRequestSuccess(int requestId, Object rawMsg) {
		// Like onRequestFailure, this ignores responses once the activity is finishing, and
		// otherwise always makes confirm clickable again.
		if (context.isFinishing())
			return;
		his_confirm_btn.setClickable(true);
		String result = (String) rawMsg;
		Logger2.log(TAG, "" + rawMsg + "----"
				+ result.replaceAll("\n", "   "));
		// Request ids match the ones the senders used: 3 lookup, 4 payment, 14 sign, 513 SMS.
		switch (requestId) {
		case 3:
			cardBinNetOp(result);
			break;
		case 4:
			// 隐藏进度条
			httpController.dismissProgress();
			Logger2.log(TAG, "" + result);
			PayResponseBean bean = ResponseParser.toPayResponse(ResponseParser
					.parse(result));
			AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
					bean == null ? "" : ActivityHelper.formatResult(bean.getRetCode(), bean.getRetMsg()), false);
			// A response that does not parse and a non-success code both show a dialog whose
			// callback re-checks the confirm button.
			if (bean == null || !"0000".equals(bean.getRetCode())) {
				AgentUtil.logMessage(context, LogTag.of(UmpPayElementsInputView.class), ""
						+ (bean == null ? "" : bean.getRetMsg()), false);
				ActivityHelper.showCallbackDialog(context, "", bean == null ? "" : bean.getRetMsg(),
						new Runnable() {
							@Override
							public void run() {
								changePayButtonStatus();
							}
						});
				return;
			}

			UmpBaseView view = null;
			// An empty bind id in the response gives a simple result view; otherwise makeBandInfo
			// runs first and the full result view is built.
			if (TextUtils.isEmpty(bean.getBindId())) {
				UmpResultView resultView = new UmpResultView(context,
						bean.getRetCode());
				view = resultView.getView();
			} else {
				String bindId = makeBandInfo();
				UmpResultView resultView = new UmpResultView(context,
						bean.getRetCode(), orderView.getPromptText(), payInfoBean,
						bindId, !isCMBCrediteCard());
				view = resultView.getView();
			}

			try {
				context.getViewManager().showView(view, new Runnable() {
					@Override
					public void run() {
						changePayButtonStatus();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 14:
			onSignResult(result);
			break;
		case 513:
			// 隐藏进度条
			httpController.dismissProgress();
			Map resultMap = ResponseParser.parse(result);
			String resultCode = (String) resultMap.get("");
			String resultMsg = (String) resultMap.get("");
			AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
					ActivityHelper.formatResult(resultCode, resultMsg), false);
			// On failure the server message is shown, and the countdown and trace are left
			// unchanged.
			if (!"0000".equals(resultCode)) {
				ActivityHelper.showDialog(context, "", resultMsg);
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class),
						"", resultMsg, true);
			} else {
				// The countdown bound in smsInputIcon starts only here.
				SmsCountdown.getInstance().start();

				String msg = "" + current_MobileID
						+ "";
				if (payInfoBean.getRequestType() == RequestType.SIGN) {
					// Stored only for sign requests; confirmPayDo sends it as the trace.
					regTrace = (String) resultMap.get("");
				}
				ActivityHelper.showDialog(context, "", msg);
				AgentUtil.logEvent(context, LogTag.of(UmpPayElementsInputView.class), "",
						msg, true);
			}
			break;
		}
	}

}
