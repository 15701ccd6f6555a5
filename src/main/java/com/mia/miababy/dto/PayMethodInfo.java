/*
 * Extends BaseDTO with content as PayMethodContent, a MYData subclass listing PayMethodDetail
 * entries in payinfo; both classes pin their own serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PayMethodDetail;

import java.util.ArrayList;

public class PayMethodInfo extends BaseDTO {

    private static final long serialVersionUID = 1096779170921423583L;

    public PayMethodContent content;

    public class PayMethodContent extends MYData {
        private static final long serialVersionUID = 6125798016159270682L;
        public ArrayList<PayMethodDetail> payinfo;
    }

}
