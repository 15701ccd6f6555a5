/*
 * Screen for adding a new shipping address or editing one passed in as the "ADDRESS" extra. Text
 * fields take the name, phone and street, while the province, city, area and town fields are
 * tap-only and are filled through showRegionPicker, with checkRegionMissing guarding the order in
 * which they are picked. validateInput copies and checks the form data before it is sent: to the
 * order-address API when the screen edits an order, or as a plain address create or modify request
 * otherwise. When the result comes back, it is either returned to the caller or used to go back to
 * checkout.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.MyApplication;
import com.mia.miababy.R;
import com.mia.miababy.api.MYApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.ProvinceInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DatePickerHelper;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加或编辑地址
 */
public class AddressActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	MYDeleteEditText nameInput;
	MYDeleteEditText phoneInput;
	MYDeleteEditText addressInput;
	MYDeleteEditText provinceInput;
	MYDeleteEditText cityInput;
	MYDeleteEditText areaInput;
	MYDeleteEditText townInput;

	private ToggleButton defaultToggle;
	private LinearLayout regionContainer;
	private View regionHint;
	private Button saveButton;

	MYAddress address;

	com.mia.miababy.region.RegionDataManager regionDataManager;
	/**
	 * A boxed Boolean, but always assigned from getBooleanExtra with a default, so it is never
	 * null here.
	 */
	Boolean fromCheckout;
	String parentOrderId;
	boolean isFirst;
	boolean isNew;
	boolean fromUpdateOrder;
	/**
	 * Value written to is_default for a non-default address: 1 when the toggle is on, 2 (the
	 * starting value) when it is off.
	 */
	int defaultValue = 2; // 默认地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		parentOrderId = getIntent().getStringExtra("parentOrderId");
		fromUpdateOrder = getIntent().getBooleanExtra("fromUpdateOrder", false);
		fromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
		nameInput = (MYDeleteEditText) findViewById(R.id.input_receiver_name);
		phoneInput = (MYDeleteEditText) findViewById(R.id.input_phone_number);
		phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		provinceInput = (MYDeleteEditText) findViewById(R.id.input_region_province);
		cityInput = (MYDeleteEditText) findViewById(R.id.input_region_city);
		areaInput = (MYDeleteEditText) findViewById(R.id.input_region_area);
		townInput = (MYDeleteEditText) findViewById(R.id.input_region_town);
		addressInput = (MYDeleteEditText) findViewById(R.id.input_address_detail);

		regionContainer = (LinearLayout) findViewById(R.id.address_region_container);
		regionHint = findViewById(R.id.address_region_hint);
		defaultToggle = (ToggleButton) findViewById(R.id.default_address);
		defaultToggle.setOnCheckedChangeListener(this);
		saveButton = (Button) findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);
		// Must run after the extras are read, because initHeader picks the right button's text
		// from fromCheckout and fromUpdateOrder.
		initHeader();

		provinceInput.getEditText().setOnClickListener(new OnProvinceClickListener(this));
		cityInput.getEditText().setOnClickListener(new OnCityClickListener(this));
		areaInput.getEditText().setOnClickListener(new OnAreaClickListener(this));
		townInput.getEditText().setOnClickListener(new OnTownClickListener(this));
		header.getRightButton().setOnClickListener(new OnSaveClickListener(this));

		nameInput.setLabelName(R.string.name_str);
		nameInput.setHideText(R.string.hint_consignee_str);
		nameInput.getEditText().setLongClickable(false);
		phoneInput.setLabelName(R.string.phone_str);
		phoneInput.setHideText(R.string.hint_phone_str);
		phoneInput.getEditText().setLongClickable(false);
		provinceInput.setLabelName(R.string.region_str);
		provinceInput.setHideText(R.string.hint_region_str);
		cityInput.setLabelName(R.string.city_str);
		cityInput.setHideText(R.string.hint_city_str);
		areaInput.setLabelName(R.string.area_str);
		areaInput.setHideText(R.string.hint_area_str);
		townInput.setLabelName(R.string.town_str);
		townInput.setHideText(R.string.hint_town_str);
		addressInput.setLabelName(R.string.street_str);
		addressInput.setHideText(R.string.street_str);

		address = (MYAddress) getIntent().getSerializableExtra("ADDRESS");
		isFirst = getIntent().getBooleanExtra("isFirst", false);
		// A missing extra means a new address; isNew later decides the title, whether the save
		// button is shown, the toast and which request is sent.
		if (address == null) {
			isNew = true;
			address = new MYAddress();
		} else {
			isNew = false;
		}
		// The region section is hidden when editing an order's address, for a first address, or
		// when the address is already the default.
		if (fromUpdateOrder || isFirst || address.isDefaultAddress()) {
			regionContainer.setVisibility(View.GONE);
			regionHint.setVisibility(View.GONE);
		}
		regionDataManager = com.mia.miababy.region.RegionDataManager.getInstance(MyApplication.getInstance());

		nameInput.getEditText().append(address.name != null ? address.name : "");
		nameInput.setTextWatcher(true, false);
		phoneInput.getEditText().setText(address.mobile != null ? address.mobile : "");
		phoneInput.setTextWatcher(true, false);
		addressInput.setEditTextContent(address.address != null ? address.address : "");
		addressInput.setTextWatcher(true, false);

		provinceInput.setEditTextContent(address.prov != null ? address.prov : "");
		// The region fields cannot be typed into; they stay clickable so their listeners can open
		// the picker.
		provinceInput.getEditText().setClickable(true);
		provinceInput.setEditFocusable(false);

		cityInput.setEditTextContent(address.city != null ? address.city : "");
		cityInput.getEditText().setClickable(true);
		cityInput.setEditFocusable(false);

		areaInput.setEditTextContent(address.area != null ? address.area : "");
		areaInput.getEditText().setClickable(true);
		areaInput.setEditFocusable(false);

		townInput.setEditTextContent(address.town != null ? address.town : "");
		townInput.getEditText().setClickable(true);
		townInput.setEditFocusable(false);

		if (fromUpdateOrder) {
			header.getTitleTextView().setText(R.string.modify_address_str);
			saveButton.setVisibility(View.GONE);
		} else {
			int titleResId = isNew ? R.string.add_address : R.string.edit_address;
			header.getTitleTextView().setText(titleResId);

			// The bottom save button appears only when editing an existing address; new addresses
			// are saved through the header button.
			int visibility = isNew ? View.GONE : View.VISIBLE;
			saveButton.setVisibility(visibility);
		}
	}

	// 检查省市区街道是否已选择，缺少时提示
	boolean checkRegionMissing(int level) {
		boolean missing;
		if (TextUtils.isEmpty(address.prov)) {
			ToastUtil.show(2131101049);
			missing = true;
		} else if (TextUtils.isEmpty(address.city)) {
			ToastUtil.showText(level != 2 ? ResourceStrings.getString(2131101039, new Object[0]) : "");
			missing = level != 2;
		} else if (TextUtils.isEmpty(address.area)) {
			ToastUtil.showText(level != 3 ? ResourceStrings.getString(2131101035, new Object[0]) : "");
			missing = level != 3;
		} else if (TextUtils.isEmpty(address.town)) {
			ToastUtil.showText(level != 4 ? ResourceStrings.getString(2131101054, new Object[0]) : "");
			missing = level != 4;
		} else {
			missing = false;
		}
		return missing;
	}

	boolean validateInput() {
		boolean valid = false;
		// An address that is already default keeps is_default 1 whatever the toggle says;
		// otherwise the toggle's value is used.
		if (address.isDefaultAddress()) {
			address.is_default = 1;
		} else {
			address.is_default = defaultValue;
		}
		String name = nameInput.getContent().trim();
		String phone = phoneInput.getContent().trim();
		String detail = addressInput.getContent().trim();
		// Fields are checked in order and only the first failure shows a message; the name is
		// stored on the address even when a later check fails.
		if (name.length() == 0) {
			nameInput.getEditText().setFocusable(true);
			ToastUtil.show(2131100156);
		} else {
			address.name = name;
			if (phone.length() == 0) {
				phoneInput.getEditText().setFocusable(true);
				ToastUtil.show(2131100158);
			} else if (phone.length() != 11) {
				phoneInput.getEditText().setFocusable(true);
				ToastUtil.show(2131100157);
			} else {
				// A new mobile also fills tel when tel is unset; an existing one also fills phone
				// when phone is unset.
				if (address.mobile == null) {
					address.mobile = phone;
					if (address.tel == null) {
						address.tel = phone;
					}
				} else {
					address.mobile = phone;
					if (address.phone == null) {
						address.phone = phone;
					}
				}
				// These region checks test for null, not emptiness, unlike checkRegionMissing.
				if (address.prov == null) {
					ToastUtil.show(2131101049);
				} else if (address.city == null) {
					ToastUtil.show(2131101039);
				} else if (address.area == null) {
					ToastUtil.show(2131101035);
				} else if (address.town == null) {
					ToastUtil.show(2131101054);
				} else if (detail.length() == 0) {
					addressInput.getEditText().setFocusable(true);
					ToastUtil.show(2131100155);
				} else {
					// The street detail is stored only once every other check has passed, and only
					// then does the method return true.
					address.address = detail;
					valid = true;
				}
			}
		}
		return valid;
	}

	void updateOrderAddress() {
		// The header button is disabled and progress is shown until the callback responds, which
		// blocks repeated submits.
		header.getRightButton().setClickable(false);
		showProgress();
		// The region names are rebuilt from the stored ids before sending, so the names always
		// match the ids.
		address.prov = regionDataManager.getProvinceName(address.prov_id);
		address.city = regionDataManager.getCityName(address.city_id);
		address.town = regionDataManager.getTownName(address.town_id);
		address.area = regionDataManager.getAreaName(address.area_id);
		MYApi.updateOrderAddress(parentOrderId, address, new OrderAddressUpdateCallback(this));
	}

	void returnAddress() {
		Intent intent = getIntent();
		intent.putExtra("ADDRESS", address);
		ToastUtil.show(2131099765);
		ActivityNavigator.backWithResult(this, intent);
	}

	void onAddressSaved() {
		Intent intent = getIntent();
		intent.putExtra("ADDRESS", address);
		// is_default is set after the address is put into the intent, on the same object.
		if (isFirst) {
			address.is_default = 1;
		}
		if (fromCheckout) {
			// CLEAR_TOP brings an existing checkout activity in the task to the front and closes
			// those above it; the address travels in the intent extras.
			intent.setClass(this, CheckOutActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			ToastUtil.show(isNew ? 2131099766 : 2131099758);
			ActivityNavigator.backWithResult(this, intent);
		}
	}

	protected final void recordChannel() {
		header.getRightButton().setClickable(false);
		showProgress();
		final MYAddress currentAddress = address;
		final boolean isup = isNew;
		AddressUpdateCallback handle = new AddressUpdateCallback(this);
		// Every region is sent as its numeric id in text form, with the town id under the key
		// "street".
		if (currentAddress != null) {
			String url = "";
			Map<String, Object> params = new HashMap<String, Object>();
			if (!isup) {
				url = "http://api.shop.example/address/modify/";
				params.put("", currentAddress.id);
			}

			params.put("prov", String.valueOf(currentAddress.prov_id));
			params.put("area", String.valueOf(currentAddress.area_id));
			params.put("address", currentAddress.address);
			params.put("name", currentAddress.name);
			params.put("street", String.valueOf(currentAddress.town_id));
			params.put("city", String.valueOf(currentAddress.city_id));
			params.put("mobile", currentAddress.mobile);
			params.put("is_default", String.valueOf(currentAddress.is_default));
			MYApi.request(url, AddressUpdateDto.class, handle, params);
		}
	}

	public final void saveAddress(MYAddress currentAddress) {
		MYApi.updateUserAddress(UserSession.getUserId(), currentAddress, new AddressSaveCallback(this, currentAddress));
	}

	public final void showRegionPicker(String title, List<ProvinceInfo> datas, int type) {
		// An empty list opens no dialog.
		if (datas.size() <= 0) {
			return;
		}

		// The names are kept index-aligned with datas, so the pick listener can map the chosen row
		// back to its ProvinceInfo.
		String[] regions = new String[datas.size()];
		for (int i = 0; i < datas.size(); i++) {
			regions[i] = datas.get(i).name;
		}
		new MYAlertDialog(this, title).setHidePositiveButton().setItems(regions, new RegionPickListener(this, type, datas)).setNegativeButton(getString(R.string.cancel_str), new RegionCancelListener(this)).show();
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		// Clearing the container listeners leaves the right button's own listener, set in
		// onCreate, as the only save trigger in the header.
		header.getLeftContainer().setOnClickListener(null);
		int rightStringResId = (fromCheckout || fromUpdateOrder) ? R.string.select_address_str : R.string.save_str;
		header.getRightButton().setText(rightStringResId);
		header.getRightContainer().setOnClickListener(null);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only changes the pending value; it is applied to the address in validateInput.
		defaultValue = isChecked ? 1 : 2;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_btn:
            // Passes the current address and this activity to the helper's address dialog.
            DatePickerHelper.showAddressDialog(address, this);
			break;

		default:
			break;
		}
	}

}
