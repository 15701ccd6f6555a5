/*
 * Maps each input-dialog mode to the input hint, confirm-button text, maximum length and
 * over-limit message that WishListDialog applies to its one text field. getDefault gives
 * CreateWishList.
 */
package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.R;

/**
 * 此类用于本类内部
 */
enum Mode {
    /**
     * 创建新清单模式
     */
    CreateWishList(R.string.wish_list__mode_create_hint,
                    R.string.wish_list__dialog_create_confirm,
                    15, R.string.create_length_limit),
    /**
     * 修改清单名模式
     */
    UpdateWishListName(R.string.wish_list__mode_create_hint,
            R.string.wish_list_dialog_set_name_confirm,
            15, R.string.create_length_limit),
    /**
     * 修改清单里新品描述
     */
    UpdateProductDescription(R.string.wish_list__mode_description_hint,
            R.string.wish_list_dialog_set_name_confirm,
            500, R.string.description_length_limit);
    int mInputHint;
    int mButtonText;
    /**
     * The two name modes allow 15 characters and the description mode allows 500.
     */
    int mMaxLength;
    int mLimitHint;

    Mode(int inputHint, int buttonText, int maxLength, int limitHint) {
        this.mInputHint = inputHint;
        this.mButtonText = buttonText;
        this.mMaxLength = maxLength;
        this.mLimitHint = limitHint;
    }

    static Mode getDefault() {
        return Mode.CreateWishList;
    }
}
