package com.mia.miababy.model;

public class BetaReportInfo {
    public String beta_status;

    /**
     * beta_status对应的是试用相关的状态
     * 1：申请试用（未加入/离开试用）
     * 2：申请试用（已加入试用）
     * 3：晒单分享（去晒单）
     * 4：晒单分享（已晒单）
     * 5：申请试用（创建单品）
     * 6：获得赠品（待获得赠品）
     * 7：获得赠品（已获得赠品）
     **/

    public String beta_report_position;

    /**
     * beta_report_position 当beta_status is not 2，该字段值为null
     * 当状态是4.已晒单: 取决其他人是否超越他的排名
     * 1: 该用户在有试用资格的用户当中排名没有被超越过，可以领0元
     * 0:   该用户排名被超越过，则只能购买
     **/

    public String recommend_proportion ;
}
