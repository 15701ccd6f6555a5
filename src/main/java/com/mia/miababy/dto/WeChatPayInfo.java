/*
 * Response holder for WeChat pay parameters: prepay id, timestamp, nonce string, package and sign,
 * all kept as strings.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYData;

public class WeChatPayInfo extends BaseDTO {
    private static final long serialVersionUID = 1432210012491314457L;
    public WeChatPayContent content;

    public class WeChatPayContent extends MYData {
        private static final long serialVersionUID = 4896832866941278120L;

        public String prepayid;
        public String timestamp;
        public String noncestr;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageValue instead.
         */
        @SerializedName("package")
        public String packageValue;
        public String sign;

    }
}
