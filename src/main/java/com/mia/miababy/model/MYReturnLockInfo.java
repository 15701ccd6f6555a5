/*
 * Holds the lock state of an after-sale return and picks the confirm-button wording from label_id.
 */
package com.mia.miababy.model;

public class MYReturnLockInfo extends MYData {

    public int return_items_id;
    public int relation_id;
    public int return_process_id;
    public int label_id;
    public int lock_status;  // 0=未锁定，1=已锁定
    public String appeal_h5_url;

    public boolean isLock() {
        return this.lock_status == 1;
    }

    public String getLabelDes() {
        // Label ids 588 and 586 get the cancel-after-sale wording; every other id, including 0,
        // gets the process-after-sale wording.
        if (this.label_id == 588 || this.label_id == 586 ) {
            return "认可，立即取消售后";
        }
        return "认可，立即处理售后";
    }


}
