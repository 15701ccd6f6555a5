/*
 * Response type for GrouponSummary, whose updateData forwards to the content's updatePoolData when
 * content is present.
 */
package com.mia.miababy.dto;

public class GrouponSummaryDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public GrouponSummary content;
    @Override
    public void updateData() {
        if (this.content !=null) {
            this.content.updatePoolData();
        }
    }
}
