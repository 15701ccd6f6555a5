/*
 * Holds per-state order counts. Two of the states are plain ints, and three are MYOrderCountType
 * objects that carry a count plus a type.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYOrderCount extends MYData {

	private static final long serialVersionUID = 1L;
	
	public MYOrderCountType total_nopay;
	public int total_deliver;
	public int total_dst;
    public MYOrderCountType total_return;
    public MYOrderCountType total_order;
    @SerializedName("total_koubei") public String total_rate;
    
    /**
     * Wraps the raw count in a new MYOrderCountType whose type stays 0, so isOrderList() on it
     * returns true.
     */
    public void setTotal_nopay(int value){
    	MYOrderCountType typeInfo=new MYOrderCountType();
    	typeInfo.count=value;
    	total_nopay=typeInfo;
    }

    public void setTotal_deliver(int value){
    	total_deliver=value;
    }

    public void setTotal_dst(int value){
    	total_dst=value;
    }
    
    public void setTotal_return(int value){
    	MYOrderCountType typeInfo=new MYOrderCountType();
    	typeInfo.count=value;
    	total_return=typeInfo;
    }
    
    /**
     * A non-static inner class, so every instance needs an enclosing MYOrderCount, as the setters
     * above supply.
     */
    public class MYOrderCountType{
        public int count;
        public int type;

        /**
         * Every type except 2 counts as an order list, for example 0 and 1.
         */
        public boolean isOrderList() {
            return this.type != 2;
        }
    }
}
