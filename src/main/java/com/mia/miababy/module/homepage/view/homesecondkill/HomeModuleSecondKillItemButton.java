/*
 * Drives the action button on a flash-sale item. bind maps the item's isSecondKilling and
 * productStock fields to one of five states, and updateButton sets the text, colour, background
 * and clickability for that state. On a grabbing tap, plus members load share info and other users
 * open the product detail. The two reminder states add or cancel a stored reminder and switch to
 * each other. The ShareListener callbacks send the loaded share product to each target, logging a
 * click code and the item id first.
 */
package com.mia.miababy.module.homepage.view.homesecondkill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ShareProductInfoDTO;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.model.ShareProductInfo;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.TypeHolders;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;

public class HomeModuleSecondKillItemButton extends AppCompatTextView implements View.OnClickListener, ShareDialog2.ShareListener {

    private static final int STATE_GRABBING = 0;
    private static final int STATE_SELL_OUT = 1;
    private static final int STATE_REMINDABLE = 2;
    private static final int STATE_REMINDED = 3;
    private static final int STATE_FINISHED = 4;
    SecondListItemInfo secondKillItem;
    /**
     * Read by the share callbacks; shareToFriends, saveLocal and saveLink return early while it is
     * null.
     */
    ShareProductInfo shareProduct;
    private int state;
    private boolean isFromList;
    private Activity activity;

    public HomeModuleSecondKillItemButton(Context context) {
        this(context, null);
    }

    public HomeModuleSecondKillItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, isSecondKilling 1 with productStock 1 gives GRABBING, and any other stock gives
     * SELL_OUT. A value of 0 gives REMINDED or REMINDABLE, depending on whether a reminder is
     * stored for this item id and promotion id, and 2 gives FINISHED. Any other value leaves state
     * unchanged, which for a fresh button is 0, GRABBING.
     */
    public final void bind(SecondListItemInfo item, Activity activity, boolean isFromList) {
        this.activity = activity;
        this.secondKillItem = item;
        this.isFromList = isFromList;

        if (item.isSecondKilling == 1) {
            if (item.productStock == 1) {
                state = STATE_GRABBING;
            } else {
                state = STATE_SELL_OUT;
            }
        } else if (item.isSecondKilling == 0) {
            if (!SecondKillApi.hasReminder(this.secondKillItem.itemId, this.secondKillItem.promotion_id)) {
                state = STATE_REMINDABLE;
            } else {
                state = STATE_REMINDED;
            }
        } else if (item.isSecondKilling == 2) {
            state = STATE_FINISHED;
        }

        // setOnClickListener makes the view clickable, so updateButton runs after it. That lets
        // the sold-out and finished states turn clickability back off.
        this.setOnClickListener(this);
        updateButton();
    }

