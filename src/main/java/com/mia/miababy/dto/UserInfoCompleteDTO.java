/*
 * Response model for a completeness check; content.needShow() is true only when alert equals 1.
 */
package com.mia.miababy.dto;

public class UserInfoCompleteDTO extends BaseDTO {

    public UserInfoCompleteContent content;

    public static class UserInfoCompleteContent {
        public boolean needShow() {
            return this.alert == 1;
        }

        public int alert;
        public int user_status;

    }
}
