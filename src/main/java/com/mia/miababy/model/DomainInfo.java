/*
 * Holds the set of domain names and a suffix that the server sends for building request and page
 * addresses.
 */
package com.mia.miababy.model;

public class DomainInfo extends MYData {
    public String mia_domain;
    public String m_domain;
    public String mia_suffix;
    public String pay_domain;
    public String h5_domain;
    public String datacollect_domain;
    public String sdata_domain;
    public String mlog_domain;
    public String ckresult_domain;
}
