/*
 * Content is one PlusInvitedUserInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusInvitedUserInfo;

public class PlusInvitedUserDto extends BaseDTO {
    public PlusInvitedUserInfo content;
}
