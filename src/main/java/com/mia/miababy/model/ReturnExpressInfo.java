/*
 * The couriers to choose from for a return, plus a notice.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ReturnExpressInfo extends MYData {
    private static final long serialVersionUID = 1L;
    
    public ArrayList<ReturnExpressCompanyInfo> express_company_list;
    public String express_notice;
}
