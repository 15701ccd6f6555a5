/*
 * Shows a checkout page for a service product and submits its order. onCreate fills the views from
 * the checkout content passed in the intent, and package-private static helpers take the activity
 * as an argument to reach its fields. submitOrder checks the name and phone fields, builds the
 * request parameters and sends the order create request. pollPayStatus sends pay status queries
 * and stops after maxPollCount calls, cancelling pollTimer and using the sessionId saved at the
 * end of onCreate.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.OrderCreateParams;
import com.mia.miababy.api.PaymentApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.model.MYServiceOrderNote;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.uiwidget.CheckoutPayInfoItem;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ServiceCheckOutNote;
import com.mia.miababy.uiwidget.ServiceProductCheckOutEditText;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * 服务产品结算页
 *
 */

public class ServiceProductCheckOutActivity extends BaseActivity{

	private TextView skuNameText;
	private TextView specificationText;
	private LinearLayout itemContainer;
	private LinearLayout noteContainer;
	private TextView noteText;
	private TextView payPriceText;
	private TextView submitButton;
	
	/**
	 * Read from the "serviceCheckOut" intent extra in onCreate and may be null; submitOrder does
	 * nothing when it is.
	 */
	ServiceOrderCheckOutInfoContent checkOutContent;
	ServiceProductCheckOutEditText phoneInput;
	ServiceProductCheckOutEditText nameInput;
	/**
	 * Stays null unless the checkout content has a note, so submitOrder checks it before reading a
	 * note from it.
	 */
	ServiceCheckOutNote checkOutNote;
	View rootView;
	View bottomView;
	Timer pollTimer;
	
	/** Shows an error dialog; for certain error codes confirming it leaves the page. */
	static void showErrorDialog(ServiceProductCheckOutActivity activity, int code, String message) {
		// Any of these six codes makes the dialog's confirm button leave the page; any other code
		// keeps the page open.
		boolean exitOnConfirm = code == 10001 || code == 10003 || code == 10004 || code == 10010 || code == 10031 || code == 5104;
		MYAlertDialog dialog = new MYAlertDialog(activity, 2131101277);
		dialog.setMessage(message);
		// The dialog cannot be cancelled by touching outside it or by going back, so it can only
		// be closed with its single button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setSingleButton(2131100029, new ErrorDialogClickListener(activity, exitOnConfirm));
		dialog.show();
	}
	
	/**
	 * Each row is appended after the container's current children, so rows appear in call order;
	 * each row shows a top line and hides its bottom line.
	 */
	private void addInfoItem(CheckoutPayInfoItem item, int titleId, String value) {
		item.showTopLine(View.VISIBLE);
		item.showBottomLine(View.GONE);
		item.setLeftTextView(getString(titleId));
		item.setRightTextView(value, false);
		itemContainer.addView(item,itemContainer.getChildCount());
	}
	
	/** Validates the input and sends the order create request. */
	static void submitOrder(ServiceProductCheckOutActivity activity) {
		// Stays null unless every check below passes, and only then is a request sent.
		OrderCreateParams params = null;
		if (activity.checkOutContent != null) {
			OrderCreateParams candidate = new OrderCreateParams();
			// Checks run in a fixed order (name empty, phone empty, phone length, product and
			// checkout info present), and only the first failure shows a toast.
			if (TextUtils.isEmpty(activity.nameInput.getTextContent())) {
				ToastUtil.show(2131101109);
			} else {
				candidate.name = activity.nameInput.getTextContent();
				if (TextUtils.isEmpty(activity.phoneInput.getTextContent())) {
					ToastUtil.show(2131101102);
				} else if (activity.phoneInput.getTextContent().length() != 11) {
					ToastUtil.show(2131101103);
				} else if (activity.checkOutContent.payProductInfo != null && activity.checkOutContent.checkOutInfo != null) {
					candidate.mobile = activity.phoneInput.getTextContent();
					candidate.skuId = activity.checkOutContent.payProductInfo.sku_id;
					candidate.quantity = activity.checkOutContent.checkOutInfo.quantity;
					// An empty arrival date is left unset, so no "arrival_date" key is added to
					// the request.
					if (!TextUtils.isEmpty(activity.checkOutContent.arrival_date)) {
						candidate.arrivalDate = activity.checkOutContent.arrival_date;
					}
					if (activity.checkOutNote != null) {
						MYServiceOrderNote serviceOrderNote = activity.checkOutNote.getServiceOrderNote();
						if (serviceOrderNote != null) {
							candidate.note = serviceOrderNote;
						}
					}
					params = candidate;
				}
			}
			if (params != null) {
				activity.showLoading();
				OrderCreateCallback callback = new OrderCreateCallback(activity);
				// Also requires a non-zero quantity; the loading indicator is already shown by
				// this point.
				if (params != null && params.name != null && params.mobile != null && params.skuId != null && params.quantity != 0) {
					// Parameters go to the server under these keys; the arrival date and note are
					// added only when present.
					HashMap<String, Object> map = new HashMap<>();
					map.put("dst_name", params.name);
					map.put("dst_mobile", params.mobile);
					map.put("sku_id", params.skuId);
					map.put("quantity", params.quantity);
					if (params.arrivalDate != null) {
						map.put("arrival_date", params.arrivalDate);
					}
					if (params.note != null) {
						map.put("note", params.note);
					}
					BaseApi.request("https://api.shop.example/v_order/create/", OrderCreateInfo.class, callback,
							map);
				}
			}
		}
	}
	
