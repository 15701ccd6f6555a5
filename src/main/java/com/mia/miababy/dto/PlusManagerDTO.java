/*
 * Content holds the account cash string, four page URLs, a customer service id and five
 * PlusDataInfo counters for orders, fans, members, community fans and visits.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusDataInfo;

public class PlusManagerDTO extends BaseDTO{
    public Content content;

    public class Content{
        public String account_cash;
        public String college_url;
        public String my_poster_url;
        public String task_desc_url;
        public String tutor_url;
        public String customer_service_id;
        public PlusDataInfo plus_order_count;
        public PlusDataInfo plus_fans_count;
        public PlusDataInfo plus_member_count;
        public PlusDataInfo commiunty_fans_count;
        public PlusDataInfo plus_visited_count;
    }
}
