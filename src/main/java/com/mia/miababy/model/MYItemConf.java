/*
 * Holds per-item settings such as store, wish and customer-service flags, plus nested customer
 * ids; isAutonomy treats a missing customer_id_info as not autonomous.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class MYItemConf implements Serializable {

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing MYItemConf.
     */
    public class CustomerIdInfo extends MYData {
        public int autonomy;
        public String im_id_app;
        public String general_customer_id;
        public String plus_customer_id;
        public String overflow_general_customer_id;
        public String overflow_plus_customer_id;
        public String overflow_trainer_customer_id;
        public String service_customer_id;
        public String overflow_service_customer_id;
        public String trainer_customer_id;
    }

    
	public int is_store;
	public int is_wish;
	public int is_customer;
	public String customer_id;
	public int customer_type;
	public String customer_url;
    public CustomerIdInfo customer_id_info;

    public boolean isAutonomy() {
        return this.customer_id_info != null && this.customer_id_info.autonomy == 1;
    }

}
