package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

/**
 * The user profile a third-party sign-in hands back; authtype says whose (2 weibo, 3 qq, 4 weixin).
 */
public abstract class AuthUser extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public int authtype;
}
