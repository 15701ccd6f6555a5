package com.mia.miababy.model;

/**
 * What a sign-up (type 1) or password reset sends: mobile, verify code, password and country code.
 */
public class ReqRegister {
    public String country_code;

    private String mobile;
    private String verify_code;
    private String password;
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
