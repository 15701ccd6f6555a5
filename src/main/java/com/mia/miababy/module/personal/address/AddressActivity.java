/*
 * Screen for entering a new delivery address, editing an existing one, or changing the address of
 * an order. onCreate reads the launch extras and fills the form from the passed MYAddress, or from
 * a blank one. It also attaches listeners to the region fields, the delete button and the header
 * save button. The fields are shared with the static helpers below. checkForm copies the form into
 * address. saveAddress posts it to the add or modify endpoint, and updateOrderAddress sends it for
 * the parent order. The success helpers then return address to the caller through the launching
 * intent.
 */
package com.mia.miababy.module.personal.address;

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
import com.mia.miababy.R;
import com.mia.miababy.api.AddressApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.provincedb.AddressCache;
import com.mia.miababy.dto.AddressUpdateDto;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.ProvinceInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 新增或修改收货地址
 * */
public class AddressActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Each is a labelled input wrapper; the four region fields are made non-focusable further down
     * and get click listeners instead of taking typed text.
     */
    MYDeleteEditText nameEdit;
    MYDeleteEditText mobileEdit;
    MYDeleteEditText provinceEdit;
    MYDeleteEditText cityEdit;
    MYDeleteEditText areaEdit;
    MYDeleteEditText townEdit;
    MYDeleteEditText addressEdit;

    private ToggleButton defaultSwitch;
    private LinearLayout defaultLayout;
    private View defaultLine;
    private Button deleteButton;

    /**
     * Never null after onCreate, because a missing ADDRESS extra is replaced with a blank
     * MYAddress; checkForm writes the form values into it and it is what gets sent and returned.
     */
    MYAddress address ;
    AddressCache regionManager;

    /**
     * Boxed, but assigned from getBooleanExtra with a default of false, so it is not null once
     * onCreate has run.
     */
    Boolean fromCheckout;

    /**
     * Passed by the caller; hides the default toggle and makes onSaveAddressSuccess set is_default
     * to 1.
     */
    boolean isFirst;
    boolean isNewAddress;
    String parentOrderId;

    /**
     * When true the default toggle and the delete button are hidden and the order-address title is
     * used.
     */
    boolean fromUpdateOrder;
    /**
     * Defaults to true and is passed unchanged to modifyOrderAddress.
     */
    boolean showLevel;

    int defaultFlag=2;//1,是默认地址;2,不是默认地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        this.parentOrderId = this.getIntent().getStringExtra("parentOrderId");
        this.fromUpdateOrder = this.getIntent().getBooleanExtra("fromUpdateOrder", false);
        this.showLevel = this.getIntent().getBooleanExtra("show_level", true);
        this.fromCheckout = this.getIntent().getBooleanExtra("fromCheckout",false);
        this.nameEdit = (MYDeleteEditText) this.findViewById(R.id.add_et_name);
        this.mobileEdit = (MYDeleteEditText) this.findViewById(R.id.add_et_mobile);
        // The phone input type only picks the keyboard; the length rule is enforced in checkForm.
        this.mobileEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        this.provinceEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_province);
        this.cityEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_city);
        this.areaEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_area);
        this.townEdit = (MYDeleteEditText) this.findViewById(R.id.add_tv_town);
        this.addressEdit = (MYDeleteEditText) this.findViewById(R.id.add_et_address);
        this.defaultLayout = (LinearLayout) this.findViewById(R.id.ll_moren);
        this.defaultLine = this.findViewById(R.id.moren_line);
        this.defaultSwitch = (ToggleButton) findViewById(R.id.switchBtn_moren);
        this.defaultSwitch.setOnCheckedChangeListener(this);
        this.deleteButton = (Button) this.findViewById(R.id.delete_btn_add);
        deleteButton.setOnClickListener(this);

        this.initTitleBar();

        provinceEdit.getEditText().setOnClickListener(new ProvinceSelectListener(this));
        cityEdit.getEditText().setOnClickListener(new CitySelectListener(this));
        areaEdit.getEditText().setOnClickListener(new AreaSelectListener(this));
        townEdit.getEditText().setOnClickListener(new TownSelectListener(this));

        mHeader.getRightButton().setOnClickListener(new SubmitClickListener(this));

        nameEdit.setLabelName(R.string.sname);
        nameEdit.setHideText(R.string.sname_hint);
        nameEdit.getEditText().setLongClickable(false);
        mobileEdit.setLabelName(R.string.smobile);
        mobileEdit.setHideText(R.string.smobile_hint);
        mobileEdit.getEditText().setLongClickable(false);

        provinceEdit.setLabelName(R.string.selectprovince);
        provinceEdit.setHideText(R.string.selectprovince_hint);

        cityEdit.setLabelName(R.string.selectcity);
        cityEdit.setHideText(R.string.selectcity_hin);

        areaEdit.setLabelName(R.string.selectarea);
        areaEdit.setHideText(R.string.selectarea_hint);

        townEdit.setLabelName(R.string.selecttown);
        townEdit.setHideText(R.string.selecttown_hint);

        addressEdit.setLabelName(R.string.saddress);
        addressEdit.setHideText(R.string.saddress);

        this.address = (MYAddress) this.getIntent().getSerializableExtra("ADDRESS");
        this.isFirst = this.getIntent().getBooleanExtra("isFirst",false);
        // No ADDRESS extra means add mode; the blank MYAddress lets every later field read work
        // without null checks on address itself.
        if(this.address == null) {
            this.isNewAddress = true;
            this.address = new MYAddress();
        } else {
            this.isNewAddress = false;
        }
        // In these three cases the toggle cannot be changed, so defaultFlag stays 2 unless the
        // address is already default, in which case checkForm forces 1.
        if(fromUpdateOrder||isFirst||address.isDefaultAddress()){
            defaultLayout.setVisibility(View.GONE);
            defaultLine.setVisibility(View.GONE);
        }
        regionManager = AddressCache.getInstance(AppInitializer.getApplication());
        // Missing fields are shown as empty strings rather than null.
        nameEdit.getEditText().append(this.address.name != null ? this.address.name : "");
        nameEdit.setTextWatcher(true,false);
        mobileEdit.getEditText().setText(this.address.mobile != null ? this.address.mobile : "");
        mobileEdit.setTextWatcher(true,false);
        addressEdit.setEditTextContent(this.address.address != null ? this.address.address : "");
        addressEdit.setTextWatcher(true,false);

        // The region fields show names only; the ids that saveAddress sends live separately on
        // address as prov_id, city_id, area_id and town_id.
        provinceEdit.setEditTextContent(this.address.prov != null ? this.address.prov : "");
        provinceEdit.getEditText().setClickable(true);
        provinceEdit.setEditFocusable(false);
        cityEdit.setEditTextContent(this.address.city != null ? this.address.city : "");
        cityEdit.getEditText().setClickable(true);
        cityEdit.setEditFocusable(false);
        areaEdit.setEditTextContent(this.address.area != null ? this.address.area : "");
        areaEdit.getEditText().setClickable(true);
        areaEdit.setEditFocusable(false);
        townEdit.setEditTextContent(this.address.town != null ? this.address.town : "");
        townEdit.getEditText().setClickable(true);
        townEdit.setEditFocusable(false);

        // In order-address editing the delete button is always hidden; otherwise it shows only for
        // an existing address.
        if(this.fromUpdateOrder) {
            mHeader.getTitleTextView().setText(R.string.order_detail_address_of_order_title2);
            deleteButton.setVisibility(View.GONE);
        }else{
            int title=isNewAddress?R.string.add_address_title:R.string.update_address_title;
            mHeader.getTitleTextView().setText(title);
            int buttonVis=isNewAddress?View.GONE:View.VISIBLE;
            deleteButton.setVisibility(buttonVis);
        }
    }

    /**
     * Disables the save button and shows a loading indicator, then sends address to the add
     * endpoint for a new address or to the modify endpoint for an existing one, with
     * UpdateAddressCallback receiving the reply.
     */
    protected final void saveAddress() {
        this.mHeader.getRightButton().setClickable(false);
        this.showProgressLoading();
        boolean isAdd = this.isNewAddress;
        MYAddress address = this.address;
        UpdateAddressCallback callback = new UpdateAddressCallback(this);
        if(address == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        String update;
        // Only the modify request carries the address id.
        if(isAdd) {
            update = "/address/add/";
        } else {
            map.put("id", address.id);
            update = "/address/modify/";
        }

        // Region ids are sent as strings and the town id goes under the key street; for example a
        // prov_id of 1 is sent as "1".
        map.put("prov", String.valueOf(address.prov_id));
        map.put("area", String.valueOf(address.area_id));
        map.put("address", address.address);
        map.put("name", address.name);
        map.put("street", String.valueOf(address.town_id));
        map.put("city", String.valueOf(address.city_id));
        map.put("mobile", address.mobile);
        map.put("is_default", String.valueOf(address.is_default));

        AddressApi.getHost(update, AddressUpdateDto.class, callback, map);
    }



    /**
     * Builds the item array in list order, so dialog item i is regionList.get(i);
     * RegionPickListener gets the same list and level. An empty list shows no dialog.
     */
    public final void showRegionDialog(String titleStr, List<ProvinceInfo> regionList, int level) {
        if(regionList.size() <= 0) {
            return;
        }

        String[] items = new String[regionList.size()];
        for(int i=0; i<regionList.size(); i++) {
            items[i] = regionList.get(i).name;
        }

        new MYAlertDialog(this, titleStr)
                .setHidePositiveButton()
                .setItems(items, new RegionPickListener(this, level, regionList))
                .setNegativeButton(getString(R.string.cancel), new CancelDialogListener(this))
                .show();
    }

    @Override
    public void initTitleBar(){
        super.initTitleBar();
        mHeader.getLeftContainer().setOnClickListener(null);
        mHeader.getRightButton().setText(this.fromCheckout||this.fromUpdateOrder?R.string.save_shi:R.string.save);
        mHeader.getRightContainer().setOnClickListener(null);
    }

    /**
     * Only the delete button is handled; it opens a confirmation dialog whose OK runs
     * SaveAddressClickListener and whose cancel does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn_add:
                MYAlertDialog alertDialog = new MYAlertDialog(this,R.string.addresstips);
                alertDialog.setMessage(R.string.address_tip);
                alertDialog.setPositiveButton(R.string.ok, new SaveAddressClickListener(this));
                alertDialog.setNegativeButton(R.string.cancel,null);
                alertDialog.show();
                break;
            default:
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            defaultFlag=1;
        }else{
            defaultFlag=2;
        }
    }

    // 选择第level级地区前，检查上级地区是否已选；缺少时提示并返回true
    static boolean isRegionUnselected(AddressActivity activity, int level) {
        // Checks province, city, area and town in that order and stops at the first missing one,
        // where missing means an empty name or a null id. For example, at level 3 with the area
        // missing, an empty toast is shown and false is returned so that level may proceed. At
        // level 4 in the same state, the select-area tip is shown and true is returned.
        MYAddress address = activity.address;
        if(TextUtils.isEmpty(address.prov) || address.prov_id == null) {
            AppUtils.showToast(R.string.selectpro_tip);
            return true;
        }
        if(TextUtils.isEmpty(address.city) || address.city_id == null) {
            AppUtils.showToast(level != 2 ? ResourceStrings.getString(R.string.selectcity_tip) : "");
            return level != 2;
        }
        if(TextUtils.isEmpty(address.area) || address.area_id == null) {
            AppUtils.showToast(level != 3 ? ResourceStrings.getString(R.string.selectarea_tip) : "");
            return level != 3;
        }
        if(TextUtils.isEmpty(address.town) || address.town_id == null) {
            AppUtils.showToast(level != 4 ? ResourceStrings.getString(R.string.selecttown_tip) : "");
            return level != 4;
        }
        return false;
    }

    // 校验表单并把输入写入address
    static boolean checkForm(AddressActivity activity) {
        // is_default is written before any field is checked, so it changes even when validation
        // fails; an already-default address stays 1, otherwise the toggle's 1 or 2 is used.
        if(activity.address.isDefaultAddress()) {
            activity.address.is_default = 1;
        } else {
            activity.address.is_default = activity.defaultFlag;
        }
        String name = activity.nameEdit.getContent().trim();
        String mobile = activity.mobileEdit.getContent().trim();
        String detail = activity.addressEdit.getContent().trim();
        // Checks run in form order and stop at the first failure with a toast; the name is stored
        // on address as soon as it passes, before the later checks.
        if(name.length() == 0) {
            activity.nameEdit.getEditText().setFocusable(true);
            AppUtils.showToast(R.string.form_name_empoty);
            return false;
        }
        activity.address.name = name;
        if(mobile.length() == 0) {
            activity.mobileEdit.getEditText().setFocusable(true);
            AppUtils.showToast(R.string.form_tel_empoty);
            return false;
        }
        // The trimmed mobile must be exactly 11 characters; no digit check is made here.
        if(mobile.length() != 11) {
            activity.mobileEdit.getEditText().setFocusable(true);
            AppUtils.showToast(R.string.form_tel2_empoty);
            return false;
        }
        // mobile is always overwritten; when address had no mobile yet, tel is also filled if
        // empty, otherwise phone is filled if empty.
        if(activity.address.mobile == null) {
            activity.address.mobile = mobile;
            if(activity.address.tel == null) {
                activity.address.tel = mobile;
            }
        } else {
            activity.address.mobile = mobile;
            if(activity.address.phone == null) {
                activity.address.phone = mobile;
            }
        }
        // These checks test the region names for null only, not the ids.
        if(activity.address.prov == null) {
            AppUtils.showToast(R.string.selectpro_tip);
            return false;
        }
        if(activity.address.city == null) {
            AppUtils.showToast(R.string.selectcity_tip);
            return false;
        }
        if(activity.address.area == null) {
            AppUtils.showToast(R.string.selectarea_tip);
            return false;
        }
        if(activity.address.town == null) {
            AppUtils.showToast(R.string.selecttown_tip);
            return false;
        }
        if(detail.length() == 0) {
            activity.addressEdit.getEditText().setFocusable(true);
            AppUtils.showToast(R.string.form_address_empoty);
            return false;
        }
        activity.address.address = detail;
        return true;
    }

    /**
     * Disables the save button and shows loading like saveAddress. It then replaces the four
     * region names with the ones AddressCache returns for the stored ids, so the names sent match
     * the ids.
     */
    static void updateOrderAddress(AddressActivity activity) {
        activity.mHeader.getRightButton().setClickable(false);
        activity.showProgressLoading();
        activity.address.prov = activity.regionManager.getProvinceName(activity.address.prov_id);
        activity.address.city = activity.regionManager.getCityName(activity.address.city_id);
        activity.address.town = activity.regionManager.getTownName(activity.address.town_id);
        activity.address.area = activity.regionManager.getCityAreaName(activity.address.area_id);
        AddressApi.modifyOrderAddress(activity.parentOrderId, activity.showLevel, activity.address, new UpdateOrderAddressCallback(activity));
    }

    /**
     * Puts the updated address on the launching intent under ADDRESS and finishes with that intent
     * as the result.
     */
    static void onUpdateOrderAddressSuccess(AddressActivity activity) {
        Intent intent = activity.getIntent();
        intent.putExtra("ADDRESS", activity.address);
        AppUtils.showToast(R.string.order_detail_address_of_order_update_success);
        ActivityLauncher.finishWithResult(activity, intent);
    }

    /**
     * Code 50007 gets a dialog that cannot be cancelled, showing the server message and one button
     * handled by ErrorTipClickListener; any other code only shows the message as a toast.
     */
    static void showSaveError(AddressActivity activity, int code, String message) {
        if(code == 50007) {
            MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setSingleButton(R.string.shopping_cart_I_get_it, new ErrorTipClickListener(activity));
            dialog.show();
            return;
        }
        AppUtils.showToast(message);
    }

    /**
     * Returns the address under ADDRESS, with is_default set to 1 for a first address after it is
     * put on the intent. Checkout callers get no toast; others see an add or modify success toast
     * first.
     */
    static void onSaveAddressSuccess(AddressActivity activity) {
        Intent intent = activity.getIntent();
        intent.putExtra("ADDRESS", activity.address);
        if(activity.isFirst) {
            activity.address.is_default = 1;
        }
        if(activity.fromCheckout) {
            ActivityLauncher.finishWithResult(activity, intent);
            return;
        }
        AppUtils.showToast(activity.isNewAddress ? R.string.address_save_success_tip : R.string.address_mod_success_tip);
        ActivityLauncher.finishWithResult(activity, intent);
    }
}
