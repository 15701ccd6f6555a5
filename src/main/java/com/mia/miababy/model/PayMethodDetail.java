/*
 * Describes one payment option from the server and translates its numeric paytype into a
 * PayMethodView.PayMethod value.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.PayMethodView;

import java.util.ArrayList;

public class PayMethodDetail extends MYData {

	private static final long serialVersionUID = 7949333925760389011L;

	public Integer paytype;
	public String paydesc;
	public int payrecommend;
	public int paycolor;

	//分期
	public ArrayList<AlipayHBInfo> alipay_fq;

    /**
     * Transient, so Java serialization and Gson both skip it; only getPayMethod fills it.
     */
    private transient PayMethodView.PayMethod payMethod;

    public PayMethodView.PayMethod getPayMethod() {
        // A null paytype skips the switch. Codes 1 to 4 and 6 to 8 each set a method, for example
        // 3 gives UnionPay. Code 5 or any other value leaves payMethod as it was, which is null on
        // a fresh instance.
        if (this.paytype != null) {
            switch (paytype) {
                case 1:
                    payMethod = PayMethodView.PayMethod.WeChat;
                    break;
                case 2:
                    payMethod = PayMethodView.PayMethod.AliPayApp;
                    break;
                case 3:
                    payMethod = PayMethodView.PayMethod.UnionPay;
                    break;
                case 4:
                    payMethod = PayMethodView.PayMethod.AliPayApp_SplitFund;
                    break;
                case 6:
                    payMethod = PayMethodView.PayMethod.Ump;
                    break;
                case 7:
                    payMethod = PayMethodView.PayMethod.AliHuabei;
                    break;
                case 8:
                    payMethod = PayMethodView.PayMethod.AliHuabeiPay;
                    break;
            }
        }

        return payMethod;
    }
}
