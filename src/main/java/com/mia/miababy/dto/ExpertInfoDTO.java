/*
 * Response that wraps one MYExpertInfo under experts_info. getExpert returns it, or null when the
 * wrapper is missing, and updateData calls its updatePoolData only when both the wrapper and the
 * object exist.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYExpertInfo;

public class ExpertInfoDTO extends BaseDTO {

    public ExpertInfoWrapper content;

    public MYExpertInfo getExpert(){
        return this.content != null ? this.content.experts_info : null;
    }

    @Override
    public void updateData() {
        if(this.content != null && this.content.experts_info != null) {
            this.content.experts_info.updatePoolData();
        }
    }

    static class ExpertInfoWrapper {
        MYExpertInfo experts_info;

        private ExpertInfoWrapper() {
        }
    }
}
