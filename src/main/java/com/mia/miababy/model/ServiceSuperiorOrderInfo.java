/*
 * Parent order grouping service orders, with its flags as strings and a total pay price.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class ServiceSuperiorOrderInfo extends MYData{

    private static final long serialVersionUID = -1005674758579996026L;

    public String is_show_cancel, is_show_pay, if_split, is_paid, superior_code;
    public double pay_all_price;
    public ArrayList<ServiceOrderInfo> order_lists;

	/**
	 * Returns a boxed Boolean that is never null; only is_paid equal to "1" gives true.
	 */
	public Boolean isPaid(){
        if(!TextUtils.isEmpty(is_paid) && "1".equals(is_paid)){
            return true;
        }else{
            return false;
        }
    }
}
