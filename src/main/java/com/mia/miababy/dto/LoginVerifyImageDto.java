/*
 * Response wrapper whose content, an MYData subclass, carries one img string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class LoginVerifyImageDto extends BaseDTO {
    public LoginVerifyImageModel content;

    public static class LoginVerifyImageModel extends MYData {
        public String img;
    }
}