	/**
	 * Resets the counter so pollPayStatus can make a new series of queries.
	 */
	static int resetPollCount(ServiceProductCheckOutActivity activity) {
		activity.pollCount = 0;
		return 0;
	}
	
	/** Queries the pay status again, giving up once the poll limit is reached. */
	static void pollPayStatus(ServiceProductCheckOutActivity activity) {
		// With maxPollCount 15 and pollCount starting at 0, calls one to fifteen raise the count
		// to 15 and each sends a query; the sixteenth call takes this branch.
		if (activity.pollCount >= activity.maxPollCount) {
			activity.hideLoading();
			// The timer is dropped to null after cancelling, so a later series of polls needs a
			// new timer.
			activity.pollTimer.cancel();
			activity.pollTimer = null;
			ToastUtil.show(2131100054);
			// Returning here means the status query below is not sent once the limit is reached.
			return;
		} else {
			activity.pollCount++;
		}
		PaymentApi.queryPayStatus(activity.payOrderId, activity.sessionId, new PayStatusCallback(activity));
	}
	
	@Override
	public final void initHeader() {
		super.initHeader();
		// The header may be absent, so the title and right container are changed only when it
		// exists.
		if (this.header != null) {
			this.header.getTitleTextView().setText(getString(R.string.service_product_check_out));
			this.header.getRightContainer().setVisibility(View.GONE);
		}
	}

