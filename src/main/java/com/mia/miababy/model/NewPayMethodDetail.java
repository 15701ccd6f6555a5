/*
 * Describes one payment option sent by the server: its numeric paytype, recommendation flag,
 * color, description and Huabei installment entries. getPayMethod maps paytype to a
 * NewPayMethodView.NewPayMethod value and stores it in a transient field.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.newpay.NewPayMethodView;

import java.util.ArrayList;

public class NewPayMethodDetail extends MYData {

    private static final long serialVersionUID = 7949333925760389011L;

    /**
     * 1  微信支付
     * 2  支付宝app支付
     * 7 支付宝花呗
     * 8 支付宝花呗h5支付
     * 11 闪付支付
     * 12 Android Pay
     */
    public int paytype;
    /**
     * 1 推荐
     * 0 不推荐
     */
    public int payrecommend;
    public int paycolor;
    public String paydesc;

    public ArrayList<AlipayHBInfo> alipay_fq;

    /**
     * Being transient, this field is left out of Java serialization, so after deserialization it
     * is null until getPayMethod runs.
     */
    private transient NewPayMethodView.NewPayMethod payMethod;

    public NewPayMethodView.NewPayMethod getPayMethod() {
        // Only codes 1, 2, 7, 8, 11 and 12 are mapped. Any other code leaves payMethod unchanged,
        // so a fresh object with paytype 3 returns null.
        switch (paytype) {
            case 1:
                payMethod = NewPayMethodView.NewPayMethod.WeChat;
                break;
            case 2:
                payMethod = NewPayMethodView.NewPayMethod.AliPayApp;
                break;
            case 7:
                payMethod = NewPayMethodView.NewPayMethod.AliHuabei;
                break;
            case 8:
                payMethod = NewPayMethodView.NewPayMethod.AliHuabeiPay;
                break;

            case 11:
                payMethod = NewPayMethodView.NewPayMethod.YunFlashPay;
                break;

            case 12:
                payMethod = NewPayMethodView.NewPayMethod.AndroidPay;
                break;

        }
        return payMethod;
    }
}
