/*
 * Holds the result of creating a red-bag order: its code, countdown, payment price, available
 * payment methods and an optional failure tip.
 */
package com.mia.miababy.model;

import com.mia.miababy.module.shopping.pay.PayMethodView;

import java.util.ArrayList;
import java.util.Iterator;

public class CreateRedBagOrderInfo extends MYData {
    public int countDown;

    public String orderCode;

    public ArrayList<PayMethodDetail> switchpay;

    public float redbagPayPrice;

    public CreateRedBagErroInfo linesTips;

    /**
     * Removes every WeChat entry from switchpay itself through the iterator, which is the safe way
     * to delete while looping. Afterwards the field no longer contains WeChat for any other
     * reader. A null list is returned as null, and an empty list is returned unchanged.
     */
    public ArrayList<PayMethodDetail> getNoWechatList(){
        if (switchpay != null && switchpay.size() > 0){
            Iterator<PayMethodDetail> iterator = switchpay.iterator();
            while (iterator.hasNext()){
                if (iterator.next().getPayMethod() == PayMethodView.PayMethod.WeChat){
                    iterator.remove();
                }
            }
        }
        return switchpay;
    }
}
