/*
 * Shows a full-width dialog at the bottom of the screen, with one text field and a confirm button
 * whose hint, label and length limit come from the current Mode. It starts in CreateWishList.
 * showUpdateName and showUpdateDescription switch the mode, keep the object being edited and
 * prefill its text; nothing here switches back to create. A confirm tap sends a create, rename or
 * summary request through WishListApis with a callback built around this dialog. The on…Success
 * methods update the held object and pass callbackTarget and a method name to EventDispatcher.
 */
package com.mia.miababy.module.wishlist.list;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.R;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishListCreateResult;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.wishlist.create.LengthLimitFilter;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public final class WishListDialog  extends Dialog implements View.OnClickListener {
    private Mode mode = Mode.getDefault();
    MiaEditText inputEditText;
    Button confirmButton;
    MYWishDetailList productDetail;
    Wishlist wishlist;
    /**
     * Handed to EventDispatcher along with a method name on each success; it may be any object.
     */
    Object callbackTarget;
    /**
     * Sent as category_id on create; setCategoryId stores "0" in place of null.
     */
    private String categoryId;

    public WishListDialog(Context context) {
        super(context, R.style.dialog_fullscreen);
        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.dialog_wish_list);
        setCanceledOnTouchOutside(true);
        getWindow().getAttributes().width = UiUtils.getScreenWidth();

        inputEditText = (MiaEditText) findViewById(R.id.inputEditText);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);

        // Applies the default create mode before the dialog is first shown.
        refreshInputs();

        inputEditText.setOnBackPressListener(new DialogBackPressListener(this));
        setOnShowListener(new DialogShowListener(this));
    }

    private void refreshInputs() {
        this.inputEditText.setHint(this.mode.mInputHint);
        this.confirmButton.setText(this.mode.mButtonText);
        // setFilters replaces any earlier filters, so a mode switch swaps the limit, for example
        // from 15 for names to 500 for descriptions.
        this.inputEditText.setFilters(new InputFilter[]{ new LengthLimitFilter(this.mode.mMaxLength, this.mode.mLimitHint) });
    }

    /**
     * 创建成功，按方法名通知callbackTarget
     */
    void onCreateSuccess(Wishlist wishlist) {
        EventDispatcher.invokeEventMethod(this.callbackTarget, "onEventCreateSuccess", wishlist);
    }

    void onUpdateDescriptionSuccess(String summary) {
        // Writes the sent summary into the held object, so anyone holding that object sees the new
        // text.
        this.productDetail.summary = summary;
        EventDispatcher.invokeEventMethod(this.callbackTarget, "onEventUpdateDescriptionSuccess");
    }

    void onUpdateNameSuccess(String name) {
        this.wishlist.name = name;
        EventDispatcher.invokeEventMethod(this.callbackTarget, "onEventUpdateNameSuccess");
    }

    public final void showUpdateDescription(MYWishDetailList productDetail) {
        this.productDetail = productDetail;
        // refreshInputs must run after the mode is set so that the labels and limit follow it; the
        // field is then refilled with the current summary.
        this.mode = Mode.UpdateProductDescription;
        this.refreshInputs();
        this.inputEditText.getText().clear();
        this.inputEditText.getText().append(productDetail.summary);
    }

    public final void showUpdateName(Wishlist wishlist) {
        this.wishlist = wishlist;
        // As with the description, mode is set before refreshInputs, and the field is refilled
        // with the current name.
        this.mode = Mode.UpdateWishListName;
        this.refreshInputs();
        this.inputEditText.getText().clear();
        this.inputEditText.getText().append(wishlist.name);
    }

    public final void setCallbackTarget(Object callbackTarget) {
        this.callbackTarget = callbackTarget;
    }

    public final void setCategoryId(String categoryId) {
        if (categoryId == null) {
            this.categoryId = "0";
        } else {
            this.categoryId = categoryId;
        }
    }

    @Override
    public final void dismiss() {
        // Any exception while hiding the keyboard or dismissing is discarded instead of thrown.
        try {
            KeyboardUtils.hideKeyboard(this.getContext(), this.inputEditText);
            super.dismiss();
        }catch (Exception e) {
            // ignore.
        }
    }

    @Override
    public final void onClick(View v) {
        String input = this.inputEditText.getText().toString().trim();
        // Whitespace-only input also empties the field; the trimmed text is what gets sent.
        if (input.isEmpty()) {
            this.inputEditText.getText().clear();
        }

        switch (this.mode) {
            case CreateWishList:
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(R.string.create_empty_error);
                } else {
                    // Disabled before each request, so further taps send nothing.
                    this.confirmButton.setEnabled(false);

                    String categoryId = this.categoryId;
                    CreateWishListCallback callback = new CreateWishListCallback(this);
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", input);
                    params.put("category_id", categoryId);
                    WishListApis.getHost("/wish/create/", WishListCreateResult.class, callback, params);
                }
                break;
            case UpdateWishListName:
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show(R.string.create_empty_error);
                } else {
                    this.confirmButton.setEnabled(false);

                    String wishId = this.wishlist.id;
                    UpdateWishListNameCallback callback = new UpdateWishListNameCallback(this, input);
                    Map<String, Object> params = new HashMap<>();
                    params.put("wish_id", wishId);
                    params.put("name", input);
                    WishListApis.getHost("/wish/update/", BaseDTO.class, callback, params);
                }
                break;
            case UpdateProductDescription:
                // Unlike the two name modes, an empty summary is not rejected and is sent as an
                // empty string.
                this.confirmButton.setEnabled(false);

                String productDetailId = this.productDetail.id;
                String resourceId = this.productDetail.resource_id;
                UpdateProductDescriptionCallback callback = new UpdateProductDescriptionCallback(this, input);
                Map<String, Object> params = new HashMap<>();
                // Here wish_id carries the product detail's own id, paired with its resource_id.
                params.put("wish_id", productDetailId);
                params.put("resource_id", resourceId);
                params.put("summary", input);

                WishListApis.getHost("/wish/updateSummary/", BaseDTO.class, callback, params);
                break;
        }
    }

    @Override
    public final void show() {
        // Any exception thrown while showing is discarded.
        try {
            super.show();
        }catch (Exception e) {
            // ignore.
        }
    }
}
