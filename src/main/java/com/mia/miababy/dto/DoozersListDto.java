/*
 * Response type for DoozersList, whose updateData runs the content's updatePoolData only when
 * content is present.
 */
package com.mia.miababy.dto;

public class DoozersListDto extends BaseDTO {
    private static final long serialVersionUID = 158679722577356908L;
    public DoozersList content;
    @Override
    public void updateData() {
        if (this.content !=null) {
            this.content.updatePoolData();
        }
    }
}
