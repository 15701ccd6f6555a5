package com.mia.miababy.model;

/**
 * <pre>
 * 提醒页到预约页传递的数据
 *     batch_code
 *     remind_finish_date
 * </pre>
 */
public class MemberCouponRemind {
    /**
     * Plain holder not extending MYData; passed from the remind page.
     */
    public String batch_code;
    public long remind_finish_date;
}