    private void updateButton() {
        switch (state) {
            case STATE_GRABBING:
                // The label depends on plus membership, the same check onClick uses to choose its
                // branch in this state.
                this.setText(UserSession.isPlusMember() ? "一键分享":"马上抢");
                this.setTextColor(Color.WHITE);
                this.setBackgroundResource(R.drawable.home_module_second_kill_buy_button_bg_red);
                this.setClickable(true);
                break;
            case STATE_REMINDABLE:
                this.setText(R.string.second_kill_list_btn_reminder);
                this.setTextColor(Color.WHITE);
                this.setBackgroundResource(R.drawable.home_module_second_kill_reminder_bg);
                this.setClickable(true);
                break;
            case STATE_REMINDED:
                this.setText(R.string.second_kill_list_btn_cancel_reminder);
                this.setTextColor(Color.WHITE);
                this.setBackgroundResource(R.drawable.home_module_second_kill_cancel_reminder_bg);
                this.setClickable(true);
                break;
            case STATE_SELL_OUT:
                this.setText(R.string.second_kill_list_btn_sellout);
                this.setTextColor(Color.WHITE);
                this.setBackgroundResource(R.drawable.home_module_second_kill_sell_out_bg_shape);
                this.setClickable(false);
                break;
            case STATE_FINISHED:
                this.setText(R.string.second_kill_list_btn_finish);
                this.setTextColor(Color.WHITE);
                this.setBackgroundResource(R.drawable.second_kill_sell_out_bg_shape);
                this.setClickable(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (this.state) {
            case STATE_GRABBING:
                // Plus members need a non-empty item id: a progress dialog is shown and handed,
                // together with this button, to the callback of the share-info request.
                if (UserSession.isPlusMember()) {
                    if (secondKillItem != null && !TextUtils.isEmpty(secondKillItem.itemId)) {
                        MYProgressDialog progressDialog = new MYProgressDialog(getContext());
                        progressDialog.show();
                        ShareApi.getHostWithParams("/item/share/", ShareProductInfoDTO.class, new ShareInfoCallback(this, progressDialog), new BaseApi.ApiParam("id", secondKillItem.itemId));
                    }
                } else {
                    ActivityLauncher.openProductDetail(activity, secondKillItem.itemId);
                }
                break;
            case STATE_REMINDABLE: {
                // The store is checked again because reminders can change after bind ran. If one
                // already exists, a failure toast is shown and the state is left as it is.
                if (SecondKillApi.hasReminder(this.secondKillItem.itemId, this.secondKillItem.promotion_id)) {
                    AppUtils.showToast(R.string.second_kill_reminder_failed);
                } else {
                    SecondKillApi.addReminder(activity, secondKillItem.itemId, secondKillItem.promotion_id, secondKillItem.start_time, isFromList);
                    // Success is judged by reading the store again, so the button only switches to
                    // REMINDED when the reminder is found. The event is posted only when the
                    // button is not in the list.
                    if (SecondKillApi.hasReminder(this.secondKillItem.itemId, this.secondKillItem.promotion_id)) {
                        state = STATE_REMINDED;
                        updateButton();
                        if (!isFromList) {
                            EventBus.getDefault().post(new TypeHolders.SecondKillReminderEvent());
                        }
                    }
                }
                break;
            }

            case STATE_REMINDED: {
                // Cancelling does not check the store again; the state goes straight back to
                // REMINDABLE.
                SecondKillApi.cancelReminder(this.secondKillItem.itemId, this.secondKillItem.promotion_id);
                state = STATE_REMINDABLE;
                updateButton();
                break;
            }
        }
    }

    @Override
    public final void shareToWx() {
        // Each share callback logs its own numeric click code with the item id before sharing.
        EventTracker.onEventOneKeyShareProductClick(1, secondKillItem.itemId);
        ShareHelper.shareProductInfo(getContext(), shareProduct);
    }

    @Override
    public final void shareToFriends() {
        if (shareProduct == null) return;
        EventTracker.onEventOneKeyShareProductClick(2, secondKillItem.itemId);
        ProductShareData shareData = ProductShareData.fromShareProductInfo(shareProduct);
        ShareHelper.shareToppickProduct(getContext(), shareData);
    }

    @Override
    public final void saveLocal() {
        if (shareProduct == null) return;
        EventTracker.onEventOneKeyShareProductClick(7, secondKillItem.itemId);
        ProductShareData shareData = ProductShareData.fromShareProductInfo(shareProduct);
        ShareHelper.shareToppickPoster(getContext(), shareData);
    }

    @Override
    public final void saveLink() {
        // Copies the signed share_copy_url to the clipboard and shows a success toast. Missing
        // item info or an empty url does nothing at all, and no click event is logged.
        if (shareProduct == null || shareProduct.itemInfo == null) return;
        String url = shareProduct.itemInfo.share_copy_url;
        if (!TextUtils.isEmpty(url)) {
            EventTracker.onEventOneKeyShareProductClick(8, secondKillItem.itemId);
            DeviceInfo.copyToClipboard(CryptoUtils.signUrl(url));
            AppUtils.showToast(R.string.order_detail_copy_success);
        }
    }

}
