package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

/**
 * The token a third-party sign-in hands back; authtype says whose (2 weibo, 3 qq, 4 weixin).
 */
public abstract class AuthToken extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public int authtype;

    public abstract String getAccess_token();

    public abstract String getUid();
}
