package com.mia.miababy.dto;

public class ActCuteList extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public ActCuteList$ActCuteListWrapper content;

    /**
     * Skips the pool update when the response carried no content.
     */
    @Override
    public void updateData() {
        if(this.content != null) {
            this.content.updatePoolData();
        }
    }
}
