/*
 * Remembers the last chosen payment method by its string form. The old and new method types share
 * one key, so each save overwrites the other.
 */
package com.mia.miababy.cache;

import android.text.TextUtils;

import com.mia.miababy.module.shopping.pay.PayMethodView;
import com.mia.miababy.module.shopping.pay.newpay.NewPayMethodView;

@CacheName(cacheName = "pay_method")
public final class PayMethodCache extends PrefsBase {

    private static String payMethodKey = "pay_method";
    private static String wechatPayKey = "use_wechatpay";

    public static void savePayMethod(PayMethodView.PayMethod payMethod){
        getEditor().putString(payMethodKey, payMethod.toString()).commit();
    }

    public static PayMethodView.PayMethod getPayMethod(){
        // Returns null when nothing has been saved.
        String payType = getPrefs().getString(payMethodKey, null);
        if(!TextUtils.isEmpty(payType)){
            // Unlike getNewPayMethod, any exception from valueOf reaches the caller.
            return PayMethodView.PayMethod.valueOf(payType);
        }
        return null;
    }

    public static void saveNewPayMethod(NewPayMethodView.NewPayMethod payMethod){
        getEditor().putString(payMethodKey, payMethod.toString()).commit();
    }

    public static NewPayMethodView.NewPayMethod getNewPayMethod(){
        String payType = getPrefs().getString(payMethodKey, null);
        try {
            if(!TextUtils.isEmpty(payType)){
                // Any exception from valueOf is printed, and the method returns null, as it does
                // for an empty value.
                return NewPayMethodView.NewPayMethod.valueOf(payType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
