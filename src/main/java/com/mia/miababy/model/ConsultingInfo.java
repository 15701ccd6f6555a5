/*
 * Picks the customer-service group IDs for the current user. Both getters ask UserSession whether
 * the user is a plus member and return the plus IDs or the general IDs.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserSession;

public class ConsultingInfo extends MYData {

    /** 常规咨询组ID **/
    public String generalCustomerId;

    /** 常规溢出组ID **/
    public String overFlowGeneralId;

    /** plus咨询组ID **/
    public String plusCustomerId;

    /** plus溢出组ID **/
    public String overFlowPlusId;

    public String getCustomerID() {
        // A plus member gets plusCustomerId; everyone else gets generalCustomerId, even when the
        // chosen field is null.
        return UserSession.isPlusMember() ? plusCustomerId : generalCustomerId;
    }

    public String getOverFlowID() {
        return UserSession.isPlusMember() ? overFlowPlusId : overFlowGeneralId;
    }
}
