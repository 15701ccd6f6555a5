/*
 * Shows a bottom-anchored dialog with one text field and one button that creates a wish list,
 * renames one or edits a wish's description, depending on the current Mode. Mode starts as create.
 * setUpdateNameData and setUpdateDescriptionData switch it, and refreshView applies the mode's
 * hint, button text and length limit. A click trims the text and sends a request, and the button
 * stays disabled until onRequestFinish. On success the dialog dismisses and calls EventBus.a with
 * the subscriber and a handler method name, so subscribeEvent should be called first.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaEditText;
import com.mia.commons.widget.MiaEditText.OnBackPressListener;
import com.mia.miababy.R;
import com.mia.miababy.activity.MaxLengthInputFilter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishListCreateResult;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WishListDialog extends Dialog implements View.OnClickListener {

    /**
     * Handler method names handed to EventBus.a together with the subscriber; only the create
     * event also carries a payload.
     */
    private static final String EVENT_CREATE_SUCCESS = "onEventCreateSuccess";
    private static final String EVENT_UPDATE_NAME_SUCCESS = "onEventUpdateNameSuccess";
    private static final String EVENT_UPDATE_DESCRIPTION_SUCCESS = "onEventUpdateDescriptionSuccess";

    private MiaEditText mText;
    private Button mButton;

    private Mode mMode = Mode.getDefault();
    
    private Wishlist mUpdateNameData;
    private MYWishDetailList mUpdateDescriptionData;
    private String categoryId;

    public WishListDialog(Context context) {
        super(context, R.style.Dialog_Bottom);

        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.product_detail_create_wishlist_dialog);

        this.setCanceledOnTouchOutside(true);
        // The window is stretched to the width given by UiUtils.b() so the bottom sheet spans
        // the screen.
        getWindow().getAttributes().width = UiUtils.getScreenWidth();

        mText = (MiaEditText)findViewById(R.id.text);
        mButton = (Button)findViewById(R.id.create_button);

        mButton.setOnClickListener(this);
        refreshView();

        mText.setOnBackPressListener(new OnBackPressListener() {
            @Override
            public void onBackPress() {
                dismiss();
            }
        });

        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                KeyboardUtils.a(getContext(), mText);
            }
        });

    }

    /**
     * Set through subscribeEvent; if it is never called, the success events go out with a null
     * subscriber.
     */
    private Object mSubscriber;
    public void subscribeEvent(Object subscriber){
        this.mSubscriber = subscriber;
    }

    /**
     * Each mode holds a hint string, a button label, a maximum length and a limit-hint string;
     * names are capped at 15 and descriptions at 500.
     */
    enum Mode {
        CreateWishList(R.string.wishlist_input_hint, R.string.wishlist_create_button, 15, R.string.wishlist_limit_hint),
        UpdateWishListName(R.string.wishlist_input_hint, R.string.wishlist_update_name_button, 15, R.string.wishlist_limit_hint),
        UpdateProductDescription(R.string.wish_description_inputhint, R.string.wishlist_update_name_button, 500, R.string.wish_description_limit);

        int mInputHint;
        int mButtonText;
        int mMaxLength;
        int mLimitHint;

        Mode(int inputHint, int buttonText, int maxLength, int limitHint) {
            mInputHint = inputHint;
            mButtonText = buttonText;
            mMaxLength = maxLength;
            mLimitHint = limitHint;
        }

        static Mode getDefault() {
            return CreateWishList;
        }
    }

    @Override
    public void dismiss() {
        // Any Exception from hiding the keyboard or from super.dismiss() is caught and dropped, so
        // callers never see one.
        try {
            KeyboardUtils.b(getContext(), mText);
            super.dismiss();
        } catch (Exception e) { }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) { }
    }

    public void onClick(View v) {
        String input = mText.getText().toString().trim();
        // Whitespace-only input is cleared from the field. Create and rename then reject the empty
        // string with a toast, but description mode sends it as is.
        if (input.isEmpty()) {
            this.mText.getText().clear();
        }

        switch(mMode) {
            case CreateWishList:
                createWishList(input);
                break;
            case UpdateWishListName:
                updateWishListName(input);
                break;
            case UpdateProductDescription:
                updateProductDescription(input);
                break;
        }
    }

    private void createWishList(final String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.a(2131101408);
            return;
        }

        // Disabled before the request and re-enabled in onRequestFinish, which blocks double
        // submission while a request is pending.
        mButton.setEnabled(false);

        // If setCategoryId was never called this is null and is still sent under "category_id";
        // setCategoryId itself turns null into "0".
        final String categoryId = this.categoryId;

        final ApiCallback<WishListCreateResult> callback = new ApiCallback<WishListCreateResult>() {
            @Override
            public void onRequestSuccess(BaseDTO dto) {
                WishListCreateResult result = (WishListCreateResult) dto;
                dismiss();
                // Reads result.result.wish_list without a null check, and dismiss() runs before
                // the event is posted.
                onCreateSuccess((result.result.wish_list));
            }

            @Override
            public void onRequestFinish() {
                mButton.setEnabled(true);
            }
        };

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("name", name);
        param.put("category_id", categoryId);

        WishListApis.a("https://api.wishshop.example/wish/create/",WishListCreateResult.class, callback, param);
    }

    final void onCreateSuccess(Wishlist data) {
        EventBus.a(mSubscriber, EVENT_CREATE_SUCCESS, data);
    }

    public void setUpdateNameData(Wishlist data) {
        mUpdateNameData = data;
        // refreshView runs before the name is appended, so the rename mode's 15-character filter
        // is already set on the field.
        mMode = Mode.UpdateWishListName;
        refreshView();
        mText.getText().clear();
        mText.getText().append(data.name);
    }

    final void onUpdateNameSuccess(String name) {
        // Changes the Wishlist passed to setUpdateNameData in place; the event carries no payload,
        // so subscribers read the new name from that same object.
        mUpdateNameData.name = name;
        EventBus.a(mSubscriber, EVENT_UPDATE_NAME_SUCCESS);
    }

    public void setUpdateDescriptionData(MYWishDetailList data) {
        mUpdateDescriptionData = data;
        mMode = Mode.UpdateProductDescription;
        refreshView();
        mText.getText().clear();
        mText.getText().append(data.summary);
    }

    final void onUpdateDescriptionSuccess(String description){
        // Like the rename case, the summary is written into the object given to
        // setUpdateDescriptionData before the payload-free event is posted.
        mUpdateDescriptionData.summary = description;
        EventBus.a(mSubscriber, EVENT_UPDATE_DESCRIPTION_SUCCESS);
    }

    private void refreshView() {
        mText.setHint(mMode.mInputHint);
        mButton.setText(mMode.mButtonText);
        // Replaces every existing filter with one MaxLengthInputFilter built from the mode's limit
        // and hint.
        mText.setFilters(new InputFilter[]{new MaxLengthInputFilter(mMode.mMaxLength, mMode.mLimitHint)});
    }

    private void updateWishListName(final String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.a(2131101408);
            return;
        }

        mButton.setEnabled(false);

        // Needs setUpdateNameData to have run first; mUpdateNameData is read without a null check.
        final String wishId = mUpdateNameData.id;

        final ApiCallback<BaseDTO> callback = new ApiCallback<BaseDTO>() {
            @Override
            public void onRequestFinish() {
                mButton.setEnabled(true);
            }

            @Override
            public void onRequestSuccess(BaseDTO result) {
                dismiss();
                onUpdateNameSuccess(name);
            }
        };

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("wish_id", wishId);
        param.put("name", name);

        WishListApis.a("https://api.wishshop.example/wish/update/",BaseDTO.class, callback, param);
    }

    private void updateProductDescription(final String description) {

        mButton.setEnabled(false);

        // Reads mUpdateDescriptionData, so setUpdateDescriptionData must have run first; the wish
        // id and resource id both come from it.
        final String wishId = mUpdateDescriptionData.id;
        final String productId = mUpdateDescriptionData.resource_id;

        final ApiCallback<BaseDTO> callback = new ApiCallback<BaseDTO>() {
            @Override
            public void onRequestFinish() {
                mButton.setEnabled(true);
            }

            @Override
            public void onRequestSuccess(BaseDTO result) {
                dismiss();
                onUpdateDescriptionSuccess(description);
            }
        };

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("wish_id", wishId);
        param.put("resource_id", productId);
        param.put("summary", description);

        WishListApis.a("https://api.wishshop.example/wish/updateSummary/",BaseDTO.class, callback, param);
    }
    public void setCategoryId(String categoryId) {
        // A null category is stored as the string "0" before it is sent with a create request.
        if(categoryId==null){
            this.categoryId = "0";
        }else{
            this.categoryId = categoryId;
        }
    }

}
