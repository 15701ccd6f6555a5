/*
 * Response type for GrouponList, whose updateData runs the content's updatePoolData when content
 * is not null.
 */
package com.mia.miababy.dto;

public class GrouponListDto extends BaseDTO {
    private static final long serialVersionUID = 8913013819970690136L;
    public GrouponList content;
    @Override
    public void updateData() {
        if (this.content !=null) {
            this.content.updatePoolData();
        }
    }
}
