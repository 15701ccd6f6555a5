/*
 * Response whose content is one MYUserSpace; updateData calls its updatePoolData unless content is
 * null.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUserSpace;

public class UserSpace extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public MYUserSpace content;

    @Override
    public void updateData() {
        if(this.content != null) {
            this.content.updatePoolData();
        }
    }
}