	/**
	 * Counter and limit for pollPayStatus; payOrderId and sessionId are passed to each pay status
	 * query.
	 */
	int pollIntervalMs = 1000;
	int maxPollCount = 15;
	int pollCount = 0;
	String payOrderId;
	String sessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_service_product_checkout);
	    checkOutContent = (ServiceOrderCheckOutInfoContent)getIntent().getSerializableExtra("serviceCheckOut");
	    this.initHeader();
	    
	    rootView = findViewById(R.id.Layout);
	    nameInput = (ServiceProductCheckOutEditText)findViewById(R.id.nameInput);
	    nameInput.setInitValue(R.string.what_is_consignee,R.string.inputYourName);
	    nameInput.showTopLine(View.GONE);
	    phoneInput = (ServiceProductCheckOutEditText)findViewById(R.id.phoneInput);
	    // Limits the phone field to digits, in line with the 11 character check in submitOrder.
	    phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
	    phoneInput.setInitValue(R.string.phone_and_mail,R.string.please_input_phone_and_mail);

	    
	    itemContainer = (LinearLayout)findViewById(R.id.itemContainer);
	    skuNameText = (TextView)findViewById(R.id.skuNameText);
	    specificationText = (TextView)findViewById(R.id.specificationText);
	    
	    noteContainer = (LinearLayout)findViewById(R.id.noteContainer);
		noteText = (TextView)findViewById(R.id.noteText);
		
		bottomView = findViewById(R.id.bottomLayout);
		payPriceText = (TextView)findViewById(R.id.payPriceText);
		
	    submitButton = (TextView)findViewById(R.id.submitButton);
	    
	    // The listener is registered on the root layout and runs after a layout pass.
	    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
	    
	    submitButton.setText(getString(R.string.next_step_name));
	    submitButton.setOnClickListener(new NoteClickListener(this));
	    
	    if(checkOutContent != null) {
	    	// Prefills the name and phone from the user info, if the content has any.
	    	if(checkOutContent.payUserInfo != null) {
	    		phoneInput.setTextContent(checkOutContent.payUserInfo.cell);
	    		nameInput.setTextContent(checkOutContent.payUserInfo.name);
	    	}
	    	if(checkOutContent.payProductInfo != null) {
	    		String priceFlag = this.getString(R.string.RMB);
	    		skuNameText.setText(checkOutContent.payProductInfo.sku_name);
	    		ArrayList<String> specifications = checkOutContent.payProductInfo.specifications;
	    		if(specifications != null && !specifications.isEmpty()) {
	    			specificationText.setVisibility(View.VISIBLE);
	    			StringBuilder sb = new StringBuilder();
		    		for(String str: specifications) {
		    			// Each specification is followed by two spaces, so ["Red", "L"] shows as
		    			// "Red  L  ".
		    			sb.append(str + "  ");
		    		}
		    		specificationText.setText(sb);
	    		}
	    		StringBuilder sb = new StringBuilder();
	    		sb.append(priceFlag).append(PriceFormatter.format(checkOutContent.payProductInfo.sale_price));
	    		CheckoutPayInfoItem priceItem = new CheckoutPayInfoItem(this);
	    		addInfoItem(priceItem,R.string.price,sb.toString());
	    		// The price row is always the first added, so hiding its top line keeps a line
	    		// from showing above the list.
	    		priceItem.showTopLine(View.GONE);
	    		
	    		sb = new StringBuilder();
	    		// checkOutInfo may be absent, so the count and discount rows are only added when it
	    		// is present.
	    		if(checkOutContent.checkOutInfo != null) {
	    		// For a quantity of 2 the count row shows "X2".
	    		sb.append("X").append(checkOutContent.checkOutInfo.quantity);
	    		CheckoutPayInfoItem countItem = new CheckoutPayInfoItem(this);
	    		addInfoItem(countItem,R.string.count,sb.toString());
	    		// The discount row is added only for a positive reduce_price and is shown with a
	    		// leading minus sign before the currency symbol.
	    		if(checkOutContent.checkOutInfo.reduce_price > 0) {
	    			sb = new StringBuilder();
	    			sb.append("-"+priceFlag).append(PriceFormatter.format(checkOutContent.checkOutInfo.reduce_price));
	    			CheckoutPayInfoItem manCutItem = new CheckoutPayInfoItem(this);
	    			addInfoItem(manCutItem,R.string.activity,sb.toString());
	    		}
	    		}
	    		if(!TextUtils.isEmpty(checkOutContent.arrival_date)) {
	    			String arrivalDate = checkOutContent.arrival_date;
	    			sb = new StringBuilder();
	    			sb.append(arrivalDate);
	    			CheckoutPayInfoItem arrivalItem = new CheckoutPayInfoItem(this);
	    			addInfoItem(arrivalItem,R.string.arrival,sb.toString());
	    		}
	    	}
	    	if(checkOutContent.note != null) {
	    		noteContainer.setVisibility(View.VISIBLE);
	    		checkOutNote = new ServiceCheckOutNote(this);
	    		noteText.setText("(" + checkOutContent.note.description + ")");
	    		checkOutNote.refreshView(checkOutContent.note);
	    		// Inserts the note view just before the container's last existing child, not at
	    		// its end.
	    		noteContainer.addView(checkOutNote,noteContainer.getChildCount()-1);
	    	}
	    	if(checkOutContent.checkOutInfo != null) {
		    	String priceFlag = this.getString(R.string.RMB);
		    	// The pay price comes from checkOutInfo, not from the unit price and count shown
		    	// above.
		    	payPriceText.setText(priceFlag + PriceFormatter.format(checkOutContent.checkOutInfo.pay_price));
	    	}
	    }
	    // Read once when the page is created and then passed to every pay status query.
	    sessionId = UserSession.getAuthSession();
	}
}
